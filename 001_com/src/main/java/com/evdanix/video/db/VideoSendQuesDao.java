/*
 * Records, per user and video, the isSendQues flag plus video details in the "videosendques"
 * SQLite table opened through VideoSendQuesHelper. The constructor opens a writable database, and
 * each read or write first calls getDB, which reopens it after closeDB, so closing is not final.
 * add inserts a row, update rewrites the non-key columns of rows matching userId and videoId, and
 * both finders look up rows by that same pair. Writes and closeDB are synchronized on the DAO,
 * while reads are not.
 */
package com.evdanix.video.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.video.bean.VideoSendQues;

/**
 * 管理是视频是否向Ng请求习题
 * 
 */
public class VideoSendQuesDao {
	/**
	 * Reassigned by getDB whenever it is null or closed, so the reference may change between
	 * calls.
	 */
	private SQLiteDatabase db;
	private VideoSendQuesHelper helper;

	public VideoSendQuesDao(Context context) {
		helper = new VideoSendQuesHelper(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * 关闭数据库
	 */
	public synchronized void closeDB() {
		db.close();
	}

	/**
	 * 获取数据库
	 * 
	 * @return
	 */
	public SQLiteDatabase getDB() {
		// Lets the DAO keep working after closeDB by opening a fresh writable database.
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		return db;
	}

	/**
	 * 向表格中添加一条数据
	 * 
	 * @param videoSendQues
	 * @return
	 */
	public synchronized boolean add(VideoSendQues videoSendQues) {
		// Return value unused; the call only makes sure the db field is open.
		getDB();// 获取数据库
		ContentValues values = new ContentValues();
		values.put("userId", videoSendQues.getUserId());
		values.put("videoId", videoSendQues.getVideoId());
		values.put("vId", videoSendQues.getvId());
		values.put("videoName", videoSendQues.getVideoName());
		values.put("videoSKU", videoSendQues.getVideoSKU());
		values.put("isSendQues", videoSendQues.getIsSendQues());
		// SQLiteDatabase.insert returns -1 on error, so true means a row was written.
		long id = db.insert("videosendques", null, values);
		return id != -1;
	}

	/**
	 * 通过视频id和userId查询某个视频对象
	 * 
	 * @param userId
	 * @param videoId
	 * @return
	 */
	public VideoSendQues findOne(String userId, String videoId) {
		getDB();
		Cursor c = db.query("videosendques", null, "userId=? AND videoId=?", new String[] { userId, videoId }, null, null, null);
		// With no matching row an empty object with unset fields comes back, never null; with
		// several rows each pass overwrites, so the last row wins.
		VideoSendQues videoSendQues = new VideoSendQues();
		while (c.moveToNext()) {
			String vId = c.getString(c.getColumnIndex("vId"));
			String videoName = c.getString(c.getColumnIndex("videoName"));
			String videoSKU = c.getString(c.getColumnIndex("videoSKU"));
			String isSendQues = c.getString(c.getColumnIndex("isSendQues"));
			videoSendQues.setUserId(userId);
			videoSendQues.setVideoId(videoId);
			videoSendQues.setvId(vId);
			videoSendQues.setVideoName(videoName);
			videoSendQues.setVideoSKU(videoSKU);
			videoSendQues.setIsSendQues(isSendQues);
		}
		c.close();
		return videoSendQues;
	}

	/**
	 * 查询是否已经向Ng习题请求
	 * 
	 * @param userId
	 * @param videoId
	 * @return
	 */
	public boolean findIsSendQues(String userId, String videoId) {
		getDB();
		Cursor c = db.query("videosendques", null, "userId=? AND videoId=?", new String[] { userId, videoId }, null, null, null);
		// Defaults to false when no row matches; only the exact string "true" yields true, so null
		// or "TRUE" give false.
		String isSendQues = "false";
		if (c.moveToNext()) {
			isSendQues = c.getString(c.getColumnIndex("isSendQues"));
		}
		c.close();
		return "true".equals(isSendQues);
	}

	/**
	 * 更新对象
	 * 
	 * @param userId
	 * @param videoId
	 * @param videoSendQues
	 * @return
	 */
	public synchronized boolean update(String userId, String videoId, VideoSendQues videoSendQues) {
		getDB();
		ContentValues values = new ContentValues();
		values.put("vId", videoSendQues.getvId());
		values.put("videoName", videoSendQues.getVideoName());
		values.put("videoSKU", videoSendQues.getVideoSKU());
		values.put("isSendQues", videoSendQues.getIsSendQues());
		// Returns false when no row matches; nothing is inserted then, so a new pair needs add
		// first.
		return db.update("videosendques", values, "userId=? AND videoId=?", new String[] { userId, videoId }) > 0;
	}
}
