package unnamed;

import com.evdanix.ai_class.entity.TikuRecordBeanV3;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.duiavideomiddle.bean.UploadBean;

import java.util.List;

/**
 * A learning-record list page as RecordPresenter sees it: the records to show, its state view
 * (0 loading, 1 content, 2 empty, 3 error), and where a record's tap leads once the presenter has
 * fetched what it needs.
 */
public interface LearnRecordView {

    void setListData(List<Object> list);

    void stopRefresh();

    void setStateView(int loadingStatus);

    void jumpToAIQBank(TikuRecordBeanV3 bean, CourseExtraInfoBean infoBean);

    void jumpToVideo(boolean isSucceed, UploadBean uploadBean);

    void jumpToWork(boolean isSucceed, TikuRecordBeanV3 bean);

    void jumpToLivingRoRecordNew(CourseExtraInfoBean bean, VideoRecordingBean recordingBean);
}
