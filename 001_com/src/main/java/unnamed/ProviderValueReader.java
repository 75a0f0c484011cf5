/*
 * Reads a single value from a content provider, found by an authority and a path, and caches it
 * for later calls. initialize checks once per instance whether the authority resolves to an
 * installed provider. getOaid queries the provider only while the cached value is empty.
 * isSupported always answers true, so availability comes from initialize alone.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * <p>
 * 通过读取ContentProvider获取值
 */
public class ProviderValueReader implements OaidSupplier {
    /**
     * Static, so every instance shares it, and the latest instance to initialize overwrites the
     * result the others return.
     */
    protected static boolean providerAvailable;
    protected boolean initialized = false;

    /**
     * Also static: one value is cached for all instances whatever their authority, so the first
     * successful read wins.
     */
    private static String cachedValue;

    private String authority = "";
    private String path = "";
    private String[] selectionArgs;

    public ProviderValueReader(String authority, String path) {
        this.authority = authority;
        this.path = path;
    }

    public void setSelectionArgs(String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
    }

    @Override
    public String getOaid(Context context) {

        // Null or empty means a new query runs on every call until one returns a non-empty value.
        if (TextUtils.isEmpty(cachedValue)) {
            try {
                Uri uri = Uri.parse("content://" + authority + "/" + path);
                Cursor cursor = context.getContentResolver().query(uri, null, null, selectionArgs, null);
                if (cursor != null) {
                    try {
                        // If the cursor has no rows or no value column, the read throws and the
                        // catch below leaves the cache null.
                        cursor.moveToFirst();
                        cachedValue = cursor.getString(cursor.getColumnIndex("value"));
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Throwable e) {
                cachedValue = null;
            }
        }
        return cachedValue;
    }

    @Override
    public boolean initialize(Context context) {
        if (initialized) {
            return providerAvailable;
        }
        // A null context returns false without setting initialized, so a later call that passes a
        // context still performs the check.
        if (context == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            providerAvailable = pm != null && pm.resolveContentProvider(authority, 0) != null;
        } catch (Throwable e) {
            providerAvailable = false;
        }
        initialized = true;
        return providerAvailable;
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }
}
