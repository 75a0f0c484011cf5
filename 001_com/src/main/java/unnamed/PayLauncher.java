/*
 * Opens PayWebActivity from the given Activity and passes the URL from
 * UrlHostHelper.jumpToAndPermission as the "url" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.evdanix.ai_class.hepler.UrlHostHelper;

import pay.webview.PayWebActivity;

public class PayLauncher {

    public static void showP(Activity mContext) {
        Intent intent = new Intent(mContext, PayWebActivity.class);
        intent.putExtra("url", UrlHostHelper.jumpToAndPermission());
        mContext.startActivity(intent);
    }

}
