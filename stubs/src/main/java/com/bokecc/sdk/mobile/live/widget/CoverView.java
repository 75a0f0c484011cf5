// Stand-in for the CC (bokecc) live SDK's document cover (com.bokecc.sdk.mobile.live.widget.CoverView; the SDK's
// binary is not served here): a plain image view the document view lays over its content while it is away
// from the window.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.widget.ImageView;

public class CoverView extends ImageView {

    public CoverView(Context context) {
        super(context);
    }
}
