package unnamed;

import com.evdanix.qbankbase.bean.EmptyVo;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.qbankbase.bean.AiCollectListVo;
import com.evdanix.qbankbase.bean.AiExampointListVo;
import com.evdanix.qbankbase.bean.ReciteCollectASVo;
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
    Observable<BaseModel<AiExampointListVo>> getAiExampointList(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The exam points with collected entries. */
    @POST("recite/getLammaByAppCollect")
    Observable<BaseModel<AiCollectListVo>> getLammaByAppCollect(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The exam points with remembered entries. */
    @POST("recite/getLammaByAppRember")
    Observable<BaseModel<AiCollectListVo>> getLammaByAppRember(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The collected entries of an exam point. */
    @POST("recite/getReciteByAppCollect")
    Observable<BaseModel<ReciteCollectASVo>> getReciteByAppCollect(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The remembered entries of an exam point. */
    @POST("recite/getReciteByAppRember")
    Observable<BaseModel<ReciteCollectASVo>> getReciteByAppRember(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** Collects or uncollects an entry. */
    @POST("recite/updateLemmaByCollect")
    Observable<BaseModel<EmptyVo>> updateLemmaByCollect(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** Marks an entry remembered or not. */
    @POST("recite/updateLemmaByRember")
    Observable<BaseModel<EmptyVo>> updateLemmaByRember(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The paper of an answer page: its source, key and, for wrong/collected titles, the list's params. */
    @POST("answer/loadPaper")
    Observable<BaseModel<Paper<TitleGroup>>> loadPaper(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** Submits (or saves) the answers; the answer is the paper as submitted. */
    @POST("answer/submitAnswers")
    Observable<BaseModel<Paper<TitleGroup>>> submitAnswers(@Query("serialNum") String serialNum, @Query("paperSource") int paperSource, @Body AnswerSubmit answerSubmit);

    /** The statistic of a submitted paper: its groups with each title's state and score, the title count and right count. */
    @POST("answer/getTitlesStatistic")
    Observable<BaseModel<com.evdanix.qbankbase.bean.TitlesStatistic<TitleGroup>>> getTitlesStatistic(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The report of a submitted paper: score or right rate, time, averages, rank and the knowledge points. */
    @POST("answer/getTitlesReport")
    Observable<BaseModel<com.evdanix.qbankbase.bean.TitlesReport>> getTitlesReport(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The report of a submitted AI homework paper (source 14): its knowledge points tree. */
    @POST("answer/getTitlesReportAI")
    Observable<BaseModel<com.evdanix.qbankbase.bean.TitlesReportAI>> getTitlesReportAI(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The years that have exam points (the exam-point page's year choice). */
    @POST("exampoint/getExamPointYears")
    Observable<BaseModel<com.evdanix.qbankbase.bean.ListYearVo>> getExamPointYears(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The exam points of a year ("d") under a parent point ("c"), at a level ("e"). */
    @POST("exampoint/getExamPoints")
    Observable<BaseModel<com.evdanix.qbankbase.bean.ExampointListVo>> getExamPoints(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The target score page: the paper's full score, the suggested and the user's target, the choices. */
    @POST("home/getTargetScore")
    Observable<BaseModel<com.evdanix.qbankbase.bean.Score>> getTargetScore(@retrofit2.http.Header("token") String token, @Body HashMap<String, Object> jsonMap);

    /** Sets the user's target score ("c"). */
    @POST("home/setTargetScore")
    Observable<BaseModel<Object>> setTargetScore(@retrofit2.http.Header("token") String token, @Body HashMap<String, Object> jsonMap);

    /** The target date page: the exam dates (the user's, the system's) and the dates to choose from. */
    @POST("home/getExamDate")
    Observable<BaseModel<com.evdanix.qbankbase.bean.QbankExamDate>> getExamDate(@retrofit2.http.Header("token") String token, @Body HashMap<String, Object> jsonMap);

    /** Sets the user's exam date ("c", of type "d"). */
    @POST("home/setUserExamDate")
    Observable<BaseModel<Object>> setUserExamDate(@retrofit2.http.Header("token") String token, @Body HashMap<String, Object> jsonMap);

    /** The subjects of a course ("a"; "b" a subject or 0, "c" the list kind), each with its modules. */
    @POST("subject/getSubjects")
    Observable<BaseModel<com.evdanix.qbankbase.bean.ASList<com.evdanix.qbankbase.bean.Subject>>> getSubjects(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** A subject's statistics (the real-question page's head). */
    @POST("subject/getSubjectStatistics")
    Observable<BaseModel<com.evdanix.qbankbase.bean.UserSubjectStatistics>> getSubjectStatistics(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** A page ("d") of the wrong titles. */
    @POST("wrong/getErrorList")
    Observable<BaseModel<com.evdanix.qbankbase.bean.ErrorListNewVo>> getErrorList(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** Removes a title from the wrong titles. */
    @POST("wrong/deleteErrorTitle")
    Observable<BaseModel<com.evdanix.qbankbase.bean.EmptyVo>> deleteErrorTitle(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** Adds the titles answered wrong since the list was loaded. */
    @POST("wrong/addErrorTitles")
    Observable<BaseModel<com.evdanix.qbankbase.bean.EmptyVo>> addErrorTitles(@Query("serialNum") String serialNum, @Body java.util.List<HashMap<String, Object>> titles);

    /** A page ("d") of the collected titles. */
    @POST("collect/getCollectList")
    Observable<BaseModel<com.evdanix.qbankbase.bean.CollectListNewVo>> getCollectList(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** Uncollects a title. */
    @POST("collect/deleteCollect")
    Observable<BaseModel<Object>> deleteCollect(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** Adds the titles collected since the list was loaded. */
    @POST("collect/addCollects")
    Observable<BaseModel<Object>> addCollects(@Query("serialNum") String serialNum, @Body java.util.List<HashMap<String, Object>> titles);

    /** The papers of a course ("a"), subject ("b") and paper type ("c") under a parent paper ("d", 0 for the top). */
    @POST("paper/getPaperList")
    Observable<BaseModel<com.evdanix.qbankbase.bean.PaperList>> getPaperList(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The years the papers of a course ("a"), subject ("b") and paper type ("c") are in (the real-question page's year choice). */
    @POST("paper/getPapers")
    Observable<BaseModel<com.evdanix.qbankbase.bean.ListYearVo>> getPapers(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The papers of a course, subject and paper type ("a"-"c") of a year ("d") and city ("e"), -1 for all. */
    @POST("paper/getFilteredPapers")
    Observable<BaseModel<com.evdanix.qbankbase.bean.PaperList>> getFilteredPapers(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The cities with papers of a course, subject and paper type ("a"-"c"). */
    @POST("paper/getCities")
    Observable<BaseModel<com.evdanix.qbankbase.bean.CityList>> getCities(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);

    /** The study planets of a course ("a") and subject ("b"), in groups. */
    @POST("xq/loadXqList")
    Observable<BaseModel<com.evdanix.qbankbase.bean.XqListVo>> loadXqList(@Query("serialNum") String serialNum, @Body HashMap<String, Object> jsonMap);
}
