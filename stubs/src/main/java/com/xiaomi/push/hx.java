// Stand-in for Xiaomi MiPush (com.xiaomi.push.hx, an obfuscated name that no published release has): a notification
// packet sent as an ordinary message (hg.Notification with the notification flag off); a(true) marks it as such.
package com.xiaomi.push;

public class hx implements ir {

    private boolean flag;

    public void a(boolean flag) {
        this.flag = flag;
    }
}
