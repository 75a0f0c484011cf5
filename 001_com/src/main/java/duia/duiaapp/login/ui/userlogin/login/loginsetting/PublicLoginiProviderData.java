/*
 * Holds the constants that name the login database, its usersLogin table and its columns, and the
 * content URI and MIME types through which its provider is reached. The column names here must
 * match those PublicLoginDataHelper creates, because PublicLoginInitDataUtils uses them for both
 * inserts and cursor reads.
 */
package duia.duiaapp.login.ui.userlogin.login.loginsetting;

import android.net.Uri;
import android.provider.BaseColumns;

import unnamed.AppContextHolder5;

public class PublicLoginiProviderData {
    /**
     * Built in the static initializer from the application's package name, so the context must be
     * available before this class is first used; for package p the authority is
     * p.DuiaLoginContentProvider.
     */
    public static final String AUTHORTY = AppContextHolder5.context().getPackageName() + ".DuiaLoginContentProvider";
    public static final String DATABASE_NAME = "loginProvider.db";
    public final static String USERS_TABLE_NAME = "usersLogin";
    /**
     * Equals the version 2 that PublicLoginDataHelper's shorter constructors pass by default.
     */
    public static final int DATABASE_VERSION = 2;

    public static final class UserTableMetaData implements BaseColumns {
        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORTY + "/" + USERS_TABLE_NAME);

        /**
         * Android's dir and item MIME prefixes distinguish a set of rows from a single row of this
         * table.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.loginProvider."
                + USERS_TABLE_NAME;

        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.loginProvider."
                + USERS_TABLE_NAME;

        /**
         * Sorting by descending _id puts the most recently inserted row first, because _id is an
         * autoincrement key.
         */
        public static final String DEFAULT_SORT_ORDER = _ID + " desc";

        public final static String TABLE_NAME = USERS_TABLE_NAME;
        /**
         * 用户名
         */
        public static final String USER_NAME = "name";
        /**
         * 用户密码
         */
        public static final String USER_PASSWORD = "password";

        public static final String USER_SID = "sid";
        /**
         * 用户Id
         */
        public static final String USER_USERID = "userId";
        /**
         * qq号
         */
        public static final String USER_QQ = "qqNumber";

        public static final String USER_SEX = "sex";

        public static final String USER_PICURL = "picUrl";

        public static final String USER_REGISTDATE = "registDate";

        public static final String USER_VIP = "VIP";

        /**
         * 用户职位
         */
        public static final String USER_PROFESSION = "profession";

        /**
         * 用户地址
         */
        public static final String USER_USERADDRESS = "userAddress";

        public static final String USER_STUDENTID = "studentId";

        public static final String USER_STUDENTNAME = "studentName";
        /**
         * 用户的Email
         */
        public static final String USER_EMAIL = "email";
        /**
         * 用户生日
         */
        public static final String USER_BIRTHDAY = "birthday";

        public static final String USER_ADMINID = "adminId";
        /**
         * 手机号
         */
        public static final String USER_MOBILE = "mobile";

        /**
         * 用户身份标识
         */
        public static final String USER_TYPE = "user_type";

        /**
         * 学员VIP相关信息
         */
        public static final String USER_VIPENTITY = "vipEntity";


        /**
         * 学员登入的token验证参数
         */
        public static final String USER_LOGIN_TOKEN = "login_token";
    }
}
