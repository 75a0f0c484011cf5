package unnamed;

import com.evdanix.qbank.bean.EmptyVo;
import com.evdanix.qbank.bean.OldQbankBaseModle;
import com.evdanix.qbank.bean.recite.AiCollectListVo;
import com.evdanix.qbank.bean.recite.AiExampointListVo;
import com.evdanix.qbank.bean.recite.ReciteCollectASVo;
import com.evdanix.qbankbase.bean.AnswerSubmit;
import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.TitleGroup;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service of the old question bank host (QbankServiceFactory.getOldQbankService()): the
 * recite pages' requests and the older answer page's paper (AnswerRepository). Each carries the request's time stamp as serialNum; the paths are the
 * callers' method names under "recite/" and "answer/" (the tree names no path for them).
 */
public interface QbankOldService {

    /** The AI exam points to recite. */
    @POST("recite/getAiExampointList")
    Observable<OldQbankBaseModle<AiExampointListVo>> getAiExampointList(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The exam points with collected entries. */
    @POST("recite/getLammaByAppCollect")
    Observable<OldQbankBaseModle<AiCollectListVo>> getLammaByAppCollect(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The exam points with remembered entries. */
    @POST("recite/getLammaByAppRember")
    Observable<OldQbankBaseModle<AiCollectListVo>> getLammaByAppRember(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The collected entries of an exam point. */
    @POST("recite/getReciteByAppCollect")
    Observable<OldQbankBaseModle<ReciteCollectASVo>> getReciteByAppCollect(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The remembered entries of an exam point. */
    @POST("recite/getReciteByAppRember")
    Observable<OldQbankBaseModle<ReciteCollectASVo>> getReciteByAppRember(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** Collects or uncollects an entry. */
    @POST("recite/updateLemmaByCollect")
    Observable<OldQbankBaseModle<EmptyVo>> updateLemmaByCollect(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** Marks an entry remembered or not. */
    @POST("recite/updateLemmaByRember")
    Observable<OldQbankBaseModle<EmptyVo>> updateLemmaByRember(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The paper of an answer page: its source, key and, for wrong/collected titles, the list's params. */
    @POST("answer/loadPaper")
    Observable<OldQbankBaseModle<Paper<TitleGroup>>> loadPaper(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** Submits (or saves) the answers; the answer is the paper as submitted. */
    @POST("answer/submitAnswers")
    Observable<OldQbankBaseModle<Paper<TitleGroup>>> submitAnswers(@Query("serialNum") String serialNum, @Query("paperSource") int paperSource, @Body AnswerSubmit answerSubmit);

    /** The statistic of a submitted paper: its groups with each title's state and score, the title count and right count. */
    @POST("answer/getTitlesStatistic")
    Observable<OldQbankBaseModle<com.evdanix.qbankbase.bean.TitlesStatistic<TitleGroup>>> getTitlesStatistic(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The report of a submitted paper: score or right rate, time, averages, rank and the knowledge points. */
    @POST("answer/getTitlesReport")
    Observable<OldQbankBaseModle<com.evdanix.qbankbase.bean.TitlesReport>> getTitlesReport(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The report of a submitted AI homework paper (source 14): its knowledge points tree. */
    @POST("answer/getTitlesReportAI")
    Observable<OldQbankBaseModle<com.evdanix.qbankbase.bean.TitlesReportAI>> getTitlesReportAI(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);
}
