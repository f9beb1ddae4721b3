// Stand-in for the host's net.runelite.client.config.ConfigStorageBox: the name of the selected
// entry ("" when none) and the selected object.
package net.runelite.client.config;

public class ConfigStorageBox<T> {
    private final String name;
    private final T selected;

    public ConfigStorageBox() {
        this("", null);
    }

    public ConfigStorageBox(String name, T selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getSelected() {
        return name;
    }

    public T selected(Class<T> type) {
        return selected;
    }
}
