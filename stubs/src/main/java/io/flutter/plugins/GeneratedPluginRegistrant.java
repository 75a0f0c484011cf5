// Stand-in for the Flutter module's generated plugin registrant (io.flutter.plugins.GeneratedPluginRegistrant;
// the module is not in the tree and Flutter is not served here): the module's plugin list is unknown, so it
// registers none; the callers add the plugins they need (SharedPreferencesPlugin) themselves.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
