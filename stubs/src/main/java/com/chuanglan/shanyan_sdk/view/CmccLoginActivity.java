// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk) (com.chuanglan.shanyan_sdk.view.CmccLoginActivity; the SDK is not served here): the SDK's login
// page; the app only tests activities against it. One-key login never starts it here.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class CmccLoginActivity extends Activity {
}
