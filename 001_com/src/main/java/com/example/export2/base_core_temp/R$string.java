/*
 * Holds the integer resource identifier for the application name string.
 */
package com.example.export2.base_core_temp;

public final class R$string {
    public static final int app_name = 2131886335;

    private R$string() {
    }
}
