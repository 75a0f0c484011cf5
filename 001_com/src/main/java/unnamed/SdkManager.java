package unnamed;

import android.content.Context;

/**
 * The classroom SDK's entry point as InteractManager sees it: the application context the SDK
 * works with (the app's context holder).
 */
public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getContext();
    }
}
