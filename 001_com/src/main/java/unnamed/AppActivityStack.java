package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first: each is added when created and removed when destroyed.
 */
public class AppActivityStack {

    private static final AppActivityStack INSTANCE = new AppActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static AppActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest open activity (the top of the stack), or null when none is open. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
