/*
 * Spaces a GridLayoutManager list by the parity of each adapter position. Even positions get 15dp
 * on the right and odd positions 16dp. Every item gets a top gap of 20dp at positions 0 and 1 and
 * 25dp otherwise.
 */
package com.evdanix.bang.ui.radio.itemDecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityConverter;

public class AlbumDetailItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast requires a GridLayoutManager; any other manager throws ClassCastException.
        GridLayoutManager layout = (GridLayoutManager) parent.getLayoutManager();
        int xOffset = DensityConverter.dp2px(15);
        int position = layout.getPosition(view);
        // Example: position 0 gives (0, 20dp, 15dp, 0), and position 3 gives (0, 25dp, 16dp, 0).
        if (position % 2 == 0) {
            int top=0;
            if(position==0){
                top= DensityConverter.dp2px(20);
            }else{
                top= DensityConverter.dp2px(25);
            }
              outRect.set(0, top, xOffset, 0);
             }else {
            int top=0;
            if(position==1){
               top= DensityConverter.dp2px(20);
            }else{
                 top= DensityConverter.dp2px(25);
            }
            outRect.set(0, top, DensityConverter.dp2px(16), 0);

        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Both draw hooks only call the superclass, so this decoration adds spacing and draws
        // nothing.
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }
}
