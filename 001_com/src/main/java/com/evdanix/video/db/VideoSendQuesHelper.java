package com.evdanix.video.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of VideoSendQuesDao and creates its videosendques table (one row per user and video:
 * whether its exercises were asked for).
 */
public class VideoSendQuesHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "videosendques.db";
    private static final int DB_VERSION = 1;

    public VideoSendQuesHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS videosendques (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT,"
                + " videoId TEXT, vId TEXT, videoName TEXT, videoSKU TEXT, isSendQues TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
