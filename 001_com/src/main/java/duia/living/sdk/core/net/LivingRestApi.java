package duia.living.sdk.core.net;

import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.qbankbase.bean.TitlesReport;
import com.evdanix.tool_core.net.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import duia.living.sdk.core.model.GbbsChildsEntity;
import duia.living.sdk.core.model.LivingPaper;
import duia.living.sdk.core.model.LivingQuizConfigEntity;
import duia.living.sdk.core.model.LivingQuestionEntity;
import duia.living.sdk.core.model.LivingScoreResultEntity;
import duia.living.sdk.core.model.LivingSubmitAnswer;
import duia.living.sdk.core.model.LivingTitleGroup;
import duia.living.sdk.core.model.QuizzesEntity;
import duia.living.sdk.core.model.RedpacketReceiveEntity;
import duia.living.sdk.core.model.RedpacketRecordDetailEntity;
import duia.living.sdk.core.model.RedpacketStatusEntity;
import duia.living.sdk.core.model.SameQuestionEntity;
import duia.living.sdk.core.model.VodSTKInfoEntity;
import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.core.net.anytimeclassroomexamination.BaseACEModel;
import duia.living.sdk.living.play.bean.EmojiVersionEntity;
import duia.living.sdk.living.play.bean.YHQDrawEntity;
import duia.living.sdk.living.play.bean.YHQInfoEntity;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The live SDK's requests. The paths are not in the tree; they are named after the methods here,
 * and the parameters after the callers' arguments.
 */
public interface LivingRestApi {

    /** Asks the same question as a board post (key: the post id). */
    @FormUrlEncoded
    @POST("bbs/getSameQuestion")
    Observable<BaseModel<SameQuestionEntity>> getSameQuestion(@Field("key") String key,
                                                              @Field("currentQuestionId") long currentQuestionId,
                                                              @Field("questionId") long questionId);

    /** The child boards of a class's Q&A board. */
    @FormUrlEncoded
    @POST("bbs/getGbbsChilds")
    Observable<BaseModel<List<GbbsChildsEntity>>> getGbbsChilds(@Field("gbbsOldId") long gbbsOldId,
                                                                @Field("questionId") long questionId,
                                                                @Field("pageIndex") int pageIndex);

    /** A page of posts of a board. */
    @FormUrlEncoded
    @POST("bbs/getQuestionList")
    Observable<BaseModel<List<LivingQuestionEntity>>> getQuestionList(@Field("entityId") long entityId,
                                                                      @Field("studentId") long studentId,
                                                                      @Field("courseId") long courseId,
                                                                      @Field("questionId") long questionId,
                                                                      @Field("botId") long botId,
                                                                      @Field("modeType") int modeType);

    /** The scores given to a class's lesson. */
    @FormUrlEncoded
    @POST("classCourse/getClassCourseGrade")
    Observable<BaseModel<List<LivingScoreResultEntity>>> getClassCourseGrade(@Field("classId") int classId,
                                                                            @Field("courseId") int courseId);

    /** Gives a class lesson's teacher a score with a remark. */
    @FormUrlEncoded
    @POST("classCourse/classCourseGrade")
    Observable<BaseModel<String>> classCourseGrade(@Field("classId") int classId,
                                                   @Field("courseId") int courseId,
                                                   @Field("gradeType") int gradeType,
                                                   @Field("studentId") int studentId,
                                                   @Field("scoreGrade") int scoreGrade,
                                                   @Field("dataType") int dataType,
                                                   @Field("scoreRemark") String scoreRemark,
                                                   @Field("weekNo") String weekNo);

    /** The version and package path of the chat's emoji and gift pictures (type 1: the live chat). */
    @FormUrlEncoded
    @POST("living/getGiftAndEmojiVersion")
    Observable<BaseModel<EmojiVersionEntity>> getGiftAndEmojiVersion(@Field("type") int type);

    /** The emoji and gift texts that go with the picture package (item type 1: emoji, 2: gift). */
    @FormUrlEncoded
    @POST("living/getGiftAndEmojiInfo")
    Observable<BaseModel<List<ChatResourceManager.EmojiInfoEntity>>> getGiftAndEmojiInfo(@Field("type") int type);

    /** The chat's sensitive words (type 0: open classes, 1: classes). */
    @FormUrlEncoded
    @POST("living/getLivingChatSensitive")
    Observable<BaseModel<List<String>>> getLivingChatSensitive(@Field("type") int type);

    /** Moderation of a chat line before it is sent; the answer "0" or "1" lets it pass. */
    @FormUrlEncoded
    @POST("living/check4Yundun")
    Observable<BaseModel<String>> check4Yundun(@Field("skuId") int skuId,
                                               @Field("content") String content,
                                               @Field("userId") String userId,
                                               @Field("userName") String userName);

    /** Counts the gifts a user gave a lesson's teacher (giftConsumeType 1: bought with gems, 2: free gems, 0: other). */
    @FormUrlEncoded
    @POST("living/syncRemoteGiftNum")
    Observable<BaseModel<String>> syncRemoteGiftNum(@Field("teacherId") int teacherId,
                                                    @Field("courseId") int courseId,
                                                    @Field("giftNum") int giftNum,
                                                    @Field("userId") int userId,
                                                    @Field("giftConsumeType") int giftConsumeType);

    /** The share title and texts the server keeps for an app type and share type. */
    @FormUrlEncoded
    @POST("living/getShareContent")
    Observable<BaseModel<ShareContentEntity>> getShareContent(@Field("appType") int appType,
                                                             @Field("shareTypeId") int shareTypeId);

    /** The room's red packet state (live id). */
    @FormUrlEncoded
    @POST("living/getRedpacketStatus")
    Observable<BaseModel<RedpacketStatusEntity>> getRedpacketStatus(@Field("liveId") String liveId);

    /** Who got how much of a red packet. */
    @FormUrlEncoded
    @POST("living/getRecordDetail")
    Observable<BaseModel<ArrayList<RedpacketRecordDetailEntity>>> getRecordDetail(@Field("redpackRecordId") String redpackRecordId,
                                                                                @Field("liveId") String liveId);

    /**
     * Grabs a share of a red packet; data is the RSA-encrypted JSON of the packet, room, user and
     * relation ids.
     */
    @FormUrlEncoded
    @POST("living/receiveRedpack")
    Observable<BaseModel<RedpacketReceiveEntity>> receiveRedpack(@Field("userName") String userName,
                                                                      @Field("skuId") long skuId,
                                                                      @Field("skuName") String skuName,
                                                                      @Field("relationType") int relationType,
                                                                      @Field("roomFlag") int roomFlag,
                                                                      @Field("title") String title,
                                                                      @Field("data") String data);

    /**
     * Sends the answer to a replay's quiz (the options ticked and all the options, by place,
     * comma-separated) and answers the quiz's results.
     */
    @FormUrlEncoded
    @POST("living/vodPracticeSubmitInfo")
    Observable<BaseModel<VodSTKInfoEntity>> vodPracticeSubmitInfo(@Field("liveId") String liveId,
                                                                       @Field("practiceId") String practiceId,
                                                                       @Field("type") int type,
                                                                       @Field("answer") String answer,
                                                                       @Field("options") String options);

    /** The class's in-class quiz set (its paper), on the class host. */
    @FormUrlEncoded
    @POST("living/getQuizzes")
    Observable<BaseModel<QuizzesEntity>> getQuizzes(@Field("type") int type,
                                                    @Field("classId") int classId,
                                                    @Field("courseId") int courseId,
                                                    @Field("id") int id);

    /** The SKU's in-class quiz settings for a kind of class, on the class host. */
    @FormUrlEncoded
    @POST("living/getQuizzesConfig")
    Observable<BaseModel<LivingQuizConfigEntity>> getQuizzesConfig(@Field("skuId") int skuId,
                                                                   @Field("type") int type,
                                                                   @Field("state") int state,
                                                                   @Field("courseId") int courseId);

    /** A quiz paper's questions (paper a, class kind b, device d), on the question bank host. */
    @FormUrlEncoded
    @POST("living/getQuestionList")
    Observable<BaseACEModel<LivingPaper<LivingTitleGroup>>> getQuestionList(@Field("t") String time,
                                                                            @FieldMap Map<String, Object> params);

    /** A guest's quiz answer (device, seconds taken, paper, answers); answers the graded paper. */
    @POST("living/submitsnouser")
    Observable<BaseACEModel<LivingPaper<LivingTitleGroup>>> submitsnouser(@Body LivingSubmitAnswer answer);

    /** The report of a quiz paper for a customer, on the question bank host. */
    @FormUrlEncoded
    @POST("living/getreport")
    Observable<BaseACEModel<TitlesReport>> getreport(@Field("examNo") int examNo,
                                                     @Field("customerId") String customerId,
                                                     @Field("type") int type,
                                                     @Field("id") long id);

    /** How many of a teacher's order (1 coupon, 2 material, 3 course) are left, and how long it shows. */
    @FormUrlEncoded
    @POST("living/getLivingYHQNum")
    Observable<BaseModel<YHQInfoEntity>> getLivingYHQNum(@Field("skuId") int skuId,
                                                         @Field("type") int type,
                                                         @Field("courseId") int courseId);

    /** Records that a watcher took one of a teacher's order (1 coupon, 2 material, 3 course). */
    @FormUrlEncoded
    @POST("living/getLivingYHQDraw")
    Observable<BaseModel<YHQDrawEntity>> getLivingYHQDraw(@Field("courseId") int courseId,
                                                          @Field("type") int type,
                                                          @Field("skuId") int skuId);
}
