// Stand-in for the player SDK's PluginManager (com.braroto.cmf.plugin.PluginManager, part of the LeCloud player SDK; the SDK's binary is not served here): where the
// player core plug-in keeps its files. No player core plug-in is loaded with these stand-ins, so there is no crash dump directory.
package com.braroto.cmf.plugin;

import android.content.Context;

public class PluginManager {

    /** The player core's crash dump directory, or null when there is none. */
    public static String getLecPlayerDmpLogPath(Context context) {
        return null;
    }
}
