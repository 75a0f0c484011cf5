/*
 * Builds and shows a new-user guide. with() makes a Builder bound to the activity, and the setters
 * fill it in any order. show() then hands the activity, label, pages and count to a new
 * GuideController and shows it at once.
 */
package unnamed;

import android.app.Activity;

import com.evdanix.duiba.duiabang_core.view.newGuide.core.GuideController;
import com.evdanix.duiba.duiabang_core.view.newGuide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导入口：with(activity) 得到 Builder，设置 label、引导页和最多显示次数后 show()。
 */
public class DuiaGuideUtils {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private final List<GuidePage> pages = new ArrayList<>();
        /**
         * The guide is shown once unless setShowCounts changes this.
         */
        private int showCounts = 1;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * 引导的标识，显示次数按它记录
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Builder setShowCounts(int showCounts) {
            this.showCounts = showCounts;
            return this;
        }

        /**
         * Each call makes and shows a fresh controller from the current settings, and returns it
         * to the caller.
         */
        public GuideController show() {
            GuideController controller = new GuideController(activity, label, pages, showCounts);
            controller.show();
            return controller;
        }
    }
}
