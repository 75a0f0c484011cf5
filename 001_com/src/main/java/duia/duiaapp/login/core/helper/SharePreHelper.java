/*
 * Persists login state in the shared-preferences file duia_share_common through SharePreUtil.
 * Every key carries the prefix login_, and the Context comes from ApplicationsHelper.context(), so
 * that class must be able to load. Each value has a setter and getter pair, and the getters'
 * defaults differ by value. The defaults are -1 for downTime, null for the account and phone
 * values, false for the send-code flag, and an empty string for the rest.
 */
package duia.duiaapp.login.core.helper;

import com.evdanix.library.duia_utils.SharePreUtil;

public class SharePreHelper {
    private static final String LOGIN_SP_KEY_BASE = "login_";
    private static final String DUIA_SHARE_COMMON = "duia_share_common";

    /**
     * 限制登录的时间
     */
    public static void setDownTime(int value) {
        // Stored under login_downTime. getDownTime returns -1 when nothing was saved, which lets
        // callers tell absence apart from a stored 0.
        SharePreUtil.saveIntData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "downTime", value);
    }

    public static int getDownTime() {
        return SharePreUtil.getIntData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "downTime", -1);
    }

    /**
     * 用户账号登录/手机号 密码登录
     */
    public static String getPWAccount() {
        // The three account and phone getters return null when unset, unlike the later string
        // getters, which return an empty string.
        return SharePreUtil.getStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "PWAccount", null);
    }

    public static void SetPWAccount(String value) {
        SharePreUtil.saveStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "PWAccount", value);
    }

    /**
     * 手机号登录
     */
    public static String getPhoneAccount() {
        return SharePreUtil.getStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "PhoneAccount", null);
    }

    public static void SetPhoneAccount(String value) {
        SharePreUtil.saveStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "PhoneAccount", value);
    }

    /**
     * 手机号登录/密码登录==>手机号
     */
    public static String getLoginPhone() {
        return SharePreUtil.getStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "LoginPhone", null);
    }

    public static void SetLoginPhone(String value) {
        SharePreUtil.saveStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "LoginPhone", value);
    }

    /**
     * 标记是否点击过两次获取验证码
     */

    public static void setTwoSendCode(boolean value) {
        // Both this setter and getTwotSendCode use the key login_firstSendCode despite their
        // names. A value that was never written reads as false.
        SharePreUtil.saveBooleanData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "firstSendCode", value);
    }

    public static boolean getTwotSendCode() {
        return SharePreUtil.getBooleanData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "firstSendCode", false);
    }

    /**
     * 标记 微信登录
     */

    public static void setWeiXin(String value) {
        // Stored under login_weixin, and getWeiXin returns an empty string until a value is set.
        SharePreUtil.saveStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "weixin", value);
    }

    public static String getWeiXin() {
        return SharePreUtil.getStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "weixin", "");
    }

    /**
     * 旧的userinfo的token
     */
    public static void setExemptToken(String value) {
        // Stored under login_ExemptToken, and an unset token reads as an empty string.
        SharePreUtil.saveStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "ExemptToken", value);
    }

    public static String getExemptToken() {
        return SharePreUtil.getStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "ExemptToken", "");
    }

    /**
     * 用户信息 sid
     */
    public static void setUserInfoSid(String value) {
        // Stored under login_UserInfoSid, and it reads as an empty string until set.
        SharePreUtil.saveStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "UserInfoSid", value);
    }

    public static String getUserInfoSid() {
        return SharePreUtil.getStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "UserInfoSid", "");
    }

    /**
     * 统计参数
     */
    public static void setTongjiParams(String value) {
        // Stored under login_TongjiParams as a single string, and it reads as an empty string when
        // absent.
        SharePreUtil.saveStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "TongjiParams", value);
    }

    public static String getTongjiParams() {
        return SharePreUtil.getStringData(ApplicationsHelper.context(), DUIA_SHARE_COMMON, LOGIN_SP_KEY_BASE + "TongjiParams", "");
    }
}
