package unnamed;

import com.evdanix.qbank.bean.home.HomeSubjectEntity;
import com.evdanix.qbank_transfer.bean.AiInfoEntity;
import com.evdanix.qbank.bean.QuestionRecordEntity;
import com.evdanix.qbank_transfer.bean.ReportPopEntity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the question bank offers the rest of the app through QbankTransferHelper.getInstance():
 * requests answered through a ResultCallback and the question bank pages opened from outside.
 */
public interface ExportInterface {

    /** The report pop-up of a finished paper. */
    void getReportsPop(String userPaperId, ResultCallback<ReportPopEntity> callback);

    /** The AI analysis of the given exam points (ids joined by commas). */
    void getAiInfo(String aiPointIds, ResultCallback<ArrayList<AiInfoEntity>> callback);

    /** Deletes the homework papers (ids joined by commas); userInfo, when given, is sent along. */
    void homeworkDel(String paperIds, HashMap<String, Object> userInfo, ResultCallback<String> callback);

    /** Opens the past exam papers (历年真题). */
    void gotoLNZT();

    /** Opens the mock exam report's poster page. */
    void toMockPoster();

    /** The question bank's subjects of the sku (the subject list of its home page). */
    void getSubjectDataOnLine(long skuId, ResultCallback<ArrayList<HomeSubjectEntity>> callback);

    /** A page of the subject's practice records. */
    void getRecordsData(long subjectId, int pageNum, int pageSize, ResultCallback<List<QuestionRecordEntity>> callback);

    /**
     * The page of questions on a video's exam point: the paper (a paper id, or the finished
     * paper's user-paper id), its last state (-1 not done) and the ids of the video's points.
     */
    Fragment getVideoAnswerFragment(String id, int state, ArrayList<String> pointList);

    /** Whether the question pages in the manager took the back key (closing the page on top). */
    boolean isInterceptFragmentBack(FragmentManager fragmentManager);
}
