// Stand-in for Flutter's engine plugin registry (io.flutter.embedding.engine.plugins.PluginRegistry, with the
// engine's activity control surface; Flutter is not served here): keeps the plugins added, one per class, and the
// activity the engine is attached to; activity events reach no plugin, since none listens for them here.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;

public class PluginRegistry implements ActivityControlSurface {

    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private Activity activity;

    public void add(FlutterPlugin plugin) {
        if (!plugins.containsKey(plugin.getClass())) {
            plugins.put(plugin.getClass(), plugin);
        }
    }

    public void removeAll() {
        plugins.clear();
    }

    @Override
    public void attachToActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void detachFromActivity() {
        activity = null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return false;
    }

    @Override
    public void onUserLeaveHint() {
    }
}
