package duia.duiaapp.login.core.helper;

import android.app.Application;

import com.evdanix.unique_id.DuiaUniqueID;

import duia.duiaapp.login.core.constant.LoginConstants;

/**
 * The login module's setup as the app gives it (LoginCreater.builder(LoginConfigHelper.builder()...)),
 * the device id sent with the login requests, and the app's listener for the one-key login page.
 */
public class LoginConfigHelper {

    /** What the one-key login page showed. */
    public enum ShowCallBackType {
        ONEKEYLOGIN_SHOW, CUSTOMLOGIN_SHOW, LOOK_LOOK
    }

    /** Which login button was pressed on the one-key login page. */
    public enum ClickedType {
        ONEKEY_LOGIN_CLICK, COMMON_LOGIN_CLICK
    }

    public interface ShowCallBack {
        void callBack(ShowCallBackType type);

        void clickDown(ClickedType type);
    }

    /** Set by the app when it wants to hear from the one-key login page; null otherwise. */
    public static ShowCallBack showCallBack;

    public static LoginConfigBuilder builder() {
        return new LoginConfigBuilder();
    }

    /**
     * The device id (DuiaUniqueID), initialised with the login module's Application first if the
     * app has not done so yet.
     */
    public static String initAndGetUniqueId() {
        DuiaUniqueID uniqueID = DuiaUniqueID.Companion.getINSTANCE();
        if (!uniqueID.isInitialized()) {
            uniqueID.init(ApplicationsHelper.context());
        }
        return uniqueID.getUniqueID();
    }

    public static class LoginConfigBuilder {
        private int appType;
        private String api_env = LoginConfig.api_env;
        private String registerSource;
        private int loginType;
        private boolean isNeedQQ;
        private boolean isNeedWeixin;
        private boolean ifShouldLogout = LoginConfig.ifShouldLogout;
        private boolean onekeyLogin;
        private String onekeyAppId;
        private String onekeyAppKey;
        private Application application;
        private String mainActivity;

        public LoginConfigBuilder setAppType(int appType) {
            this.appType = appType;
            return this;
        }

        public LoginConfigBuilder setApi_env(String api_env) {
            this.api_env = api_env;
            return this;
        }

        public LoginConfigBuilder setRegisterSource(String registerSource) {
            this.registerSource = registerSource;
            return this;
        }

        public LoginConfigBuilder setLoginType(int loginType) {
            this.loginType = loginType;
            return this;
        }

        public LoginConfigBuilder setIsNeedQQ(boolean isNeedQQ) {
            this.isNeedQQ = isNeedQQ;
            return this;
        }

        /** Kept only: no login page in the tree reads a WeChat switch. */
        public LoginConfigBuilder setIsNeedWeixin(boolean isNeedWeixin) {
            this.isNeedWeixin = isNeedWeixin;
            return this;
        }

        public LoginConfigBuilder setIfShouldLogout(boolean ifShouldLogout) {
            this.ifShouldLogout = ifShouldLogout;
            return this;
        }

        /** The app key is kept only: the one-key SDK is set up with the app id alone (LoginCreater). */
        public LoginConfigBuilder setOnekeyLogin(boolean onekeyLogin, String appId, String appKey) {
            this.onekeyLogin = onekeyLogin;
            this.onekeyAppId = appId;
            this.onekeyAppKey = appKey;
            return this;
        }

        public LoginConfigBuilder setLifecycle(Application application) {
            this.application = application;
            return this;
        }

        /** Class name of the app's main page; LoginLifecycleHelper matches activities against it. */
        public LoginConfigBuilder setMainActivity(String mainActivity) {
            this.mainActivity = mainActivity;
            return this;
        }

        /** Called by LoginCreater.builder. */
        public void build() {
            if (application != null) {
                ApplicationsHelper.getInstance().init(application);
            }
            LoginSettingHelper.getInstance().initLogin(appType, api_env, loginType, registerSource);
            LoginConstants.IS_NEED_QQ = isNeedQQ;
            LoginConfig.ifShouldLogout = ifShouldLogout;
            LoginConstants.LOING_ONEKEYLOGIN = onekeyLogin;
            LoginConstants.APP_ID = onekeyAppId;
            LoginLifecycleHelper.Companion.setMMainActivity(mainActivity);
            if (application != null) {
                LoginLifecycleHelper.Companion.binderLifecycle(application);
                if (onekeyLogin) {
                    LoginLifecycleHelper.Companion.binderOneKeyLifecycle(application);
                }
            }
        }
    }
}
