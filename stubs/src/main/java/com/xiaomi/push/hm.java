// Stand-in for Xiaomi MiPush (com.xiaomi.push.hm, an obfuscated name that no published release has): the flags of
// the online configuration, each with the int key its value is stored under, as unnamed.PushMessageDispatcher
// reads them.
package com.xiaomi.push;

public enum hm {
    MISC_CONFIG(1);

    private final int value;

    hm(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
