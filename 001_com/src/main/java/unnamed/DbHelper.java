package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DbHelper extends SQLiteOpenHelper {

    protected DbHelper(Context context, String name, int version) {
        // Subclasses pass the context and database name their factory was given, and their
        // schema version (1 or more).
        super(context, name, null, version);
    }

    public abstract String getDbName();

    /**
     * The table the DbManager tasks of this helper read and write.
     */
    public abstract String getTableName();
}
