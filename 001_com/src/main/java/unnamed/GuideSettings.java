package unnamed;

import android.content.Context;

/**
 * The guide's app settings: the application context, the app type it asks the server for, and the
 * server environment. GuideManager.init sets them; the guide's
 * views read the context for their stored colours and the view model the app type.
 */
public class GuideSettings {

    private static Context context;

    private static int APPTYPE;

    private static String env;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        GuideSettings.context = context;
    }

    public static int getAPPTYPE() {
        return APPTYPE;
    }

    public static void setAPPTYPE(int appType) {
        APPTYPE = appType;
    }

    public static String getEnv() {
        return env;
    }

    public static void setEnv(String env) {
        GuideSettings.env = env;
    }
}
