// Stand-in for the host's net.unethicalite.api.magic.SpellBook: the one Lunar spell the plug-in casts.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class SpellBook {
    public enum Lunar {
        CURE_ME;

        public void cast() {
            Static.getClient().log("Cast: " + name());
        }
    }
}
