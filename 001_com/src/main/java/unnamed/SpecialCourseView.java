package unnamed;

import com.evdanix.ai_class.entity.ClassShortInfo;

/**
 * The special-course page (SpecialActivity) as its course fragment uses it.
 */
public interface SpecialCourseView {
    void setClassShortInfo(ClassShortInfo classShortInfo);

    void setDownloadState(int state);

    void showStarKidsDialog(SuccessCallback callback);
}
