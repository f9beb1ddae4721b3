// Stand-in for the host's net.runelite.api.ChatMessageType: the two chat types the plug-in tells apart.
package net.runelite.api;

public enum ChatMessageType {
    GAMEMESSAGE,
    PUBLICCHAT
}
