/*
 * Declares the Retrofit endpoints of the short-video feature. Each call posts form-encoded fields
 * and returns an RxJava Observable whose reply is wrapped in BaseModel. Callers such as
 * TSpeakPresenter get an implementation from ServiceGenerator and choose their own schedulers. The
 * same kind of id is sent as int, long or String depending on the endpoint, so each caller must
 * match the exact signature it uses.
 */
package unnamed;

import com.evdanix.module_frame.wulivideo.NumResultEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.wulivideo.entity.CategoryEntity;
import com.evdanix.wulivideo.entity.ShishuoCollectBean;
import com.evdanix.wulivideo.entity.TSpeakEntityPack;
import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The T-speak (short video) service on the app's main API host, beside smaliVideo/getVideIdUrl:
 * categories, the video list, and the user's actions on a video.
 */
public interface TSpeakApi {

    @FormUrlEncoded
    @POST("smaliVideo/getCategory")
    Observable<BaseModel<List<CategoryEntity>>> getCategory(@Field("skuId") int skuId);

    /**
     * Paged listing where pageIndex and pageSize go into the form as given; TSpeakPresenter's
     * fallback category carries categoryId 0.
     */
    @FormUrlEncoded
    @POST("smaliVideo/getVideoList")
    Observable<BaseModel<TSpeakEntityPack>> getVideoList(@Field("skuId") int skuId, @Field("userId") long userId,
                                                         @Field("categoryId") int categoryId,
                                                         @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Sends only the video and the user; the reply's data is an Integer, as it is for praiseOnOff
     * and share.
     */
    @FormUrlEncoded
    @POST("smaliVideo/collect")
    Observable<BaseModel<Integer>> collect(@Field("videoId") int videoId, @Field("userId") long userId);

    @FormUrlEncoded
    @POST("smaliVideo/praiseOnOff")
    Observable<BaseModel<Integer>> praiseOnOff(@Field("videoId") int videoId, @Field("userId") long userId);

    /**
     * Unlike collect and praiseOnOff, share takes the video id as a String and also sends the
     * skuId.
     */
    @FormUrlEncoded
    @POST("smaliVideo/share")
    Observable<BaseModel<Integer>> share(@Field("videoId") String videoId, @Field("skuId") int skuId, @Field("userId") long userId);

    /**
     * The state value is passed through unchanged, and the reply's data is typed Object, so no
     * payload is mapped to a specific class.
     */
    @FormUrlEncoded
    @POST("smaliVideo/praiseRemark")
    Observable<BaseModel<Object>> praiseRemark(@Field("commentId") String commentId, @Field("userId") String userId, @Field("state") int state);

    /**
     * The video, user and comment ids are all Strings here, while collect and praiseOnOff send the
     * user id as a long.
     */
    @FormUrlEncoded
    @POST("smaliVideo/deleteRemark")
    Observable<BaseModel<Object>> deleteRemark(@Field("videoId") String videoId, @Field("userId") String userId, @Field("commentId") String commentId);

    @FormUrlEncoded
    @POST("smaliVideo/getNewNum")
    Observable<BaseModel<NumResultEntity>> getNewNum(@Field("skuId") int skuId, @Field("lastTime") long lastTime);

    @FormUrlEncoded
    @POST("smaliVideo/getRemarkList")
    Observable<BaseModel<TSpeakRemarkEntity>> getRemarkList(@Field("videoId") String videoId, @Field("userId") String userId,
                                                            @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("smaliVideo/postRemark")
    Observable<BaseModel<TSpeakRemarkEntity.CommentsBean>> postRemark(@Field("videoId") String videoId, @Field("userId") long userId,
                                                                      @Field("content") String content, @Field("replyUserId") String replyTo,
                                                                      @Field("replyUserName") String replyToName, @Field("replyUserType") int replyUserType,
                                                                      @Field("replyType") int replyType, @Field("replyParentId") String replyParentId,
                                                                      @Field("replyContent") String replyContent);

    /**
     * Search results share TSpeakEntityPack with getVideoList, so the same list code can show
     * either.
     */
    @FormUrlEncoded
    @POST("smaliVideo/search")
    Observable<BaseModel<TSpeakEntityPack>> search(@Field("skuId") int skuId, @Field("userId") long userId, @Field("keyword") String keyword);

    /**
     * userId is an int here, while the other endpoints send it as a long or a String, so a caller
     * holding a long id must narrow it.
     */
    @FormUrlEncoded
    @POST("smaliVideo/getCollectList")
    Observable<BaseModel<List<ShishuoCollectBean>>> getCollectList(@Field("userId") int userId);
}
