package com.evdanix.video.utils;

import android.content.Context;

import com.evdanix.video.db.SQLiteHelper;

/**
 * Brings the older video store up to its current schema: opening it through {@link SQLiteHelper} runs the open
 * helper's migration (DBOpenHelper). True when the store opened.
 */
public class SQLiteUpdateUtils {

    public static boolean updateVideoDB(Context context) {
        try {
            SQLiteHelper.getHelper(context).getDaoSession().getDatabase();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
