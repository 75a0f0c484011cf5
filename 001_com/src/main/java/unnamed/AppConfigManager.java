/*
 * Holds one process-wide CustomImpl in a static field and forwards each interface getter to it.
 * While none is set, the getters return fixed defaults: 0, null or false, and a fixed environment
 * code. Instance methods read the same static field, so any AppConfigManager instance delegates to
 * whatever setCustomImpl stored last.
 */
package unnamed;

public class AppConfigManager implements CustomImpl {

    private static CustomImpl customImpl;


    private AppConfigManager() {

    }

    public static void destory() {
        // Clearing the field makes the getters fall back to their defaults and lets the next
        // non-forced setCustomImpl call take effect.
        customImpl = null;
    }

    public static CustomImpl getInstance() {
        if (customImpl == null) {
            synchronized (AppConfigManager.class) {

            }
        }
        // Returns the stored implementation as is, which is null until setCustomImpl has been
        // called.
        return customImpl;
    }

    public static void setCustomImpl(CustomImpl customImpl, boolean force) {
        // The first implementation set wins. A later call replaces it only when force is true, so
        // passing false after a value exists is silently ignored.
        if (AppConfigManager.customImpl == null || force) {
            AppConfigManager.customImpl = customImpl;
        }
    }

    @Override
    public int getAppShareIconRes() {
        if (customImpl != null) {
            return customImpl.getAppShareIconRes();
        }
        return 0;
    }

    @Override
    public String getAppShareName() {
        if (customImpl != null) {
            return customImpl.getAppShareName();
        }
        return null;
    }

    @Override
    public int getAppType() {
        if (customImpl != null) {
            return customImpl.getAppType();
        }
        return 0;
    }

    @Override
    public String getChannel() {
        if (customImpl != null) {
            return customImpl.getChannel();
        }
        return null;
    }

    @Override
    public String getCustomJson() {
        if (customImpl != null) {
            return customImpl.getCustomJson();
        }
        return null;
    }

    @Override
    public String getDeviceId() {
        if (customImpl != null) {
            return customImpl.getDeviceId();
        }
        return null;
    }

    @Override
    public int getEnvironment() {
        if (customImpl != null) {
            return customImpl.getEnvironment();
        }
        // Default environment code used only when no implementation is installed.
        return 258546;
    }

    @Override
    public int getVersionCode() {
        if (customImpl != null) {
            return customImpl.getVersionCode();
        }
        return 0;
    }

    @Override
    public String getVersionName() {
        if (customImpl != null) {
            return customImpl.getVersionName();
        }
        return null;
    }

    @Override
    public boolean isDebug() {
        if (customImpl != null) {
            return customImpl.isDebug();
        }
        return false;
    }

}
