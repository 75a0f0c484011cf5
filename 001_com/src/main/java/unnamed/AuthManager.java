/*
 * Lazily creates one shared AuthManager and starts token retrieval through AuthClient, registering
 * the callback before calling start.
 */
package unnamed;

import android.content.Context;

public class AuthManager {

    public static AuthManager getInstance() {
        // The unlocked check skips the lock once the instance exists, and the second check under
        // the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null)
                    instance = new AuthManager();
            }
        }
        return instance;
    }

    public static AuthManager instance;

    /**
     * 开始获取token
     */
    public void startAuth(Context activity, final GetTokenCallback getTokenRequestCallback, String sdkTag, boolean debugModel) {
        if (debugModel) {
            AuthClient.getInstance(activity).setCallback(getTokenRequestCallback, true);
        } else {
            AuthClient.getInstance(activity).setCallback(getTokenRequestCallback, false);
        }
        AuthClient.getInstance(activity).start(sdkTag);
    }
}
