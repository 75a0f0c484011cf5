// Stand-in for the Aliyun player SDK's display view (com.aliyun.player.videoview.AliDisplayView; the SDK is not
// served here): an empty FrameLayout a player would render into.
package com.aliyun.player.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AliDisplayView extends FrameLayout {

    public AliDisplayView(Context context) {
        super(context);
    }

    public AliDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
