package com.evdanix.qbankbase.view.guide;

import android.app.Activity;

import com.blog.www.guideview.Guide;

/** Written for the older answer page's guides: shows and closes one guide overlay (GuideView's Guide). */
public class GuideController {

    private final Guide guide;

    GuideController(Guide guide) {
        this.guide = guide;
    }

    /** True places the highlight by the view's place in the window, false by its place on the screen. */
    public void setCheckLocation(boolean checkLocation) {
        guide.setShouldCheckLocInWindow(checkLocation);
    }

    public void show(Activity activity) {
        guide.show(activity);
    }

    public void dismiss() {
        guide.dismiss();
    }
}
