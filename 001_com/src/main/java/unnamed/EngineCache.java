package unnamed;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * App-wide cache of Flutter engines by id, so a page can reuse an engine that was started earlier;
 * whoever puts an engine in is also the one that destroys and removes it.
 */
public class EngineCache {

    public static final EngineCache instance = new EngineCache();

    private final Map<String, FlutterEngine> cachedEngines = new HashMap<>();

    public static EngineCache getInstance() {
        return instance;
    }

    public boolean contains(String engineId) {
        return cachedEngines.containsKey(engineId);
    }

    public FlutterEngine get(String engineId) {
        return cachedEngines.get(engineId);
    }

    /**
     * A null engine removes the id.
     */
    public void put(String engineId, FlutterEngine engine) {
        if (engine != null) {
            cachedEngines.put(engineId, engine);
        } else {
            cachedEngines.remove(engineId);
        }
    }

    public void remove(String engineId) {
        put(engineId, null);
    }
}
