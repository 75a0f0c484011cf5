/*
 * Singleton SDKManager that starts each login by running a new CallbackTarget with its stored
 * context, the login type and the callback.
 */
package unnamed;

import android.content.Context;

import com.bradabex.base.module.manager.SDKManager;

public class SdkLoginManager extends SDKManager {
    private volatile static SdkLoginManager instance;

    private Context appContext;

    private SdkLoginManager(Context context) {
        this.appContext = context;
    }

    /**
     * Double-checked locking over the volatile field creates one instance, and the context from
     * the first call is kept while later contexts are ignored.
     */
    public static SdkLoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkLoginManager.class) {
                if (instance == null) {
                    instance = new SdkLoginManager(context);
                }
            }
        }
        return instance;
    }

    public <T> void login(int type, SdkLoginCallback<T> callback) {
        new CallbackTarget<T>(appContext, type, callback).execute(0);
    }
}
