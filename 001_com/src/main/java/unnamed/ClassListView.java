/*
 * Declares the callbacks a class-list screen implements so that other code can drive it. The
 * callbacks toggle wait and loading indicators, refill or empty the banner and class list, report
 * a missing network, and open a course or mock-exam video.
 */
package unnamed;

import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.posters.model.PosterBean;

import java.util.List;

public interface ClassListView {
    void showWait();
    void hideWait();
    /**
     * Identifies the class to remove by both its sku id and its name.
     */
    void delClass(long skuId,String classname);
    void resetPastCourse();
    void resetTitleRightRed(boolean isRed);
    void resetBanner(List<PosterBean> bannerList);
    void resetClasses(List<ClassListBean> classes);
    void nullClasses();
    void nullBanner();
    void showLoading();
    void hideLoading();
    void noNetClasses();
    void resetClassesTop();
    void jumpVideo(ClassListBean clazz, CourseExtraInfoBean courseExtraInfoBean);
    void resetRefresh();
    void jumpMockVideo(ClassListBean classListBeanTmp,MockExamBean mockExamBean,boolean need2CheckAndUpdateResource);
    void showSaleDelayDialog(boolean isshow);
}
