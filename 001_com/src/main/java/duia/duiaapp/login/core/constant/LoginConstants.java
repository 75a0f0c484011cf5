package duia.duiaapp.login.core.constant;

/**
 * Login switches and the values kept between login screens. The app's settings fill them at start
 * (LoginSettingHelper.initLogin sets login type and register source; the one-key switch and its app
 * id come with the one-key login setup); the login flow reads and sets the rest.
 */
public class LoginConstants {

    /** Login type sent with every login request (set from LoginSettingHelper.initLogin). */
    public static int LOGINTYPE;

    /** Register source sent with every register request (set from LoginSettingHelper.initLogin). */
    public static String REGISTER_SOURCE;

    /** Whether one-key login is on; off until the one-key login setup turns it on. */
    public static boolean LOING_ONEKEYLOGIN = false;

    /** App id of the one-key login SDK; given by the one-key login setup. */
    public static String APP_ID;

    /** WeChat app id used to open the mini program; placeholder, as elsewhere in the tree. */
    public static String WXOPENID = "YOUR_WECHAT_APP_ID";

    /** Pre-fetched one-key login result (a JSON string), "" when none. */
    public static String onekeySYResult = "";

    /** Set when the user has just registered, cleared on logout and once the register prompt is shown. */
    public static boolean is_register_login = false;

    // The switches below are not given anywhere in the code; plain defaults chosen here.
    /** Whether the login requests go through the face-check endpoints. */
    public static boolean FACE_CHECK_IS_OPEN = false;

    /** Whether a login needing face verification (-5) may skip it; off, so the check stays. */
    public static boolean Internal_permissions = false;

    /** Whether the QQ login button is shown. */
    public static boolean IS_NEED_QQ = false;

    /** Whether the register-end screen opens after registering. */
    public static boolean IS_NEED_REGISTER_ENDVIEW = false;

    /** WeChat account kept for binding after a third-party login. */
    public static String OpenId;
    public static String Unionid;
    public static String ThirdNickName;

    public static int getLoginType() {
        return LOGINTYPE;
    }

    public static void setLoginType(int loginType) {
        LOGINTYPE = loginType;
    }

    public static void setRegisterSource(String registerSource) {
        REGISTER_SOURCE = registerSource;
    }
}
