package unnamed;

import com.evdanix.ai_class.entity.ClassLearnReportBean;

/**
 * The course page's progress header as ClassCoursePresenter sees it: the class's learning report
 * to show, and the way to the full report.
 */
public interface ProgressView {

    void setProgressView(ClassLearnReportBean learnReportBean);

    void jumpToLearnReport();
}
