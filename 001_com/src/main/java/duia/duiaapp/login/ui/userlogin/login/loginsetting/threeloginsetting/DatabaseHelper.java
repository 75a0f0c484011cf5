/*
 * Creates and migrates the SQLite table that stores third-party-login users. onCreate builds the
 * base columns and then replays onUpgrade from version 1, so a new database ends up with the same
 * columns as an upgraded one. onUpgrade walks each version step in order and applies the schema
 * change for that step.
 */
package duia.duiaapp.login.ui.userlogin.login.loginsetting.threeloginsetting;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.mars.xlog.Log;

public class DatabaseHelper extends SQLiteOpenHelper{
	private static final String TAG = "DatabaseHelper";

	/**
	 * Opens at FirstProviderMetaData.DATABASE_VERSION, so raising that constant is what makes
	 * onUpgrade run on existing databases.
	 */
	public DatabaseHelper(Context context, String name) {
		this(context, name, FirstProviderMetaData.DATABASE_VERSION);
	}

	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	/**
	 * When the shorter constructors pass a null factory, SQLiteOpenHelper uses its default cursor.
	 */
	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			Log.i(TAG, "provider数据库操作：onCreate");
			// The create statement has no login_token column. The onUpgrade call after it adds
			// that column, so without that call a new install would lack the column that
			// insertAuthorityMsg writes.
			db.execSQL("create table if not exists " + FirstProviderMetaData.USERS_TABLE_NAME

					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "name varchar(120), "
					+ "userId INTEGER, "
					+ "phoneNumber varchar(120), "
					+ "password varchar(100), "
					+ "qqNumber varchar(29), "
					+ "photoUrl varchar(29), "
					+ "sex varchar(29)" + ")");
			// 新建的表也依次执行各版本的升级
			onUpgrade(db, 1, FirstProviderMetaData.DATABASE_VERSION);

		} catch (Throwable e) {
			// A failure in the create or the added column is only logged and not rethrown, so the
			// caller of onCreate sees no exception.
			Log.e(TAG, "provider数据库操作：onCreate error:" + e.toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// i runs from oldVersion through newVersion inclusive. For example, onCreate's call with
		// (1, 2) visits 1, which matches no case, and then 2, which adds login_token once.
		for (int i = oldVersion; i < newVersion + 1; ++i) {
			switch (i) {
			case 2:
				addUpgradeToVersion2(db);
				break;
			}
		}

	}

	/**
	 * SQLite rejects ADD COLUMN for a column that already exists, so this step must run at most
	 * once on a given database.
	 */
	private void addUpgradeToVersion2(SQLiteDatabase db) {
		// 给现有的表加入新的列
		db.execSQL("ALTER TABLE " + FirstProviderMetaData.USERS_TABLE_NAME + " ADD COLUMN login_token text ");
	}
}
