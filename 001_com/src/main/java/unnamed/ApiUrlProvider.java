/*
 * Picks a base URL from the numeric environment code returned by ConfigFacade. Two specific codes
 * map to plain-HTTP hosts, and any other value falls through to the HTTPS host.
 */
package unnamed;

import android.content.Context;

public class ApiUrlProvider {
    public static String getDuiaBaseUrl(Context context) {
        int environment = ConfigFacade.getEnvironment();

        if (127474 == environment) {
            return "http://api.test.eduhub.example/";
        }

        if (193010 == environment) {
            return "http://api.rd.eduhub.example/";
        }

        return "https://api.eduhub.example/";
    }

    /**
     * Delegates to getParamBaseUrl with the context from AppContextHolder.
     */
    public static String getKeTangBaseUrl() {
        return getParamBaseUrl(AppContextHolder.context());
    }

    /**
     * Same environment switch as getDuiaBaseUrl but for the classroom hosts. These URLs have no
     * trailing slash.
     */
    public static String getParamBaseUrl(Context context) {
        int environment = ConfigFacade.getEnvironment();

        if (127474 == environment) {
            return "http://classroom.api.test.eduhub.example";
        }

        if (193010 == environment) {
            return "http://classroom.api.rd.eduhub.example";
        }

        return "https://classroom.api.eduhub.example";
    }
}
