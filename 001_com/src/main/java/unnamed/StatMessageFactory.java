package unnamed;

import android.content.Context;

public class StatMessageFactory {

    /**
     * The database task that stores an event. Push statistics record nothing in this build, so
     * there is none (DbManager.addTask ignores null).
     */
    public static DbManager.DbTask create(Context context, String event) {
        return null;
    }
}
