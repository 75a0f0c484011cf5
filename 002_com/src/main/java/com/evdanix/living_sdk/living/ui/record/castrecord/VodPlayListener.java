/*
 * Adapts VODPlayer.OnVodPlayListener to VodPlayContract.VodPlayCallBack. Init, play stop,
 * position, video size, page size, caching, video start, doc info and error are passed to the
 * callback with their arguments unchanged, most of them after a log line. Pause, resume, seek,
 * audio level, chat and chat censor reports only log or do nothing, so nothing about them reaches
 * the callback. VodGeenSeenPlayer.startPlayVod creates a new instance for each play call.
 */
package com.evdanix.living_sdk.living.ui.record.castrecord;

import android.util.Log;

import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.living.ui.record.VodPlayContract;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.media.VODPlayer;

import java.util.List;

public class VodPlayListener implements VODPlayer.OnVodPlayListener{
    private static final String TAG = "VodPlayListener";
    /**
     * Set once in the constructor and called without a null check, so it must be non-null for
     * every forwarding method.
     */
    VodPlayContract.VodPlayCallBack callback;

    public VodPlayListener(VodPlayContract.VodPlayCallBack vodPlayCallBack) {
        this.callback = vodPlayCallBack;
    }

    @Override
    public void onInit(int result, boolean hasVideo, int duration, List<DocInfo> docInfos) {
        Logger.e(TAG,"------------onInit");
        callback.vodOnInit(result,hasVideo,duration,docInfos);

    }

    @Override
    public void onPlayStop() {
        Logger.e(TAG,"------------onPlayStop");
        callback.vodOnPlayStop();
    }

    @Override
    public void onPlayPause() {
        // Only logs; the wrapper learns of pause and resume only through its own pause and resume
        // calls.
        Logger.e(TAG,"------------onPlayPause");
    }

    @Override
    public void onPlayResume() {
        Logger.e(TAG,"------------onPlayResume");

    }

    @Override
    public void onPosition(int position) {
        // Called for each position report and forwarded without logging.
        callback.vodOnPosition(position);
    }

    @Override
    public void onVideoSize(int id, int width, int h) {
        Logger.e(TAG,"------------onVideoSize"+id+":----:"+width+":----:"+h);
        callback.vodOnVideoSize(id,width,h);
    }

    @Override
    public void onPageSize(int i, int i1, int i2) {
        Logger.e(TAG,"------------onPageSize"+i+":----:"+i1+":----:"+i2);

      Log.e("newSDK","=============onPageSize:i:"+i+">>>i1:"+i1+">>i2:"+i2);
        callback.vodOnPageSize(i,i1,i2);
    }

    @Override
    public void onSeek(int position) {
        // Only logs; the seek position is not passed on.
        Logger.e(TAG,"------------onSeek");
    }

    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onCaching(boolean caching) {
        Logger.e(TAG,"------------onCaching");
        callback.vodOnCaching(caching);
    }

    @Override
    public void onVideoStart() {
        callback.vodOnVideoStart();
    }

    @Override
    public void onChat(List<ChatMsg> list) {

    }

    @Override
    public void onDocInfo(List<DocInfo> docInfos) {
        Logger.e(TAG,"------------onDocInfo"+docInfos);
        // The list goes on unchanged; the size log after it counts 0 when the list is null.
        callback.vodOnDocInfo(docInfos);
        Log.e("VodGeenSeenPlayer","=============onDocInfo" + (docInfos != null ? docInfos.size() : 0));

    }

    @Override
    public void onChatCensor(String s, String s1) {

    }

    @Override
    public void onError(int errorCode) {
        Logger.e(TAG,"------------onError"+errorCode);
        callback.vodOnError(errorCode);
        Log.e("VodPlayListener","VodPlayListener>>>>onError>>>>>");
    }
}
