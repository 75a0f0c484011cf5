// Stand-in for com.blankj.utilcode.util.s, an obfuscated name that no published release has
// (AndroidUtilCode's SPUtils, as callers use it); handed on to the served utilcodex SPUtils.
package com.blankj.utilcode.util;

public final class s {

    public static SPUtils getInstance(String spName) {
        return SPUtils.getInstance(spName);
    }
}
