package unnamed;

import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;

import java.util.List;

/**
 * The course page that CourseDataPresenter fills: the chapter list (null when loading failed) and
 * the download of a course once its extra info has come.
 */
public interface CourseView {
    void setChapterList(List<CourseBean> courses);

    void downLoad(CourseBean courseBean, CourseExtraInfoBean extraInfo);
}
