/*
 * Gives every row of the list it decorates the same bottom offset, in pixels, so the rows are
 * spaced evenly, the last row included.
 */
package duia.living.sdk.chat.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given pixels under each chat line (DuiaChatMessageView). */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call sets all four sides to zero, so only the bottom gets a gap.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = space;
    }
}
