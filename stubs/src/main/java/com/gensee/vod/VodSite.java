// Stand-in for the Gensee SDK's VOD site (com.gensee.vod.VodSite; the SDK's binary is not served here). Gensee's VOD service is not reachable from
// this build: init() answers "failed", and every VOD lookup reports error -103 (the callers' "site not
// available") to the listener.
package com.gensee.vod;

import android.content.Context;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;
import java.util.List;

public class VodSite {

    private static final int ERR_SITE_UNAVAILABLE = -103;

    public interface OnVodListener {

        default void onChatHistory(String vodId, List<ChatMsg> chatMsgs, int pageIndex, boolean more) {
        }

        default void onQaHistory(String vodId, List<QAMsg> qaMsgs, int pageIndex, boolean more) {
        }

        default void onVodErr(int errorCode) {
        }

        default void onVodObject(String vodId) {
        }

        default void onVodDetail(VodObject vodObject) {
        }
    }

    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public static void init(Context context, OnTaskRet callback) {
        if (callback != null) {
            callback.onTaskRet(false, ERR_SITE_UNAVAILABLE, "Gensee service is not available");
        }
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(InitParam param) {
        if (listener != null) {
            listener.onVodErr(ERR_SITE_UNAVAILABLE);
        }
    }

    public void getVodDetail(String vodId) {
        if (listener != null) {
            listener.onVodErr(ERR_SITE_UNAVAILABLE);
        }
    }
}
