// Stand-in for Tencent ThumbPlayer's network change notifier (com.tencent.thumbplayer.utils.i; the SDK's binary is not
// served here): a() gives the one notifier and a(c) registers a listener told of network changes. Nothing watches the
// network here, so no listener is kept or called.
package com.tencent.thumbplayer.utils;

public class i {

    private static final i INSTANCE = new i();

    public static i a() {
        return INSTANCE;
    }

    public void a(c listener) {
    }

    public interface c {
        void a(int i, int i1, int i2, int i3);
    }
}
