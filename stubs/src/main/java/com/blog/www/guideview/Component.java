// Stand-in for the GuideView overlay library (com.blog.www.guideview.Component; not served by any registry here):
// a view shown beside the highlighted target, placed by its anchor side and its fit along that side.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;

    int FIT_START = 16;
    int FIT_CENTER = 32;
    int FIT_END = 48;

    int ROUNDRECT = 0;
    int CIRCLE = 1;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
