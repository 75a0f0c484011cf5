/*
 * Contract for a calendar sign-in screen: callers push the shown month, the day grid, total and
 * streak counts, sign-in status, course lists and share text into it. They also ask it to show the
 * sign-in prompts, the share dialog and a share loading state, or to open a live lesson for a
 * course at a given list position.
 */
package unnamed;

import com.evdanix.ai_class.entity.CalendarCourseBean;
import com.evdanix.ai_class.entity.CalendarDayBean;
import com.evdanix.ai_class.entity.DakaInfoEntity;
import com.evdanix.ai_class.entity.DakaShareMsgEntity;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;

import java.util.List;

public interface CalendarSignInView {
    void setMonthText(int year, int month);

    void changeCalendarData(List<CalendarDayBean> calendarDayList);

    void setTotalSignNum(int totalSignNum);

    void setContinuitySignNum(int continuitySignNum);

    void refreshCourseDataFromCache();

    void setSignInStatus(DakaInfoEntity dakaInfoEntity);

    void handleFirstDialog(int type, ClassListBean classListBean, CalendarCourseBean calendarCourseBean);

    void setCourseData(List<CalendarCourseBean> courseAllList);

    void showClickSignIn();

    void showSignIn();

    void showSignInShareDialog(boolean isOnclickSign);

    void showShareLoading();

    void hideShareLoading();

    void setShareMsg(DakaShareMsgEntity dakaShareMsgEntity);

    void toLiving(CourseExtraInfoBean courseExtraInfoBean, CalendarCourseBean calendarCourseBean, int position);
}
