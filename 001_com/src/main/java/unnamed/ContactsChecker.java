package unnamed;

import android.database.Cursor;

/**
 * A permission probe: test() tries the guarded operation and says whether it is allowed (the
 * permission checkers' common contract, also named ThrowingPredicate by some of them).
 */
public interface ContactsChecker {

    /** Reads one value of a query's first row, so that a denied provider fails while reading. */
    CursorReader READER = new CursorReader();

    boolean test() throws Throwable;

    final class CursorReader {
        public void read(Cursor cursor) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int type = cursor.getType(0);
                if (type != Cursor.FIELD_TYPE_BLOB && type != Cursor.FIELD_TYPE_NULL) {
                    cursor.getString(0);
                }
            }
        }
    }
}
