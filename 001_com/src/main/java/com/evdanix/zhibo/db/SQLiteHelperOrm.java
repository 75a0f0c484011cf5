/*
 * Opens the app's ORMLite database "zhibo.db" at schema version 1 through a single shared helper.
 * getInstance builds that helper once, using the application context. onCreate creates the
 * VedioList table when the database file is first made. getDao hands out DAOs from a cache keyed
 * by the entity's simple class name.
 */
package com.evdanix.zhibo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.zhibo.httpretrofit.VedioList;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class SQLiteHelperOrm extends OrmLiteSqliteOpenHelper {

	private static SQLiteHelperOrm instance;

	/**
	 * Keyed by getSimpleName, so two entity classes with the same simple name in different
	 * packages share one entry.
	 */
	private Map<String, Dao> daoCache = new HashMap<String, Dao>();

	private Context context;

	public SQLiteHelperOrm(Context context) {
		super(context, "zhibo.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		 // Exceptions are printed and not rethrown, so database creation goes on even if the table
		 // could not be made.
		 try {  
             TableUtils.createTable(connectionSource, VedioList.class);
         }
         catch (Exception e) {
             e.printStackTrace();
         }  
	}

	/**
	 * Does nothing, so raising the version in the constructor leaves existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {

	}

	public static synchronized SQLiteHelperOrm getInstance(Context context) {

		// The application context is used so that the long-lived singleton does not keep an
		// Activity alive.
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

	@Override
	public synchronized Dao getDao(Class clazz) throws SQLException {
		Dao dao = null;
		String className = clazz.getSimpleName();

		if (daoCache.containsKey(className)) {
			dao = daoCache.get(className);
		}
		// A DAO is requested from ORMLite and cached only when no entry for the class name exists,
		// or when the stored entry is null.
		if (dao == null) {
			dao = super.getDao(clazz);
			daoCache.put(className, dao);
		}
		return dao;
	}

	@Override
	public void close() 
	{
		super.close();		

		for (String key : daoCache.keySet()) 
		{
			Dao dao = daoCache.get(key);
		}
		
	}

	public void lookupDao(Class clazz) {
		String className = clazz.getSimpleName();
		Dao dao = daoCache.get(className);
	}
}
