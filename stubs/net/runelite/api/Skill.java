// Stand-in for the host's net.runelite.api.Skill: the skills the plug-in reads.
package net.runelite.api;

public enum Skill {
    PRAYER,
    RANGED
}
