// Stand-in for the host's net.unethicalite.api.widgets.Dialog: the client's dialog state.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

/**
 * These change only the client's flags and log, where the host's versions press keys or click
 * dialog widgets.
 */
public class Dialog {
    public static boolean canContinue() {
        return Static.getClient().canContinue;
    }

    public static void continueSpace() {
        Client client = Static.getClient();
        if (client.canContinue) {
            client.log("Dialog: continue");
            client.canContinue = false;
            client.dialogOpen = false;
        }
    }

    public static String getText() {
        return Static.getClient().dialogText;
    }

    public static boolean isOpen() {
        return Static.getClient().dialogOpen;
    }

    public static boolean isViewingOptions() {
        return Static.getClient().viewingOptions;
    }

    public static void chooseOption(String... options) {
        Client client = Static.getClient();
        for (String option : options) {
            if (option != null && client.dialogOptions.contains(option)) {
                client.log("Dialog: " + option);
                client.viewingOptions = false;
                return;
            }
        }
    }

    public static boolean isEnterInputOpen() {
        return Static.getClient().enterInputOpen;
    }

    public static void enterAmount(int amount) {
        Client client = Static.getClient();
        if (client.enterInputOpen) {
            client.log("Dialog: enter amount " + amount);
            client.enterInputOpen = false;
        }
    }
}
