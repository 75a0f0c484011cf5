/*
 * Every operation works on the users table alone, whatever URI is passed; the URI appears only in
 * the insert failure message. The database comes from the helper made in onCreate, fetched for
 * writing on insert, update and delete and for reading on query. An insert answers with the new
 * row's URI and notifies observers of it, a query without a sort order uses the table's default
 * one, and update and delete return how many rows they touched.
 */
package duia.duiaapp.login.ui.userlogin.login.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import duia.duiaapp.login.ui.userlogin.login.loginsetting.threeloginsetting.DatabaseHelper;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.threeloginsetting.FirstProviderMetaData;

/**
 * The shared users table (FirstProviderMetaData: table usersThreeLogin in loginThreeProvider.db,
 * made by its DatabaseHelper) that ThirdAutorityUtils fills at every login end. Written here: no
 * file held the provider its authority names.
 */
public class ThreeLoginContentProvider extends ContentProvider {

    /**
     * Set in onCreate, which the platform runs before any other call on the provider.
     */
    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext(), FirstProviderMetaData.DATABASE_NAME);
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert gives the new row id, or -1 when the row could not be written, so
        // only a positive id counts as success.
        long rowId = helper.getWritableDatabase().insert(FirstProviderMetaData.USERS_TABLE_NAME, null, values);
        if (rowId > 0) {
            // For example, row id 7 gives CONTENT_URI with "/7" appended.
            Uri u = ContentUris.withAppendedId(FirstProviderMetaData.UserTableMetaData.CONTENT_URI, rowId);
            // Observers registered on the row's URI are told it changed, so their cursors can
            // re-query.
            getContext().getContentResolver().notifyChange(u, null);
            return u;
        }
        // A failed insert throws instead of returning null.
        throw new SQLException("Failed to insert row into" + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having is applied; a null sortOrder falls back to the table's default
        // order, and the caller owns and closes the cursor.
        return helper.getReadableDatabase().query(FirstProviderMetaData.USERS_TABLE_NAME, projection, selection,
                selectionArgs, null, null, sortOrder == null ? FirstProviderMetaData.UserTableMetaData.DEFAULT_SORT_ORDER : sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // The same type is reported for every URI, whether it names one row or the table.
        return FirstProviderMetaData.UserTableMetaData.CONTENT_TYPE;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table.
        return helper.getWritableDatabase().delete(FirstProviderMetaData.USERS_TABLE_NAME, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // A null selection updates every row of the table.
        return helper.getWritableDatabase().update(FirstProviderMetaData.USERS_TABLE_NAME, values, selection, selectionArgs);
    }
}
