/*
 * Holds the debuggable-build flag and maps LoginConfig.api_env to server base URLs. syncIsDebug
 * must run once with a Context before isDebug() can report true. apiURL and picHostURL read the
 * environment name on every call and pick the matching API or picture host.
 */
package duia.duiaapp.login.core.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;

public class DevelopHelper {

    public static final String PIC_RELEASE = "http://pic.release.example";
    public static final String PIC_TEST = "http://pic.test.example";

    private static final String DUIA_RDTEST = "http://api.rdtest.example/";
    private static final String DUIA_TEST = "http://api.test.example/";
    private static final String DUIA_RELEASE = "https://api.release.example/";
    private static final String DUIA_LOCAL = "";

    /**
     * Tri-state field that stays null until syncIsDebug runs, and isDebug() reads null as false.
     */
    private static Boolean isDebug = null;

    public static boolean isDebug() {
        return isDebug == null ? false : isDebug;
    }

    public static void syncIsDebug(Context context) {
        // Computed only on the first call. Later calls keep the cached value, even when given
        // another context.
        if (isDebug == null) {
            isDebug = context.getApplicationContext().getApplicationInfo() != null &&
                    (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    /**
     * 统一获取API接口环境
     */
    @NonNull
    public static String apiURL() {
        String api_env = "";
        // Names are matched ignoring case. A value matching none of the four names returns the
        // initial empty string.
        if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {
            api_env = DUIA_RDTEST;
        } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
            api_env = DUIA_TEST;
        } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {
            api_env = DUIA_RELEASE;
        } else if (LoginConfig.api_env.equalsIgnoreCase("local")) {
            api_env = DUIA_LOCAL;
        }
        return api_env;
    }

    @NonNull
    public static String picHostURL() {
        String api_env = "";
        // rdtest shares the release picture host and local uses the test host, so for those two
        // names the picture environment differs from the API one.
        if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {
            api_env = PIC_RELEASE;
        } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
            api_env = PIC_TEST;
        } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {
            api_env = PIC_RELEASE;
        } else if (LoginConfig.api_env.equalsIgnoreCase("local")) {
            api_env = PIC_TEST;
        }
        return api_env;
    }

}
