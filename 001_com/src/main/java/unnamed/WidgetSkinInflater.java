package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The skin manager's inflater for Material widgets; no skinnable variant exists in this build, so the plain
 * view is made.
 */
public class WidgetSkinInflater implements SkinViewInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
