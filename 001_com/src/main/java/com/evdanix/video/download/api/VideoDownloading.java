/*
 * Switches an existing download task to another line and restarts it. downloadVideoNode toggles
 * the bean's switchNode flag and picks the line: the opposite of datares when the flag was 0, or
 * datares itself when it was not. getVideoDownloadUrl fetches the URL list on an IO thread and
 * handles it on the main thread, retrying once on the other line after an error or state -1 or 1.
 * downloadVideo removes a partial file from a different line, stores the new URL and line on the
 * bean, passes it to VideoDownloadUtils and asks the callback to refresh.
 */
package com.evdanix.video.download.api;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.duiavideomiddle.base.RxBus;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.rxdownload.utils.VideoDownloadUtils;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.ShareUtil;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadControlCallback;

public class VideoDownloading {
    private Context mContext;
    private DownloadControlCallback callback;
    /**
     * Created once; the Context and callback from the first getInstance call are kept, and
     * arguments from later calls are ignored.
     */
    private static VideoDownloading instance;
    /**
     * Shared by every request of the singleton; reset by each downloadVideoNode call so each
     * switch gets one retry.
     */
    private boolean isCutLine = false;


    private VideoDownloading(Context context, DownloadControlCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    public static VideoDownloading getInstance(Context context, DownloadControlCallback callback) {
        if (instance == null) {
            instance = new VideoDownloading(context, callback);
        }
        return instance;
    }

    public void downloadVideoNode(DownloadInfoBean infoBean, int datares) {
        ShareUtil.saveBooleanData(mContext, "isShowFeedBack", true);
        isCutLine = false;

        if (infoBean.isSwitchNode() == 0) {
            infoBean.setSwitchNode(1);
            Log.e("NewDownloadActivity", "downloadVideoNode:" + infoBean.getCurrentNode() + " datares:" + datares + " isSwitchNode:" + infoBean.isSwitchNode());
            getVideoDownloadUrl(infoBean, infoBean.getCourseId(), Integer.parseInt(infoBean.getVideoId()), datares == 1 ? 2 : 1, 1);
        } else {
            infoBean.setSwitchNode(0);
            Log.e("NewDownloadActivity", "downloadVideoNode:" + infoBean.getCurrentNode() + " datares:" + datares + " isSwitchNode:" + infoBean.isSwitchNode());
            getVideoDownloadUrl(infoBean, infoBean.getCourseId(), Integer.parseInt(infoBean.getVideoId()), datares, 1);
        }
    }


    private void getVideoDownloadUrl(final DownloadInfoBean infoBean, final int courseId, final int lectureId, final int lineRoad, final int videoType) {
        Observable<BaseModel<List<VideoUrlBean>>> observable = HttpServer.getVideoHttp(mContext).getVideoUrl(courseId, lectureId, lineRoad, videoType, 2);
        Observer observer = new Observer<BaseModel<List<VideoUrlBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxBus.getInstance().addSubscription("newdownloadVideoUrl", d);
            }

            @Override
            public void onError(Throwable e) {
                com.tencent.mars.xlog.Log.e("newvideopath", e.toString());
                if (!isCutLine) {
                    isCutLine = true;
                    // Flips 1 to 2 and any other line to 1; after this retry a further failure
                    // ends with no refresh.
                    getVideoDownloadUrl(infoBean, courseId, lectureId, lineRoad == 1 ? 2 : 1, videoType);
                }
            }

            @Override
            public void onNext(BaseModel<List<VideoUrlBean>> t) {
                // States other than -1, 0 and 1 are ignored.
                switch (t.getState()) {
                    case -1:
                    case 1:
                        if (!isCutLine) {
                            isCutLine = true;
                            getVideoDownloadUrl(infoBean, courseId, lectureId, lineRoad == 1 ? 2 : 1, videoType);
                        }
                        break;
                    case 0:
                        String videourl = "";
                        // The list is not sorted here, so index 1 is the second entry in server
                        // order. An empty list in state 0 ends with no retry and no refresh.
                        if (t.getResInfo() != null && t.getResInfo().size() > 0) {
                            if (t.getResInfo().size() >= 2 && !TextUtils.isEmpty(t.getResInfo().get(1).getVideoUrl())) {
                                videourl = t.getResInfo().get(1).getVideoUrl();
                                downloadVideo(videourl, infoBean, lineRoad);
                            } else {
                                videourl = t.getResInfo().get(0).getVideoUrl();
                                downloadVideo(videourl, infoBean, lineRoad);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void downloadVideo(String videourl, DownloadInfoBean infoBean, int lineRoad) {
        // Bytes already saved came from another line, so a non-empty file is deleted before the
        // bean moves to the new URL; on the same line the file is kept.
        if (infoBean.getCurrentNode() != lineRoad) {
            File file = new File(infoBean.getFileSavePath());
            long len = 0;
            if (file.isFile() && file.exists()) {
                len = file.length();
            }
            if (len > 0) {
                FileUtils.deleteOneFile(infoBean.getFileSavePath());
            }
        }
        infoBean.setDownloadUrl(videourl);
        // Set before the analytics event, so the event's "res" value reflects the line actually
        // used.
        infoBean.setCurrentNode(lineRoad);


        Map<String, String> values = new HashMap<>();
        values.put("videoId", String.valueOf(infoBean.getVideoId()));
        values.put("skuId", String.valueOf(infoBean.getSkuId()));
        // Node 1 gets one label and every other node gets the other.
        values.put("res", infoBean.getCurrentNode() == 1 ? "cc" : "letv");
        MobclickAgent.onEvent(mContext, "video_down_node", values);
        // Any exception from isHaveDowding is logged and swallowed, so refreshUI still runs.
        try {
            VideoDownloadUtils.getInstance().isHaveDowding(infoBean);
        } catch (Exception e) {
            Log.e("NewDownloadActivity", " getLeDownloadUrl:" + e.toString());
        }
        // callback is null when the first getInstance call passed null.
        if (callback != null) {
            callback.refreshUI();
        }
    }
}
