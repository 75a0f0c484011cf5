// Stand-in for Xiaomi MiPush (com.xiaomi.push.ho, an obfuscated name that no published release has): one event
// record to report, holding its text, its time and its kind. Nothing is ever reported here.
package com.xiaomi.push;

public class ho {

    private String content;
    private long time;
    private hi type;

    public void a(String content) {
        this.content = content;
    }

    public void a(long time) {
        this.time = time;
    }

    public void a(hi type) {
        this.type = type;
    }
}
