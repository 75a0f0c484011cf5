// Stand-in for ShareSDK (MobSDK) (com.mob.tools.MobUIShell): the SDK's own share screen; the app only compares
// its class name with the top activity's.
package com.mob.tools;

import android.app.Activity;

public class MobUIShell extends Activity {
}
