// Stand-in for the CC (bokecc) live SDK's drawing cache database
// (com.bokecc.sdk.mobile.live.replay.drawdb.DrawDatabaseHelper; the SDK's binary is not served here): an SQLite
// database holding the "draws" table its caller writes (id, time, data, pageNum, drawData).
package com.bokecc.sdk.mobile.live.replay.drawdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DrawDatabaseHelper extends SQLiteOpenHelper {

    public DrawDatabaseHelper(Context context) {
        super(context, "cc_replay_draw.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table draws(id integer primary key autoincrement, time integer, data text,"
                + " pageNum PAGE_NUM, drawData text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists draws");
        onCreate(db);
    }
}
