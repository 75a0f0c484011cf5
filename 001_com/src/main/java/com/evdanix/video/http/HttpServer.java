/*
 * Builds and caches Retrofit clients for several backend hosts, each one a proxy of the same
 * OkHttpUtils endpoint interface. Each getter picks a base URL in one of three ways: from a stored
 * preference read through ShareUtil with a default, from the ConfigFacade environment code, or
 * from a fixed string. On first use the getter builds an OkHttpClient with a signing or plain
 * RequestInspector plus a body-level logging interceptor, then keeps the generated proxy in its
 * own static field. Later calls return that cached proxy, so a changed preference or environment
 * only matters while the field is still null. If building throws, the exception is caught, the
 * field stays null and the getter returns null.
 */
package com.evdanix.video.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import unnamed.ConfigFacade;
import com.evdanix.signature.RequestInspector;
import com.evdanix.signature.RequestLogInspector;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.BookCommodityBean;
import com.evdanix.qbankbase.bean.CCVideoDataXml;
import com.evdanix.video.bean.ChaptersLecture;
import com.evdanix.video.bean.ConsultBean;
import com.evdanix.video.bean.NavigatEntity;
import com.evdanix.video.bean.NormalShareInfo;
import com.evdanix.video.bean.SystemTime;
import com.evdanix.video.bean.TimestampBean;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.Video;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.videotransfer.entity.DuiaSmallVideoBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 接口信息管理类
 */
public class HttpServer {

    /**
     * Proxy for the host named by the "api_duia_url" preference, filled by getHttp.
     */
    public static OkHttpUtils mHttpUtils;
    /**
     * Proxy for the environment-chosen main host, signed with a fixed key, filled by getDuiaHttp.
     */
    public static OkHttpUtils mDuiaHttpUtils;
    /**
     * Proxy for the host named by the "api_tu_url" preference, filled by getDownHttp.
     */
    public static OkHttpUtils mDownHttpUtils;
    /**
     * Proxy for the environment-chosen ketang host, filled by getKeTangHttp.
     */
    public static OkHttpUtils mTestHttpUtils;
    /**
     * Proxy for the host named by the "api_duia_video_url" preference, filled by getVideoHttp.
     */
    public static OkHttpUtils mVideoHttpUtils;
    /**
     * Proxy for the host named by the "api_config_url" preference, filled by getConfigsHttp.
     */
    public static OkHttpUtils mConfigHttpUtils;
    /**
     * Proxy for the host named by the "api_ruhang_url" preference, filled by getKJSHttp.
     */
    public static OkHttpUtils mKJSHttpUtils;
    /**
     * Proxy for the fixed video-info host with a connect timeout, filled by getCCHttp.
     */
    public static OkHttpUtils mCCHttpUtils;
    public static OkHttpUtils mCCVideoHttpUtils;
    /**
     * Holds whichever Retrofit instance getHttp, getKeTangHttp, getVideoHttp or getDownHttp built
     * last, so it belongs to no single host. getHttp, getKeTangHttp, getVideoHttp and getDuiaHttp
     * rebuild their proxy whenever it is null.
     */
    public static Retrofit mRetrofit;
    //拦截器
    public static RequestInspector requestInspector;

    /**
     * Returns the proxy for the main API host, signing requests only when a "signkey" preference
     * is stored at build time.
     */
    public static OkHttpUtils getHttp(Context context) {
        String url = ShareUtil.getStringData(context, "api_duia_url", "https://api.eduapp.example/");

        // Builds only while mRetrofit or mHttpUtils is null. Once both exist, the URL read above
        // is ignored, and a sign key stored later has no effect.
        if (mRetrofit == null || mHttpUtils == null) {
            try {
                // This local variable shadows the static requestInspector. The plain no-argument
                // inspector is the fallback when no sign key is stored.
                RequestInspector requestInspector = new RequestInspector();
                // The map pairs the KEY_TOKEN, KEY_SIGN, KEY_PLATFORM and KEY_APP_VERSION keys
                // with request names. getDuiaHttp, getConfigsHttp and getRequestInspector build
                // the same four entries.
                if (!TextUtils.isEmpty(ShareUtil.getStringData(context, "signkey", ""))) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("KEY_TOKEN", "signtoken");
                    map.put("KEY_SIGN", "signature");
                    map.put("KEY_PLATFORM", "platform");
                    map.put("KEY_APP_VERSION", "appVersion");
                    String signKey = ShareUtil.getStringData(context, "signkey", "");
                    requestInspector = new RequestInspector(map, signKey);
                }
                Gson gson = new GsonBuilder().create();
                // OkHttp runs application interceptors in the order they are added. The inspector
                // therefore handles the request before the logger, and the logger prints the
                // request as the inspector passes it on.
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(requestInspector)
                        .addInterceptor(QbankLogHttpInter())
                        .build();
                // Retrofit rejects a base URL whose path does not end in "/". Such a stored
                // preference lands in the catch below and leaves the proxy null. The Gson
                // converter maps bodies, and the RxJava2 adapter lets methods return Observable or
                // Flowable.
                mRetrofit = new Retrofit.Builder().baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
                mHttpUtils = mRetrofit.create(OkHttpUtils.class);
            } catch (Exception e) {
            }
        }
        // Null when the build above threw.
        return mHttpUtils;
    }

    /**
     * Returns the proxy for the ketang host chosen by environment code. It signs through the
     * shared inspector from getRequestInspector.
     */
    public static OkHttpUtils getKeTangHttp(Context context) {
        String url = "";
        int environment = ConfigFacade.getEnvironment();

        // Code 193010 picks the rd host, 127474 the test host, and any other value the https
        // production host. getDuiaHttp and the logger in QbankLogHttpInter test the same two
        // codes.
        switch (environment) {
            case 193010:
                url = "http://ketang.api.rd.eduapp.example/";
                break;
            case 127474:
                url = "http://ketang.api.test.eduapp.example/";
                break;
            default:
                url =  "https://ketang.api.eduapp.example/";
                break;
        }
        // If another getter has already set mRetrofit, only mTestHttpUtils decides whether a build
        // happens. The environment read above is then ignored once the proxy exists.
        if (mRetrofit == null || mTestHttpUtils == null) {
            try {
                Gson gson = new GsonBuilder().create();
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(getRequestInspector())
                        .addInterceptor(QbankLogHttpInter()).build();
                mRetrofit = new Retrofit.Builder().baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
                mTestHttpUtils = mRetrofit.create(OkHttpUtils.class);
            } catch (Exception e) {
            }
        }
        return mTestHttpUtils;
    }



    /**
     * Returns the proxy for the video host read from the "api_duia_video_url" preference, with an
     * unsigned inspector.
     */
    public static OkHttpUtils getVideoHttp(Context context) {
        String url = ShareUtil.getStringData(context, "api_duia_video_url", "https://ketang.api.eduapp.example/");

        if (mRetrofit == null || mVideoHttpUtils == null) {
            try {
                Gson gson = new GsonBuilder().create();
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new RequestInspector())
                        .addInterceptor(QbankLogHttpInter()).build();
                mRetrofit = new Retrofit.Builder().baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
                mVideoHttpUtils = mRetrofit.create(OkHttpUtils.class);
            } catch (Exception e) {
            }
        }
        return mVideoHttpUtils;
    }

    /**
     * Returns the proxy for the main host chosen by environment code, with a newly built signing
     * inspector. This getter never assigns mRetrofit, so it builds a fresh client on every call
     * until another getter has set mRetrofit.
     */
    public static OkHttpUtils getDuiaHttp(Context context) {
        int environment = ConfigFacade.getEnvironment();
        String url = "";
        switch (environment) {
            case 193010:
                url = "http://api.rd.eduapp.example/";
                break;
            case 127474:
                url = "http://api.test.eduapp.example/";
                break;
            default:
                url =  "https://api.eduapp.example/";
                break;
        }

        if (mRetrofit == null || mDuiaHttpUtils == null) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("KEY_TOKEN", "signtoken");
                map.put("KEY_SIGN", "signature");
                map.put("KEY_PLATFORM", "platform");
                map.put("KEY_APP_VERSION", "appVersion");
                Gson gson = new GsonBuilder().create();
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new RequestInspector(map, "YOUR_SIGN_KEY"))
                        .addInterceptor(QbankLogHttpInter())
                        .build();
                mDuiaHttpUtils = new Retrofit.Builder().baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(OkHttpUtils.class);
            } catch (Exception e) {
            }
        }
        return mDuiaHttpUtils;
    }

    /**
     * Returns the proxy for the host from "api_tu_url". The default has no path, which Retrofit
     * treats as "/". Only mDownHttpUtils decides whether to build, and this getter overwrites the
     * shared mRetrofit when it does.
     */
    public static OkHttpUtils getDownHttp(Context context) {
        String url = ShareUtil.getStringData(context, "api_tu_url", "http://tu.eduapp.example");
        if (mDownHttpUtils == null || mDownHttpUtils == null) {
            try {
                Gson gson = new GsonBuilder().create();
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new RequestInspector())
                        .addInterceptor(QbankLogHttpInter())
                        .build();
                mRetrofit = new Retrofit.Builder().baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
                mDownHttpUtils = mRetrofit.create(OkHttpUtils.class);

            } catch (Exception e) {
                // Unlike most getters, this one logs the failure before returning null.
                Log.e("HttpServer", "erro msg:" + e.toString());
                e.printStackTrace();
            }
        }
        return mDownHttpUtils;
    }

    /**
     * Returns the cached proxy for the "api_ruhang_url" host at once. Otherwise it builds a client
     * whose application interceptors run as RequestLogInspector, then the plain inspector, then
     * the logger.
     */
    public static OkHttpUtils getKJSHttp(Context context) {
        String url = ShareUtil.getStringData(context, "api_ruhang_url", "https://api.eduapp.example/");
        if (mKJSHttpUtils != null && mKJSHttpUtils != null) {
            return mKJSHttpUtils;
        } else {
            try {
                Gson gson = new GsonBuilder().create();
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new RequestLogInspector())
                        .addInterceptor(new RequestInspector())
                        .addInterceptor(QbankLogHttpInter())
                        .build();
                mKJSHttpUtils = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(OkHttpUtils.class);
                return mKJSHttpUtils;
            } catch (Exception e) {
            }
        }
        // Reached only when building threw, so the field is still null here.
        return mKJSHttpUtils;

    }


    /**
     * Returns the proxy for the "api_config_url" host, signed with the fixed key. It checks only
     * its own field, so mRetrofit plays no part here.
     */
    public static OkHttpUtils getConfigsHttp(Context context) {
        String url = ShareUtil.getStringData(context, "api_config_url", "https://api.eduapp.example/");
        if (mConfigHttpUtils == null) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("KEY_TOKEN", "signtoken");
                map.put("KEY_SIGN", "signature");
                map.put("KEY_PLATFORM", "platform");
                map.put("KEY_APP_VERSION", "appVersion");

                Gson gson = new GsonBuilder().create();
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new RequestInspector(map, "YOUR_SIGN_KEY"))
                        .addInterceptor(QbankLogHttpInter())
                        .build();
                mConfigHttpUtils = new Retrofit.Builder().baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(OkHttpUtils.class);
            } catch (Exception e) {
            }
        }
        return mConfigHttpUtils;
    }


    /**
     * Returns the proxy for a fixed video-info host, with a 10-second connect timeout.
     */
    public static OkHttpUtils getCCHttp(Context context) {
        String url = "http://union.bokecc.com/file/";
        if (mCCHttpUtils == null) {
            try {
                Gson gson = new GsonBuilder().create();
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .addNetworkInterceptor(new RequestLogInspector())
                        .addInterceptor(new RequestInspector())
                        .addInterceptor(QbankLogHttpInter())
                        .build();
                mCCHttpUtils = new Retrofit.Builder().baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(OkHttpUtils.class);
            } catch (Exception e) {
                // Logs the failure under tag "cchttp" and returns null.
                Log.e("cchttp", e.toString());
            }
        }
        return mCCHttpUtils;
    }

    /**
     * 根据版本返回支付宝回调地址
     */
    public static String getZfbUrl() {
        // A versionCode of 1 selects the production payment host and 2 the rd host. Any other
        // value selects the test host, and all three append the same notify path.
        if (VideoConstans.versionCode == 1) {
            return "http://pay.eduapp.example/" + "alipayApp/appNotify";
        } else if (VideoConstans.versionCode == 2) {
            return "http://pay.rd.eduapp.example/" + "alipayApp/appNotify";
        } else {
            return "http://pay.test.eduapp.example/" + "alipayApp/appNotify";
        }
    }

    /**
     * Creates one signing inspector on first call and keeps it in the static field. Every later
     * call, and every client built by getKeTangHttp, reuses that instance.
     */
    public static RequestInspector getRequestInspector() {
        if (requestInspector == null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("KEY_TOKEN", "signtoken");
            map.put("KEY_SIGN", "signature");
            map.put("KEY_PLATFORM", "platform");
            map.put("KEY_APP_VERSION", "appVersion");
            requestInspector = new RequestInspector(map, "YOUR_SIGN_KEY");
        }
        return requestInspector;
    }

    /**
     * Returns a new logging interceptor on each call, so each client has its own.
     */
    public static HttpLoggingInterceptor QbankLogHttpInter() {
        HttpLoggingInterceptor orderMessageLoggInter = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // The environment is read for every message, so a change in environment code
                // alters logging at once without rebuilding clients. Only codes 193010 and 127474
                // reach Logcat.
                int environment = ConfigFacade.getEnvironment();
                if (environment == 193010 || environment == 127474) {
                    Log.i("Qbank_Http", message);
                }
            }
        });
        // BODY level prints request and response lines, headers and bodies. Bodies are still read
        // and formatted when the environment check above suppresses the output.
        orderMessageLoggInter.setLevel(HttpLoggingInterceptor.Level.BODY);
        return orderMessageLoggInter;
    }

    /**
     * Every getter returns a proxy of this one interface, and each relative path resolves against
     * the base URL of the proxy it is called on. Methods returning Call must be run by the caller
     * with execute or enqueue; Observable and Flowable methods go through the RxJava2 adapter.
     */
    public interface OkHttpUtils {

        /**
         * 根据课程id获取 讲座
         *
         * @param courseId
         * @return
         */
        @FormUrlEncoded
        @POST("getCourseLectures")
        Observable<BaseModel<Video>> getCourseLectures(@Field("courseId") int courseId);

        /**
         * 根据小节id获取 讲义ppt
         *
         * @param chapterId
         * @return
         */
        @FormUrlEncoded
        @POST("duiaApp/getStudyCoursePpt")
        Call<BaseModel<List<ChaptersLecture>>> getChapterLectureList(@Field("dicCode") String dicCode, @Field("courseId") String chapterId);

        /**
         * 根据小节id 获取视频列表
         *
         * @param chapterId
         * @return
         */
        @FormUrlEncoded
        @POST("duiaApp/getStudyCourse")
        Call<BaseModel<Video>> getVideoList(@Field("dicCode") String dicCode, @Field("courseId") String chapterId);

        /**
         * 获取KJS课程讲座
         *
         * @return
         */
        @FormUrlEncoded
        @POST("course/play")
        Observable<BaseModel<Video>> getKJSCourseLectures(@Field("courseId") int courseId);

        @GET
        Observable<ResponseBody> testCC(@Url String url);

        /**
         * Fetches a full URL and parses the reply with Gson, the only converter registered on
         * these clients.
         */
        @GET
        Observable<CCVideoDataXml> getCCUrl(@Url String url);

        /**
         * Resolves "api/mobile" against the proxy's base URL and appends userid, videoid, time and
         * hash as query parameters.
         */
        @GET("api/mobile")
        Observable<CCVideoDataXml> getCCUrl(@Query("userid") String userid,
                                            @Query("videoid") String videoId,
                                            @Query("time") long time,
                                            @Query("hash") String hash);

        /**
         * 跨章听课
         *
         * @param userId      用户id
         * @param videoId     视频id
         * @param skuId       商品id
         * @param chapterId   章节id
         * @param studyStates 听课状态
         * @param appType     应用id
         * @return
         */
        @FormUrlEncoded
        @POST("duiaApp/addUpPeopleNum")
        Call<ResponseBody> addUpPeopleNum(@Field("userId") int userId,
                            @Field("videoId") int videoId,
                            @Field("skuId") int skuId,
                            @Field("chapterId") int chapterId,
                            @Field("studyStates") int studyStates,
                            @Field("appType") int appType);


        /**
         * 获取配置项
         *
         * @param appType 应用类型
         * @param skuId   商品id
         * @return
         */
        @FormUrlEncoded
        @POST("getCourseConfigs")
        Observable<BaseModel<List<NavigatEntity>>> getCourseConfigs(@Field("appType") int appType,
                                                                    @Field("skuId") int skuId);

        /**
         * 提交用户反馈
         *
         * @param appType
         * @param skuId
         * @param courseId
         * @param userId
         * @param classify
         * @param type
         * @param content
         * @param platform
         * @param version
         * @param modelNo
         * @param system
         * @param mobile
         * @return
         */
        @FormUrlEncoded
        @POST("video/collectFeedBack")
        Observable<BaseModel> collectFeedBack(@Field("appType") int appType,
                                              @Field("skuId") int skuId,
                                              @Field("courseId") int courseId,
                                              @Field("userId") int userId,
                                              @Field("classify") int classify,
                                              @Field("type") int type,
                                              @Field("content") String content,
                                              @Field("platform") int platform,
                                              @Field("version") String version,
                                              @Field("modelNo") String modelNo,
                                              @Field("system") String system,
                                              @Field("mobile") String mobile);

        /**
         * 上传打卡等观看记录
         *
         * @param userId
         * @param userTakings
         * @return
         */
        @FormUrlEncoded
        @POST("uploadVideoHistory")
        Observable<BaseModel<Object>> uploadVideoHistory(@Field("userId") int userId,
                                                         @Field("userTakings") String userTakings,
                                                         @Field("channel") String channel,
                                                         @Field("step") int step,
                                                         @Field("appVersion") String appVersion,
                                                         @Field("platform") int platform);

        /**
         * 上传KJS的打卡等观看记录
         *
         * @param userId
         * @param userTakings
         * @return
         */
        @FormUrlEncoded
        @POST("app/upload/video/history")
        Observable<BaseModel<Object>> kjsUploadVideoHistory(@Field("userId") int userId,
                                                            @Field("userTakings") String userTakings);

        /**
         * 下载打卡历史
         *  @param userId
         *  @param synchronousTime
         *  @param type
         */
        @FormUrlEncoded
        @POST("downloadTakingHistory")
        Observable<BaseModel<List<UploadBean>>> downloadTakingHistory(@Field("userId") int userId,
                                                                      @Field("synchronousTime") long synchronousTime,
                                                                      @Field("appType") int type);


        /**
         * 下载KJS打卡等观看记录
         *
         * @param courseIds
         * @param userId
         * @param synchronousTime
         * @param step
         * @return
         */
        @FormUrlEncoded
        @POST("app/down/video/history")
        Observable<BaseModel<List<UploadBean>>> kjsDownloadVideoHistory(@Field("courseIds")String courseIds,
                                                                        @Field("userId") int userId,
                                                                        @Field("synchronousTime") long synchronousTime,
                                                                        @Field("type") int step);

        /**
         * 获取数字时间
         *
         * @return
         */
        @POST("duiaApp/getTimestamp")
        Call<BaseModel<TimestampBean>> getLeTimestamp();

        /**
         * 提交咨询
         *
         * @param courseId 课程id
         * @return
         */
        @FormUrlEncoded
        @POST("commitZixun")
        Observable<BaseModel> commitConsult(@Field("courseId") int courseId);

        /**
         * 在线咨询
         * @param courseId 课程id
         * @return
         */
        @FormUrlEncoded()
        @POST("getZixunCount")
        Observable<BaseModel<ConsultBean>> getConsult(@Field("courseId") int courseId);

        /**
         * 人数统计
         */
        @FormUrlEncoded
        @POST("area/startUpArea")
        Observable<BaseModel<String>> startupArea(
                @Field("userId") long userId,
                @Field("areaId") int areaId);


        /**
         * 发布话题
         *
         * @param content
         * @param sources
         * @return
         */
        @FormUrlEncoded
        @POST("publishTopicNew")
        Call<BaseModel<Integer>> publishTopic(@Field("userId") String userId,
                                              @Field("topic") String topic,
                                              @Field("content") String content,
                                              @Field("categoryId") String categoryId,
                                              @Field("sources") String sources,
                                              @Field("groupId") int groupId,
                                              @Field("appType") String appType);

        /***********************************************强制分享接口***********************************************/
        @FormUrlEncoded
        @POST("appShare/findForceShareList")
        Observable<BaseModel<NormalShareInfo>> getForceShareInfo(@Field("appType") int appType,
                                                           @Field("shareTypeId") int id);

        /***********************************************普通分享接口***********************************************/
        @FormUrlEncoded
        @POST("appShare/findCommonShareList")
        Observable<BaseModel<NormalShareInfo>> getNormalShareInfo(@Field("appType") int appType,
                                                                  @Field("shareTypeId") int id);

        /**
         * 获取系统时间
         */
        @POST("duiaApp/getTimestamp")
        Observable<BaseModel<TimestampBean>>  getTimestamp();

        /**
         * Posts to the same path as getLeTimestamp and getTimestamp, differing only in how Gson
         * maps the data (SystemTime) and in returning a Call.
         */
        @POST("duiaApp/getTimestamp")
        Call<BaseModel<SystemTime>> getServerSystemTime();

        /**
         * 获取图书商品列表
         *
         * @param skuId
         */
        @FormUrlEncoded
        @POST("commodity/getBookCommodityList")
        Observable<BaseModel<BookCommodityBean>> getBookCommodityList(@Field("skuId") int skuId);


        @GET
        @Streaming
        Flowable<ResponseBody> getDownPdfFile(@Url String downURL);

        /**
         * Sends videoLine, videoType and videoId as form fields and expects a list of
         * DuiaSmallVideoBean.
         */
        @FormUrlEncoded
        @POST("smaliVideo/getVideIdUrl")
        Observable<BaseModel<List<DuiaSmallVideoBean>>> getVideoIdUrl(@Field("videoLine")int videoLine, @Field("videoType")int videoType, @Field("videoId")String videoId);

        /**
         * Same path as the overload below, but this one also sends the videofrom field.
         */
        @FormUrlEncoded
        @POST("video/getVideoUrl")
        Observable<BaseModel<List<VideoUrlBean>>> getVideoUrl(@Field("courseId")int courseId, @Field("lectureId")long lectureId, @Field("videoLine")int videoLine, @Field("videoType")int videoType, @Field("videofrom")int videofrom);

        /** The same addresses as the older download manager asks for them (no videofrom). */
        @FormUrlEncoded
        @POST("video/getVideoUrl")
        Observable<BaseModel<List<VideoUrlBean>>> getVideoUrl(@Field("courseId")int courseId, @Field("lectureId")long lectureId, @Field("videoLine")int videoLine, @Field("videoType")int videoType);


    }


}
