// Stand-in for Xiaomi MiPush (com.xiaomi.push.iw, an obfuscated name that no published release has): the error
// raised when a packet cannot be read.
package com.xiaomi.push;

public class iw extends Exception {

    public iw(String message) {
        super(message);
    }
}
