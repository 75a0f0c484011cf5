/*
 * Process-wide wrapper around the CDE service helper. newInstance creates a single instance whose
 * constructor starts the service and attaches a connection listener, and stopCde stops it and
 * clears the singleton so that the next newInstance starts it again. getUrl converts a dispatch
 * URL to a linkshell URL and appends stream parameters. It then either announces the URL and runs
 * HisPlayerUrlTask, or rewrites the host and requests the URL through LeJsHttp.
 */
package com.lecloud.dispatcher.cde;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.lecloud.LeConstants;
import com.lecloud.ad.AdManager;
import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.http.LeJsHttp;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;
import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.SystemUtils;
import com.letv.pp.func.CdeHelper;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CDEHelper {

    public static final String TAG = CDEHelper.class.getSimpleName();

    boolean cdeConnected = false;
    CdeHelper mCdeHelper;
    private final Context mContext;

    static CDEHelper mCDEHelper;
    private CDEHelper(Context mContext) {
        this.mContext = mContext;
        // 初始化CDE服务
        startCde();
    }

    /**
     * Only the first call's context is kept; later contexts are ignored until stopCde clears the
     * instance.
     */
    public static CDEHelper newInstance(Context context){
        if (mCDEHelper == null){
            synchronized (CDEHelper.class){
                if (mCDEHelper == null){
                    mCDEHelper = new CDEHelper(context);
                }
            }
        }
        return mCDEHelper;
    }
    public void stopCde() {
        if (mCdeHelper != null) {
            mCdeHelper.stop();
        }
        // Clearing the static field lets the next newInstance build and start a fresh helper; on
        // this object, cdeIsReady then returns false and getCdeServicePort returns -1.
        mCdeHelper = null;
        mCDEHelper = null;
    }

    public boolean isCdeConnected() {
        return cdeConnected;
    }

    private void startCde() {
        LeLog.d(TAG, "startCde");
        mCdeHelper = CdeHelper.getInstance(mContext, CDEParamsUtils.genCdeInitParams());
        mCdeHelper.start();
        mCdeHelper.setOnServiceConnectionListener(new CDEServiceConnectionListener(this));

        LeLog.dPrint(TAG, "[startCde]");
    }

    public String getCDEVersion() {
        return mCdeHelper.getServiceVersion();
    }

    /**
     * Empty or null input gives an empty string, while a service that is not ready gives null, so
     * callers can tell the two cases apart.
     */
    public String getLinkShellUrl(String url) {
        String playUrl = "";
        if (TextUtils.isEmpty(url)) {
            return playUrl;
        }
        if (cdeIsReady() && mCdeHelper != null) {
            playUrl = mCdeHelper.getLinkshellUrl(url);
        }else{
            playUrl = null;
        }
        return playUrl;
    }

    public void getUrl(String url,String streamId,boolean useCde,boolean isLive,boolean isDrm,String vid,
                       JavaJsProxy mJavaJsProxy,String custId, WorkerListener mWorkerListener,
                       BaseJsonParser mParser,BaseCallback mJsHttpHandler){

        String linkShellUrl = mCdeHelper.getLinkshellUrl(url);
        LeLog.dPrint(TAG, "Linkshell:" + linkShellUrl);
        // An empty linkshell result ends the request with PlayError 104.
        if(!TextUtils.isEmpty(linkShellUrl)) {
            // A streamId of "-" skips every extra parameter; otherwise the live or VOD params come
            // first, then uuid, p1 to p3 and custid, for example
            // "&uuid=S&p1=3&p2=32&p3=322&custid=C".
            if (!streamId.equals("-")) {
                linkShellUrl = (isLive) ?
                        linkShellUrl + CDEParamsUtils.genLiveParams(vid, custId, streamId)
                        : linkShellUrl + CDEParamsUtils.genVodParams(vid, custId, streamId);
                linkShellUrl = linkShellUrl + "&uuid=" + streamId + "&p1=" + AdManager.P1 + "&p2=" + AdManager.P2 + "&p3=" + AdManager.P3 + "&custid=" + custId;
            }

            if (useCde) {
                String hisParamsList = null;
                // Live, non-DRM and DRM streams all announce the same URL; this branch decides
                // only whether the background task is asked for mp4.
                if (isLive || !isDrm) {
                    onStartCdeUrl(mWorkerListener, linkShellUrl);
                } else {
                    LeLog.d(TAG, "[getPlayUrl]sdk version:" + SystemUtils.getSDKVersion() + ",cpu level:" + SystemUtils.getSupportLevel());
                    if (SystemUtils.isSupportM3u8()) {
                        onStartCdeUrl(mWorkerListener, linkShellUrl);
                    } else {
                        // 不支持m3u8时请求mp4
                        hisParamsList = "mediatype=mp4";
                        onStartCdeUrl(mWorkerListener, linkShellUrl);
                    }
                }
                LeLog.dPrint(TAG, "通过CDE的getPlayerUrl 之前：  isDrm:" + isDrm + ",url:" + linkShellUrl);
                // Runs after onStartCdeUrl, so the listener receives the URL before the background
                // task starts.
                getHisPlayerUrl(linkShellUrl, hisParamsList,mWorkerListener);
            } else {
                // Without CDE the host is swapped for a fixed address, and loadUrlFromCdn then
                // passes the result through getLinkshellUrl again before requesting it.
                String secondUrl = linkShellUrl.replace("live.gslb.example", "203.0.113.97");
                loadUrlFromCdn(secondUrl,mJavaJsProxy,mParser,mJsHttpHandler);
            }
        }else{
            mWorkerListener.onWorkFail(new PlayError(104,"LinkShell加密失败"));
        }
    }


    @SuppressLint("NewApi")
    private void getHisPlayerUrl(String url, String param,WorkerListener mWorkerListener ) {
        // The URL goes both to the task's constructor and in its execute arguments; param is
        // either null or the mp4 request.
        HisPlayerUrlTask task = new HisPlayerUrlTask(this,param,url,mWorkerListener);
        String[] params = {url};
        NBSAsyncTaskInstrumentation.execute(task, params);
    }


    private void onStartCdeUrl(WorkerListener mWorkerListener, String url) {
        if (mWorkerListener != null) {
            mWorkerListener.onStartCdeUrl(url);
        }
    }

    private void loadUrlFromCdn(String url,JavaJsProxy mJavaJsProxy,BaseJsonParser mParser,BaseCallback mJsHttpHandler){
        LeLog.dPrint(TAG, "linkshell加密前的调度地址" + url);
        url = mCdeHelper.getLinkshellUrl(url);
        LeLog.dPrint(TAG, "linkshell加密后的调度地址" + url);
        LeLog.dPrint(TAG, "访问网络 得到真实的播放地址");
        LeLog.dPrint(TAG, "开始访问调度服务器");
        List<UrlBody> list = new ArrayList<>();
        // LeJsHttp derives the parameter map and the request host from the URL, and both go into a
        // single GET entry that uses the shared connection timeout.
        Map<String, String> mParams = LeJsHttp.getVariables(url);
        String postUrl = LeJsHttp.getAPIHost(url);
        list.add(new UrlBody(postUrl, "GET", mParams, null,1,
                LeConstants.CONNECTION_TIMEOUT,1));
        new LeJsHttp<>(mContext, "通过cdn获取url",
                mJavaJsProxy, list,mJsHttpHandler ,mParser ).doWork();
    }

    public void stopCdePlay(String streamId) {
        if(mCdeHelper!=null){
            mCdeHelper.stopPlay(streamId);
        }
    }
    public long getCdeServicePort(){
        // Returns -1 when there is no running helper.
        return mCdeHelper!=null?mCdeHelper.getServicePort():-1l;
    }


    public boolean cdeIsReady() {
        return (mCdeHelper != null) ? mCdeHelper.isReady() : false;
    }

}
