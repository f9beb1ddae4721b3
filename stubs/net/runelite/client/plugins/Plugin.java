// Stand-in for the host's net.runelite.client.plugins.Plugin: a Guice module (so a plug-in's
// @Provides methods bind) with start and stop hooks.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module {
    // The plug-in's own injector, set by the PluginManager
    Injector injector;

    public Injector getInjector() {
        return injector;
    }

    @Override
    public void configure(Binder binder) {
    }

    protected void startUp() throws Exception {
    }

    protected void shutDown() throws Exception {
    }
}
