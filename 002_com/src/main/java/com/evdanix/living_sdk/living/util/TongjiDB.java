/*
 * Keeps one lazily created xUtils database in a static field that all callers share. Transactions
 * and debug output are switched on. The upgrade handler is empty, so raising dbVersion changes no
 * tables.
 */
package com.evdanix.living_sdk.living.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * 
 * @ClassName: TongjiDB
 * @Description:用来缓存视频统计信息的数据库类
 * 
 */
public class TongjiDB {
	
	private static DbUtils db;
	public static final String DB_NAME = "duiaVideoTongji.db";
	private static int dbVersion = 1;

	public static final int LIVING_OPEN_TYPE = 16711719;
	public static final int RECORD_OPEN_TYPE = 16711794;
	public static final int LIVING_CLASS_TYPE = 16711720;
	public static final int RECORD_CLASS_TYPE = 16711795;
	public static final int LIVING_ATTEND_TYPE = 16711682;
	public static final int RECORD_ATTEND_TYPE = 16711687;

	/**
	 * The database is built with the Context from the first call; Contexts passed later are
	 * ignored.
	 */
	public static DbUtils getDB(Context c) {
		if (db == null) {
			db = DbUtils.create(c, DB_NAME, dbVersion, new DbUtils.DbUpgradeListener() {
						@Override
						public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
						}
					});
			db.configAllowTransaction(true);
			db.configDebug(true);
		}
		return db;
	}

}
