// Stand-in for the LeCloud SDK's BasePlayWorker (com.lecloud.dispatcher.worker.BasePlayWorker; the SDK's binary is not served here; in
// stubs/src/linked as it names the tree's CDEHelper, AdManager, PlayError and WorkerListener): the base of a play worker: it hears the auth
// (GPC) and CDE work as their WorkerListener (media info, ark (ad) id, default definition, whether ads are on) and keeps what the subclass
// needs: the definitions (vtype -> name), the chosen definition, the ad manager and a stream id for CDE. Its WorkerCallback is the player
// side. The base steps (auth, dispatch, ads, destroy) only log or keep state; the subclass does the work.
package com.lecloud.dispatcher.worker;

import android.content.Context;

import com.lecloud.ad.AdManager;
import com.lecloud.base.net.BaseHttpData;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.cde.CDEHelper;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.LeLog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BasePlayWorker implements WorkerListener {

    private static final String TAG = "BasePlayWorker";

    /** The player side of a worker. */
    public interface WorkerCallback {

        void setMediaInfo(MediaInfo mediaInfo);

        /** The auth succeeded and the definitions are known. */
        void onWorkSuccess();

        void onPlayError(PlayError error);

        /** Play now: the definitions (vtype -> name) and the one to start with. */
        void playByDefinition(Map<String, String> definitions, String defaultDefinition);

        long getCurrentPosition();

        long getDuration();
    }

    protected final Context context;
    protected final JavaJsProxy jsProxy;
    protected final MediaInfo mediaInfo = new MediaInfo();
    protected final LinkedHashMap<String, String> videoRateMap = new LinkedHashMap<>();
    protected final AdManager adManager = new AdManager();
    protected WorkerCallback workerCallback;
    protected String arkId;
    protected String defaultDefinition;
    protected String mDefinition;
    protected String adResponse;
    private boolean ad;
    private boolean destoryed;
    private final String jsUUID = UUID.randomUUID().toString();

    public BasePlayWorker(Context context, JavaJsProxy javaJsProxy) {
        this.context = context;
        this.jsProxy = javaJsProxy;
    }

    protected void startAuth() {
        destoryed = false;
        LeLog.d(TAG, "startAuth");
    }

    public void stopVideo() {
        getCdeHelper().stopCdePlay(jsUUID);
    }

    public void playVideoByDefinition(String definition) {
        LeLog.d(TAG, "playVideoByDefinition " + definition);
    }

    protected void requestDispacher(String url) {
        LeLog.d(TAG, "requestDispacher");
    }

    protected CDEHelper getCdeHelper() {
        return CDEHelper.newInstance(context);
    }

    /** The id of this play's stream at CDE. */
    protected String getCurrentJsUUID() {
        return jsUUID;
    }

    /** Whether the video's ads are on (from the auth answer). */
    protected boolean getAd() {
        return ad;
    }

    protected void requestMeiziDone() {
        LeLog.d(TAG, "media info request done");
    }

    protected void startRequestAd() {
        LeLog.d(TAG, "startRequestAd");
    }

    public void playAdDone() {
        LeLog.d(TAG, "playAdDone");
    }

    public boolean isDestoryed() {
        return destoryed;
    }

    public void destory() {
        destoryed = true;
    }

    @Override
    public void getUrlSuceeful(String url) {
        LeLog.d(TAG, "getUrlSuceeful " + url);
    }

    @Override
    public void onStartCdeUrl(String url) {
        LeLog.d(TAG, "onStartCdeUrl " + url);
    }

    @Override
    public void onStartRequestCdn(String url) {
        LeLog.d(TAG, "onStartRequestCdn " + url);
    }

    @Override
    public void onWorkSuccess(Object object, BaseHttpData httpResult) {
    }

    @Override
    public void onWorkFail(PlayError error) {
        if (workerCallback != null) {
            workerCallback.onPlayError(error);
        }
    }

    @Override
    public void onWorkWarning(int status, String msg) {
        LeLog.d(TAG, "onWorkWarning " + status + " " + msg);
    }

    @Override
    public void refreshMediaInfo() {
    }

    @Override
    public void setArkId(String arkId) {
        this.arkId = arkId;
    }

    @Override
    public void setDefaultDefinition(String definition) {
        this.defaultDefinition = definition;
    }

    @Override
    public void prepareVideoView(boolean isSuccess) {
        this.ad = isSuccess;
    }
}
