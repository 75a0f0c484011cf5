// Stand-in for the CC (bokecc) live SDK's document web view on the Tencent X5 engine
// (com.bokecc.sdk.mobile.live.widget.X5DocWebView; neither the SDK's nor X5's binary is served here): the X5
// engine is not in this build, so it is the system document web view under the X5 name. It extends
// DocWebView, which names the project's DocView, so it is compiled with the app (stubs/src/linked).
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;

public class X5DocWebView extends DocWebView {

    public X5DocWebView(Context context, int parentWidth, int parentHeight) {
        super(context, parentWidth, parentHeight);
    }
}
