package unnamed;

import android.app.Activity;

/**
 * Keeps the activity a question-bank page works in (the home fragment makes one for its host).
 */
public class ActivityHelper {

    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
