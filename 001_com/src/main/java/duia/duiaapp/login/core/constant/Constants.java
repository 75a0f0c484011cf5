package duia.duiaapp.login.core.constant;

/**
 * App type sent with the login requests; set from LoginSettingHelper.initLogin.
 */
public class Constants {

    public static int APPTYPE;

    public static int getAPPTYPE() {
        return APPTYPE;
    }

    public static void setAPPTYPE(int appType) {
        APPTYPE = appType;
    }
}
