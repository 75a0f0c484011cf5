/*
 * Opens the download-task database through Android's SQLiteOpenHelper, which calls onCreate the
 * first time the file is opened and onUpgrade when the stored version is lower than VERSION. Both
 * paths end with the single task table built from FIST_SQL.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LeDownloadHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "LecloudDownload.db";
    private static final int VERSION = 1;// 版本号
    public static final String INFO_TABLE = "com_lecloud_download_info_LeDownloadInfo";//任务列表
    private static final String FIST_SQL = "create table " + INFO_TABLE + " (id integer primary key autoincrement,retryCount interger,autoResume interger,fileName TEXT,vu TEXT,fileSavePath TEXT,progress interger,autoRename interger,downloadUrl TEXT,state interger,downloadState interger,uu TEXT,fileLength interger)";

    public LeDownloadHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(FIST_SQL);//創建表格
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase discards every stored task row, because the table is dropped before
        // it is recreated empty.
        db.execSQL("drop table " + INFO_TABLE);//删除旧表
        onCreate(db);//创建新表
    }
}
