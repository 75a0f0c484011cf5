/*
 * Stores and queries downloaded-video records in the jsssx table of the database that
 * MyDownloadHelper defines, converting between rows and CachedShow objects. Each method first
 * calls getDB, which reopens the shared connection if it is null or closed, and then works on the
 * db field directly. Records are looked up by title, usually together with videoSubject.
 * downloadState is stored as text, and findAllAlreadyDownload treats the string "true" as a
 * finished download. add, update and delete hold the instance monitor; closeDB and the find,
 * findBoolean and findVideoISexist lookups hold dbLock; findAllAlreadyDownload and findBean take
 * no lock.
 */
package com.evdanix.kj.kjb.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evdanix.duiba.entity.CachedShow;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadDao {
    /**
     * Monitor shared by closeDB and the three single-record lookups, so closeDB waits while any of
     * them is reading its cursor.
     */
    private Object dbLock = new Object();
    private MyDownloadHelper helper;
    private SQLiteDatabase db;

    public MyDownloadDao(Context context) {
        this.helper = new MyDownloadHelper(context);
        // Opened at construction so that the db field is non-null right away; getWritableDatabase
        // may create the file and run MyDownloadHelper.onCreate at this point.
        db = helper.getWritableDatabase();
    }

    /**
     * 获取数据库连接
     */
    public SQLiteDatabase getDB() {
        // Reopening a closed handle lets callers keep using the same DAO after closeDB without
        // building a new instance.
        if (db == null || !db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        return db;
    }

    /**
     * 关闭数据库连接
     */
    public synchronized void closeDB() {
        //同步代码块执行原理：那个线程先抢到了锁这个对象，那么这个锁存在的时候，即使线程cpu的执行次序发生了变化，其只要没有解锁，其他线程也进不来
        synchronized (dbLock) {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * 添加
     */
    public synchronized boolean add(CachedShow sss) {
        // Called only for its side effect, which makes the db field refer to an open connection
        // before the insert below uses it.
        getDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put("db_video_id",sss.getDb_video_id());
        contentValues.put("videoId",sss.getVideoId());
        contentValues.put("title",sss.getTitle());
        contentValues.put("size",sss.getSize());
        contentValues.put("videoPath",sss.getVideoPath());
        contentValues.put("lecturePath",sss.getLecturePath());
        contentValues.put("downloadState",sss.getDownloadState());
        contentValues.put("userId",sss.getUserId());
        contentValues.put("videoSubject",sss.getVideoSubject());
        // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be inserted,
        // so -1 gives false and any other id gives true.
        long inserResult = db.insert("jsssx", null, contentValues);
        return (inserResult != -1) ? true : false;
    }

    //查询视频的下载状态，查不到时返回空串
    public String find(String videoName,String videoSubject) {
        synchronized (dbLock) {
            getDB();
            String result="";
            // Only the first matching row is read; if several rows share the title and subject,
            // the rest are ignored.
            Cursor cursor = db.query("jsssx", null, "title=? AND videoSubject=?" , new String[] { videoName,videoSubject}, null, null, null);
            if (cursor.moveToFirst()) { // 查询查到了数据

                result=cursor.getString(cursor.getColumnIndex("downloadState"));//下载状态
            }
            cursor.close();
            return result;
        }
    }

    //判断视频是否存在
    public boolean findBoolean(String videoName,String videoSubject) {
        synchronized (dbLock) {
            getDB();
            Cursor cursor = db.query("jsssx", null, "title=? AND videoSubject=?", new String[]{videoName,videoSubject}, null, null, null);
            // A fresh cursor sits before the first row, so moveToNext succeeds exactly when at
            // least one row matches.
            boolean is = cursor.moveToNext();
            cursor.close();
            return is;
        }
    }

    //读取第一条匹配记录的下载状态
    public String findVideoISexist(String videoName,String videoSubject) {
        synchronized (dbLock) {
            getDB();
            Cursor cursor = db.query("jsssx", null, "title=? AND videoSubject=?", new String[]{videoName,videoSubject}, null, null, null);
            // When nothing matches, null is returned.
            String result = null;
            if (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex("downloadState"));
            }
            cursor.close();
            return result;
        }
    }

    /**
     * 修改
     */
    public synchronized boolean update(String videoName,String videoSubject,String downloadState) {
        getDB();
        ContentValues values = new ContentValues();
        values.put("downloadState", downloadState);
        // update returns the number of changed rows. Every row with this title and subject gets
        // the new state, and the method returns true when one or more rows changed.
        int result = db.update("jsssx", values, "title=? AND videoSubject=?", new String[]{videoName,videoSubject});
        return result > 0 ? true : false;
    }

    //删除
    public synchronized boolean delete(String videoName,String videoSubject){
        getDB();
        int result = db.delete("jsssx","title=? AND videoSubject=?", new String[]{videoName,videoSubject});
        return result > 0 ? true : false;
    }
    //删除
    public synchronized boolean delete(String videoName){
        getDB();
        // Unlike the two-argument overload, this removes rows with the title under every
        // videoSubject.
        int result = db.delete("jsssx","title=?", new String[]{videoName});
        return result > 0 ? true : false;
    }

    //查询所有已经下载到本地并且可用的数据，如果下载状态不是“true”，则不加入数据集合
    public List<CachedShow> findAllAlreadyDownload() {
        getDB();
        List<CachedShow> list = new ArrayList<CachedShow>();
        // Selects every row with no filter, and all columns are read for each row even when that
        // row is later dropped.
        Cursor cursor = db.query("jsssx", null, null, null, null, null, null,null);
        while(cursor.moveToNext()){
            int dbVideoId = cursor.getInt(cursor.getColumnIndex("db_video_id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String videoId = cursor.getString(cursor.getColumnIndex("videoId"));
            String size = cursor.getString(cursor.getColumnIndex("size"));
            String videoPath = cursor.getString(cursor.getColumnIndex("videoPath"));
            String lecturePath = cursor.getString(cursor.getColumnIndex("lecturePath"));
            String downloadState = cursor.getString(cursor.getColumnIndex("downloadState"));
            String userId = cursor.getString(cursor.getColumnIndex("userId"));
            String videoSubject = cursor.getString(cursor.getColumnIndex("videoSubject"));

            CachedShow item = new CachedShow();
            item.setDb_video_id(dbVideoId);
            item.setTitle(title);
            item.setVideoId(videoId);
            item.setSize(size);
            item.setVideoPath(videoPath);
            item.setLecturePath(lecturePath);
            item.setDownloadState(downloadState);
            item.setUserId(userId);
            item.setVideoSubject(videoSubject);
            // For three rows whose downloadState is "true", "false" and null, only the first ends
            // up in the list. The comparison is case-sensitive, so "TRUE" is skipped too.
            if(!TextUtils.isEmpty(downloadState) && downloadState.equals("true")) {
                list.add(item);
            }
        }
        cursor.close();
        return list;

    }

    /**
     * Returns the first row whose title matches under any videoSubject, or null when none does.
     * The returned object carries only the id, title, size, paths and state; videoId, userId and
     * videoSubject are not set.
     */
    public CachedShow findBean(String videoName) {
        getDB();
        CachedShow item = null;
        Cursor cursor = db.query("jsssx", null, "title=?", new String[]{videoName}, null, null, null);
        if (cursor.moveToFirst()) { // 查询查到了数据
            int dbVideoId = cursor.getInt(cursor.getColumnIndex("db_video_id"));
            String size = cursor.getString(cursor.getColumnIndex("size"));
            String videoPath = cursor.getString(cursor.getColumnIndex("videoPath"));
            String lecturePath = cursor.getString(cursor.getColumnIndex("lecturePath"));
            String downloadState = cursor.getString(cursor.getColumnIndex("downloadState"));

            item = new CachedShow();
            item.setDb_video_id(dbVideoId);
            item.setTitle(videoName);
            item.setSize(size);
            item.setVideoPath(videoPath);
            item.setLecturePath(lecturePath);
            item.setDownloadState(downloadState);
        }
        cursor.close();
        return item;
    }


}
