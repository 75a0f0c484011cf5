// Stand-in for the LeCloud SDK's ad page Activity (com.lecloud.ad.WebViewActivity; the SDK's binary is not served here). No ad is shown in
// this build, so it is a plain Activity that nothing starts.
package com.lecloud.ad;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
