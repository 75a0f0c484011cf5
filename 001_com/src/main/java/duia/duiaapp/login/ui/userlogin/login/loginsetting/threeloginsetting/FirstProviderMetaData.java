/*
 * Holds the names shared by DatabaseHelper, the content URI and ThirdAutorityUtils: the provider
 * authority, the database file, the table, the column names and the MIME types. The column
 * constants must match the columns that DatabaseHelper creates and adds.
 */
package duia.duiaapp.login.ui.userlogin.login.loginsetting.threeloginsetting;

import android.net.Uri;
import android.provider.BaseColumns;

public class FirstProviderMetaData {

	public static final String AUTHORTY = "com.evdanix.duiaapp.LoginContentProvider";
	public static final String DATABASE_NAME = "loginThreeProvider.db";
	public static final String USERS_TABLE_NAME = "usersThreeLogin";
	/*
	 * 数据库表需要改变的时候修改版本取值
	 */
	public static final int DATABASE_VERSION = 2;

	public static final class UserTableMetaData implements BaseColumns {

		/**
		 * Holds the same value as USERS_TABLE_NAME, but the two are not linked, so renaming the
		 * table means changing both.
		 */
		public static final String TABLE_NAME = "usersThreeLogin";

		/**
		 * Made from AUTHORTY and the table name; insertAuthorityMsg inserts rows through this URI.
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://"+ AUTHORTY + "/"+ USERS_TABLE_NAME);

		public static final String USER_NAME = "name";
		public static final String USER_USERID = "userId";
		public static final String USER_sjh = "phoneNumber";
		public static final String USER_PASSWORD = "password";
		public static final String USER_QQ = "qqNumber";
		public static final String USER_PHOTO = "photoUrl";
		public static final String USER_SEX = "sex";
		/*
		 * 用户的token
		 */
		public static final String USER_LOGIN_TOKEN = "login_token";

		/**
		 * Follows Android's cursor MIME convention: the dir type is for a set of rows and the item
		 * type below is for a single row.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.loginThreeProvider."+USERS_TABLE_NAME;

		public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.loginThreeProvider."+USERS_TABLE_NAME;

		/**
		 * Sorts by _id descending; AUTOINCREMENT ids only rise, so the newest rows come first.
		 */
		public static final String DEFAULT_SORT_ORDER = _ID + " desc";

		
	}
}
