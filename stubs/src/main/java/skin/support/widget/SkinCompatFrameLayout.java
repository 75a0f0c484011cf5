// Stand-in for skin-support (skin.support.widget.SkinCompatFrameLayout; not served here): the skinnable
// FrameLayout. No skin is ever loaded here, so it is the plain FrameLayout.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class SkinCompatFrameLayout extends FrameLayout {

    public SkinCompatFrameLayout(Context context) {
        super(context);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
