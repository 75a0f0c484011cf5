package com.evdanix.qbankbase.view.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;

/**
 * Written for the older answer page's guides: the layout shown beside the highlighted view, placed
 * by its anchor side (Component.ANCHOR_*), its fit along that side (Component.FIT_*) and offsets.
 */
public class GuideLayoutConfig implements Component {

    private int layoutId;
    private int anchor;
    private int fitPosition;
    private int offsetX;
    private int offsetY;

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setFitPosition(int fitPosition) {
        this.fitPosition = fitPosition;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(layoutId, null);
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return offsetX;
    }

    @Override
    public int getYOffset() {
        return offsetY;
    }
}
