package unnamed;

import android.content.Context;

/**
 * The quick login SDK's network settings: whether it may use the network, and whether the user
 * has agreed to its use of mobile data (null while not asked). Nothing in this build changes them.
 */
public class NetworkSettings {
    private static NetworkSettings instance;

    private boolean networkEnabled = true;
    private Boolean mobileDataConsent;

    private NetworkSettings(Context context) {
    }

    public static synchronized NetworkSettings getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkSettings(context);
        }
        return instance;
    }

    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    public Boolean getMobileDataConsent() {
        return mobileDataConsent;
    }
}
