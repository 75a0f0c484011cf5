// Stand-in for Flutter's engine (io.flutter.embedding.engine.FlutterEngine; Flutter is not served here and no Dart
// runs): the engine keeps its Dart executor, system channels and plugins; destroy drops the plugins.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

/**
 * Builds its executor, channels and plugin registry without the Context and attaches no native
 * engine, unlike Flutter's; destroy only clears the plugins and shuts nothing else down.
 */
public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel(dartExecutor);
    private final PlatformChannel platformChannel = new PlatformChannel(dartExecutor);
    private final PluginRegistry plugins = new PluginRegistry();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public PlatformChannel getPlatformChannel() {
        return platformChannel;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return plugins;
    }

    public void destroy() {
        plugins.removeAll();
    }
}
