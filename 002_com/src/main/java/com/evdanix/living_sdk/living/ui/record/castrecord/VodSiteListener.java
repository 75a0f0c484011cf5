/*
 * Adapts VodSite.OnVodListener to VodPlayContract.VodSiteCallBack: the vod error code, vod id and
 * vod detail are passed through unchanged, and chat and QA history are ignored.
 * VodGeenSeenPlayer.startSiteControl sets a new instance before each getVodObject request.
 */
package com.evdanix.living_sdk.living.ui.record.castrecord;

import com.evdanix.living_sdk.living.ui.record.VodPlayContract;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;

import java.util.List;

public class VodSiteListener implements VodSite.OnVodListener {
    private static final String TAG = "VodSiteListener";
    /**
     * Set once in the constructor and called directly by the three forwarding methods, so it must
     * be non-null.
     */
    private VodPlayContract.VodSiteCallBack callback;

    public VodSiteListener(VodPlayContract.VodSiteCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    @Override
    public void onVodErr(int errorCode) {
        callback.vodOnVodErr(errorCode);
    }

    @Override
    public void onVodObject(String vodId) {
        callback.vodOnVodObject(vodId);

    }

    @Override
    public void onVodDetail(VodObject vodObject) {
        callback.vodOnVodDetail(vodObject);
    }
}
