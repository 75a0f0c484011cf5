/*
 * The calls OpenCoursePresenter makes on the detail page: a wait indicator, a no-network state,
 * new detail, class and booking-count data, and a dialog built from a list of image strings.
 */
package unnamed;

import com.evdanix.opencourse.info.model.OpenCourseInfoEntity;
import com.evdanix.tool_core.entity.OpenClassesEntity;

import java.util.ArrayList;

/**
 * The open-course detail page as OpenCoursePresenter drives it.
 */
public interface OpenCourseView extends ShareLoadingView {

    void showWait();

    void hideWait();

    void noNet();

    void resetDetail(OpenCourseInfoEntity openCourseInfo);

    void resetOpenCourseEntity(OpenClassesEntity openCourseEntity);

    void resetOpenCourseNum(int openNum, int liveStatus, int sunStatus);

    void showLivingRedDialog(ArrayList<String> imgs);
}
