package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The replay page's main container: the replay kit puts the document or the video into it (tagged
 * TAG_DOC / TAG_VIDEO) and swaps it with the small window's content, as the live room's
 * LivingMainContainerView holds its own.
 */
public class RecordMainContainerView extends RelativeLayout {

    public RecordMainContainerView(Context context) {
        super(context);
    }

    public RecordMainContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordMainContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
