/*
 * Gives static read access to AppConfigManager's settings and returns a fixed fallback whenever no
 * manager instance exists, so callers need no null checks. setCustomImpl and destory pass straight
 * through to the manager, and every getter reads from the instance that
 * AppConfigManager.getInstance() returns.
 */
package unnamed;

public class ConfigFacade {
    public static String CustomJson() {
        // Every String getter falls back to an empty string, not null.
        return AppConfigManager.getInstance() != null ? AppConfigManager.getInstance().getCustomJson() : "";
    }

    public static void destory() {
        AppConfigManager.destory();
    }

    public static int getAppShareIconRes() {
        return AppConfigManager.getInstance() != null ? AppConfigManager.getInstance().getAppShareIconRes() : 0;
    }

    public static String getAppShareName() {
        return AppConfigManager.getInstance() != null ? AppConfigManager.getInstance().getAppShareName() : "";
    }

    public static int getAppType() {
        return AppConfigManager.getInstance() != null ? AppConfigManager.getInstance().getAppType() : 0;
    }

    public static String getChannel() {
        return AppConfigManager.getInstance() != null ? AppConfigManager.getInstance().getChannel() : "";
    }

    public static String getDeviceId() {
        return AppConfigManager.getInstance() != null ? AppConfigManager.getInstance().getDeviceId() : "";
    }

    public static int getEnvironment() {
        // Without a manager this returns the fixed number 258546 rather than 0, unlike the other
        // int getters.
        return AppConfigManager.getInstance() != null ? AppConfigManager.getInstance().getEnvironment() : 258546;
    }

    public static int getVersionCode() {
        return AppConfigManager.getInstance() != null ? AppConfigManager.getInstance().getVersionCode() : 0;
    }

    public static String getVersionName() {
        return AppConfigManager.getInstance() != null ? AppConfigManager.getInstance().getVersionName() : "";
    }

    public static boolean isDebug() {
        // Debug mode is off when no manager exists.
        return AppConfigManager.getInstance() != null ? AppConfigManager.getInstance().isDebug() : false;
    }

    /**
     * Both arguments are forwarded unchanged to AppConfigManager.setCustomImpl.
     */
    public static void setCustomImpl(CustomImpl customImpl, boolean z) {
        AppConfigManager.setCustomImpl(customImpl, z);
    }
}
