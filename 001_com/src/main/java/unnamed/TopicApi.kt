/*
 * Declares the Retrofit endpoints of a forum service: replying, deleting, fetching topic and reply
 * details, listing and searching topics, collecting, praising, reporting, voting and reading user
 * counts. Every method is a form-encoded POST that returns an RxJava Observable. Most endpoints
 * come in pairs: a general form under topic/ or reply/ and a special form under share/ or
 * st-reply/ with the same fields. Lists page either by cursor, sending the last seen id as mid, or
 * by page number as idx, with len as the page size in both cases.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.sendtopic.entity.SendPicIsValidationPhoneNo
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.evdanix.duiba.luntan.topicdetail.entity.PraiseTopicResInfo
import com.evdanix.duiba.luntan.topicdetail.entity.TopicGeneralDetail
import com.evdanix.duiba.luntan.topicdetail.entity.TopicReplyDetailObject
import com.evdanix.duiba.luntan.topicdetail.entity.TopicSpecialDetail
import com.evdanix.duiba.luntan.topicdetail.entity.UserTopicRelevantNum
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecialRelyMe

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TopicApi {
    /**
     * These are plain vals in a companion object, not const. Java callers therefore read them
     * through getters on Constants2, and they cannot be used as annotation arguments.
     */
    companion object Constants2 {
        /**
         * Both values are Int, matching the Int type parameter of getTopicListQiuZhuFixedNoFie
         * that is sent as field s.
         */
        val HTTP_ACTION_TOPIC_LIST_QIUZHU_TYPE_FIXED = 1
        val HTTP_ACTION_TOPIC_LIST_QIUZHU_TYPE_NO_FIX = 0
        //举报类型，对应 reportTopicOrReply 的 t
        val HTTP_ACTION_TOPIC_REPORT_REPORT_GENERAL_TOPIC = 1
        /**
         * When one of the reply types is used, the tid field of reportTopicOrReply carries a reply
         * id, which is why its parameter is named topicIdOrReplyId.
         */
        val HTTP_ACTION_TOPIC_REPORT_REPORT_GENERAL_TOPIC_REPLY = 2
        val HTTP_ACTION_TOPIC_REPORT_REPORT_SPECIAL_TOPIC_REPLY = 3

        /**
         * Declared as Long so it can be passed directly to the Long frid parameter of replyTopic
         * and replyTopicSpecial.
         */
        val HTTP_ACTION_TOPIC_REPLY_FIRID_DEFAULT = 0L
        //来源为android客户端，内容传递为：2
        val CLINT_ID_ANDROID = 2


        /**
         * Int values, matching the Int t parameter of the topic search methods.
         */
        val GET_TOPIC_LIST_LUN_TAN_HOME_MAIN_SEARCH_TYPE_ALL = 0//全部
        val GET_TOPIC_LIST_LUN_TAN_HOME_MAIN_SEARCH_TYPE_QIU_ZHU = 1//求助
    }

    /**
     * @param clintId androidDefault：2
     */
    @FormUrlEncoded
    @POST("reply/publish")
    fun replyTopic(@Field("uid") userId: Long, @Field("tid") topicId: Long, @Field("at") appType: Int, @Field("frid")
    replyId: Long, @Field("ct") content: String, @Field("s") clintId: Int): Observable<BaseModleNoinfo>

    /**
     * @param clintId androidDefault：2
     */
    @FormUrlEncoded
    @POST("reply/publish")
    fun replyTopic(@Field("uid") userId: Long, @Field("tid") topicId: Long,
                   @Field("at") appType: Int,
                   @Field("frid")
                   replyId: Long, @Field("ct") content: String,
                   @Field("s") clintId: Int,
                   @Field("tno") everyDayPriseTiNo: Int,// 第几次回答/回复
                   @Field("stid") everyDayPriseTiId: Long): Observable<BaseModleNoinfo>//每日有奖ti的tiId

    /**
     * Same fields as the short replyTopic, but posted to st-reply/ for special topics. The uid,
     * tid, at, frid, ct and s wire names are unchanged.
     */
    @FormUrlEncoded
    @POST("st-reply/publish")
    fun replyTopicSpecial(@Field("uid") userId: Long, @Field("tid") topicId: Long,
                          @Field("at") appType: Int,
                          @Field("frid") replyId: Long, @Field("ct") content: String,
                          @Field("s") clintId: Int): Observable<BaseModleNoinfo>

    /**
     * Overload that adds tno and stid. Retrofit builds each overload as its own request, so the
     * overload the caller picks decides whether those two fields are sent at all.
     */
    @FormUrlEncoded
    @POST("st-reply/publish")
    fun replyTopicSpecial(@Field("uid") userId: Long, @Field("tid") topicId: Long,
                          @Field("at") appType: Int,
                          @Field("frid") replyId: Long, @Field("ct") content: String,
                          @Field("s") clintId: Int,
                          @Field("tno") everyDayPriseTiNo: Int,// 第几次回答/回复
                          @Field("stid") everyDayPriseTiId: Long): Observable<BaseModleNoinfo>


    /**
     * Only uid is sent, and the result arrives as a single UserIntegral inside BaseModle.
     */
    @FormUrlEncoded
    @POST("user/g-u")
    fun getUserIntegral(@Field("uid") userId: Long): Observable<BaseModle<UserIntegral>>

    /**
     * Here gid is a Long, whereas sendPicIsValidationPhoneNo takes its gid as an Int.
     */
    @FormUrlEncoded
    @POST("cate/g-cates")
    fun getTopicCates(@Field("gid") gid: Long): Observable<BaseModle<List<TopicCates>>>


    /**
     * @param addView 是否+1 1:是 0:不是
     */
    @FormUrlEncoded
    @POST("topic/g-t-d")
    fun getTopicDetailGeneral(@Field("uid") userId: Long, @Field("tid") topicId: Long, @Field("addView") addView: Int): Observable<BaseModle<TopicGeneralDetail>>

    /**
     * @param addView 是否+1 1:是 0:不是
     */
    @FormUrlEncoded
    @POST("share/g-t-d")
    fun getTopicDetailSpecial(@Field("uid") userId: Long, @Field("tid") topicId: Long, @Field("addView") addView: Int): Observable<BaseModle<TopicSpecialDetail>>

    /**
     * Besides the ids, this sends a signtoken string supplied by the caller. It is encoded as
     * given.
     */
    @FormUrlEncoded
    @POST("reply/g-r-d")
    fun getTopicReplyDetailGeneral(@Field("rid") replyId: Long, @Field("tid") topicId: Long, @Field("uid") userId: Long, @Field("signtoken") signtoken: String): Observable<BaseModle<TopicReplyDetailObject>>

    /**
     * Mirrors the method above under st-reply/, with identical fields and the same
     * TopicReplyDetailObject result.
     */
    @FormUrlEncoded
    @POST("st-reply/g-r-d")
    fun getTopicReplyDetailSpecial(@Field("rid") replyId: Long, @Field("tid") topicId: Long, @Field("uid") userId: Long, @Field("signtoken") signtoken: String): Observable<BaseModle<TopicReplyDetailObject>>

    /**
     * @param lastMinTopicId 上一次最后一条数据的 id
     */
    @FormUrlEncoded
    @POST("topic/g-t-list")
    fun getTopicListLunTanHomeMain(@Field("lguid") userId: Long, @Field("gid") groupId: Long, @Field("mid") lastMinTopicId: Long, @Field("len") lenght: Int,
                                   @Field("t") type: Int, @Field("mmid") lastInsertTopicmmId: Long, @Field("dtId") shaizhengId: Long): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * Sends lid, eid, cid and topic together in one request, so each one is encoded even when it
     * is zero or empty. The single-filter methods below post to the same topic/search path with
     * only one of these fields.
     */
    @Deprecated(message = "该方法理论上是不成立的，因为咱们后台要求lid、eid、cid、topic入参只能存在一个，所以得用下面的getTopicListLunTanHomeMainFiltrateLabel()、getTopicListLunTanHomeMainFiltrateExample()等")
    @FormUrlEncoded
    @POST("topic/search")
    fun getTopicListLunTanHomeMainSearch(@Field("lguid") userId: Long, @Field("t") type: Int, @Field("gid") groupId: Long,
                                         @Field("lid") labelId: Long, @Field("eid") exampleId: Long, @Field("cid") categoryId: Long, @Field("topic")
                                         topicKeyword: String, @Field("idx") pageIndex: Int, @Field("len") lengh: Int): Observable<BaseModle<List<TopicGeneral>>>

    //按照分类搜索
    @FormUrlEncoded
    @POST("topic/search")
    fun getTopicListLunTanHomeMainFiltrateCategory(@Field("lguid") userId: Long, @Field("t") type: Int, @Field("gid") groupId: Long,
                                                   @Field("cid") categoryId: Long, @Field("idx") pageIndex: Int,
                                                   @Field("len") lengh: Int)
    : Observable<BaseModle<List<TopicGeneral>>>

    //获取标签列表
    @FormUrlEncoded
    @POST("label/g-lbs")
    fun getTopicListLunTanHomeMainFiltrateLabel(@Field("gid") groupId: Long): Observable<BaseModle<List<LabelLunTanHomeSearch>>>

    //获取标签列表，返回原始字符串
    @FormUrlEncoded
    @POST("label/g-lbs")
    fun getTopicListLunTanHomeMainFiltrateLabelString(@Field("gid") groupId: Long): Observable<String>

    //按照标签搜索
    @FormUrlEncoded
    @POST("topic/search")
    fun getTopicListLunTanHomeMainFiltrateLabel(@Field("lguid") userId: Long, @Field("t") type: Int, @Field("gid") groupId: Long,
                                                @Field("lid") labelId: Long, @Field("idx") pageIndex: Int, @Field("len") lengh: Int): Observable<BaseModle<List<TopicGeneral>>>

    //按照案例搜索
    @FormUrlEncoded
    @POST("topic/search")
    fun getTopicListLunTanHomeMainFiltrateExample(@Field("lguid") userId: Long, @Field("t") type: Int, @Field("gid") groupId: Long,
                                                  @Field("eid") exampleId: Long, @Field("idx") pageIndex: Int, @Field("len") lengh: Int): Observable<BaseModle<List<TopicGeneral>>>

    //按照特色主题搜索
    @FormUrlEncoded
    @POST("topic/search")
    fun getTopicListLunTanHomeMainFiltrateSpecialTopic(@Field("lguid") userId: Long, @Field("t") type: Int, @Field("gid") groupId: Long,
                                                       @Field("st") specialType: Long, @Field("idx") pageIndex: Int, @Field("len") lengh: Int): Observable<BaseModle<List<TopicGeneral>>>

    //按照搜索关键字搜索
    @FormUrlEncoded
    @POST("topic/search")
    fun getTopicListLunTanHomeMainSearchKeyWord(@Field("lguid") userId: Long, @Field("t") type: Int, @Field("gid") groupId: Long,
                                                @Field("topic") topicKeyword: String, @Field("idx") pageIndex: Int, @Field("len") lengh: Int): Observable<BaseModle<List<TopicGeneral>>>

    //按照搜索关键字搜索
    @FormUrlEncoded
    @POST("newIndex/getRecommendTopicList")
    fun getTopicListLunTanHomeMainSearchKeyWordNewBang(@Field("groupId") groupId: Long, @Field("topicTitle") topicTitle: String,
                                                       @Field("idx") pageIndex: Int, @Field("len") lengh: Int): Observable<BaseModle<List<TopicGeneral>>>


    /**
     * @param lastMinTopicId 上一次最后一条数据的 id
     */
    @FormUrlEncoded
    @POST("topic/g-ques-list")
    fun getTopicListQiuZhu(@Field("lguid") userId: Long, @Field("gid") groupId: Long, @Field("mid") lastMinTopicId: Long, @Field("len") lenght: Int): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * @param lenght 每页数据量
     */
    @FormUrlEncoded
    @POST("topic/g-ques-list")
    fun getTopicListQiuZhuFixedNoFie(@Field("lguid") userId: Long, @Field("gid") groupId: Long, @Field("mid") lastMinTopicId: Long, @Field("len") lenght: Int
                                     , @Field("s") type: Int): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * @param lastMinTopicId  上一次最后一条数据的 id
     * @param lenght          每页数据量
     */
    @FormUrlEncoded
    @POST("topic/g-c-list")
    fun getTopicListShaiZheng(@Field("lguid") lguid: Long, @Field("gid") gid: Long, @Field("mid") lastMinTopicId: Long, @Field("len") lenght: Int): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * @param lenght          每页数据量
     */
    @FormUrlEncoded
    @POST("topic/g-hts")
    fun getTopicListMainPageGeneral(@Field("lguid") userId: Long, @Field("gid") groupId: Long, @Field("idx") pageIndex: Int, @Field("len") lenght: Int,
                                    @Field("dtId") shaizhengId: Long): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * Pages by the mid cursor and len, is keyed on uid rather than lguid, and returns special
     * topics rather than general ones.
     */
    @FormUrlEncoded
    @POST("share/g-j-st")
    fun getTopicListUserJoinHuoDong(@Field("uid") willSelectedUserId: Long,
                                    @Field("mid") lastMinTopicId: Long, @Field("len") lenght: Int): Observable<BaseModle<List<TopicSpecial>>>

    /**
     * Has no paging fields. Its String twin below calls the same share/g-s-h path but declares
     * Observable<String>, so the converter in use decides how the body becomes that String.
     */
    @FormUrlEncoded
    @POST("share/g-s-h")
    fun getTopicListMainPageTop3(@Field("lguid") userId: Long, @Field("gid") groupId: Long): Observable<BaseModle<List<TopicSpecial>>>

    //同上，返回原始字符串
    @FormUrlEncoded
    @POST("share/g-s-h")
    fun getTopicListMainPageTop3String(@Field("lguid") userId: Long, @Field("gid") groupId: Long): Observable<String>

    /**
     * Takes only the two ids and returns TopicGeneralTop3 items, with no paging fields.
     */
    @FormUrlEncoded
    @POST("topic/top-list")
    fun getTopicListTop(@Field("lguid") lguid: Long, @Field("gid") gid: Long): Observable<BaseModle<List<TopicGeneralTop3>>>

    /**
     * Sends both uid and lguid, which by their parameter names are the listed user and the
     * logged-in viewer. The app type goes out as appType, not as the at field used by the reply
     * endpoints.
     */
    @FormUrlEncoded
    @POST("topic/m-ts")
    fun getTopicListThisUserSendTopicRecord(@Field("uid") willSelectedUserId: Long, @Field("lguid") currentLoginedUserId: Long, @Field("mid") lastMinTopicId: Long, @Field("len") lenght: Int,
                                            @Field("appType") appType: Int): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * Adds an Int type field t to cursor paging by mid. The search variant below pages by idx
     * instead.
     */
    @FormUrlEncoded
    @POST("share/gs-t")
    fun getTopicListSpecial(@Field("lguid") userId: Long, @Field("gid") groupId: Long, @Field("t") type: Int, @Field("mid") lastMinTopicId: Long, @Field("len") lenght: Int): Observable<BaseModle<List<TopicSpecial>>>

    /**
     * Page-number paging: idx selects the page and len sets its size, unlike the mid cursor used
     * by getTopicListSpecial.
     */
    @FormUrlEncoded
    @POST("share/search")
    fun getTopicListSpecialSearch(@Field("lguid") userId: Long, @Field("gid") groupId: Long, @Field("t") type: Int, @Field("topic") topicKeyword: String, @Field("idx") pageIndex: Int, @Field("len") lenght: Int): Observable<BaseModle<List<TopicSpecial>>>

    /**
     * Takes gid as an Int, unlike the Long gid fields elsewhere, so a Long group id must be
     * narrowed before the call.
     */
    @FormUrlEncoded
    @POST("duiba/g-gp")
    fun sendPicIsValidationPhoneNo(@Field("gid") groupId: Int): Observable<BaseModle<SendPicIsValidationPhoneNo>>

    /**
     * Here t carries a goods type and mid the last goods id. Other endpoints give these same wire
     * names other meanings.
     */
    @FormUrlEncoded
    @POST("goods/g-list")
    fun getGoodsListWithGoodsType(@Field("uid") userId: Long, @Field("t") goodsType: Int, @Field("mid") minId: Long, @Field("len") goodsLenght: Int): Observable<BaseModle<List<GoodsDetail>>>


    /**
     * Returns TopicGeneralRelyMe entries. The special version below adds a type field t and
     * returns TopicSpecialRelyMe.
     */
    @FormUrlEncoded
    @POST("reply/f-m-replys")
    fun getTopicListRplyThisUserGeneral(@Field("uid") willSelectedUserId: Long, @Field("mid") lastMinTopicId: Long, @Field("len") lenght: Int, @Field("appType") appType: Int): Observable<BaseModle<List<TopicGeneralRelyMe>>>

    @FormUrlEncoded
    @POST("st-reply/replys-f-uid")
    fun getTopicListRplyThisUserSpecial(@Field("uid") willSelectedUserId: Long, @Field("t") type: Int, @Field("mid") lastMinTopicId: Long, @Field("len") lenght: Int, @Field("appType") appType: Int): Observable<BaseModle<List<TopicSpecialRelyMe>>>

    /**
     * Collect and cancel-collect each have a general form under topic/ and a special form under
     * share/. All four send the same uid and tid and return BaseModleNoinfo.
     */
    @FormUrlEncoded
    @POST("topic/collect")
    fun collectTopic(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModleNoinfo>

    /**
     * @see collectTopic
     */
    @FormUrlEncoded
    @POST("share/collect")
    fun collectTopicSpecial(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModleNoinfo>

    @FormUrlEncoded
    @POST("topic/cancel-collect")
    fun cancelCollectTopic(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModleNoinfo>

    /**
     * @see cancelCollectTopic
     */
    @FormUrlEncoded
    @POST("share/cancel-collect")
    fun cancelCollectTopicSpecial(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModleNoinfo>

    /**
     * Going by the parameter name, the mid cursor here is the last collect id, not a topic id.
     */
    @FormUrlEncoded
    @POST("topic/c-ts")
    fun getTopicListThisUserCellectGeneral(@Field("uid") willSelectedUserId: Long, @Field("lguid") loginUserId: Long,
                                           @Field("mid") lastMinCollect: Long, @Field("len") lenght: Int): Observable<BaseModle<List<TopicGeneral>>>


    /**
     * Same as the method above but for special topics, with an extra Int type field t.
     */
    @FormUrlEncoded
    @POST("share/c-ts")
    fun getTopicListThisUserCellectSpecial(@Field("uid") willSelectedUserId: Long, @Field("lguid") loginUserId: Long, @Field("t") type: Int, @Field("mid") lastMinCollectId: Long,
                                           @Field("len") lenght: Int): Observable<BaseModle<List<TopicSpecial>>>

    /**
     * @param replyId    回复 ID
     */
    @FormUrlEncoded
    @POST("reply/red")
    fun louZhuAccept(@Field("uid") userId: Long, @Field("rid") replyId: Long): Observable<BaseModleNoinfo>

    /**
     * @param topicId              Topic ID
     */
    @FormUrlEncoded
    @POST("share/praise")
    fun praiseTopicSpecial(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModle<PraiseTopicResInfo>>

    /**
     * @param topicId              Topic ID
     */
    @FormUrlEncoded
    @POST("topic/praise")
    fun praiseTopic(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModle<PraiseTopicResInfo>>

    /**
     * Unlike the other deletes, the fields come from a map. Each entry becomes one form field
     * named by its key, so the caller chooses the wire names.
     */
    @FormUrlEncoded
    @POST("topic/delete")
    fun deleteTopic(@FieldMap map: Map<String, String>): Observable<BaseModleNoinfo>

    /**
     * The general and special reply deletes send the same uid and rid and differ only in the path
     * prefix.
     */
    @FormUrlEncoded
    @POST("reply/delete")
    fun deleteTopicReplyGeneral(@Field("uid") userId: Long, @Field("rid") replyId: Long): Observable<BaseModleNoinfo>

    @FormUrlEncoded
    @POST("st-reply/delete")
    fun deleteTopicReplySpecial(@Field("uid") userId: Long, @Field("rid") replyId: Long): Observable<BaseModleNoinfo>

    /**
     * @param reportType 举报类型，见 HTTP_ACTION_TOPIC_REPORT_* 常量
     */
    @FormUrlEncoded
    @POST("user/complain")
    fun reportTopicOrReply(@Field("uid") userId: Long, @Field("t") reportType: Int, @Field("tid") topicIdOrReplyId: Long): Observable<BaseModleNoinfo>

    /**
     * Here gid carries a goods id, not a group id. The result is a bare Int inside BaseModle.
     */
    @FormUrlEncoded
    @POST("share/ds")
    fun rewardsTopic(@Field("uid") userId: Long, @Field("tid") topicId: Long, @Field("gid") goodsId: Long): Observable<BaseModle<Int>>

    /**
     * Sends only uid and tid and also returns BaseModle<Int>.
     */
    @FormUrlEncoded
    @POST("share/j-at")
    fun joinHuoDong(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModle<Int>>

    /**
     * Sends the topic id under the wire name id, not tid.
     */
    @FormUrlEncoded
    @POST("share/update-listen")
    fun startLessonDianTai(@Field("id") topicId: Long): Observable<BaseModle<Int>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. The relative paths above are appended to the base URL's path
     * instead.
     */
    @FormUrlEncoded
    @POST("/api/count/c-t-r-m")
    fun getUserTopicRelevantNum(@Field("uid") uid: Long): Observable<BaseModle<UserTopicRelevantNum>>

    /**
     * Uses userId and topicId as wire names instead of uid and tid. The option string is sent as
     * given.
     */
    @FormUrlEncoded
    @POST("/api/topic/userVote")
    fun userVote(@Field("userId") uid: Long, @Field("topicId") topicId: Long, @Field("voteOption") option: String): Observable<BaseModle<TopicPublic.VoteResult>>

    /**
     * Posts to the absolute /api/topic/delete with plain uid and tid fields. deleteTopic, by
     * contrast, posts a map to the relative topic/delete.
     */
    @FormUrlEncoded
    @POST("/api/topic/delete")
    fun deleteMyPost(@Field("uid") uid: Long, @Field("tid") tid: Long): Observable<BaseModleNoinfo>

    /**
     * Takes Int ids, so the Long ids used elsewhere must be narrowed, and a value above
     * Int.MAX_VALUE cannot be passed.
     */
    @FormUrlEncoded
    @POST("/api/reply/del-sms")
    fun deleteReply(@Field("uid") uid: Int, @Field("rid") rid: Int): Observable<BaseModleNoinfo>

    /**
     * Sends only uid, as an Int, and returns BaseModleNoinfo.
     */
    @FormUrlEncoded
    @POST("/api/reply/del-all-sms")
    fun deleteAllReply(@Field("uid") uid: Int): Observable<BaseModleNoinfo>

    /**
     * 获取我未读评论数量接口
     */
    @FormUrlEncoded
    @POST("/api/reply/c-n-r")
    fun getMyReplyCount(@Field("uid") uid: Long): Observable<BaseModle<String>>
}
