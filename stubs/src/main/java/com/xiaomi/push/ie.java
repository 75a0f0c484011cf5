// Stand-in for Xiaomi MiPush (com.xiaomi.push.ie, an obfuscated name that no published release has): a message
// carrying groups of online configuration items (hp).
package com.xiaomi.push;

import java.util.ArrayList;
import java.util.List;

public class ie {

    private List<hp> groups = new ArrayList<>();

    public List<hp> a() {
        return groups;
    }
}
