/*
 * A lazily created singleton that keeps the first context's AssetManager and looks up resource ids
 * by name and type in the app's package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import com.meizu.cloud.pushinternal.DebugLogger;

public class ResourceReader {
    private static ResourceReader instance;
    private AssetManager assets;

    private ResourceReader(Context context) {
        loadAssets(context);
    }

    /**
     * The instance is created on the first call only, so later calls ignore their context when
     * loading assets.
     */
    public static ResourceReader getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceReader(context);
        }
        return instance;
    }

    private void loadAssets(Context context) {
        this.assets = context.getAssets();
    }

    public int getResourceId(Context context, String name, String type) {
        DebugLogger.i("ResourceReader", "Get resource type " + type + " " + name);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // The lookup uses the context passed to this call, not a cached one. getIdentifier returns
        // 0 when no resource matches.
        return context.getResources().getIdentifier(name, type, applicationInfo.packageName);
    }
}
