package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * The one xUtils database of the older KJB library (forum topics, collections, daily exercise
 * fights and the KJB tables); xUtils keeps one open instance per database file.
 */
public class DB {

	private static final String DB_NAME = "kjb_lib.db";
	private static final int DB_VERSION = 1;
	/** The table of kjb_lib.entity.Topic (its @Table name). */
	public static final String TopicTableName = "Topic2";

	public static DbUtils getDB(Context context) {
		DbUtils db = DbUtils.create(context.getApplicationContext(), DB_NAME, DB_VERSION, null);
		db.configAllowTransaction(true);
		return db;
	}
}
