/*
 * Static front for the logged-in user's data. Every getter fetches LoginServiceProxy.getInstance()
 * on each call and forwards to it, so a different instance can answer each call. When there is no
 * instance, each getter returns a fixed default: 0L for ids, 0 for the user type, "" for strings
 * and false for the boolean checks. destory and setCustomImpl pass straight through to
 * LoginServiceProxy.
 */
package unnamed;

/**
 * 用户信息接口封装
 */
public class UserInfoHelper {

    public static void destory() {
        LoginServiceProxy.destory();
    }


    public static long getAdminId() {
        LoginService tipService = LoginServiceProxy.getInstance();
        // Returns 0L when there is no service, so a result of 0 cannot tell a missing service
        // apart from an id of 0.
        return tipService != null ? tipService.getAdminId() : 0L;
    }

    public static long getUserId() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getUserId() : 0L;
    }

    public static long getStudentId() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getStudentId() : 0L;
    }

    public static String getLoginToken() {
        LoginService tipService = LoginServiceProxy.getInstance();
        // When there is no service, the result here is "" rather than null; the same holds for
        // every String getter below.
        return tipService != null ? tipService.getLoginToken() : "";
    }

    public static long getLTUserId() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getLTUserId() : 0L;
    }

    public static String getMobile() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getMobile() : "";
    }

    public static String getSid() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getSid() : "";
    }

    public static String getPassWord() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getPassWord() : "";
    }

    /**
     * 获得用户名称
     *
     * @return 默认空字符串
     */
    public static String getUserName() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getUserName() : "";
    }


    public static String getStudentName() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getStudentName() : "";
    }

    public static String getUserPic() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getUserPic() : "";
    }

    public static int getUserType() {
        LoginService tipService = LoginServiceProxy.getInstance();
        // Without a service the user type is 0.
        return tipService != null ? tipService.getUserType() : 0;
    }

    /**
     * 是否VIP
     */
    public static boolean isVip() {
        LoginService tipService = LoginServiceProxy.getInstance();
        // Without a service this and the two sku checks below report false, whatever skuId is
        // passed.
        return tipService != null ? tipService.isVip() : false;
    }

    /**
     * 是否为指定Sku的VIP
     *
     * @param skuId Sku id
     */
    public static boolean isSkuVip(long skuId) {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.isSkuVip(skuId) : false;
    }

    /**
     * 是否为指定ClassSku的VIP
     *
     * @param skuId ClassSku id
     */
    public static boolean isClassSkuVip(long skuId) {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.isClassSkuVip(skuId) : false;
    }

    public static boolean isLogin() {
        LoginService tipService = LoginServiceProxy.getInstance();
        // Reports not logged in whenever no service instance exists.
        return tipService != null ? tipService.isLogin() : false;
    }

    public static String getCustomJson() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getCustomJson() : "";
    }

    public static String getMobileRsa() {
        LoginService tipService = LoginServiceProxy.getInstance();
        return tipService != null ? tipService.getMobileRsa() : "";
    }

    public static void setCustomImpl(LoginService tipService, boolean logout) {
        // Passes the given instance and the logout flag unchanged to LoginServiceProxy, which
        // decides how they apply.
        LoginServiceProxy.setCustomImpl(tipService, logout);
    }

}
