package unnamed;

import android.content.Context;

public class StatEventBuilder {

    /**
     * The database task that stores a statistics record. Push statistics record nothing in this
     * build, so there is none (DbManager.addTask ignores null).
     */
    public static DbManager.DbTask build(Context context, String databasePath, com.xiaomi.push.hk statData) {
        return null;
    }
}
