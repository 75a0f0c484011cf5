package unnamed;

import com.evdanix.specialarea.model.bean.UserBean;

/**
 * The video module's view of the app's state: the exam (SKU) the user has chosen, which the
 * main page's SKU drawer hands on with each choice, and the signed-in user with the VIP state
 * of that SKU, which the login receiver hands on.
 */
public final class VideoSdk {

    private static int sku = -1;
    private static UserBean user;
    private static boolean vip;

    private VideoSdk() {
    }

    public static void setSku(int skuId) {
        sku = skuId;
        UserInfoManager.getInstance().setSku(skuId);
    }

    public static void setUser(UserBean userBean) {
        user = userBean;
        UserInfoManager.getInstance().setUserInfo(userBean);
    }

    public static void setVip(boolean isVip) {
        vip = isVip;
    }
}
