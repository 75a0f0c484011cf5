package unnamed;

/**
 * The app's type, channel, device id, environment and version, as ConfigFacade gives them.
 */
public class AppChannelConfig {

    public static int getAppType() {
        return ConfigFacade.getAppType();
    }

    public static String getChannel() {
        return ConfigFacade.getChannel();
    }

    public static String getDeviceId() {
        return ConfigFacade.getDeviceId();
    }

    public static int getEnvironment() {
        return ConfigFacade.getEnvironment();
    }

    public static String getVersionName() {
        return ConfigFacade.getVersionName();
    }
}
