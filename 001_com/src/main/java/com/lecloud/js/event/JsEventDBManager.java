/*
 * Stores log URLs in the "event" table of a SQLite database together with their local insert time,
 * and returns the recent ones on request. Each database method holds the same lock while it opens
 * a database through JsEventDbHelper, and closes it in a finally block, so calls from different
 * threads run one at a time. Rows older than five days are skipped on read and deleted right after
 * getLocalEvents finishes reading.
 */
package com.lecloud.js.event;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lecloud.js.event.db.JsEventDbHelper;
import com.lecloud.js.event.entity.JsLogEvent;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class JsEventDBManager {
	// 数据库操作锁，防止由多线程引发的异常
	private Object lock = new Object();
	// 日志的有效期，5天
	private static final long TIME_FLAG = 1000 * 60 * 60 * 24 * 5;
	private static JsEventDBManager instance;
	private JsEventDbHelper dbHelper;

	/**
	 * Synchronized so concurrent first calls share one instance; later calls ignore their context
	 * argument.
	 */
	public static synchronized JsEventDBManager getInstance(Context context) {
		if (null == instance) {
			instance = new JsEventDBManager(context);
		}
		return instance;
	}

	public JsEventDBManager(Context context) {
		// Holding the application context rather than the caller's keeps the helper from being
		// tied to a short-lived context such as an activity.
		dbHelper = new JsEventDbHelper(context.getApplicationContext());
	}

	/**
	 * 获取应用运行时的早期保存的日志
	 */
	public List<JsLogEvent> getLocalEvents() {
		List<JsLogEvent> resultList = new ArrayList<JsLogEvent>();
		synchronized (lock) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = dbHelper.getReadableDatabase();
				// With TIME_FLAG at 432,000,000 ms, a read at time T keeps rows whose time exceeds
				// T minus five days; a row exactly at that boundary is neither returned here nor
				// deleted by deleteOldLog, which uses a strict less-than.
				String whereClause = "time > "
						+ (System.currentTimeMillis() - TIME_FLAG);
				if (!(db instanceof SQLiteDatabase)) {
					cursor = db.query("event", null,
							whereClause, null, null, null, null, null);
				} else {
					cursor = NBSSQLiteInstrumentation.query(
							(SQLiteDatabase) db, "event",
							null, whereClause, null, null, null, null, null);
				}
				// Any exception during the query or the loop is swallowed, so the caller gets
				// whatever rows were read before it.
				while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor
							.getColumnIndex("id"));
					String url = cursor.getString(cursor
							.getColumnIndex("url"));
					long createAt = cursor.getLong(cursor
							.getColumnIndex("time"));
					JsLogEvent record = new JsLogEvent(id, url, createAt);
					resultList.add(record);
				}
			} catch (Exception e) {

			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch (Exception e) {
					}
				}
				if (db != null) {
					try {
						db.close();
					} catch (Exception e) {
					}
				}
			}
			// Runs after the read database is closed, still inside the lock; Java locks are
			// reentrant, so deleteOldLog can take the same lock again.
			deleteOldLog();
			return resultList;
		}
	}

	/**
	 * 删除早期的过期日志
	 */
	private void deleteOldLog() {
		SQLiteDatabase db = null;
		synchronized (lock) {
			if (dbHelper == null) {
				return;
			}

			try {
				db = dbHelper.getWritableDatabase();
				String whereClause = "time < "
						+ (System.currentTimeMillis() - TIME_FLAG);
				if (!(db instanceof SQLiteDatabase)) {
					db.delete("event", whereClause, null);
				} else {
					NBSSQLiteInstrumentation.delete((SQLiteDatabase) db,
							"event", whereClause, null);
				}
			} catch (Exception e) {

			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
	}

	/**
	 * 按id删除本地记录数据
	 * 
	 * @param id
	 */
	public void deleteLogById(int id) {
		synchronized (lock) {
			if (dbHelper == null) {
				return;
			}

			SQLiteDatabase db = null;

			try {
				db = dbHelper.getWritableDatabase();
				// The id is bound as an argument instead of being joined into the SQL text.
				String whereClause = "id = ? ";
				String[] whereArgs = { String.valueOf(id) };
				if (!(db instanceof SQLiteDatabase)) {
					db.delete("event", whereClause,
							whereArgs);
				} else {
					NBSSQLiteInstrumentation.delete((SQLiteDatabase) db,
							"event", whereClause, whereArgs);
				}
			} catch (Exception e) {
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
	}

	/**
	 * 保存日志url
	 * 
	 * @param url
	 */
	public void addLog(String url) {
		synchronized (lock) {
			if (dbHelper == null) {
				return;
			}

			SQLiteDatabase db = null;
			try {
				db = dbHelper.getWritableDatabase();
				ContentValues insertValues = new ContentValues();
				insertValues.put("url", url);
				// 本地时间
				insertValues.put("time",
						System.currentTimeMillis());
				if (!(db instanceof SQLiteDatabase)) {
					db.insert("event", null, insertValues);
				} else {
					NBSSQLiteInstrumentation.insert(
							(SQLiteDatabase) db, "event",
							null, insertValues);
				}
			} catch (Exception e) {
			} finally {
				if (db != null) {
					db.close();
				}
			}

		}
	}
}
