/*
 * Keeps one DbUtils handle for the database file named by DB_NAME, created lazily and shared by
 * every caller. It opens at version 1 with an upgrade listener that does nothing, allows
 * transactions and turns debug on.
 */
package duia.living.sdk.core.utils.tongji;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class TongjiDB {
	// 数据库版本
	private static int dbVersion = 1;
	

	// 数据库名称
	public static final String DB_NAME = "duiaVideoTongji.db";
	// 当前打开视频类型
	public static final int LIVING_OPEN_TYPE = 0x00FF0027;
	public static final int RECORD_OPEN_TYPE = 0x00FF0072;
	//视频类型
	public static final int LIVING_CLASS_TYPE = 0x00FF0028;
	public static final int RECORD_CLASS_TYPE = 0x00FF0073;
	//用户
	public static final int LIVING_ATTEND_TYPE = 0x00FF0002;
	public static final int RECORD_ATTEND_TYPE = 0x00FF0007;

	private static DbUtils db;

	public static DbUtils getDB(Context context) {
		// The first call's context creates the handle; later calls return that same handle
		// whatever context they pass.
		if (db == null) {
			db = DbUtils.create(context, DB_NAME, dbVersion, new DbUtils.DbUpgradeListener() {
				@Override
				public void onUpgrade(DbUtils db, int dbVersion, int newVersion) {
				}
			});
			db.configAllowTransaction(true);
			db.configDebug(true);
		}
		return db;

	}
}
