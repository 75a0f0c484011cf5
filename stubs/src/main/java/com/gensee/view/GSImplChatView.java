// Stand-in for the Gensee SDK's chat panel (com.gensee.view.GSImplChatView; the SDK's binary is not served here): an empty frame the player is
// told to use for chat. No chat arrives in this build, so nothing is added to it.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSImplChatView extends FrameLayout {

    public GSImplChatView(Context context) {
        super(context);
    }

    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
