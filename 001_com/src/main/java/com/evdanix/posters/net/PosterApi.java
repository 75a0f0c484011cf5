package com.evdanix.posters.net;

import com.evdanix.posters.model.BaseModel;
import com.evdanix.posters.model.KeTangBaseModel;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.model.ShareContentBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description: 广告及分享内容接口
 */
public interface PosterApi {
    /**
     * Production uses HTTPS, while the rd and test hosts use plain HTTP.
     */
    String API_POSTER_URL = "https://advert.api.example/";
    String API_POSTER_RD_URL = "http://advert.api.rd.example/";
    String API_POSTER_TEST_URL = "http://advert.api.test.example/";

    /**
     * Share content is served by this host, separate from the advert host above, and answers with
     * KeTangBaseModel instead of BaseModel.
     */
    String API_KETANG_URL = "https://ketang.api.example/";
    String API_KETANG_RD_URL = "http://ketang.api.rd.example/";
    String API_KETANG_TEST_URL = "http://ketang.api.test.example/";

    /**
     * 按广告位获取广告图数据
     *
     * @param appType     客户端类型
     * @param displayArea 展示版块
     * @param position    广告位ID
     * @param sku         课程SKU编号
     * @param systemScope 系统ID
     * @param userScope   用户标识
     */
    @GET("/app/ad/getAppAdPositions")
    Observable<BaseModel<List<PosterBean>>> getPosterByPosition(
            @Query("appType") int appType, @Query("displayArea") String displayArea,
            @Query("position") int position, @Query("sku") int sku,
            @Query("systemScope") int systemScope, @Query("userScope") int userScope);

    /**
     * 广告信息统计
     *
     * @param appType      客户端类型
     * @param deviceNumber 客户终端号
     * @param positionId   广告ID
     * @param sku          课程SKU编号
     * @param type         统计类型
     * @param userId       用户ID
     * @param serialNum    序列号
     */
    @FormUrlEncoded
    @POST("/app/ad/appAdPositionStatistics")
    Observable<BaseModel<String>> posterAdPositionStatistics(
            @Field("appType") int appType, @Field("deviceNumber") String deviceNumber,
            @Field("positionId") int positionId, @Field("sku") int sku,
            @Field("type") int type, @Field("userId") int userId, @Field("serialNum") String serialNum);

    /**
     * 获取系统消息列表
     *
     * @param appType     客户端类型
     * @param displayArea 展示板块
     * @param pageSize    每页展示数量
     * @param sku         课程SKU编号
     * @param startPage   开始页
     * @param systemScope 系统ID
     * @param userScope   用户标识
     */
    @GET("/app/ad/getAppPushMsgs")
    Observable<BaseModel<List<PosterBean>>> getPosterNotice(
            @Query("appType") int appType, @Query("displayArea") String displayArea,
            @Query("pageSize") int pageSize, @Query("sku") int sku,
            @Query("startPage") int startPage, @Query("systemScope") int systemScope,
            @Query("userScope") int userScope);

    /**
     * 系统消息统计
     *
     * @param appType      客户端类型
     * @param deviceNumber 设备号
     * @param pushMsgID    消息通知ID
     * @param sku          课程SKU编号
     * @param type         统计类型
     * @param userId       用户ID
     * @param serialNum    序列号
     */
    @FormUrlEncoded
    @POST("/app/ad/appAdPushMsgStatistics")
    Observable<BaseModel<String>> posterNoticeStatistics(
            @Field("appType") int appType, @Field("deviceNumber") String deviceNumber,
            @Field("pushMsgId") int pushMsgID, @Field("sku") int sku,
            @Field("type") int type, @Field("userId") int userId, @Field("serialNum") String serialNum);

    /**
     * 查询开机动画
     *
     * @param appType     客户端类型
     * @param displayArea 展示板块
     * @param sku         课程SKU编号
     * @param systemScope 系统ID
     * @param userScope   用户标识
     */
    @GET("/app/ad/getAppStartupPage")
    Observable<BaseModel<PosterBean>> getPosterStartupPage(
            @Query("appType") int appType, @Query("displayArea") String displayArea,
            @Query("sku") int sku, @Query("systemScope") int systemScope, @Query("userScope") int userScope);

    /**
     * 开机动画统计
     *
     * @param appType        客户端类型
     * @param deviceNumber   设备号
     * @param sku            课程SKU编号
     * @param startupPageId  开机动画ID
     * @param type           统计类型
     * @param userId         用户ID
     * @param serialNum      序列号
     */
    @FormUrlEncoded
    @POST("/app/ad/appAdStartupPageStatistics")
    Observable<BaseModel<String>> startupPageStatistics(
            @Field("appType") int appType, @Field("deviceNumber") String deviceNumber,
            @Field("sku") int sku, @Field("startupPageId") int startupPageId,
            @Field("type") int type, @Field("userId") int userId, @Field("serialNum") String serialNum);

    /**
     * 获取后台配置的分享内容
     * @param appType 客户端类型
     * @param shareTypeId 分享内容类型ID
     */
    @FormUrlEncoded
    @POST("/appShare/findCommonShareList")
    Observable<KeTangBaseModel<ShareContentBean>> getShareContent(
            @Field("appType") int appType, @Field("shareTypeId") int shareTypeId);


}
