// Stand-in for the host's net.runelite.client.config.ConfigManager: config proxies answering
// each item with the value set for (group, key), else the interface's default method.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Singleton;

@Singleton
public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Keeps the object in memory as given, unlike RuneLite's ConfigManager, which converts it to a
     * string, saves it and posts ConfigChanged.
     */
    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, value);
    }

    public <T extends Config> T getConfig(Class<T> clazz) {
        String group = clazz.getAnnotation(ConfigGroup.class).value();
        InvocationHandler handler = (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            if (item != null && values.containsKey(group + "." + item.keyName())) {
                return values.get(group + "." + item.keyName());
            }
            return InvocationHandler.invokeDefault(proxy, method, args);
        };
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] {clazz}, handler));
    }
}
