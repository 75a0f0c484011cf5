// Stand-in for Xiaomi MiPush (com.xiaomi.push.ic, an obfuscated name that no published release has): the envelope of
// a received packet: its kind (hg), whether its payload is encrypted, whether it is a notification, and the payload
// bytes. Push registers nothing here, so none is ever received.
package com.xiaomi.push;

public class ic {

    private hg type;
    private boolean encrypted;
    public boolean b_4;
    private byte[] payload;

    public hg a() {
        return type;
    }

    public boolean b_5() {
        return encrypted;
    }

    public byte[] a_11() {
        return payload;
    }
}
