/*
 * Adds space below the last adapter item only; every other item keeps zero offsets.
 */
package com.evdanix.bang.ui.radio.itemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityConverter;

public class BottomDecoration extends RecyclerView.ItemDecoration {

    private int bottomSpace;

    /**
     * bottomSpace is in dp; getItemOffsets converts it with dp2px.
     */
    public BottomDecoration(int bottomSpace) {

        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // Example: with 10 items and bottomSpace 40, only position 9 gets a bottom inset of
        // dp2px(40).
        if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, DensityConverter.dp2px(bottomSpace));
        }
    }

}
