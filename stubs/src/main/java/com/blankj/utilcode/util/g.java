// Stand-in for com.blankj.utilcode.util.g, an obfuscated name that no published release has
// (AndroidUtilCode's SizeUtils, as callers use it); handed on to the served utilcodex SizeUtils.
package com.blankj.utilcode.util;

public final class g {

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    public static int dp2px(int dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
