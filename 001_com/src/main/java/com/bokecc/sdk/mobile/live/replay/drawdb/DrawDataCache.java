/*
 * Caches replay drawing records in an SQLite table through one shared instance. getInstance
 * creates that instance on first use, and its database helper is tied to the engine's context.
 * insert writes one row per ReplayDrawData, storing the time, page number and the record's
 * toString text. It opens the writable database and closes it again on every call.
 * CREATE_TABLE_SQL is the public definition of the "draws" table.
 */
package com.bokecc.sdk.mobile.live.replay.drawdb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

//  [side] 回放绘图数据 进行数据缓存
public class DrawDataCache {
    //  [side] 绘图数据表名
    public static final String TABLE_NAME = "draws";
    //  [side] 绘图数据表主键
    private static final String ID_COLUMN = "id";
    public static ChangeQuickRedirect changeQuickRedirect;
    //  [side] 绘图执行时间
    private static final String TIME_COLUMN = "time";
    private static final String DATA_COLUMN = "data";
    private static final String PAGE_NUM_COLUMN = "pageNum";
    private static final String DRAW_DATA_COLUMN = "drawData";
    //  [side] 创建数据表SQL
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + "(" +
            ID_COLUMN + " integer primary key autoincrement," +
            TIME_COLUMN + " integer," +
            DATA_COLUMN + " text," +
            PAGE_NUM_COLUMN + " PAGE_NUM," +
            DRAW_DATA_COLUMN + " text" +
            ")";

    private DrawDatabaseHelper dbHelper;

    //  [side] 初始化数据库处理对象
    private DrawDataCache() {
        // Runs when getInstance is first called, so DWLiveEngine must already hold a context by
        // then.
        dbHelper = new DrawDatabaseHelper(DWLiveEngine.getInstance().getContext());
    }

    /**
     * The JVM initialises this holder once, on first access, so even concurrent first callers
     * share one instance without explicit locking.
     */
    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        //  [side] 静态初始化单例
        private static DrawDataCache instance = new DrawDataCache();
    }

    //  [side] 获取单例对象
    public static DrawDataCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 254, new Class[0], DrawDataCache.class);
        if (proxy.isSupported) {
            return (DrawDataCache) proxy.result;
        }
        return SingletonHolder.instance;
    }

    //  [side] 插入回放绘图数据
    public synchronized <T> void insert(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 255, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // synchronized makes inserts on the shared instance run one at a time. The database is
        // opened even for null input and is closed at the end in every case.
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        if (t != null) {
            try {
                try {
                    // Objects of any other type are ignored without error.
                    if (t instanceof ReplayDrawData) {
                        ReplayDrawData replayDrawData = (ReplayDrawData) t;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(TIME_COLUMN, Integer.valueOf(replayDrawData.getTime()));
                        contentValues.put(PAGE_NUM_COLUMN, Integer.valueOf(replayDrawData.getPageNum()));
                        // What is stored depends on ReplayDrawData's toString; the id column is
                        // filled by autoincrement.
                        contentValues.put(DRAW_DATA_COLUMN, replayDrawData.toString());
                        writableDatabase.insert(TABLE_NAME, null, contentValues);
                    }
                } catch (Exception e) {
                    // A failed insert is printed and swallowed, so the caller cannot tell that no
                    // row was written.
                    e.printStackTrace();
                }
            } catch (Throwable throwable) {
                writableDatabase.close();
                throw throwable;
            }
        }
        writableDatabase.close();
    }
}
