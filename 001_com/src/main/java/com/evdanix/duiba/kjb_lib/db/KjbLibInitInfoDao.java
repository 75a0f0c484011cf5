/*
 * Keeps the library's init info in a table meant to hold a single row. save clears the table
 * before inserting, and findFirst returns whichever row comes first. BaseActivity reads that row
 * to decide whether creation may go on.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.KjbLibInitInfo;
import com.lidroid.xutils.exception.DbException;

public class KjbLibInitInfoDao {

	public static void save(Context context, KjbLibInitInfo kjbLibInitInfo) {
		// Clearing first means a later save replaces the earlier record instead of adding a second
		// one, as long as the delete succeeds.
		deleteAll(context);
		try {
			DB.getDB(context).save(kjbLibInitInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public static void deleteAll(Context context) {
		try {
			DB.getDB(context).deleteAll(KjbLibInitInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public static KjbLibInitInfo findFirst(Context context) {
		KjbLibInitInfo kjbLibInitInfo = null;
		try {
			kjbLibInitInfo = DB.getDB(context).findFirst(KjbLibInitInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return kjbLibInitInfo;
	}
	
	/**
	 * Returns the same object on success and null when the update fails, so a null result signals
	 * the failure.
	 */
	public static KjbLibInitInfo update(Context context, KjbLibInitInfo kjbLibInitInfo, String... updateColumnNames) {
		try {
			DB.getDB(context).update(kjbLibInitInfo, updateColumnNames);
		} catch (DbException e) {
			e.printStackTrace();
			kjbLibInitInfo = null;
		}
		return kjbLibInitInfo;
	}
	
}
