// Stand-in for China Mobile's one-key login SDK (com.cmic.gen) (com.cmic.gen.sdk.view.GenLoginAuthActivity; the SDK is not served here): the SDK's login
// page; the app only tests activities against it. One-key login never starts it here.
package com.cmic.gen.sdk.view;

import android.app.Activity;

public class GenLoginAuthActivity extends Activity {
}
