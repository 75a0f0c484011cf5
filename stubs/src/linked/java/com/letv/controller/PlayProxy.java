// Stand-in for the LeTV player SDK's PlayProxy (com.letv.controller.PlayProxy; the SDK's binary is not served here; in stubs/src/linked as it
// names the tree's LetvPlayer): gets the play URL of a cloud video (VOD, or live stream liveId) through the SDK's play worker and tells its
// callbacks 4002 with "url". No cloud service or CDE runs here, so every request ends, on the main thread, with 4003 (error 1003 in the
// play context) and no worker is made.
package com.letv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lecloud.dispatcher.worker.BasePlayWorker;
import com.letv.controller.model.PlayProxyModel;
import com.letv.universal.iplay.IPlayProxy;
import com.letv.universal.notice.PlayProxyObservable;

import java.util.Observer;

class PlayProxy implements IPlayProxy<PlayProxyModel> {

    private final PlayContext playContext;
    private final PlayProxyObservable observable = new PlayProxyObservable();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayProxyModel model = new PlayProxyModel();

    PlayProxy(LetvPlayer letvPlayer, PlayContext playContext) {
        this.playContext = playContext;
    }

    BasePlayWorker getPlayWorker() {
        return null;
    }

    /** "liveId" names the live stream to play; without it the request is for a VOD. */
    @Override
    public void setParameter(Bundle bundle) {
        model = new PlayProxyModel();
        if (bundle != null) {
            model.setLiveId(bundle.getString("liveId"));
        }
    }

    @Override
    public PlayProxyModel getParameter() {
        return model;
    }

    @Override
    public void requestAsync() {
        handler.post(() -> {
            playContext.setErrorCode(1003);
            playContext.setErrorMsg("CDE未初始化成功");
            Bundle bundle = new Bundle();
            bundle.putInt("state", 4003);
            observable.notifyObserverPlus(bundle);
        });
    }

    @Override
    public void requestByDefination(String definationId) {
        requestAsync();
    }

    void switchMultLive(String liveId) {
        model.setLiveId(liveId);
        requestAsync();
    }

    @Override
    public void addCallback(Observer callback) {
        observable.addObserver(callback);
    }

    @Override
    public void removeCallback(Observer callback) {
        observable.deleteObserver(callback);
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        observable.deleteObservers();
    }
}
