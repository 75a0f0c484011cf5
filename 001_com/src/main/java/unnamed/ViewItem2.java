/*
 * Holds a view, its position and an optional tag in final fields. The two-argument constructor
 * sets the tag to null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public final class ViewItem2 {
    public final View view;
    public final int position;
    @Nullable public final String tag;

    public ViewItem2(View view, int position) {
        this(view, position, null);
    }

    public ViewItem2(View view, int position, @Nullable String tag) {
        this.view = view;
        this.position = position;
        this.tag = tag;
    }
}
