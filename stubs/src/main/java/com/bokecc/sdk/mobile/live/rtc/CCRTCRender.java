// Stand-in for the CC (bokecc) live SDK's mic video view (com.bokecc.sdk.mobile.live.rtc.CCRTCRender; the SDK's
// binary is not served here): a SurfaceView from the layout; no mic video is ever drawn here, and release()
// has nothing to free.
package com.bokecc.sdk.mobile.live.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CCRTCRender extends SurfaceView {

    public CCRTCRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
    }
}
