// Stand-in for com.blankj.utilcode.util.r, an obfuscated name that no published release has
// (AndroidUtilCode's ToastUtils, as callers use it); handed on to the served utilcodex ToastUtils.
package com.blankj.utilcode.util;

public final class r {

    public static void showShort(int resId) {
        ToastUtils.showShort(resId);
    }
}
