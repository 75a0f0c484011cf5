/*
 * Reads and writes the logged-in user's record in the usersLogin table. Inserts and full reads go
 * through the content resolver at UserTableMetaData.CONTENT_URI, while deletes and updates open
 * the helper's database directly and close it afterwards. The VIP details are stored as Gson JSON
 * on the way in and parsed back when getUserInfo rebuilds a UserInfoEntity. The instance and its
 * helper are created lazily from the application context.
 */
package duia.duiaapp.login.ui.userlogin.login.loginsetting;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.PublicLoginiProviderData.UserTableMetaData;

import unnamed.AppContextHolder5;

/**
 * 登入相关数据库操作
 */
public class PublicLoginInitDataUtils {

    /**
     * volatile makes the instance written inside the lock visible to threads that read it without
     * locking in getInstance.
     */
    private volatile static PublicLoginInitDataUtils mInstance;

    /**
     * Built in getInstance with the default schema version and used by each method here that
     * writes to the database directly.
     */
    private PublicLoginDataHelper helper;
    private static final String TAG = "PublicLoginInitDataUtils";

    private PublicLoginInitDataUtils(){}
    /**
     * 获取单例
     */
    public static PublicLoginInitDataUtils getInstance() {
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists, and the second check inside the lock stops two racing threads from both building
        // one.
        if (mInstance == null)
        synchronized (PublicLoginInitDataUtils.class) {
            if (mInstance == null) {
                mInstance = new PublicLoginInitDataUtils();
                mInstance.helper = new PublicLoginDataHelper(AppContextHolder5.context(), PublicLoginiProviderData.DATABASE_NAME);
            }
        }
        return mInstance;
    }

    public PublicLoginDataHelper getHelper() {
        return helper;
    }

    /**
     * 删除所有用户信息
     */
    public void deleteAuthorityDB() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes every row, with no user filter, and the database is then closed, so each call
        // reopens it through the helper.
        db.execSQL("DELETE FROM " + PublicLoginiProviderData.USERS_TABLE_NAME);
        db.close();
    }

    /**
     * 插入用户信息
     */
    public void insertAuthorityMsg(Context context,UserInfoEntity entity) {
        Log.i(TAG,"登录数据库具体操作2：insertAuthorityMsg:" + entity.toString());
        // Values are keyed by the UserTableMetaData column names, which must match the columns
        // PublicLoginDataHelper creates.
        ContentValues u1 = new ContentValues();
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_NAME, entity.getUsername());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_USERID, entity.getId());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_QQ, entity.getQqNum());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_PASSWORD, entity.getPassword());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_SEX, entity.getSex());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_PICURL, entity.getPicUrl());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_REGISTDATE, entity.getRegistDate());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_VIP, entity.getVip());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_PROFESSION, entity.getProfession());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_USERADDRESS, entity.getUserAddress());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_STUDENTID, entity.getStudentId());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_STUDENTNAME, entity.getStudentName());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_EMAIL, entity.getEmail());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_BIRTHDAY, entity.getBirthday());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_ADMINID, entity.getAdminId());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_MOBILE, entity.getMobile());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_TYPE, entity.getType());
        u1.put(PublicLoginiProviderData.UserTableMetaData.USER_LOGIN_TOKEN, entity.getLoginToken());
        // The VIP object is stored as Gson JSON text and is left out when null, leaving the column
        // null; getUserInfo skips parsing an empty value.
        if (entity.getUserVipEntity()!=null)
            u1.put(PublicLoginiProviderData.UserTableMetaData.USER_VIPENTITY, new Gson().toJson(entity.getUserVipEntity()));
        // Written through the content resolver rather than the helper; this method removes no
        // existing row first.
        context.getContentResolver().insert(
                PublicLoginiProviderData.UserTableMetaData.CONTENT_URI, u1);
    }

    /**
     * 更新用户VIP信息
     */
    public void updateVipEntity(String vipEntity,int userId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UserTableMetaData.USER_VIPENTITY, vipEntity);
        // Only rows whose userId equals the argument change: for userId 42 the selection argument
        // is "42". getUserInfo parses this text as UserVipEntity JSON, so it should be in that
        // form.
        db.update(PublicLoginiProviderData.USERS_TABLE_NAME, values, UserTableMetaData.USER_USERID + "= ?", new String[]{userId + ""});
        db.close();
    }

    /**
     * 更新用户表中对应的用户资料数据
     */
    public void updateUserData(ContentValues content,int userId){
        SQLiteDatabase db = helper.getWritableDatabase();
        // Uses the same userId filter as updateVipEntity; only the columns present in content
        // change, and zero matching rows is not an error.
        db.update(PublicLoginiProviderData.USERS_TABLE_NAME, content, PublicLoginiProviderData.UserTableMetaData.USER_USERID + "= ?", new String[]{userId + ""});
        db.close();
    }

    /**
     * 更新用户的studentId，并同步到当前登录用户信息
     */
    public void setStudentId(int tearchId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UserTableMetaData.USER_STUDENTID, tearchId);
        // The where clause is null, so every row's studentId is set, not only the current user's.
        db.update(PublicLoginiProviderData.USERS_TABLE_NAME, values, null, null);
        db.close();
        // Mirrors the new value into the user info held by LoginUserInfoHelper, so readers of that
        // copy see it without rereading the database.
        LoginUserInfoHelper.getInstance().getUserInfo().setStudentId(tearchId);
    }

    /**
     * 通过ContentProvider读取数据库中的user信息，并封装成UserInfoEntity对象返回
     */
    public static UserInfoEntity getUserInfo(Context context) {
        UserInfoEntity userInfo = new UserInfoEntity();
        // The id stays 0 when the query yields no row, or when it fails before the first field is
        // parsed.
        userInfo.setId(0);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(UserTableMetaData.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                // Each row overwrites the same entity, so when there are several rows the last one
                // read wins.
                while (cursor.moveToNext()) {
                    // Numbers are read as strings and parsed; a null or non-numeric value throws
                    // NumberFormatException and stops the loop at that field.
                    userInfo.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_USERID))));
                    userInfo.setUsername(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_NAME)));
                    userInfo.setMobile(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_MOBILE)));
                    userInfo.setRegistDate(Long.parseLong(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_REGISTDATE))));
                    userInfo.setPassword(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_PASSWORD)));
                    userInfo.setLoginToken(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_LOGIN_TOKEN)));
                    userInfo.setPicUrl(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_PICURL)));
                    userInfo.setQqNum(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_QQ)));
                    userInfo.setSex(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_SEX)));
                    userInfo.setEmail(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_EMAIL)));
                    userInfo.setVip(Integer.parseInt(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_VIP))));
                    userInfo.setUserAddress(cursor.getString(cursor.getColumnIndex(PublicLoginiProviderData.UserTableMetaData.USER_USERADDRESS)));
                    userInfo.setBirthday(cursor.getString(cursor.getColumnIndex(UserTableMetaData.USER_BIRTHDAY)));
                    userInfo.setStudentId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(UserTableMetaData.USER_STUDENTID))));
                    userInfo.setStudentName(cursor.getString(cursor.getColumnIndex(UserTableMetaData.USER_STUDENTNAME)));
                    userInfo.setAdminId(cursor.getInt(cursor.getColumnIndex(UserTableMetaData.USER_ADMINID)));
                    // If the cursor has no user_type column, getColumnIndex returns -1 and the
                    // read falls back to column 0 instead of throwing; the profession read below
                    // does the same.
                    userInfo.setType(cursor.getInt(cursor.getColumnIndex(UserTableMetaData.USER_TYPE) == -1 ? 0 : cursor.getColumnIndex(UserTableMetaData.USER_TYPE)));
                    String vipJson = cursor.getString(cursor.getColumnIndex(UserTableMetaData.USER_VIPENTITY));
                    // A null or empty JSON string leaves the entity's VIP object unset.
                    if (!TextUtils.isEmpty(vipJson)) {
                        UserVipEntity dredgeVipEntity = new Gson().fromJson(vipJson, UserVipEntity.class);
                        userInfo.setUserVipEntity(dredgeVipEntity);
                    }
                    userInfo.setProfession(cursor.getString(cursor.getColumnIndex(UserTableMetaData.USER_PROFESSION) == -1 ? 0 : cursor.getColumnIndex(UserTableMetaData.USER_PROFESSION)));
                }
            }
        } catch (Exception e) {
            // 读取失败时返回已读取到的数据
        } finally {
            // The cursor is closed in finally, so it is released on success and on exception
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return userInfo;
    }
}
