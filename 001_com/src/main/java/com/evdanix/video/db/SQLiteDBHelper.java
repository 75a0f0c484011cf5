/*
 * Thin SQLiteOpenHelper subclass that only forwards its constructor arguments to the framework
 * class.
 */
package com.evdanix.video.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDBHelper extends SQLiteOpenHelper{


	public SQLiteDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	public SQLiteDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Creates no tables when the database file is first made.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * Does nothing on a version change, so existing tables and rows are kept as they were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
