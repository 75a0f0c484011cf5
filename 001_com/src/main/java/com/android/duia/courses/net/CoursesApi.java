package com.android.duia.courses.net;

import com.example.ad_banner.ADBanner;
import com.android.duia.flash.model.BaseModel;
import com.android.duia.courses.model.ClassResultInfo;
import com.android.duia.courses.model.GoodsBean;
import com.android.duia.courses.model.GoodsDetail;
import com.android.duia.courses.model.PayResultBean;
import com.android.duia.courses.model.PublicClassBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * api接口
 */
public interface CoursesApi {
    //rd环境
    String API_KETANG_RD_URL = "http://ketang.api.rd.example/";
    //测试环境
    String API_KETANG_TEST_URL = "http://ketang.api.test.example/";
    //正式环境
    String API_KETANG_URL = "https://ketang.api.example/";

    //直播记录上报
    String KETANG_USER_UPLOAD_LIVING_RECORD = "/area/setLiveRecord";
    //获取今日更新公开课
    String KETANG_POST_PUBLIC_CLASS_TODAY = "/live/findToday";
    //近期公开课
    String KETANG_POST_PUBLIC_CLASS_RECENT = "/live/findRecent";

    //goods start

    /**
     * 获取图片
     * 1: CC课程应用列表顶部图片 2:职通车图片 3:集合页面列表
     */
    @FormUrlEncoded
    @POST("/appBanner/findBannerList")
    Observable<BaseModel<ArrayList<ADBanner>>> getBannerList(@Field("appType") int format, @Field("skuId") int skuId,
                                                               @Field("position") int position, @Field("platform") int platform);


    /**
     * 获取商品列表
     *
     * @param skuId      1：CC课堂
     * @param courseType 1:实物报名课 / 2:公开课 / 3:精品录播
     */
    @FormUrlEncoded
    @POST("/commodity/commodityListByCourseType")
    Observable<BaseModel<ArrayList<GoodsBean>>> getGoodsListByType(@Field("skuId") int skuId, @Field("courseType") int courseType);


    /**
     * 商品详情
     *
     * @param commodityId 商品Id
     */
    @FormUrlEncoded
    @POST("/lightWeight/commodityDetail")
    Observable<BaseModel<GoodsDetail>> commodityDetail(@Field("commodityId") int commodityId);

    //公开课

    /***
     * 订阅公开课数
     *
     */
    @FormUrlEncoded
    @POST("/live/getSubscribeNum")
    Observable<BaseModel<Integer>> getSubscribeNum(@Field("liveCourseId") long liveCourseId, @Field("type") int type, @Field("userId") long userId);


    /**
     * 获取今日公开课
     *
     * @param skuId    1：CC课堂
     * @param playType -1: 全部 0:官方直播 1:校内直播 2:局域网转播
     *                 {"skuId":"1","userId":"206","playType":"-1"}
     */
    @FormUrlEncoded
    @POST(KETANG_POST_PUBLIC_CLASS_TODAY)
    Observable<BaseModel<ArrayList<PublicClassBean>>> getTodayPublicClass(@Field("skuId") int skuId, @Field("playType") int playType, @Field("userId") int userId);

    /**
     * 首页今日公开课
     *
     * @param skuId  1：CC课堂
     * @param userId 用作查询订阅状态
     */
    @FormUrlEncoded
    @POST(KETANG_POST_PUBLIC_CLASS_TODAY)
    Observable<BaseModel<ArrayList<PublicClassBean>>> getMainPagePublicClass(@Field("skuId") int skuId, @Field("userId") int userId);


    /**
     * 近期公开课
     *
     * @param skuId  1：CC课堂
     * @param userId 用作查询订阅状态
     * @param day    非当天第 1至n 天
     */
    @FormUrlEncoded
    @POST(KETANG_POST_PUBLIC_CLASS_RECENT)
    Observable<BaseModel<ArrayList<PublicClassBean>>> getMainPagePublicClassRecent(@Field("skuId") int skuId, @Field("day") int day, @Field("userId") int userId);


    //订单

    /**
     * 支付订单
     *
     * @param payNum 订单编号
     * @param userId 用户id
     */
    @FormUrlEncoded
    @POST("/pay/payClasses")
    Observable<BaseModel<ClassResultInfo>> payClasses(
            @Field("userId") String userId,
            @Field("payNum") String payNum
    );

    /**
     * 直接购买
     *
     * @param userId        用户id
     * @param comId         商品id
     * @param encryption    是否为保险（0、无 1、有）
     * @param studyPack     学习包id 多个用逗号隔开
     * @param insuranceId   保险id
     * @param mobile        收货手机号
     * @param province      省
     * @param city          市
     * @param detailAddress 详细住址
     * @param qqNum         QQ号
     * @param qqValidate    QQ验证消息（默认 ：我是)
     * @param discountCode  优惠码 无则传null
     * @param platform      所属平台（安卓：3；ios：2；pc:1）
     * @param appType       所属app（CC系统：1；职通车：2；外部：3）
     */
    @FormUrlEncoded
    @POST("/pay/validateBalance")
    Observable<BaseModel<PayResultBean>> payDirectly(
            @Field("encryption") int encryption,
            @Field("userId") String userId,
            @Field("comId") int comId,
            @Field("studyPack") String studyPack,
            @Field("insuranceId") int insuranceId,
            @Field("address") String address,
            @Field("mobile") String mobile,
            @Field("province") String province,
            @Field("city") String city,
            @Field("detailAddress") String detailAddress,
            @Field("qqNum") String qqNum,
            @Field("qqValidate") String qqValidate,
            @Field("discountCode") String discountCode,
            @Field("guaType") int guaType,
            @Field("promotionId") int promotionId,
            @Field("AppVersion") String appVersion,
            @Field("appType") int appType,
            @Field("platform") int platform);

    /**
     * 上报直播记录
     */
    @FormUrlEncoded
    @POST(KETANG_USER_UPLOAD_LIVING_RECORD)
    Observable<BaseModel<String>> setLiveRecord(@Field("userId") long userId, @Field("areaId") int areaId, @Field("liveId") int liveId);

}
