package com.evdanix.duiba.view.tiku;

import android.util.Log;

/**
 * The drag listener a {@link MyonTuch_layout} starts with, until its page sets its own through
 * {@code setDragListener}: it only logs the vertical offset of each move.
 */
class DragHandler implements MyonTuch_layout.DragListener {

    private final MyonTuch_layout layout;

    DragHandler(MyonTuch_layout layout) {
        this.layout = layout;
    }

    @Override
    public void onDrag(int offset) {
        Log.d("OlqbankBaseAnsFragment", "drag " + offset + " on " + layout);
    }
}
