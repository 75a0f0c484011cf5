package unnamed;

import android.content.Context;

/**
 * The one-key (carrier) login service that LoginCreater sets up at start: init with the app id, then a
 * pre-fetch of the phone number (1022 in the listener means a number was fetched). No such service is in
 * this build, so init and the pre-fetch report that one-key login is not available, and no number is given;
 * the login pages then take their own fallback (code or password login).
 */
public class OneKeyLoginSdk {
    public static final int CODE_NOT_AVAILABLE = -1;

    private static final OneKeyLoginSdk INSTANCE = new OneKeyLoginSdk();

    private boolean debug;

    private OneKeyLoginSdk() {
    }

    public static OneKeyLoginSdk getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, OneKeyInitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_NOT_AVAILABLE, "one-key login not available");
        }
    }

    public void getPhoneInfo(OneKeyPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, "one-key login not available");
        }
    }
}
