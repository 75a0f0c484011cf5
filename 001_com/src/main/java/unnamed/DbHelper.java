package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DbHelper extends SQLiteOpenHelper {

    protected DbHelper() {
        // Context, name and params are all null here; subclasses supply the name through
        // getDbName.
        super((Context) null, (String) null, 0, (SQLiteDatabase.OpenParams) null);
    }

    public abstract String getDbName();

    /**
     * The table the DbManager tasks of this helper read and write.
     */
    public abstract String getTableName();
}
