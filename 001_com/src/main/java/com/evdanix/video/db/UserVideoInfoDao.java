/*
 * Reads and stores the user video info through the shared greenDAO session, and treats the table's
 * first row as the current user.
 */
package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.UserVideoInfo;

import java.util.ArrayList;

public class UserVideoInfoDao {
	
	private static UserVideoInfoDao instence;
	
	/**
	 * 获取单例
	 * @return
	 */
	public static UserVideoInfoDao getInstence(){
		if(instence == null)
			instence = new UserVideoInfoDao();
		return instence;
	}
	
	/**
	 * 恢复单例
	 */
	public static void recoverInstence(){
		instence = null;
	}
	
	/**
	 * 取出用户信息
	 * @param c
	 * @return
	 */
	public UserVideoInfo getUser(Context c) {
		// Returns null on an empty table, otherwise the first row in query order.
		ArrayList<UserVideoInfo> list = (ArrayList<UserVideoInfo>) SQLiteHelper.getHelper(c)
				.getDaoSession().getUserVideoInfoDao()
				.queryBuilder().list();
		if(list == null || list.size() <= 0)
			return null;
		else
			return list.get(0);
	}
	
	/**
	 * 存储用户信息
	 * @param c
	 * @param userVideoInfo
	 */
	public void setUser(Context c,UserVideoInfo userVideoInfo){
		// insertOrReplace overwrites any existing row with the same key.
		SQLiteHelper.getHelper(c)
				.getDaoSession().getUserVideoInfoDao().insertOrReplace(userVideoInfo);
	}
}
