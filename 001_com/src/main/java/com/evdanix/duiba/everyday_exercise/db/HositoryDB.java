/*
 * Opens a named SQLite file at schema version 3. On first creation it builds both the Calendar and
 * PaperId tables in that file, whatever its name. When a file stored at a lower version is opened,
 * onUpgrade adds the groupId column to Calendar if it is absent. EveryExtTableDao opens this
 * helper once for Calendar.db and once for PaperId.db.
 */
package com.evdanix.duiba.everyday_exercise.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HositoryDB extends SQLiteOpenHelper {

    //版本号
    private static final int VERSION = 3;


    public HositoryDB(Context context, String name,
                      SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    //传入的factory不使用,以默认版本号打开

    public HositoryDB(Context context, String name, SQLiteDatabase.CursorFactory factory){
        this(context, name, null, VERSION);
    }


    public HositoryDB(Context context, String name){
        this(context, name, null, VERSION);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        /*** create table (建表语句) Calendar:日历历史表*/
        String table = "create table if not exists Calendar(scheduleID integer primary key autoincrement,time integer,ifDoit integer,groupId integer)";
        // Both statements use "if not exists", so running them on a file that already has the
        // tables does not fail.
        db.execSQL(table);

        /**创建保存上次做的套卷paperId*/
        String table2="create table if not exists PaperId(mainId integer primary key autoincrement,paperId integer)";
        db.execSQL(table2);
    }

    /**数据库版本变化时候用是用来更新数据库结构*/
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            /**新增加字段:groupId*/
            Cursor cursor = db.rawQuery("PRAGMA table_info(Calendar)", null);
            boolean hasGroupId = false;
            while (cursor.moveToNext()) {
                if ("groupId".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name")))) {
                    hasGroupId = true;
                }
            }
            cursor.close();
            // The check keeps onUpgrade repeatable: ALTER TABLE ADD fails on an existing column,
            // and the same steps run whatever oldVersion is.
            if (!hasGroupId) {
                db.execSQL("ALTER TABLE Calendar ADD groupId integer");
            }
    }

}
