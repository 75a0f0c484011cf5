package unnamed;

import com.evdanix.mock.entity.OpenMockExamListBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

/**
 * The mock exam requests the pages ask of their model (MockExamModel answers them from the mock
 * host): taking part, the class list to sign up for, sharing, the open exams and the history.
 */
public interface MockExamService {

    void saveUserMockExam(int paperId, MVPModelCallbacks callback);

    void getBaobanList(int subject, MVPModelCallbacks callback);

    void isShare(int paperId, MVPModelCallbacks callback);

    void saveShare(int paperId);

    void getOpenMockExamList(int type, MVPModelCallbacks<List<OpenMockExamListBean>> callback);

    void getOpenMockExam(int paperId, MVPModelCallbacks callback);

    void getOpenMockExamById(int paperId, MVPModelCallbacks callback);

    void getUserMockExamHistory(int paperId, MVPModelCallbacks callback);

    void appointmentMockExam(int id, int skuId, int classId, MVPModelCallbacks callback);
}
