/*
 * Opens and versions the local SQLite database that holds the usersLogin table of user profile
 * fields. onCreate builds the base table and then replays the upgrade steps, so fresh and upgraded
 * databases end with the same columns. onUpgrade applies each version's step, from the one after
 * the old version up to the new one.
 */
package duia.duiaapp.login.ui.userlogin.login.loginsetting;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PublicLoginDataHelper extends SQLiteOpenHelper {
    private static final String TAG = "PublicLoginDataHelper";

    /**
     * Defaults to schema version 2, so a database stored at version 1 is passed through onUpgrade
     * when it is first opened.
     */
    public PublicLoginDataHelper(Context context, String databaseName) {
        this(context, databaseName, 2);
    }

    public PublicLoginDataHelper(Context context, String databaseName, int providerVersion) {
        this(context, databaseName, null, providerVersion);
    }

    public PublicLoginDataHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 升级到版本2：添加login_token字段
     */
    private void addUpgradeToVersion2(SQLiteDatabase db) {
        // SQLite rejects adding a column that already exists, so this step must run at most once
        // per database.
        db.execSQL("ALTER TABLE usersLogin ADD COLUMN login_token text ");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            Log.i(TAG, "登录数据库操作：onCreate");
            db.execSQL("create table if not exists usersLogin("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "name varchar(120), " +
                            "userId INTEGER, " +
                            "mobile varchar(120), " +
                            "password text, " +
                            "qqNumber varchar(29), " +
                            "email varchar(100), " +
                            "vipEntity text, " +
                            "picUrl varchar(120), " +
                            "registDate varchar(29), " +
                            "VIP INTEGER, " +
                            "user_type INTEGER, " +
                            "profession varchar(29), " +
                            "userAddress varchar(120), " +
                            "birthday varchar(100), " +
                            "studentId varchar(120), " +
                            "studentName varchar(100), " +
                            "adminId varchar(120), " +
                            "sex varchar(29)" +
                            ")"
            );
            // The table above has the version-1 shape, without login_token, so replaying from 1 to
            // 2 adds that column; the end version is fixed at 2 here rather than taken from the
            // constructor.
            int test = 1;
            onUpgrade(db, test, test + 1);
        } catch (Throwable e) {
            // Any failure is logged and swallowed rather than rethrown, so the open call that
            // triggered onCreate does not fail.
            Log.e(TAG, "登录数据库操作：onCreate error:" + e.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "登录数据库操作：onUpgrade 旧版本：" + oldVersion + "新版本：" + newVersion);
        // The bound is inclusive and starts after oldVersion, so case N must mean "upgrade to N". For
        // example, old 1 and new 2 run case 2 only.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                case 2:
                    addUpgradeToVersion2(db);
                    break;
            }
        }
    }
}
