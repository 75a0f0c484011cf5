package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The daily practice list's login prompt: a guest's tap asks, by a broadcast to this app's
 * EveryDayPriseReceiver, for the login dialog over the page on top.
 */
public class LoginBroadcastUtils {

    public void sendBroadShowLoginDialog(Context context) {
        Intent intent = new Intent(context.getPackageName() + ".everydayprise.showlogindialog");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
