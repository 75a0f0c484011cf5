// Stand-in for com.blankj.utilcode.util.d, an obfuscated name that no published release has
// (AndroidUtilCode's AppUtils, as callers use it); handed on to the served utilcodex AppUtils.
package com.blankj.utilcode.util;

public final class d {

    public static boolean isAppForeground() {
        return AppUtils.isAppForeground();
    }
}
