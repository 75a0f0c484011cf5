// Stand-in for Xiaomi MiPush (com.xiaomi.push.hp, an obfuscated name that no published release has): a named,
// versioned group of online configuration items (hr).
package com.xiaomi.push;

import java.util.List;

public class hp {

    private String name;
    private int version;
    public List<hr> a_6;

    public String a_5() {
        return name;
    }

    public int a() {
        return version;
    }
}
