// Stand-in for Flutter's plugin type (io.flutter.embedding.engine.plugins.FlutterPlugin; Flutter is not served
// here): what an engine's plugin registry holds.
package io.flutter.embedding.engine.plugins;

public interface FlutterPlugin {
}
