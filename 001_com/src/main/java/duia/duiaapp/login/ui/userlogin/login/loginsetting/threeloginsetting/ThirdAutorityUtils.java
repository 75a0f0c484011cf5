/*
 * Reaches the third-party-login user table by two routes. insertAuthorityMsg writes one row
 * through the ContentResolver at CONTENT_URI, while deleteAuthorityDB clears the table directly
 * through the singleton's DatabaseHelper. Because of this, deleteAuthorityDB depends on
 * getInstance() having built the helper.
 */
package duia.duiaapp.login.ui.userlogin.login.loginsetting.threeloginsetting;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import duia.duiaapp.login.ui.userlogin.login.loginsetting.threeloginsetting.FirstProviderMetaData.UserTableMetaData;

import unnamed.AppContextHolder5;

public class ThirdAutorityUtils {

	private DatabaseHelper helper;
	/**
	 * Declared volatile so the double-checked locking in getInstance reads a fully published
	 * reference.
	 */
	private static volatile ThirdAutorityUtils mInstance = null;

	@SuppressWarnings("static-access")
	public static ThirdAutorityUtils getInstance() {
		// The outer check skips the lock once the instance exists. The inner check stops two
		// threads that both saw null from creating two instances.
		if (mInstance == null) {
			synchronized (ThirdAutorityUtils.class) {
				if (mInstance == null) {
					mInstance = new ThirdAutorityUtils();
					// The helper gets the context from AppContextHolder5.context() and the
					// database name, and opens at the default DATABASE_VERSION.
					mInstance.helper = new DatabaseHelper(
							AppContextHolder5.context(),
							FirstProviderMetaData.DATABASE_NAME);
				}
			}
		}
		return mInstance;
	}

	private ThirdAutorityUtils() {
	}

	/**
	 * 保存用户基本信息
	 *
	 * @param context
	 */
	public static void insertAuthorityMsg(Context context, String name,
			int userId, String qq, String photoUrl, String password, String phoneNumber,String usersex, String log_token) {
		// Each argument fills one column, and userId is stored as an integer. The login_token
		// column exists only after the version-2 step in DatabaseHelper.
		ContentValues mContentValues = new ContentValues();
		mContentValues.put(UserTableMetaData.USER_NAME, name);
		mContentValues.put(UserTableMetaData.USER_USERID, userId);
		mContentValues.put(UserTableMetaData.USER_QQ, qq);
		mContentValues.put(UserTableMetaData.USER_PHOTO, photoUrl);
		mContentValues.put(UserTableMetaData.USER_PASSWORD, password);
		mContentValues.put(UserTableMetaData.USER_sjh, phoneNumber);
		mContentValues.put(UserTableMetaData.USER_SEX, usersex);
		mContentValues.put(UserTableMetaData.USER_LOGIN_TOKEN, log_token);
		// The row goes to the provider registered for AUTHORTY, not through helper. The method is
		// static, so it works without getInstance().
		context.getContentResolver().insert(
				UserTableMetaData.CONTENT_URI, mContentValues);
	}

	/**
	 * 清空数据库
	 *
	 * @param context
	 */
	public void deleteAuthorityDB(Context context) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "DELETE FROM " + FirstProviderMetaData.USERS_TABLE_NAME;
		// Deletes every row but keeps the table; with AUTOINCREMENT, new _id values keep counting
		// past the deleted ones.
		db.execSQL(sql);
		// Closing the database here means the next getWritableDatabase call reopens it.
		db.close();
	}

}
