// Stand-in for the host's net.unethicalite.api.input.Keyboard: a key press is logged.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard {
    public static void type(char c) {
        Static.getClient().log("Key: " + c);
    }
}
