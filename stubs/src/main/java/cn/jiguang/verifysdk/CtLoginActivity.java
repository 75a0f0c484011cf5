// Stand-in for JVerification (JiGuang one-key login) (cn.jiguang.verifysdk.CtLoginActivity): the SDK's login page for
// China Telecom numbers; the app only tests activities against it. It is never started here.
package cn.jiguang.verifysdk;

import android.app.Activity;

public class CtLoginActivity extends Activity {
}
