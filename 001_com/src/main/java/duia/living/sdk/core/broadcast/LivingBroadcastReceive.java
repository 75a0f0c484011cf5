/*
 * Translates a fixed set of incoming action names into matching "duia.living.outside" actions and
 * re-sends the same intent, extras included, through LocalBroadcaster within the app's own
 * package. Intents without an action, or with any action outside the list, are dropped.
 */
package duia.living.sdk.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import duia.living.sdk.core.helper.common.LoggerHelper;

import unnamed.AppContextHolder5;
import unnamed.LocalBroadcaster;

public class LivingBroadcastReceive extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String showType = intent.getStringExtra("show_Type");
        String screenType= intent.getStringExtra("screen_Type");
        String location= intent.getStringExtra("location");
        String action =intent.getAction();
        // Each case only renames the action; for example "duia.share.QQ" becomes
        // "duia.living.outside.SHARE_QQ", and the default case returns so unknown actions are
        // never forwarded.
        switch (action) {
            case "duia.jump.REGISTER":
                action = "duia.living.outside.JUMP_REGISTER";
                break;
            case "duia.jump.LOGIN":
                LoggerHelper.e("onReceive>>[context, intent]>>livingLogin", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                action = "duia.living.outside.JUMP_LOGIN";
                break;
            case "duia.jump.CONSULTATION":
                action ="duia.living.outside.JUMP_CONSULTATION";
                break;
            case "duia.share.QQ":
                action ="duia.living.outside.SHARE_QQ";
                break;
            case "duia.share.sina":
                action ="duia.living.outside.SHARE_SINA";
                break;
            case "duia.share.WECHAT":
                action ="duia.living.outside.SHARE_WECHAT";
                break;
            case "duia.share.FRIENDCIRCLE":
                action ="duia.living.outside.SHARE_FRIENDCIRCLE";
                break;
            case "duia.living.LWATCHTIME":    //直播中浏览时长
                action ="duia.living.outside.WATCH_LTIME";
                break;
            case "duia.living.RWATCHTIME":    //回放中浏览时长
                action ="duia.living.outside.WATCH_RTIME";
                break;
            case "to.balance":
                action ="duia.living.outside.BALANCE";
                break;
            case "duia.living.SCORE":
                action ="duia.living.outside.SCORE";
                break;
            case "duia.jump.REPORT":
                action ="duia.living.outside.lreport";
                break;
            case "duia.living.CURRICULUM":
                action ="duia.living.outside.CURRICULUM";
                break;
            default:
                return;
        }
        // The received intent object itself is changed and re-sent, so every extra it carried
        // reaches listeners unchanged.
        intent.setAction(action);
        // Limiting the intent to this package keeps the forwarded broadcast inside the app.
        intent.setPackage(context.getPackageName());
        LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
    }

}
