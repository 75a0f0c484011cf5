// Stand-in for Xiaomi MiPush (com.xiaomi.push.hk, an obfuscated name): one statistics record handed to
// unnamed.PushStatManager.addStatData, which reads its event (e()) to check it before storing it.
package com.xiaomi.push;

public class hk {
    private String event;

    public String e() {
        return event;
    }
}
