/*
 * Process-wide preference store named quick_login_common for login values, keeping in-memory
 * copies of the OAID and device id that are read before the stored values.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class QuickLoginPrefs extends PreferenceStore {
    private String deviceId;
    private static QuickLoginPrefs instance = null;
    private String oaid;

    private QuickLoginPrefs(Context context, String name) {
        super(context, name);
    }

    /**
     * Double-checked creation; the context from the first call is the one the store is built with.
     */
    public static QuickLoginPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized(QuickLoginPrefs.class) {
                if (instance == null) {
                    instance = new QuickLoginPrefs(context, "quick_login_common");
                }
            }
        }

        return instance;
    }

    public String getOaid() {
        return this.oaid == null ? this.getValue("miit_oaid") : this.oaid;
    }

    public void setOaid(String oaid) {
        // Null or empty values are ignored, so this setter never clears a stored OAID.
        if (!TextUtils.isEmpty(oaid)) {
            this.oaid = oaid;
            this.putValue("miit_oaid", oaid);
        }

    }

    public String getAuth() {
        return this.getValue("auth");
    }

    public void setAuth(String auth) {
        if (!TextUtils.isEmpty(auth)) {
            this.putValue("auth", auth);
        }
    }

    public String getSecurityKey() {
        // The generator runs on every call, even when a key is stored, because the default
        // argument is evaluated first.
        return this.getValueOrDefault("security_key", QuickLoginKeyGenerator.generate());
    }

    public void setSecurityKey(String securityKey) {
        this.putValue("security_key", securityKey);
    }

    public String getBitlibDeviceId() {
        // An empty cached id falls back to the stored one, whereas the OAID getter only checks for
        // null.
        if(TextUtils.isEmpty(deviceId)){
            return this.getValue("bitlib_device_id");
        }
        return deviceId;
    }

    public void setBitlibDeviceId(String deviceId) {
        this.deviceId = deviceId;
        this.putValue("bitlib_device_id",deviceId);
    }
}
