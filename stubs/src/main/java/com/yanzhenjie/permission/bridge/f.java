// Stand-in for com.yanzhenjie.permission.bridge.f, an obfuscated name that no published AndPermission release has (the queue
// of bridge requests, RequestManager in the served AndPermission): hands each request on to the served manager.
package com.yanzhenjie.permission.bridge;

public class f {

    private static final f INSTANCE = new f();

    public static f get() {
        return INSTANCE;
    }

    public void add(b request) {
        RequestManager.get().add(request.request);
    }

}
