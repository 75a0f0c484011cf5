package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.threeloginsetting.ThirdAutorityUtils;

/**
 * Copies the signed-in user into the shared users table (the login module's provider, which a
 * login fills through ThirdAutorityUtils), so a user signed in before that table existed is in it
 * too; once copied, the install is marked (SharedKeys.USERINFOTRANSECE) and it is not copied again.
 * Without a signed-in user nothing is copied.
 */
public final class UserInfoTransfer {

    private UserInfoTransfer() {
    }

    public static void transferUserinfoToNewTable(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("base_core_share", Context.MODE_PRIVATE);
        String done = SharedKeys.INSTANCE.getUSERINFOTRANSECE();
        if (prefs.getBoolean(done, false) || !LoginUserInfoHelper.getInstance().isLogin()) {
            return;
        }
        UserInfoEntity user = LoginUserInfoHelper.getInstance().getUserInfo();
        ThirdAutorityUtils.insertAuthorityMsg(context, user.getUsername(), user.getId(), user.getQqNum(),
                user.getPicUrl(), user.getPassword(), user.getMobile(), user.getSex(), user.getLoginToken());
        prefs.edit().putBoolean(done, true).apply();
    }
}
