/*
 * Lets callers get readable and writable SQLite database handles through one interface.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
    SQLiteDatabase getReadableDatabase();
    SQLiteDatabase getWritableDatabase();
}
