package unnamed;

import com.evdanix.ai_class.entity.CalendarDayDataBean;
import com.evdanix.ai_class.entity.CalendarMonthDataBean;
import com.evdanix.ai_class.entity.DakaInfoEntity;
import com.evdanix.ai_class.entity.DakaShareMsgEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * The study calendar's data (StudyCalendarPresenter, served by AiClassSignModel): a month's lesson days and
 * sign-ins, a day's lessons, the sign-in status, the sign-in itself and the sign-in share text.
 */
public interface ICalendarModel {

    void destroy();

    void getDayData(int classId, long time, MVPModelCallbacks<CalendarDayDataBean> callbacks);

    void getMonthData(int classId, long startTime, long endTime, MVPModelCallbacks<CalendarMonthDataBean> callbacks);

    void getShareMsg(MVPModelCallbacks<DakaShareMsgEntity> callbacks);

    void getSignInStatus(int classId, MVPModelCallbacks<DakaInfoEntity> callbacks);

    void signIn(int id, MVPModelCallbacks<String> callbacks);
}
