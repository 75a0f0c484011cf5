// Stand-in for com.blankj.utilcode.util.a, an obfuscated name that no published release has
// (AndroidUtilCode's ActivityUtils, as callers use it); handed on to the served utilcodex ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a {

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
