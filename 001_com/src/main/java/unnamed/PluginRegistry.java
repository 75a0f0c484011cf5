package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public interface PluginRegistry {
    void add(@NonNull Plugin plugin);

    void add(@NonNull Set<Plugin> plugins);

    /**
     * Returns null when no plugin of that class is registered.
     */
    @Nullable
    Plugin get(@NonNull Class<? extends Plugin> clazz);

    boolean has(@NonNull Class<? extends Plugin> clazz);

    void remove(@NonNull Class<? extends Plugin> clazz);

    void remove(@NonNull Set<Class<? extends Plugin>> classSet);

    void removeAll();
}
