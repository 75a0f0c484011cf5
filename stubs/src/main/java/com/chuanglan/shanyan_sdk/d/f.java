// Stand-in for the Shanyan one-key-login SDK's request method type (com.chuanglan.shanyan_sdk.d.f, a shrunk name; the
// SDK is not served here).
package com.chuanglan.shanyan_sdk.d;

public enum f {
    GET, POST
}
