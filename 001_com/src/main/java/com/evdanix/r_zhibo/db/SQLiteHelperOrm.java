/*
 * Opens the SQLite database "zhibo.db" at schema version 2 through ORMLite and creates the
 * VedioList table on first install. Moving from version 1 ensures that table exists, then drops a
 * table named VideoList. getInstance hands out one shared helper bound to the application context.
 * getDao keeps a map of DAOs keyed by the entity's simple class name, so repeated lookups for the
 * same class return the cached object instead of building a new one.
 */
package com.evdanix.r_zhibo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.r_zhibo.bean.VedioList;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class SQLiteHelperOrm extends OrmLiteSqliteOpenHelper {
	private Context context;

	private static SQLiteHelperOrm instance;

	private Map<String, Dao> daoMap = new HashMap<String, Dao>();

	public SQLiteHelperOrm(Context context) {
		// Raising this version number is what makes Android call onUpgrade on devices that hold an
		// older database file.
		super(context, "zhibo.db", null, 2);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, VedioList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVer, int newVer) {
		// The migration runs only when coming from version 1; any other old version leaves the
		// schema untouched.
		if (oldVer == 1 && newVer > 1) {
			try {
				TableUtils.createTableIfNotExists(connectionSource, VedioList.class);
				database.execSQL("drop table if exists VideoList");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}

	public static synchronized SQLiteHelperOrm getInstance(Context context) {
		// The application context is stored so the shared instance never keeps an activity alive.
		context = context.getApplicationContext();
		if (instance == null) {
			synchronized (SQLiteHelperOrm.class) {
				if (instance == null) {
					instance = new SQLiteHelperOrm(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 获得数据的操作类
	 */
	@Override
	public synchronized Dao getDao(Class clazz) throws SQLException {
		Dao dao = null;
		String simpleName = clazz.getSimpleName();

		// Entries are keyed by getSimpleName, so two entity classes with the same simple name
		// resolve to one map entry.
		if (daoMap.containsKey(simpleName)) {
			dao = daoMap.get(simpleName);
		}
		// A DAO is built by ORMLite only when none is cached for this name, then stored so later
		// calls skip creation.
		if (dao == null) {
			dao = super.getDao(clazz);
			daoMap.put(simpleName, dao);
		}
		return dao;
	}

	@Override
	public void close() {
		super.close();

		for (String key : daoMap.keySet()) {
			Dao dao = daoMap.get(key);
			dao = null;
		}
	}

	public void lookupDao(Class clazz) {
		String simpleName = clazz.getSimpleName();
		Dao dao = daoMap.get(simpleName);
	}
}
