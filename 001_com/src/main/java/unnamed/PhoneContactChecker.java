/*
 * Queries the contacts phone table through the ContentResolver taken from the context at
 * construction, asking only for row id and number. test passes the returned cursor to
 * ContactsChecker.READER. It returns true once a cursor came back and was read, and false when the
 * query returned null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

class PhoneContactChecker implements ContactsChecker {

    private ContentResolver contentResolver;

    PhoneContactChecker(Context context) {
        contentResolver = context.getContentResolver();
    }

    @Override
    public boolean test() throws Throwable {
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
        };

        Cursor cursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
        );

        // A null cursor gives false; an exception from query or from READER propagates through the
        // throws clause.
        if (cursor != null) {
            try {
                ContactsChecker.READER.read(cursor);
            } finally {
                // Closes the cursor even when READER throws; in that case return true is skipped
                // and the exception leaves the method.
                cursor.close();
            }
            return true;
        }

        return false;
    }
}
