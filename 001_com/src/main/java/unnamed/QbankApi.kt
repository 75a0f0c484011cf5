package unnamed

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.ExportPdfVo
import com.evdanix.qbank.bean.HomeWorkEntity
import com.evdanix.qbank.bean.KTBaseModle
import com.evdanix.qbank.bean.MockConfig
import com.evdanix.qbank.bean.PapersBrushEntity
import com.evdanix.qbankbase.bean.QbankShareContentVo
import com.evdanix.qbank.bean.QbankToolsEntity
import com.evdanix.qbank.bean.QuestionRecordEntity
import com.evdanix.qbank.bean.SubjectVo
import com.evdanix.qbank.bean.answer.CollectEntity
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.SingleSubmitEntity
import com.evdanix.qbank.bean.answer.SubmitEntity
import com.evdanix.qbank.bean.answer.VideoEntity
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.evdanix.qbank.bean.home.HomePointsUpdateEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.bean.home.HomeUserInfoEntity
import com.evdanix.qbank.bean.list.PapersEntity
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.bean.special.SpecialListEntity
import com.evdanix.qbank.bean.training.QbankTopicTrainingEntity
import com.evdanix.qbank_transfer.bean.AiInfoEntity
import com.evdanix.qbank_transfer.bean.ReportPopEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * @Description: 题库接口
 */

interface QbankApi {



     //    获取学科列表
    @POST("subject/list")
    fun getSubjectList(@Body jsonMap: HashMap<String, Any>):Observable<BaseModle<List<SubjectVo>>>

    //    获取多级联动学科列表
    @POST("subject/list")
    fun getHomeSubjectList(@Body jsonMap: HashMap<String, Any>):Observable<BaseModle<ArrayList<HomeSubjectEntity>>>

    //首页获取考试时间
    @POST("subject/examinfos")
    fun getExamInfos(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<HomeExamInfosEntity>>>

    //首页获取模块和证书列表
    @POST("subject/modelinfos")
    fun getModelInfos(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<HomeModelInfoEntity>>>

    //首页获取用户信息
    @POST("subject/userinfo")
    fun getUserInfo(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<HomeUserInfoEntity>>

    //首页获取工具信息
    @POST("subject/tools")
    fun tools(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<List<QbankToolsEntity>>>

    //首页获取点亮数量接口
    @POST("points/update")
    fun getPointsUpdate(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<HomePointsUpdateEntity>>

    //    做题记录页面获取题记录数
    @POST("records/didList")
    fun getRecordsData(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<List<QuestionRecordEntity>>>

    //刷新首页题记录数据
    @POST("records/didList")
    fun getRecordsDataTransfer(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<List<QuestionRecordEntity>>>

    //    获取试卷列表
    @POST("papers/list")
    fun getPapersList(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PapersEntity>>

    /**
     * 获取城市列表
     */
    @POST("/papers/cities")
    fun getPapersCities(@Body jsonMap:  HashMap<String, Any>):Observable<BaseModle<PapersEntity>>


    // 获取考点列表
    @POST("papers/points")
    fun getTestingPoints(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<TestingPointsEntity>>>

    //    获取权限 汇总的
    @POST("/subject/model/point")
    fun getModelPointData(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<Boolean>>

    //    获取试卷题目
    @POST("titles/titles")
    fun getPaper(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PaperEntity>>

    //    获取题目
    @POST("/titles/titles")
    fun getTitles(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PaperEntity>>

    //    获取题型训练数据
    @POST("subject/titleTypes")
    fun getTopicTrainingData(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<QbankTopicTrainingEntity>>

        // 获取试题章节
    @POST("papers/chapters")
    fun getTestChapter(@Body jsonMap: HashMap<String, Any>):Observable<BaseModle<ArrayList<TestChapterEntity>>>


    //    提交试卷
    @POST("titles/submits")
    fun submits(@Body submitEntity: SubmitEntity): Observable<BaseModle<PaperEntity>>

    // 视频播放
    @GET("/cc/getVideo/{videoId}")
    fun getVideoUrl(@Path("videoId") videoId: String): Observable<BaseModle<List<VideoEntity>>>

    //   resetDoTitle
    @POST("titles/resetDoTitle")
    fun resetDoTitle(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>


    // 收藏
    @POST("titles/collect")
    fun collect(@Body collectEntity: CollectEntity): Observable<BaseModle<Any>>


    // 试卷专项训练
    @POST("papers/specials")
    fun getSpecials(@Body jsonMap: java.util.HashMap<String, Any>): Observable<BaseModle<java.util.ArrayList<SpecialListEntity>>>

    // 提交报告异常题目接口(POST /feed/back)
    @POST("/feed/back")
    fun correctWrong(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>

    // 获取刷题数据
    @POST("/papers/brush")
    fun getBrush(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PapersBrushEntity>>


    // 获取收藏错题集信息
    @POST("/titles/marked")
    fun titlesMarked(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>


    /**
     * 获取错题集数据
     */
    @POST("titles/statistic")
    fun getWrongSet(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<TestingPointsEntity>>>


    // 做错题目最新的
    @POST("titles/do_titles")
    fun getNewsetData(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<WrongTopicNewsetEntity>>

    //删除错题
    @POST("titles/del")
    fun delWrongSet(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>



    // 获取模考配置
    @FormUrlEncoded
    @POST("/openMock/getState")
    fun openMockGetState(@Field("skuId") skuId: Int): Observable<KTBaseModle<MockConfig>>



    /***
     * App内获取分享配置
     */
    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    fun findCommonShareList(@Field("appType") appType: Int,@Field("shareTypeId") shareTypeId: Int): Observable<QbankShareContentVo>


    // 提交当前题目
    @POST("titles/singleSubmits")
    fun  singleSubmits(@Body singleSubmitEntity: SingleSubmitEntity): Observable<BaseModle<PaperEntity>>

    // 免费提交当前题目
    @POST("titles/txjxTitles")
    fun  gettxjxTitles(@Body jsonMap:  HashMap<String, Any>): Observable<BaseModle<PaperEntity>>

    // 获取txjx题目
    @POST("titles/txjxTitles")
    fun  getTxjxTitles(@Body jsonMap:  HashMap<String, Any>): Observable<BaseModle<PaperEntity>>




    // 作业列表
    @POST("papers/homework/list")
    fun gethomeWorkList(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<List<HomeWorkEntity>>>

    /**
     * pdf导出
     */
    @POST("/pdf")
    fun exportPdf(@Body jsonMap:  HashMap<String, Any>): Observable<BaseModle<ExportPdfVo>>

    /**
     * 作业pdf
     */
    @POST("/pdf/homework")
    fun exportHomeWorkPdf(@Body jsonMap:  HashMap<String, Any>): Observable<BaseModle<ExportPdfVo>>


    //  用户作业删除
    @POST("titles/homework/del")
    fun homeworkDel(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>



    /**
     * 获取报告页面弹框数据
     */
    @POST("reports/reports_pop")
    fun getReportsPop(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ReportPopEntity>>
    /**
     * 获取报告数据
     */
    @POST("reports/reports")
    fun getReports(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ReportEntity>>


    /**
     * 获取ai智能列表
     */
    @POST("points/ai/info")
    fun getAiInfo(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<List<AiInfoEntity>>>

    //获取sku是否为vipsku
    @POST("subject/getIsVipBySku")
    fun getIsVipBySku(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<Boolean>>
    /**
     * 用户数据同步
     */
    @POST("/syncData")
    fun getSyncData(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>
}
