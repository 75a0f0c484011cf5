package unnamed;

import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.MengKeLiveInfo;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;

/**
 * 课程跳转抽象接口
 */
public interface CourseJumpNavigator {

    // 题库
    void toQBank(CourseBean course, CourseExtraInfoBean extraInfo);

    // 萌课直播
    void toMengke(CourseExtraInfoBean courseExtraInfo, MengKeLiveInfo roomInfo, CourseBean course);

    // AI 直播/回放
    void toLivingOrRecord(CourseBean courseBean, CourseExtraInfoBean extra);
}
