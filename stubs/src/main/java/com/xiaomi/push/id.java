// Stand-in for Xiaomi MiPush (com.xiaomi.push.id, an obfuscated name that no published release has): a message
// carrying online configuration items (hr).
package com.xiaomi.push;

import java.util.ArrayList;
import java.util.List;

public class id {

    private List<hr> items = new ArrayList<>();

    public List<hr> a() {
        return items;
    }
}
