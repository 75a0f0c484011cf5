package com.evdanix.wulivideo.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The small picture that rises and fades above a like or collect button when it is tapped on.
 */
public class DuiaFlowAnimView extends ImageView {

    public DuiaFlowAnimView(Context context) {
        super(context);
    }

    public DuiaFlowAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        animate().cancel();
        setAlpha(1f);
        setTranslationY(0);
        setVisibility(VISIBLE);
        animate().translationY(-getHeight()).alpha(0f).setDuration(600)
                .withEndAction(() -> setVisibility(INVISIBLE)).start();
    }
}
