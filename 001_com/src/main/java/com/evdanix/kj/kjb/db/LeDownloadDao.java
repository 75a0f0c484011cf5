/*
 * Reads and writes download records in the com_lecloud_download_info_LeDownloadInfo table through
 * one SQLiteDatabase taken from LeDownloadHelper. Each method reopens the handle if it is closed.
 * deleteOne, both isExits overloads and addOneToLeDB close it when done, while the lookups, the
 * update and the full listing leave it open. addListToLeDB chains isExits and addOneToLeDB for
 * each element, so the handle opens and closes repeatedly during a batch.
 */
package com.evdanix.kj.kjb.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库帮助
 * 
 */
public class LeDownloadDao {

	private LeDownloadHelper helper = null;
	/**
	 * Opened in the constructor and replaced whenever a method finds it null or closed.
	 */
	private SQLiteDatabase db = null;
	/**
	 * Only closeDB takes this lock, on top of the instance monitor of its synchronized method.
	 */
	private Object dbLock = new Object();

   public LeDownloadDao(Context context) {
       helper = new LeDownloadHelper(context);
        db = helper.getWritableDatabase();
   }

    /**
     * Returns the current handle, first reopening a writable one if an earlier call closed it.
     */
    public SQLiteDatabase getDB(){
          if (db == null || !db.isOpen()){
          	db = helper.getWritableDatabase();
          }
		return db;
	}
	
	/**
	 * 关闭数据库
	 */
	public synchronized void closeDB() {
		synchronized (dbLock) {
			if (db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * 删除单个下载记录-->根据 标题
	 * 
	 * @param title
	 * @return boolean类型
	 */
	public boolean deleteOne(String title) {

		int rowsEffected = 0;
		if (getDB() == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		// Matches on fileName, so every row with that title is deleted; true means at least one
		// row was removed.
		rowsEffected = db.delete("com_lecloud_download_info_LeDownloadInfo",
				"fileName=?", new String[] { title });
		this.closeDB();
		return rowsEffected > 0;
	}

	public boolean isExits(String title) {

		boolean hasData = false;
		
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		// One matching row is enough, because the cursor is advanced only once.
		Cursor c = db.query("com_lecloud_download_info_LeDownloadInfo",
				null, "fileName=?", new String[] { title }, null, null, null);

		if (c.moveToNext()) {
			hasData = true;
		}
		c.close();
		closeDB();
		return hasData;
	}

	public boolean isExits(String uu, String vu) {

		boolean hasData = false;

		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		Cursor c = db.query("com_lecloud_download_info_LeDownloadInfo",
				null, "uu=? AND vu=?", new String[] { uu, vu }, null,
				null, null);

		if (c.moveToNext()) {
			hasData = true;
		}
		c.close();
		closeDB();
		return hasData;
	}

	public String findSavePath(String uu, String vu) {
		// Returns fileSavePath from the first row matching both uu and vu, or the empty string
		// when no row matches.
		String savePath = "";
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		Cursor cursor = db.query("com_lecloud_download_info_LeDownloadInfo",
				null, "uu=? AND vu=?", new String[] { uu, vu }, null,
				null, null);
		if (cursor.moveToFirst()) {
			savePath = cursor.getString(cursor.getColumnIndex("fileSavePath"));
		}
		cursor.close();
		return savePath;
	}

	/**
	 * Copies only fileSavePath, uu and vu from the first row with that fileName, and returns null
	 * when no row matches.
	 */
	public LeDownloadInfo findByTitleName(String titleName) {
		LeDownloadInfo mListDownLoadInfo = null;
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		Cursor cursor = db.query("com_lecloud_download_info_LeDownloadInfo",
				null, "fileName=?", new String[] { titleName }, null, null, null);
		if (cursor.moveToFirst()) {
			String fileSavePath = cursor.getString(cursor
					.getColumnIndex("fileSavePath"));
			String uu = cursor.getString(cursor
					.getColumnIndex("uu"));
			String vu = cursor.getString(cursor
					.getColumnIndex("vu"));
			mListDownLoadInfo = new LeDownloadInfo();
			mListDownLoadInfo.setFileSavePath(fileSavePath);
			mListDownLoadInfo.setVu(vu);
			mListDownLoadInfo.setUu(uu);
		}
		cursor.close();
		return mListDownLoadInfo;
	}

	public synchronized boolean updateVideoPath(String vu, String savePath) {
		int rowsEffected = 0;
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put("fileSavePath", savePath);
		// Matches on vu only, so every row sharing that vu gets the new path.
		rowsEffected = db.update("com_lecloud_download_info_LeDownloadInfo",
				values, "vu = ?", new String[] { vu });
		return rowsEffected > 0;
	}

	// 获取全部乐视下载数据
	public synchronized List<LeDownloadInfo> findAllLeTV() {
		if(getDB() == null || !db.isOpen()){
			db = helper.getWritableDatabase();
		}
		List<LeDownloadInfo> list = null;
		list = new ArrayList<LeDownloadInfo>();
		String vu = "";
		String uu = "";
		String savePath = "";
		String fileName = "";
		LeDownloadInfo mLeDownloadInfo = null;
		Cursor cursor = null;
		cursor = db.query("com_lecloud_download_info_LeDownloadInfo",
				null, null, null, null, null, null, null);
		// Builds one LeDownloadInfo per row with fileName, vu, uu and fileSavePath; an empty table
		// yields an empty list, never null.
		while (cursor.moveToNext()) {
			fileName = cursor.getString(cursor.getColumnIndex("fileName"));
			vu = cursor.getString(cursor.getColumnIndex("vu"));
			uu = cursor.getString(cursor.getColumnIndex("uu"));
			savePath = cursor.getString(cursor.getColumnIndex("fileSavePath"));
			mLeDownloadInfo = new LeDownloadInfo();
			mLeDownloadInfo.setFileName(fileName);
			mLeDownloadInfo.setFileSavePath(savePath);
			mLeDownloadInfo.setUu(uu);
			mLeDownloadInfo.setVu(vu);
			list.add(mLeDownloadInfo);
			mLeDownloadInfo = null;
		}

		cursor.close();
		return list;
	}

	/**
	 * 插入单条数据到数据库
	 * 
	 * @param le_mInfo
	 * @return boolean类型
	 */
	public synchronized boolean addOneToLeDB(LeDownloadInfo le_mInfo) {
		long rowId = -1;
		if (getDB() == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put("fileName", le_mInfo.getFileName());
		values.put("fileSavePath", le_mInfo.getFileSavePath());
		values.put("state", le_mInfo.getState());
		values.put("downloadUrl", le_mInfo.getDownloadUrl());
		values.put("downloadState", le_mInfo.getDownloadState());
		values.put("vu", le_mInfo.getVu());
		values.put("uu", le_mInfo.getUu());
		values.put("retryCount", le_mInfo.getRetryCount());
		values.put("autoResume", le_mInfo.getAutoResume());
		values.put("progress", le_mInfo.getProgress());
		values.put("autoRename", le_mInfo.getAutoRename());
		values.put("fileLength", le_mInfo.getFileLength());
		values.put("downloadUrl", le_mInfo.getDownloadUrl());
		// SQLiteDatabase.insert returns -1 on failure, which maps to false here.
		rowId = db.insert("com_lecloud_download_info_LeDownloadInfo",
				null, values);
		closeDB();
		return rowId != -1;
	}

	/**
	 * 将列表中尚不存在的记录插入数据库
	 * 
	 * @param list
	 * @return 有插入失败的记录时返回true
	 **/
	public synchronized boolean addListToLeDB(List<LeDownloadInfo> list) {
		int ret = 0;
		for (int i = 0, size = list.size(); i < size; i++) {
			LeDownloadInfo info = list.get(i);
			// The check short-circuits: an existing uu/vu pair adds 0 without an insert, and a
			// missing pair is inserted and counts 1 only if that insert fails. For example, three
			// items with one existing pair and one failed insert give ret 1, so the method returns
			// true.
			ret += isExits(info.getUu(), info.getVu()) || addOneToLeDB(info) ? 0
					: 1;
		}
		return ret != 0;
	}

	// 创建 le 视频 VO
	public LeDownloadInfo createLeDownloadInfo(String uu, String vu,
			int fileLength, String fileName, String savePath,
			String downloadUrl) {
		// The record is built as already complete: progress equals fileLength, so a fileLength of
		// 2048 gives progress 2048. Every record built here gets state 5 and downloadState 3.
		LeDownloadInfo vo = new LeDownloadInfo();
		vo.setState(5);
		vo.setFileName(fileName);
		vo.setUu(uu);
		vo.setVu(vu);
		vo.setDownloadState(3);
		vo.setFileLength(fileLength);
		vo.setProgress(fileLength);// 进度设为文件长度
		vo.setAutoRename(0);
		vo.setAutoResume(0);
		vo.setRetryCount(0);
		vo.setDownloadUrl(downloadUrl);
		vo.setFileSavePath(savePath);

		return vo;
	}
}
