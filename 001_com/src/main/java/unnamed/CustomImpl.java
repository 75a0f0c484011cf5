/*
 * Host-supplied settings, read only through getters. The interface holds no state, and each
 * implementation decides how its values are produced.
 */
package unnamed;

/**
 * 宿主应用提供的配置（应用类型、渠道、设备 id、环境等），AppConfigManager 转交给它。
 */
public interface CustomImpl {

    int getAppShareIconRes();

    String getAppShareName();

    int getAppType();

    String getChannel();

    String getCustomJson();

    String getDeviceId();

    int getEnvironment();

    int getVersionCode();

    String getVersionName();

    boolean isDebug();
}
