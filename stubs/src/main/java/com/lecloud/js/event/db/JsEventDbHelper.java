// Stand-in for the LeCloud SDK's JsEventDbHelper (com.lecloud.js.event.db.JsEventDbHelper; the SDK's binary is not served here): the SQLite
// database of event log URLs waiting to be sent: table "event" with id, url and time (ms).
package com.lecloud.js.event.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JsEventDbHelper extends SQLiteOpenHelper {

    public JsEventDbHelper(Context context) {
        super(context, "le_js_event.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS event (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
