/*
 * Network-type codes shared by the network helpers: WIFI is 0, NET is 1 and UNKNOW is -1.
 */
package com.bradabex.network;

import com.bradabex.config.Settings2;

import unnamed.BaseConstants;

public class NetworkConstants extends BaseConstants {
    /**
     * Copied once when the class initializes, so later changes to Settings2.debugEnabled are not
     * seen here.
     */
    private static boolean debug = Settings2.debugEnabled;
    public static final int NONE = 0;

    /**
     * network type
     */
    public static enum NetworkType {
        WIFI {
            @Override
            public int getCode() {
                return 0;
            }
        }, NET {
            @Override
            public int getCode() {
                return 1;
            }
        }, UNKNOW {
            @Override
            public int getCode() {
                return -1;
            }
        };

        /**
         * Codes are fixed per constant rather than taken from ordinal(), so reordering the
         * constants keeps them stable.
         */
        public abstract int getCode();
    }
}
