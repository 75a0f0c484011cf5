/*
 * Holds one integer resource id, app_name, in a class that cannot be instantiated.
 */
package com.evdanix.library.xutils;

/**
 * @desc 字符串资源文件
 */
public final class R$string {

    private R$string() {
    }

    public static final int app_name = 2131886335;
}
