package unnamed;

import android.content.Context;

/**
 * Sets up the classroom SDK's preferences with the application context (DomainSettings reads
 * them).
 */
public class SharedPrefsManager {

    static final String PREFS_NAME = "cc_classroom";

    private static final SharedPrefsManager INSTANCE = new SharedPrefsManager();

    private Context context;

    public static SharedPrefsManager getInstance() {
        return INSTANCE;
    }

    public void setCCSharePBaseUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }
}
