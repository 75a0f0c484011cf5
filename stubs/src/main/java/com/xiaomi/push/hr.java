// Stand-in for Xiaomi MiPush (com.xiaomi.push.hr, an obfuscated name that no published release has): one online
// configuration item as the server sends it: key, type code (hn), deletion mark and the value in its type.
// Push registers nothing here, so none is ever received.
package com.xiaomi.push;

public class hr {

    private int key;
    private int type;
    public boolean a_7;
    private int intValue;
    private long longValue;
    private String stringValue;
    private boolean boolValue;

    public int a() {
        return key;
    }

    public int b() {
        return type;
    }

    public int c() {
        return intValue;
    }

    public long a_5() {
        return longValue;
    }

    public String a_6() {
        return stringValue;
    }

    public boolean g() {
        return boolValue;
    }
}
