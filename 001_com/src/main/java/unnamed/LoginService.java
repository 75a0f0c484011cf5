/*
 * Read-only view of the signed-in user: ids, token, names, mobile and password, plus VIP checks
 * for the whole account, one sku or one class sku. Nothing here changes login state.
 */
package unnamed;

/**
 * 登录用户信息的提供者（登录模块实现，UserInfoHelper 通过 LoginServiceProxy 读取）。
 */
public interface LoginService {

    long getAdminId();

    String getCustomJson();

    long getLTUserId();

    String getLoginToken();

    String getMobile();

    String getMobileRsa();

    String getPassWord();

    String getSid();

    long getStudentId();

    String getStudentName();

    long getUserId();

    String getUserName();

    String getUserPic();

    int getUserType();

    boolean isClassSkuVip(long classSkuId);

    boolean isLogin();

    boolean isSkuVip(long skuId);

    boolean isVip();
}
