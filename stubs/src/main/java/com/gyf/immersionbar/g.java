// Stand-in for com.gyf.immersionbar.g, an obfuscated name that no published release has (ImmersionBar's entry
// point, as callers use it); handed on to the served ImmersionBar 3.
package com.gyf.immersionbar;

import android.app.Activity;

public final class g {

    public static ImmersionBar with(Activity activity) {
        return ImmersionBar.with(activity);
    }
}
