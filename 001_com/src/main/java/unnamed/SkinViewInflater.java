package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Makes the skinnable view for a layout tag, or null to leave the tag to the plain inflater. This
 * build has the plain views of the skin-support stand-in only (README), so the inflaters below
 * leave every tag to the plain inflater.
 */
public interface SkinViewInflater {

    View createView(Context context, String name, AttributeSet attrs);
}
