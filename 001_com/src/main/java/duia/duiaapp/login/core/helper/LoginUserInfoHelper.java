/*
 * Keeps the logged-in user's profile in a lazily created singleton, loaded from the local database
 * through PublicLoginInitDataUtils, and answers login, profile and VIP queries from that in-memory
 * copy. Login state comes from the user id: a nonzero id counts as logged in, and most getters
 * return "" or 0 otherwise. Profile setters compare with the cached value and record each
 * difference in a ContentValues buffer plus a dirty flag, and nothing reaches the database until
 * updateDB flushes that buffer. VIP data skips the buffer and is written at once as JSON. The
 * reset methods drop the singleton, so the next getInstance reloads from storage.
 */
package duia.duiaapp.login.core.helper;

import android.content.ContentValues;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.google.gson.Gson;

import duia.duiaapp.login.api.UserInfoApi;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.PublicLoginInitDataUtils;

import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;
import unnamed.CommonUtils2;

public class LoginUserInfoHelper {
    /**
     * Volatile so the double-checked locking in getInstance publishes the instance across threads.
     */
    private static volatile LoginUserInfoHelper mInstance;
    /**
     * Cached profile; while it is null, getUserInfo falls back to reading the database on each
     * call.
     */
    private volatile UserInfoEntity userInfo;
    /**
     * Dirty flag set by the setters and cleared only by updateDB.
     */
    private boolean isChange;
    /**
     * Pending column changes keyed by database column names such as "studentId", "login_token" and
     * "name". They are handed to updateUserData in updateDB.
     */
    private ContentValues changeData;
    /**
     * Set by getUserSid and read by the getUserNum success handler; only the most recent
     * registration is kept.
     */
    UserSidCallBack userSidCallBack;

    private LoginUserInfoHelper() {
    }

    public static LoginUserInfoHelper getInstance() {
        if (mInstance == null) {
            synchronized (LoginUserInfoHelper.class) {
                if (mInstance == null) {
                    mInstance = new LoginUserInfoHelper();
                    // The profile and change buffer are filled once, right after construction and
                    // inside the lock.
                    mInstance.userInfo = mInstance.getUserInfoFromDB();
                    mInstance.changeData = new ContentValues();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only clears the reference; the next getInstance builds a new instance and reloads the
     * profile from the database.
     */
    public static void destory() {
        mInstance = null;
    }

    private UserInfoEntity getUserInfoFromDB() {
        return PublicLoginInitDataUtils.getUserInfo(AppContextHolder5.context());
    }

    /**
     * Three cases: logged in with a token that passes checkString has it verified; logged in
     * without one has a token fetched; logged out reports success at once. UserInfoApi drives the
     * callback in the first two cases.
     */
    public static void handleLoginToken(SuccessLoginTokenCallback successLoginTokenCallback) {
        if (LoginUserInfoHelper.getInstance().isLogin()) {
            if (CommonUtils2.checkString(LoginUserInfoHelper.getInstance().getLoginToken())) {
                UserInfoApi.checkLoginToken(successLoginTokenCallback);
            } else {
                UserInfoApi.getLoginToken(successLoginTokenCallback);
            }

        } else {
            // Only this branch tolerates a null callback.
            if (successLoginTokenCallback != null)
                successLoginTokenCallback.okLoginTokenCallback();
        }
    }

    public String getLoginToken() {
        if (isLogin()) {
            return getUserInfo().getLoginToken();
        } else {
            return "";
        }
    }

    public String getRealName() {
        if (isLogin()) {
            return getUserInfo().getStudentName();
        } else {
            return "";
        }
    }

    /**
     * The sid is read from ClassTipStateHelper, not from the cached entity, and login state is not
     * checked.
     */
    public String getSid() {
        return ClassTipStateHelper.getUserInfoSid();
    }

    public int getStudentId() {
        if (isLogin()) {
            return getUserInfo().getStudentId();
        } else {
            return 0;
        }
    }

    public String getStudentName() {
        if (isLogin()) {
            return getUserInfo().getStudentName();
        } else {
            return "";
        }
    }

    public int getUserId() {
        if (isLogin()) {
            return getUserInfo().getId();
        } else {
            return 0;
        }
    }

    @NonNull
    public UserInfoEntity getUserInfo() {
        if (userInfo == null) {
            return getUserInfoFromDB();
        } else {
            return userInfo;
        }
    }

    public String getUserMobile() {
        if (isLogin()) {
            return getUserInfo().getMobile();
        } else {
            return "";
        }
    }

    public String getUserName() {
        if (isLogin()) {
            return getUserInfo().getUsername();
        } else {
            return "";
        }
    }

    /**
     * Requests a number for the current user id. On success it is stored as the sid and passed to
     * the callback, but only when a callback is registered. Errors and exceptions are ignored, so
     * the callback never fires on failure.
     */
    public void getUserNum() {
        UserInfoApi.getUserNum(getInstance().getUserId(), new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String data) {
                if (userSidCallBack != null) {
                    LoginUserInfoHelper.getInstance().setSid(data);
                    userSidCallBack.userSidBack(data);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public String getUserPassWord() {
        if (isLogin()) {
            return getUserInfo().getPassword();
        } else {
            return "";
        }
    }

    public String getUserPic() {
        if (isLogin()) {
            return getUserInfo().getPicUrl();
        } else {
            return "";
        }
    }

    /**
     * Registers the callback before starting the request so the success handler can find it.
     */
    public void getUserSid(UserSidCallBack userSidCallBack1) {
        this.userSidCallBack = userSidCallBack1;
        getUserNum();
    }

    /**
     * Persists first and then caches a copy, so memory and database agree; a null entity is
     * ignored.
     */
    public void insertDBUserInfo(UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {
            PublicLoginInitDataUtils.getInstance().insertAuthorityMsg(AppContextHolder5.context(), userInfoEntity);
            setUserInfo(userInfoEntity);
        }
    }

    /**
     * Returns the state of the first skuIds entry whose sku matches: true only when that state is
     * 1. For example, with entries {sku 5, state 0} and {sku 5, state 1}, the result for 5 is
     * false because the first match decides.
     */
    public boolean isInstalmentVipSku(long skuId) {
        if (getUserInfo().getUserVipEntity() != null &&
                getUserInfo().getUserVipEntity().getSkuIds() != null &&
                getUserInfo().getUserVipEntity().getSkuIds().size() > 0) {
            // Any exception during the scan is printed and the method returns false.
            try {
                for (int i = 0; i < getUserInfo().getUserVipEntity().getSkuIds().size(); i++) {
                    UserVipEntity.SkuIdsBean skuIdsBean = getUserInfo().getUserVipEntity().getSkuIds().get(i);
                    if (skuIdsBean != null && skuIdsBean.getSkuId() == skuId) {
                        return skuIdsBean.getState() == 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isLogin() {
        return getUserInfo().getId() != 0;
    }

    /**
     * Each non-null vipSkuIds element is unboxed and compared numerically with skuId. The first
     * equal element returns true.
     */
    public boolean isTikuVipSku(long skuId) {
        if (getUserInfo().getUserVipEntity() != null &&
                getUserInfo().getUserVipEntity().getVipSkuIds() != null &&
                getUserInfo().getUserVipEntity().getVipSkuIds().size() > 0) {
            try {
                for (int i = 0; i < getUserInfo().getUserVipEntity().getVipSkuIds().size(); i++) {
                    if (getUserInfo().getUserVipEntity().getVipSkuIds().get(i) != null && getUserInfo().getUserVipEntity().getVipSkuIds().get(i) == skuId) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * VIP status depends only on having at least one class id. The sku lists are not considered.
     */
    public boolean isVip() {
        return getUserInfo().getUserVipEntity() != null && getUserInfo().getUserVipEntity().getClassIds() != null
                && getUserInfo().getUserVipEntity().getClassIds().size() > 0;
    }

    public boolean isVipClass(int classId) {
        if (getUserInfo().getUserVipEntity() != null && getUserInfo().getUserVipEntity().getClassIds() != null && getUserInfo().getUserVipEntity().getClassIds().size() > 0) {
            try {
                for (int i = 0; i < getUserInfo().getUserVipEntity().getClassIds().size(); i++) {
                    if (getUserInfo().getUserVipEntity().getClassIds().get(i) != null && getUserInfo().getUserVipEntity().getClassIds().get(i) == classId) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Unlike isInstalmentVipSku, a matching sku counts whatever its state.
     */
    public boolean isVipSku(long skuId) {
        if (getUserInfo().getUserVipEntity() != null && getUserInfo().getUserVipEntity().getSkuIds() != null
                && getUserInfo().getUserVipEntity().getSkuIds().size() > 0) {
            try {
                for (int i = 0; i < getUserInfo().getUserVipEntity().getSkuIds().size(); i++) {
                    UserVipEntity.SkuIdsBean skuIdsBean = getUserInfo().getUserVipEntity().getSkuIds().get(i);
                    if (skuIdsBean != null && skuIdsBean.getSkuId() == skuId) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Deletes the persisted authority data and clears the token, sid and register flag. It then
     * drops the singleton. Anyone still holding the old instance sees userInfo as null and falls
     * back to the database.
     */
    public void resetUserInfo() {
        Log.e("LoginUserInfoHelper", "登录---deleteAuthorityDB");
        PublicLoginInitDataUtils.getInstance().deleteAuthorityDB();
        Log.e("LoginUserInfoHelper", "登录---deleteAuthorityDB success");

        //重置登录标志,本质代表免登陆token
        ClassTipStateHelper.setExemptToken("");
        //消除sid
        ClassTipStateHelper.setUserInfoSid("");
        //消除是否注册登录标志
        LoginConstants.is_register_login = false;
        userInfo = null;
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * Clears memory only; the database row stays, so the next getInstance reloads the same user.
     */
    public void resetUserInfoFormRAM() {
        userInfo = null;
        if (mInstance != null) {
            mInstance = null;
        }
    }

    public void setRealName(String realName) {
        setStudentName(realName);
    }

    public void setSid(String sid) {
        ClassTipStateHelper.setUserInfoSid(sid);
    }

    public void setStudentId(int studentId) {
        boolean is = getUserInfo().getStudentId() == studentId;
        if (!is) {
            getUserInfo().setStudentId(studentId);
            // The column name is the key, so repeated edits before updateDB overwrite each other
            // and only the last value is written.
            changeData.put("studentId", studentId);
            isChange = true;
        }
    }

    public void setStudentName(String studentName) {
        boolean is = CommonUtils2.isStringSame(getUserInfo().getStudentName(), studentName);
        if (!is) {
            getUserInfo().setStudentName(studentName);
            changeData.put("studentName", studentName);
            isChange = true;
        }
    }

    /**
     * Caches an entity built with the copy constructor instead of the caller's object; null is
     * ignored.
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        if (userInfo != null)
            this.userInfo = new UserInfoEntity(userInfo);
    }

    /**
     * Changes memory only; with no buffer entry, updateDB will not persist the type.
     */
    public void setUserType(int type) {
        getUserInfo().setType(type);
    }

    public void updateAddress(String address) {
        boolean is = CommonUtils2.isStringSame(getUserInfo().getUserAddress(), address);
        if (!is) {
            getUserInfo().setUserAddress(address);
            changeData.put("userAddress", address);
            isChange = true;
        }
    }

    public void updateBirthday(String birthday) {
        boolean is = CommonUtils2.isStringSame(getUserInfo().getBirthday(), birthday);
        if (!is) {
            getUserInfo().setBirthday(birthday);
            changeData.put("birthday", birthday);
            isChange = true;
        }
    }

    /**
     * Writes buffered columns for the current user id and then clears them; does nothing when no
     * setter changed anything.
     */
    public void updateDB() {
        if (isChange) {
            PublicLoginInitDataUtils.getInstance().updateUserData(changeData, getUserInfo().getId());
            isChange = false;
            changeData.clear();
        }
    }

    public void updateLoginToken(String token) {
        boolean is = CommonUtils2.isStringSame(getUserInfo().getLoginToken(), token);
        if (!is) {
            getUserInfo().setLoginToken(token);
            changeData.put("login_token", token);
            isChange = true;
        }
    }

    public void updateNickName(String userName) {
        boolean is = CommonUtils2.isStringSame(getUserInfo().getUsername(), userName);
        if (!is) {
            getUserInfo().setUsername(userName);
            changeData.put("name", userName);
            isChange = true;
        }
    }

    /**
     * All three picture URLs change in memory, but only "picUrl" is buffered for the database.
     */
    public void updatePic(String pic) {
        boolean is = CommonUtils2.isStringSame(getUserInfo().getPicUrl(), pic);
        if (!is) {
            getUserInfo().setPicUrl(pic);
            getUserInfo().setPicUrlMin(pic);
            getUserInfo().setPicUrlMid(pic);
            changeData.put("picUrl", pic);
            isChange = true;
        }
    }

    public void updatePw(String pw) {
        boolean is = CommonUtils2.isStringSame(getUserInfo().getPassword(), pw);
        if (!is) {
            getUserInfo().setPassword(pw);
            changeData.put("password", pw);
            isChange = true;
        }
    }

    public void updateSex(String s) {
        boolean is = CommonUtils2.isStringSame(getUserInfo().getSex(), s);
        if (!is) {
            getUserInfo().setSex(s);
            changeData.put("sex", s);
            isChange = true;
        }
    }

    public void updateVipEntity(UserVipEntity userVipEntity) {
        // userVipEntity must be non-null because equals is called on it. An unchanged entity
        // causes no database write.
        if (!userVipEntity.equals(getUserInfo().getUserVipEntity())) {
            getUserInfo().setUserVipEntity(userVipEntity);
            PublicLoginInitDataUtils.getInstance().updateVipEntity(new Gson().toJson(userVipEntity), getUserInfo().getId());
        }
    }

    /**
     * Callbacks handed through handleLoginToken; only the logged-out path calls
     * okLoginTokenCallback here directly.
     */
    public interface SuccessLoginTokenCallback {
        void faileLoginTokenCallback(int errorCode);

        void okLoginTokenCallback();
    }

    public interface UserSidCallBack {
        void userSidBack(String sid);
    }
}
