// Stand-in for Flutter's shared_preferences plugin (io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin;
// Flutter is not served here): with no Dart side, no preference call ever reaches it.
package io.flutter.plugins.sharedpreferences;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SharedPreferencesPlugin implements FlutterPlugin {
}
