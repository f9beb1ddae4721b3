// Stand-in for the host's net.runelite.client.config.Config: marker for config interfaces.
package net.runelite.client.config;

public interface Config {
}
