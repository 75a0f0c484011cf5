package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * The user's own question-bank database (papers done, wrong titles, exam-point progress), beside
 * the read-only bank of {@link Read_TikuDB}; xUtils keeps one open instance per database file.
 */
public class USer_DB {

	private static final String DB_NAME = "kjb_olqbank_user.db";
	private static final int DB_VERSION = 1;

	public static DbUtils getDB(Context context) {
		DbUtils db = DbUtils.create(context.getApplicationContext(), DB_NAME, DB_VERSION, null);
		db.configAllowTransaction(true);
		return db;
	}
}
