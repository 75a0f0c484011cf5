package unnamed;

import com.bradabex.config.Settings2;

/**
 * Holds shared constants; loading it also initializes Settings2.
 */
public class AppConstants {

    public final static int DEFAULT_VALUE = 0;

    static {
        // reading the flag makes sure the settings class is initialized
        boolean debug = Settings2.debugEnabled;
    }

}
