package duia.living.sdk.core.helper.common;

import android.content.Intent;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;

/**
 * A login made while a live room or replay is open (the app's login broadcast, handed on through
 * APPReflect by reflection): the open room's data takes the user (the app passes whether the
 * user is VIP for the current SKU, the user id, name and picture), and the room's next resume
 * runs its login follow-up (LivingDataBean.ifShowLoginSuccessLogic 1).
 */
public class LivingLoginHelper {

    public static void livingToLoginSuccess(Intent intent, boolean isVip, int userId, String userName, String picUrl) {
        LivingVodBean lv = LVDataTransfer.getInstance().getLvData();
        lv.isLogin = true;
        lv.userID = userId;
        lv.username = userName;
        lv.picUrl = picUrl;
        if (isVip) {
            // a VIP gets no consult entry (as the app's entries set the two flags)
            lv.setAction(512);
            lv.clearAction(2048);
        }
        LVDataTransfer.getInstance().getDataBean().ifShowLoginSuccessLogic = 1;
    }
}
