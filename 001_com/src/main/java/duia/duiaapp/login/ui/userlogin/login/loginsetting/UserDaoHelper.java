/*
 * Keeps one logged-in user's profile in the usersLogin table of loginProvider.db and copies each
 * field edit onto the in-memory user object from LoginUserInfoHelper. insert writes a full row,
 * query reads one row back into a new UserInfoEntity, and delete empties the table. Each setter
 * rewrites one column and then updates the matching field in memory. Every method opens its own
 * database handle and closes it before it returns, so no connection is held between calls.
 */
package duia.duiaapp.login.ui.userlogin.login.loginsetting;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;

import duia.duiaapp.login.core.helper.ApplicationsHelper;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;

public class UserDaoHelper {

    /**
     * Built once with the application context; every method gets a fresh readable or writable
     * database from it and closes that database itself.
     */
    private PublicLoginDataHelper helper;

    public UserDaoHelper() {
        helper = new PublicLoginDataHelper(ApplicationsHelper.context(), "loginProvider.db");
    }
    /**
     * Reads only the first row the cursor yields. With an empty table moveToNext is false, so a
     * new entity with no fields set is returned rather than null.
     */
    public UserInfoEntity query() {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("usersLogin", null, null, null, null, null, null);
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        if (cursor.moveToNext()) {
            if (cursor != null) {
                // Columns are looked up by name. The VIP, user_type and vipEntity columns, which
                // insert writes, are not copied into the entity here.
                userInfoEntity.setUsername(cursor.getString(cursor.getColumnIndex("name")));
                userInfoEntity.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                userInfoEntity.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                userInfoEntity.setPicUrl(cursor.getString(cursor.getColumnIndex("picUrl")));
                userInfoEntity.setQqNum(cursor.getString(cursor.getColumnIndex("qqNumber")));
                userInfoEntity.setSex(cursor.getString(cursor.getColumnIndex("sex")));
                userInfoEntity.setId(cursor.getInt(cursor.getColumnIndex("userId")));
                userInfoEntity.setProfession(cursor.getString(cursor.getColumnIndex("profession")));
                // adminId, registDate and studentId are read as text and parsed, so the stored
                // value must be a decimal number or parseInt/parseLong throws
                // NumberFormatException.
                userInfoEntity.setAdminId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("adminId"))));
                userInfoEntity.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
                userInfoEntity.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                userInfoEntity.setRegistDate(Long.parseLong(cursor.getString(cursor.getColumnIndex("registDate"))));
                userInfoEntity.setStudentId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("studentId"))));
                userInfoEntity.setStudentName(cursor.getString(cursor.getColumnIndex("studentName")));
                userInfoEntity.setUserAddress(cursor.getString(cursor.getColumnIndex("userAddress")));


            }
        }

        // Closing is safe at this point because the setters above stored plain String and number
        // values in the entity, not the cursor.
        cursor.close();
        db.close();

        return userInfoEntity;
    }

    /**
     * Adds a row and leaves any existing rows in place. Because query reads whichever row comes
     * first, callers that want this user returned must call delete first.
     */
    public void insert(UserInfoEntity userInfoEntity, String vipEntityJsonString) {
        SQLiteDatabase db= helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", userInfoEntity.getId());
        values.put("name", userInfoEntity.getUsername());
        values.put("VIP", userInfoEntity.getVip());
        values.put("adminId", userInfoEntity.getAdminId());
        values.put("birthday", userInfoEntity.getBirthday());
        values.put("email", userInfoEntity.getEmail());
        values.put("mobile", userInfoEntity.getMobile());
        values.put("password", userInfoEntity.getPassword());
        values.put("picUrl", userInfoEntity.getPicUrl());
        values.put("qqNumber", userInfoEntity.getQqNum());
        values.put("profession", userInfoEntity.getProfession());
        values.put("registDate", userInfoEntity.getRegistDate());
        values.put("studentId", userInfoEntity.getStudentId());
        values.put("studentName", userInfoEntity.getStudentName());
        values.put("sex", userInfoEntity.getSex());
        values.put("userAddress", userInfoEntity.getUserAddress());
        values.put("user_type", userInfoEntity.getType());
        // vipEntity is put only when the JSON text is non-null and non-empty. Otherwise the column
        // is left out of the insert and gets whatever default the table defines.
        if (!TextUtils.isEmpty(vipEntityJsonString)){
            values.put("vipEntity", vipEntityJsonString);

        }
        db.insert("usersLogin", null, values);
        db.close();
    }

    public void setVIP(int VIP) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("VIP", VIP);
        // A null where clause makes update change every row in usersLogin, not just one user.
        db.update("usersLogin", values, null, null);
        // The in-memory user is updated too, so code that reads from LoginUserInfoHelper sees the
        // new VIP value without another query.
        LoginUserInfoHelper.getInstance().getUserInfo().setVip(VIP);
        db.close();
    }

    /**
     * Same pattern as the other setters: write the one column for all rows, close the database,
     * then update the in-memory user.
     */
    public void setStudentName(String studentName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("studentName", studentName);
        db.update("usersLogin", values, null, null);
        db.close();
        LoginUserInfoHelper.getInstance().getUserInfo().setStudentName(studentName);
    }

    public void setStudentId(int studentId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("studentId", studentId);
        db.update("usersLogin", values, null, null);
        db.close();
        LoginUserInfoHelper.getInstance().getUserInfo().setStudentId(studentId);
    }

    public void setUserType(int userType) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_type", userType);
        db.update("usersLogin", values, null, null);
        db.close();
        LoginUserInfoHelper.getInstance().getUserInfo().setType(userType);
    }

    /**
     * Removes every row. After this, query returns an empty entity until insert runs again.
     */
    public void delete() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("usersLogin", null, null);
        db.close();
    }

    public void updatePic(String picUrl) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("picUrl", picUrl);
        db.update("usersLogin", values, null, null);
        db.close();
        LoginUserInfoHelper.getInstance().getUserInfo().setPicUrl(picUrl);
    }

    public void updatePW(String newPassword) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("password", newPassword);
        db.update("usersLogin", values, null, null);
        db.close();
        LoginUserInfoHelper.getInstance().getUserInfo().setPassword(newPassword);
    }

    public void updateUserName(String newUserName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", newUserName);
        db.update("usersLogin", values, null, null);
        db.close();
        LoginUserInfoHelper.getInstance().getUserInfo().setUsername(newUserName);
    }

    /**
     * Stores the raw JSON string, then parses it with Gson for the in-memory user. Malformed JSON
     * makes fromJson throw JsonSyntaxException after the database has already been changed.
     */
    public void updateVipEntity(String vipEntity) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("vipEntity", vipEntity);
        db.update("usersLogin", values, null, null);
        db.close();
        LoginUserInfoHelper.getInstance().getUserInfo().setUserVipEntity(new Gson().fromJson(vipEntity, UserVipEntity.class));
    }

    public void updateBirthday(String birthday) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("birthday", birthday);
        db.update("usersLogin", values, null, null);
        db.close();
        LoginUserInfoHelper.getInstance().getUserInfo().setBirthday(birthday);
    }

    public void updateSex(String sex) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sex", sex);
        db.update("usersLogin", values, null, null);
        db.close();
        LoginUserInfoHelper.getInstance().getUserInfo().setSex(sex);
    }

    public void updateAddress(String address) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userAddress", address);
        db.update("usersLogin", values, null, null);
        db.close();
        LoginUserInfoHelper.getInstance().getUserInfo().setUserAddress(address);
    }
}
