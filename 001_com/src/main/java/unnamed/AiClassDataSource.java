/*
 * Declares the data calls of the class course pages. Each request method takes its keys and
 * reports through an MVPModelCallbacks whose type parameter names the delivered result.
 * convertData differs: it takes chapters that are already loaded together with a class student id.
 */
package unnamed;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ClassLearnReportBean;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.EntryTimeBean;
import com.evdanix.ai_class.entity.MengKeLiveInfo;
import com.evdanix.ai_class.entity.MockExamPackBean;
import com.evdanix.ai_class.entity.ProUpParamBean;
import com.evdanix.ai_class.entity.ScheduleUserInfoBean;
import com.evdanix.ai_class.entity.UserReceiveTokenEntity;
import com.evdanix.ai_class.entity.WorkAndProgressEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

/**
 * The class course pages' data (CourseModel; ClassCoursePresenter holds it): chapters and lessons,
 * interview, class dates, homework progress, entry time, learning report, live info, mocks,
 * upgrade parameters, schedule users, share tokens and audit records.
 */
public interface AiClassDataSource {

    void convertData(int classStudentId, List<ChapterBean> listData);

    /**
     * Uses two callbacks: the chapter list arrives on modelCallbacks and a token string on
     * tokenCallback.
     */
    void getClassCourse(int subjectId, int chapterType, int classStudentId, int examType, int classTypeSubtype,
                        MVPModelCallbacks<List<ChapterBean>> modelCallbacks, MVPModelCallbacks<String> tokenCallback);

    /**
     * The raw MVPModelCallbacks leaves the result type unchecked, and the same holds for
     * saveAuditRecord.
     */
    void getClassInterViewInfo(int courseType, int classStudentId, MVPModelCallbacks modelCallbacks);

    /**
     * startTime and endTime are longs that bound the queried range.
     */
    void getClassShortInfo(int classStudentId, long startTime, long endTime, MVPModelCallbacks<ClassShortInfo> modelCallbacks);

    void getCourseWorkProgress(String markId, MVPModelCallbacks<WorkAndProgressEntity> callbacks);

    void getEntryTime(int classId, MVPModelCallbacks<EntryTimeBean> callbacks);

    /**
     * customTime is a boxed Long, so unlike the other arguments it can be passed as null.
     */
    void getLearnReportData(int classStudentId, int duiaClassId, String yearMonth, Long customTime,
                            MVPModelCallbacks<ClassLearnReportBean> callbacks);

    void getMengKeLiveInfo(long liveId, String status, MVPModelCallbacks<MengKeLiveInfo> callbacks);

    void getMockList(long classID, long cCode, long mockID, MVPModelCallbacks<MockExamPackBean> callbacks);

    void getProUpParam(MVPModelCallbacks<ProUpParamBean> callbacks);

    void getScheduleUserInfo(long currentScheduleId, String serialNum, long attendClassId,
                             MVPModelCallbacks<List<ScheduleUserInfoBean>> callback);

    void getUserReceiveToken(long userId, int currentScheduleId, MVPModelCallbacks<UserReceiveTokenEntity> callback);

    void saveAuditRecord(int scheduleId, int contentType, long contentId, MVPModelCallbacks modelCallbacks);
}
