// Stand-in for the Gensee SDK's live player (com.gensee.player.Player; the SDK's binary is not served here). Gensee's live service is not reachable
// from this build: join() reports the join done (6) on the room the caller names and makes this viewer (the join's
// user id and nickname) the self user, with no stream, document or other viewer's chat ever arriving; a public chat
// line sent comes back to the chat listener from this viewer as the service echoes it; the mic and hand-up requests
// answer "failed" (-103, the callers' "site not available") to their callbacks. The video, document and chat views
// are only kept.
package com.gensee.player;

import android.content.Context;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

public class Player {

    private static final int ERR_SITE_UNAVAILABLE = -103;
    private static final int JOIN_OK = 6;

    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private GSImplChatView chatView;
    private UserInfo self;

    public void join(Context context, InitParam param, OnPlayListener listener) {
        playListener = listener;
        self = new UserInfo(param.getUserId(), param.getNickName());
        if (listener != null) {
            listener.onJoin(JOIN_OK);
        }
    }

    public void leave() {
    }

    public void release(Context context) {
        playListener = null;
        chatListener = null;
        videoView = null;
        docView = null;
        chatView = null;
        self = null;
    }

    public void setOnChatListener(OnChatListener listener) {
        chatListener = listener;
    }

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    public void setGSChatView(GSImplChatView view) {
        chatView = view;
    }

    public UserInfo getSelfInfo() {
        return self;
    }

    public void chatToPublic(ChatMsg msg, OnTaskRet callback) {
        if (chatListener != null && self != null) {
            msg.setSender(self.getName());
            msg.setSenderId(self.getUserId());
            chatListener.onChatWithPublic(msg);
        }
        if (callback != null) {
            callback.onTaskRet(true, 0, "");
        }
    }

    public void handUp(boolean handUp, OnTaskRet callback) {
        fail(callback);
    }

    public void openMic(Context context, boolean open, OnTaskRet callback) {
        fail(callback);
    }

    public void inviteAck(int type, boolean accept, OnTaskRet callback) {
        fail(callback);
    }

    public void audioSet(boolean mute) {
    }

    private static void fail(OnTaskRet callback) {
        if (callback != null) {
            callback.onTaskRet(false, ERR_SITE_UNAVAILABLE, "Gensee service is not available");
        }
    }
}
