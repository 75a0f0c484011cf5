package unnamed;

import android.webkit.WebSettings;

/**
 * File-access switches of the web pages' settings (WebSettingsConfig turns both off, beside
 * allowUniversalAccessFromFileURLs): A is file access, B file access from file URLs.
 */
public class WebSettingsUtil {

    public static void setOptionA(WebSettings webSettings, boolean enabled) {
        webSettings.setAllowFileAccess(enabled);
    }

    public static void setOptionB(WebSettings webSettings, boolean enabled) {
        webSettings.setAllowFileAccessFromFileURLs(enabled);
    }
}
