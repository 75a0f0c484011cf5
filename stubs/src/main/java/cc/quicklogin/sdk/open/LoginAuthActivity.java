// Stand-in for the quick-login SDK (cc.quicklogin) (cc.quicklogin.sdk.open.LoginAuthActivity; the SDK is not served here): the SDK's login
// page; the app only tests activities against it. One-key login never starts it here.
package cc.quicklogin.sdk.open;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
