package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The live room's main container: the player kits put the video or the document into it (tagged
 * TAG_VIDEO / TAG_DOC) and swap it with the small window's content.
 */
public class LivingMainContainerView extends RelativeLayout {

    public LivingMainContainerView(Context context) {
        super(context);
    }

    public LivingMainContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingMainContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
