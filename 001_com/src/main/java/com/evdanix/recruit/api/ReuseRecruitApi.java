/*
 * Static helpers that other modules call to run recruitment requests through RestRecruitApi and
 * report the outcomes through DataCallBack instead of return values. Each helper uses fixed
 * request codes: 1044737 for resume deletion, 72 for the PDF download, 11473157 for the switch
 * query and 1 for progress. The helpers use three styles of plumbing. Most go through
 * ServiceGenerator with RxSchedulers.compose and BaseObserver. The PDF download builds its own
 * OkHttp and Retrofit client and runs on io threads. The switch query uses a plain Retrofit Call
 * with enqueue. getResumeProgress also stores the progress through ClassTipStateHelper as a side
 * effect.
 */
package com.evdanix.recruit.api;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.signature.RequestInspector;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import pay.clientZfb.paypost.ShareContentEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import unnamed.ConfigFacade;
import unnamed.FileUtils3;
import unnamed.ApiUrls;
import unnamed.JsonFileDownloader;
import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;
import unnamed.ClassTipStateHelper;

/**
 * <p>Title: ReuseRecruitApi</p>
 * <p>Description: 供跨模块调用的api </p>
 *
 */

public class ReuseRecruitApi {
    /**
     * 更新招聘消息开关
     *
     * @param userId 用户id
     */
    public static void changeMsgSwitch(long userId, String switch_status) {
        // Fire-and-forget: the result of the switch change never reaches the caller; errors are
        // only logged.
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(),RestRecruitApi.class)
                .changeRecruitJpushSwitch(userId, switch_status)
                .compose(RxSchedulers.compose())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Only a fixed message is logged; the Throwable is not passed to Log.e.
                        Log.e("LG", "change recruit msg switch failed");
                    }
                });
    }

    /**
     * @param type     类型
     * @param resumeId 简历id
     * @param listener 回调
     * @param hasCache 是否有缓存
     */
    @SuppressWarnings("unchecked")
    public static void delResume(int type, long resumeId, @Nullable DataCallBack listener, boolean hasCache) {
        // Uses apiURL rather than apiRecruitURL, and reads the user id from UserInfoHelper when
        // the call is made instead of taking it as a parameter.
        ServiceGenerator.getCustomService(ApiUrls.apiURL(), RestRecruitApi.class)
                .delResume(type, resumeId, UserInfoHelper.getUserId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // super runs first, so BaseObserver's own error handling happens before
                        // the listener is told.
                        super.onError(e);
                        // The listener is @Nullable, so every callback in this method is guarded,
                        // and hasCache is passed on as isIntercept.
                        if (listener != null) {
                            listener.noNetCallBack(1044737, hasCache);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // With state 1 the listener gets successCallBack with "0"; any other
                        // state gets noNetCallBack.
                        if (baseModel.getState() == 1) {
                            if (listener != null) {
                                listener.successCallBack("0", 1044737, hasCache);
                            }
                        }
                        // This runs for every state other than 1.
                        else if (listener != null) {
                            listener.noNetCallBack(1044737, hasCache);
                        }
                    }

                    @Override
                    protected void onSuccess(String s) {

                        if (listener != null ) {
                            // Always reports isIntercept as false here, whatever hasCache is,
                            // whereas the error paths forward hasCache.
                            listener.successCallBack(s, 1044737, false);
                        }
                    }
                });
    }

    /**
     * 下载pdf
     *
     * @param path     路径
     * @param listener 回调
     */
    public static void downPDFResume(String path, DataCallBack listener) {
        // Clears the resume directory synchronously on the caller's thread before any request is
        // made, so an old file is gone even if this download then fails.
        FileUtils3.deleteDir(FileUtils3.getResumePath());
        // A dedicated client with 10-second connect and read timeouts is built for each call
        // instead of using ServiceGenerator.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they are added, so RequestInspector
        // sees the request before the logging interceptor does.
        okHttpBuilder.addInterceptor(new RequestInspector());
        // The logger body is empty, so BODY-level log lines are produced and then discarded.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpBuilder.addInterceptor(interceptor);
        // downPDfResume takes @Url, so an absolute path replaces this fixed base URL. No converter
        // is needed because the body is ResponseBody, but the RxJava2 adapter is required for the
        // Observable return type.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://lessons.api.example/")
                .client(okHttpBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit retrofit = builder.build();

        // subscribeOn and observeOn both use io, so the download, the disk write and every
        // listener callback run off the main thread; a caller that touches views must switch
        // threads.
        retrofit.create(RestRecruitApi.class)
                .downPDfResume(path)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    // The Disposable is not kept, so the download cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        // Streams the body into the file named by FileUtils3.getResumeName(); the
                        // boolean result chooses between the success path and the failure path.
                        boolean res = JsonFileDownloader.writeResponseBodyToDisk(responseBody, FileUtils3.getResumeName());
                        if (res) {
                            if (listener != null) {
                                // Success carries null data, because the result is the file on
                                // disk.
                                listener.successCallBack(null, 72, false);
                            }
                        } else {
                            // When the write fails the listener gets noNetCallBack with code 72.
                            Log.e("LG", "resume pdf download failed error");
                            if (listener != null) {
                                listener.noNetCallBack(72, false);
                            }
                        }
                    }

                    // Request and transport failures land here and use the same code, 72, as a
                    // failed write.
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.noNetCallBack(72, false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取更新招聘消息开关
     *
     * @param userId 用户id
     */
    public static void getMsgSwitch(long userId, DataCallBack<String> listener) {
        // A bare Retrofit with no call adapter or converter is enough, because
        // getRecruitJpushSwitch returns Call<ResponseBody>.
        new Retrofit.Builder()
                .baseUrl(ApiUrls.apiRecruitURL())
                .build()
                .create(RestRecruitApi.class)
                .getRecruitJpushSwitch(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Unlike the other helpers, this method never null-checks the listener, so callers
                // must pass a non-null one.
                listener.noNetCallBack(11473157, false);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful means an HTTP 2xx status; any other status goes to noNetCallBack.
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body into memory before fastjson parses it.
                        JSONObject object = JSON.parseObject(response.body().string());
                        // When resInfo is absent, or parsing throws, the listener receives no
                        // callback at all.
                        if (object.containsKey("resInfo")) {
                            // String.valueOf turns any JSON value into text: a resInfo of 1
                            // becomes "1", and a JSON null becomes "null".
                            String s = String.valueOf(object.get("resInfo"));
                            listener.successCallBack(s, 11473157, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    listener.noNetCallBack(11473157, false);
                }
            }
        });
    }

    /**
     * 获取简历完成度
     */
    public static void getResumeProgress(@Nullable  DataCallBack listener) {
        // getFinishProgress takes an int, so the long user id is cast; an id above
        // Integer.MAX_VALUE would wrap to a different number.
        ServiceGenerator.getCustomService(ApiUrls.apiURL(), RestRecruitApi.class)
                .getFinishProgress((int) UserInfoHelper.getUserId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.noNetCallBack(1, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // State 1 clears the stored progress to "" and reports "0". Other states
                        // get noNetCallBack.
                        if (baseModel.getState() == 1) {
                            ClassTipStateHelper.setResumeProgress(AppContextHolder5.context(), "");
                            if (listener != null) {
                                listener.successCallBack("0", 1, false);
                            }
                        } else if (listener !=null) {
                            listener.noNetCallBack(1, false);
                        }
                    }

                    @Override
                    protected void onSuccess(Integer integer) {

                        // The progress is stored as a string: 75 is stored as "75", while null, 0
                        // or a negative value is stored as "0".
                        if (null != integer && integer > 0) {
                            ClassTipStateHelper.setResumeProgress(AppContextHolder5.context(), integer.toString());
                        } else {
                            ClassTipStateHelper.setResumeProgress(AppContextHolder5.context(), "0");
                        }
                        if(listener !=null) {
                            // The listener receives the raw Integer, which may be null, whereas
                            // the state-1 path passes the String "0". The raw DataCallBack
                            // therefore sees different value types depending on the path taken.
                            listener.successCallBack(integer, 1, false);
                        }
                    }
                });
    }

    /**
     * 获取分享内容
     */
    public static void getShareContent(int shareTypeId, BaseObserver<ShareContentEntity> baseObserver) {
        // The caller's BaseObserver receives the result directly, with no DataCallBack and no
        // request code.
        ServiceGenerator.getCustomService(ApiUrls.apiURL(),RestRecruitApi.class)
                .getShareContent(ConfigFacade.getAppType(), shareTypeId)
                .compose(RxSchedulers.compose())
                .subscribe(baseObserver);
    }
}
