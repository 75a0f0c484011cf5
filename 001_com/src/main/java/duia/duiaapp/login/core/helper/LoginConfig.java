package duia.duiaapp.login.core.helper;

/**
 * Environment of the login requests ("rdtest", "test", "release" or "local"; set from
 * LoginSettingHelper.initLogin) and whether the user-info page offers account cancellation.
 */
public class LoginConfig {

    /** "release", the environment the app sets, until initLogin gives another. */
    public static String api_env = "release";

    /** Not given anywhere in the code; on, so the cancel-account screens stay reachable. */
    public static boolean ifShouldLogout = true;

    public static void setApi_env(String apiEnv) {
        api_env = apiEnv;
    }
}
