// Stand-in for com.yanzhenjie.permission.bridge.b, an obfuscated name that no published AndPermission release has (a request
// to the permission bridge, BridgeRequest in the served AndPermission, with its Callback as b.a). The served class is
// final, so this one carries a served request and passes type and callback on to it.
package com.yanzhenjie.permission.bridge;

import com.yanzhenjie.permission.source.Source;

public class b {

    final BridgeRequest request;

    public b(Source source) {
        request = new BridgeRequest(source);
    }

    public void setType(int type) {
        request.setType(type);
    }

    public void setCallback(a callback) {
        request.setCallback(callback);
    }

    public interface a extends BridgeRequest.Callback {
    }

}
