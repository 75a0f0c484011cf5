// Stand-in for the Gensee SDK's recorded class player (com.gensee.media.VODPlayer; the SDK's binary is not served here). Gensee's VOD service is
// not reachable from this build, so play() reports error -103 to the listener and the other controls do
// nothing; setSpeed answers "failed". The video and document views are only kept.
package com.gensee.media;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import java.util.List;

public class VODPlayer {

    private static final int ERR_SITE_UNAVAILABLE = -103;

    public interface OnVodPlayListener {

        default void onInit(int result, boolean hasVideo, int duration, List<DocInfo> docInfos) {
        }

        default void onPlayStop() {
        }

        default void onPlayPause() {
        }

        default void onPlayResume() {
        }

        default void onPosition(int position) {
        }

        default void onVideoSize(int position, int width, int height) {
        }

        default void onPageSize(int position, int width, int height) {
        }

        default void onSeek(int position) {
        }

        default void onAudioLevel(int level) {
        }

        default void onCaching(boolean caching) {
        }

        default void onVideoStart() {
        }

        default void onChat(List<ChatMsg> chatMsgs) {
        }

        default void onDocInfo(List<DocInfo> docInfos) {
        }

        default void onChatCensor(String type, String id) {
        }

        default void onError(int errorCode) {
        }
    }

    private GSVideoView videoView;
    private GSDocViewGx docView;

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    public void play(String vodIdOrPath, OnVodPlayListener listener, String pwd, boolean isHardDecode) {
        if (listener != null) {
            listener.onError(ERR_SITE_UNAVAILABLE);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void release() {
        videoView = null;
        docView = null;
    }

    public void seekTo(int position) {
    }

    public void setSpeed(PlaySpeed speed, OnTaskRet callback) {
        if (callback != null) {
            callback.onTaskRet(false, ERR_SITE_UNAVAILABLE, "Gensee service is not available");
        }
    }
}
