package duia.living.sdk.core.guide;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import duia.living.sdk.core.guide.core.Controller;
import duia.living.sdk.core.guide.listener.OnGuideChangedListener;
import duia.living.sdk.core.guide.listener.OnPageChangedListener;
import duia.living.sdk.core.guide.model.GuidePage;

/**
 * Newcomer guides: layers of guide pages laid over a view, each guide shown at most a set number
 * of times, counted under its label.
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        final Activity activity;
        String label;
        int showCounts = 1;
        View anchor;
        OnGuideChangedListener onGuideChangedListener;
        OnPageChangedListener onPageChangedListener;
        final List<GuidePage> guidePages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The name the guide's show count is kept under. */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /** How many times the guide is shown at most. */
        public Builder setShowCounts(int showCounts) {
            this.showCounts = showCounts;
            return this;
        }

        /**
         * The view the guide is laid over: a view group takes the layer itself, another view its
         * window's content.
         */
        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            this.onGuideChangedListener = listener;
            return this;
        }

        public Builder setOnPageChangedListener(OnPageChangedListener listener) {
            this.onPageChangedListener = listener;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            guidePages.add(page);
            return this;
        }

        public Activity getActivity() {
            return activity;
        }

        public String getLabel() {
            return label;
        }

        public int getShowCounts() {
            return showCounts;
        }

        public View getAnchor() {
            return anchor;
        }

        public OnGuideChangedListener getOnGuideChangedListener() {
            return onGuideChangedListener;
        }

        public OnPageChangedListener getOnPageChangedListener() {
            return onPageChangedListener;
        }

        public List<GuidePage> getGuidePages() {
            return guidePages;
        }

        /** Shows the guide unless it has been shown its number of times already. */
        public Controller show() {
            Controller controller = new Controller(this);
            controller.show();
            return controller;
        }
    }
}
