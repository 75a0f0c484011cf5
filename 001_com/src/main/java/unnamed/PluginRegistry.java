/*
 * Contract for keeping FlutterPlugin instances keyed by their class: single and bulk add and
 * remove, a lookup that may return null, a presence test, and removal of every plugin.
 */
package unnamed;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import androidx.annotation.Nullable;

import java.util.Set;

public interface PluginRegistry {
    void add(@NonNull FlutterPlugin plugin);

    void add(@NonNull Set<FlutterPlugin> plugins);

    @Nullable
    FlutterPlugin get(@NonNull Class<? extends FlutterPlugin> clazz);

    boolean has(@NonNull Class<? extends FlutterPlugin> clazz);

    void remove(@NonNull Class<? extends FlutterPlugin> clazz);

    void remove(@NonNull Set<Class<? extends FlutterPlugin>> classSet);

    void removeAll();
}
