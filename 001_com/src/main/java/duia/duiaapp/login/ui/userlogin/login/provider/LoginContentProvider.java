/*
 * Exposes the local usersLogin SQLite table through a ContentProvider. A static UriMatcher sorts
 * incoming URIs into either the whole table or one row by numeric id, and both getType and query
 * branch on that result. Insert and query open the writable database from the
 * PublicLoginInitDataUtils helper singleton. Insert notifies observers of the new row URI, and
 * query registers its cursor for changes on the requested URI. Delete and update only log and
 * return 0, so rows are never removed or changed through this provider.
 */
package duia.duiaapp.login.ui.userlogin.login.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.ui.userlogin.login.loginsetting.PublicLoginInitDataUtils;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.PublicLoginiProviderData;

import java.util.HashMap;

/**
 * 内容提供者
 */

public class LoginContentProvider extends ContentProvider {
    //添加常量:判断内容URI
    public static final int INCOMING_USER_COLLECTION=1;
    /**
     * Match codes returned by uriMatcher: 1 for the bare table path, 2 for the table path followed
     * by a numeric id.
     */
    public static final int INCOMING_USER_SIGNAL=2;
    private static final String TAG = "LoginContentProvider";
    /**
     * 添加URI
     */
    public static final UriMatcher uriMatcher;
    //初始化UriMatcher
    static
    {
        // NO_MATCH is what any URI outside the two patterns below gets, and getType then throws
        // for it.
        uriMatcher=new UriMatcher(UriMatcher.NO_MATCH);
        //添加URI到容器中
        uriMatcher.addURI(PublicLoginiProviderData.AUTHORTY,"usersLogin",INCOMING_USER_COLLECTION);
        // The # wildcard matches only digits, so usersLogin/12 maps to INCOMING_USER_SIGNAL while
        // usersLogin/abc stays unmatched.
        uriMatcher.addURI(PublicLoginiProviderData.AUTHORTY,"usersLogin/#",INCOMING_USER_SIGNAL);
    }

    /**
     * 初始化HashMap
     */
    public static HashMap<String, String> userProjectionMap = new HashMap<>();
    static {
        // Identity projection map for the query builder: each exposed column maps to itself,
        // requested columns outside this map are rejected by SQLiteQueryBuilder, and a null
        // projection selects every column listed here.
        userProjectionMap.put("_id", "_id");
        userProjectionMap.put("mobile", "mobile");
        userProjectionMap.put("userId", "userId");
        userProjectionMap.put("password", "password");
        userProjectionMap.put("picUrl", "picUrl");
        userProjectionMap.put("qqNumber", "qqNumber");
        userProjectionMap.put("sex", "sex");
        userProjectionMap.put("name", "name");
        userProjectionMap.put("email", "email");
        userProjectionMap.put("registDate", "registDate");
        userProjectionMap.put("VIP", "VIP");
        userProjectionMap.put("profession", "profession");
        userProjectionMap.put("userAddress", "userAddress");
        userProjectionMap.put("birthday", "birthday");
        userProjectionMap.put("studentId", "studentId");
        userProjectionMap.put("studentName", "studentName");
        userProjectionMap.put("adminId", "adminId");
        userProjectionMap.put("vipEntity", "vipEntity");
        userProjectionMap.put("user_type", "user_type");
        userProjectionMap.put("login_token", "login_token");
    }

    /**
     * @param uri           被删除记录的URI
     * @param selection     删除条件
     * @param selectionArgs 替换selection中的?的参数组
     * @return 影响行数
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.i(TAG, "内容提供者：delete" + uri.toString());
        // Returns 0 without touching the database, so callers always see zero affected rows.
        return 0;
    }

    /**
     * @param uri 数据查询URI
     * @return
     */
    @Override
    public String getType(Uri uri) {
        Log.i(TAG, "内容提供者：getType" + uri.toString());
        // Dir type for the whole table and item type for one row, matching how query scopes its
        // result.
        switch (uriMatcher.match(uri)) {
            case INCOMING_USER_COLLECTION:
                return "vnd.android.cursor.dir/vnd.loginProvider.usersLogin";
            case INCOMING_USER_SIGNAL:
                return "vnd.android.cursor.item/vnd.loginProvider.usersLogin";
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
    }

    /**
     * @param uri          新对象的URI
     * @param contentValue 字段值
     * @return 对应新URI
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValue) {
        Log.i(TAG, "内容提供者：insert" + uri.toString());
        SQLiteDatabase db = PublicLoginInitDataUtils.getInstance().getHelper().getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
        // success.
        long rowId = db.insert("usersLogin", null, contentValue);
        if (rowId > 0) {
            // The returned URI is built from the table's CONTENT_URI plus the new id, not from the
            // incoming uri, and observers of that row are notified before it is returned.
            Uri u = ContentUris.withAppendedId(PublicLoginiProviderData.UserTableMetaData.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(u, null);
            return u;
        }
        // A failed insert surfaces as an exception rather than as a null URI.
        throw new SQLException("Failed to insert row into" + uri);
    }

    /**
     * @return 如果ContentProvider被成功创建，就返回true，否则false
     */
    @Override
    public boolean onCreate() {
        Log.i(TAG, "内容提供者：onCreate");
        // Nothing is set up here; the database is reached through the helper singleton on each
        // insert or query.
        return true;
    }

    /**
     * @param uri           请求的对象
     * @param projection    返回的字段
     * @param selection     选择字段
     * @param selectionArgs 设置代替“？”的真实值
     * @param sortOrder     返回记录中根据该字段进行排序
     * @return 返回一个Cursor，里面包含了查询结果
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Log.i(TAG, "内容提供者：query" + uri.toString());
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case INCOMING_USER_COLLECTION:
                sqLiteQueryBuilder.setTables("usersLogin");
                sqLiteQueryBuilder.setProjectionMap(userProjectionMap);
                break;
            case INCOMING_USER_SIGNAL:
                sqLiteQueryBuilder.setTables("usersLogin");
                sqLiteQueryBuilder.setProjectionMap(userProjectionMap);
                // For a single-row URI the id is path segment 1 (the segments of usersLogin/7 are
                // usersLogin and 7), so the query gets _id=7 ANDed with any caller selection; the
                // # pattern guarantees that segment is digits.
                sqLiteQueryBuilder.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
        }
        if (TextUtils.isEmpty(sortOrder)) {
        }
        SQLiteDatabase db = PublicLoginInitDataUtils.getInstance().getHelper().getWritableDatabase();
        // No groupBy or having; sortOrder passes through unchanged, and an empty one leaves
        // SQLite's default order.
        Cursor c = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the requested URI so notifyChange calls on that URI reach the
        // cursor's observers.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * @param uri           修改数据的URI
     * @param contentValue  修改后的数据
     * @param selection     选择语句
     * @param selectionArgs 选择语句中占位值
     * @return 影响行数
     */
    @Override
    public int update(Uri uri, ContentValues contentValue, String selection, String[] selectionArgs) {
        Log.i(TAG, "内容提供者：update" + uri.toString());
        // Like delete, this only logs and reports zero rows.
        return 0;
    }
}
