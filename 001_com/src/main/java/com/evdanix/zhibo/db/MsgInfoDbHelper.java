package com.evdanix.zhibo.db;

import android.content.Context;

import com.evdanix.zhibo.httpretrofit.MsgInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The notices the user has opened, kept in zhibo.db (the table is made on first use): whether a
 * message id is kept, and keeping one. A database error counts as not kept.
 */
public class MsgInfoDbHelper {

	private static final MsgInfoDbHelper INSTANCE = new MsgInfoDbHelper();

	public static MsgInfoDbHelper getInstance() {
		return INSTANCE;
	}

	private Dao<MsgInfo, Integer> dao(Context context) throws SQLException {
		SQLiteHelperOrm helper = SQLiteHelperOrm.getInstance(context);
		TableUtils.createTableIfNotExists(helper.getConnectionSource(), MsgInfo.class);
		return helper.getDao(MsgInfo.class);
	}

	public boolean exists(int msgId, Context context) {
		try {
			return dao(context).idExists(msgId);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void insert(MsgInfo info, Context context) {
		try {
			dao(context).createIfNotExists(info);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
