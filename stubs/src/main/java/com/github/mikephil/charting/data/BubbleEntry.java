// Stand-in for MPAndroidChart's BubbleEntry (com.github.mikephil.charting.data.BubbleEntry; the library is not
// served here): a bubble of a chart, an x and a y value with the bubble's size and an optional icon drawn beside it.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BubbleEntry extends Entry {

    private final float size;
    private final Drawable icon;

    public BubbleEntry(float x, float y, float size) {
        this(x, y, size, null);
    }

    public BubbleEntry(float x, float y, float size, Drawable icon) {
        super(x, y);
        this.size = size;
        this.icon = icon;
    }

    public float getSize() {
        return size;
    }

    /** The icon drawn at the bubble, or null. */
    public Drawable getIcon() {
        return icon;
    }
}
