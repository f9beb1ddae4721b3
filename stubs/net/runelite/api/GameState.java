// Stand-in for the host's net.runelite.api.GameState.
package net.runelite.api;

public enum GameState {
    LOGGED_IN,
    LOADING
}
