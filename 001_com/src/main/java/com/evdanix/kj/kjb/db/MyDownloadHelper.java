/*
 * Creates the kjbvideo.db database at version 1 with the single jsssx table whose columns
 * MyDownloadDao reads and writes. onCreate runs only when the file does not yet exist.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDownloadHelper extends SQLiteOpenHelper {

    public MyDownloadHelper(Context c) {
        super(c, "kjbvideo.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the varchar lengths, so longer titles or paths are stored in
        // full.
        String sql = "create table jsssx (id integer primary key autoincrement,db_video_id interger,title varchar(20),videoId varchar(100),size varchar(20),videoPath varchar(100) ,lecturePath varchar(100),downloadState varchar(20),userId varchar(20),videoSubject varchar(20))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
