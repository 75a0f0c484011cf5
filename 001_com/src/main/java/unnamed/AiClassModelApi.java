package unnamed;

import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * The learning record's requests (RecordPresenter; AiClassModel sends them): a lesson's state, the post, homework
 * and paper records, the class check before a record opens, and a scheduled lesson's video (a CourseVideoBean).
 */
public interface AiClassModelApi {

    void getCourseState(int courseId, int type, MVPModelCallbacks callback);

    void getBbsRecord(int classId, int type, MVPModelCallbacks callback);

    void getTikuRecord(int classId, int type, MVPModelCallbacks callback);

    void validateClass(int orderId, int teacherId, int teacherType, MVPModelCallbacks<String> callback);

    void getScheduleCourse(int orderId, int teacherId, int year, int month, MVPModelCallbacks callback);
}
