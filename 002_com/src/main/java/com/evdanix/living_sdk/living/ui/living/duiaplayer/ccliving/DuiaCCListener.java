/*
 * Adapts CC live SDK callbacks to the app through one DWLiveListener, exposed by
 * getDwLiveListener. Each callback either closes the screen, forwards data or just logs. A live
 * that has not started, an SDK exception and a kick-out each switch to the UI thread, show a toast
 * and finish the Activity given as context; the first two also post an EventDuiaLivingStatusMsg on
 * EventBus. Public and history chat is converted to DuiaChatMessage for the listener set through
 * setDuiaChatListener. Broadcasts go to the native player interface, and statistics parameters go
 * to the DWLivePlayer.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DuiaCCListener {
    /**
     * Receives broadcast text in onBroadcastMsg and must be non-null whenever a broadcast arrives.
     */
    private DuiaPlayerInterface.IPlyerNativeMethodInterface plyerNative;
    private DWLivePlayer player;
    /**
     * Must be an Activity, because several callbacks cast it to run UI work and finish the screen;
     * any other Context type throws ClassCastException there.
     */
    private Context context;
    /**
     * Tracks whether playback is stopped: set true on PREPARING or stream end, and false on
     * PLAYING.
     */
    private boolean isStop=false;
    Handler mHandler = new Handler();
    /**
     * May be null or set later; the chat callbacks read it at call time and drop messages while it
     * is null.
     */
    private DuiaChatListener chatListener;
    public DuiaCCListener(Context context,DWLivePlayer player, DuiaPlayerInterface.IPlyerNativeMethodInterface plyerNative) {
        this.plyerNative=plyerNative;
        this.player =player;
        this.context=context;
    }
    /**
     * Built once per DuiaCCListener, so every getDwLiveListener call returns this same object.
     */
    DWLiveListener dwLiveListener=new DWLiveListener() {
        @Override
        public void onLiveStatus(DWLive.PlayStatus playStatus) {
            switch (playStatus){
                case PLAYING://直播中
                    isStop=false;
                    break;
                // A live that has not started closes the screen. runOnUiThread makes the toast,
                // the status event with code 10013 and finish happen on the main thread whichever
                // thread delivers the callback.
                case PREPARING://直播未开始
                    isStop=true;
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.showCenterMessage("直播未开始");
                            EventBus.getDefault().post(new EventDuiaLivingStatusMsg(
                                    1001, "faile", 10013));
                            ((Activity)context).finish();
                        }
                    });
                    break;
                // Other states leave isStop unchanged.
                default:
                    break;
            }

        }

        @Override
        public void onStreamEnd(boolean status) {
            isStop=true;
            // Posts a plain String on EventBus, so only subscribers for String or a supertype
            // receive it; the Activity is not finished here.
            EventBus.getDefault().post( "CC直播结束");
        }

        @Override
        public void onException(final DWLiveException exception) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showShort(exception.getLocalizedMessage());
                    EventBus.getDefault().post(new EventDuiaLivingStatusMsg(
                            1001, "faile", 10014));
                    ((Activity)context).finish();
                }
            });
        }

        @Override
        public void onInformation(String s) {
            Log.e("DuiaCCListener", "ccliving>>DuiaCCListener>onVoteResult>onInformation");
        }

        @Override
        public void onHistoryChatMessage(ArrayList<ChatMessage> arrayList) {
            // Nothing is converted when no chat listener is set or the history is null or empty;
            // otherwise each entry is delivered in list order, one onHaveMessage call per message.
            if(chatListener!=null&&arrayList!=null&&!arrayList.isEmpty()) {
                for (ChatMessage chatMessage:arrayList){
                    DuiaChatMessage duiaChatMessage=new DuiaChatMessage();
                    duiaChatMessage.setViewerId(chatMessage.getUserId());
                    duiaChatMessage.setUserRole(chatMessage.getUserRole());
                    duiaChatMessage.setSendName(chatMessage.getUserName());
                    duiaChatMessage.setHeadImg(chatMessage.getAvatar());
                    // str_text gets the message after ChatKitTools.strToDenoise while str_rich
                    // keeps the raw message, so the receiver gets both forms.
                    duiaChatMessage.setStr_text(ChatKitTools.strToDenoise(chatMessage.getMessage()));
                    duiaChatMessage.setStr_rich(chatMessage.getMessage());
                    chatListener.onHaveMessage(duiaChatMessage);
                }
            }
        }

        @Override
        public void onPublicChatMessage(ChatMessage chatMessage) {
            // Same field mapping as the history loop, applied to a single live message; both paths
            // must stay in step to produce identical DuiaChatMessage objects.
            if(chatListener!=null) {
                DuiaChatMessage duiaChatMessage = new DuiaChatMessage();
                duiaChatMessage.setViewerId(chatMessage.getUserId());
                duiaChatMessage.setUserRole(chatMessage.getUserRole());
                duiaChatMessage.setSendName(chatMessage.getUserName());
                duiaChatMessage.setHeadImg(chatMessage.getAvatar());
                duiaChatMessage.setStr_text(ChatKitTools.strToDenoise(chatMessage.getMessage()));
                duiaChatMessage.setStr_rich(chatMessage.getMessage());
                chatListener.onHaveMessage(duiaChatMessage);
            }
        }

        @Override
        public void onSilenceUserChatMessage(ChatMessage chatMessage) {
            // Silenced-user, private question, private answer and private chat callbacks only log;
            // none of them reaches chatListener.
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onSilenceUserChatMessage");
        }

        @Override
        public void onPrivateQuestionChatMessage(ChatMessage chatMessage) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onPrivateQuestionChatMessage");
        }

        @Override
        public void onPrivateAnswerChatMessage(ChatMessage chatMessage) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onPrivateAnswerChatMessage");
        }

        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onPrivateChat");
        }

        @Override
        public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onPrivateChatSelf");
        }

        @Override
        public void onUserCountMessage(int i) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onUserCountMessage");
        }

        @Override
        public void onNotification(String s) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onNotification");
        }

        @Override
        public void onKickOut() {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showCenterMessage("您已被踢出直播间");
                    ((Activity)context).finish();
                }
            });
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onKickOut");
        }

        @Override
        public void onLivePlayedTime(int i) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onLivePlayedTime");
        }

        @Override
        public void onLivePlayedTimeException(Exception e) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onLivePlayedTimeException");
        }

        @Override
        public void isPlayedBack(boolean b) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:isPlayedBack");
        }

        @Override
        public void onQuestion(Question question) {

        }

        @Override
        public void onPublishQuestion(String questionId) {

        }

        @Override
        public void onAnswer(Answer answer) {

        }

        @Override
        public void onStatisticsParams(Map<String, String> map) {
            // Statistics parameters reach the player only when a non-null player was given to the
            // constructor.
            if(player!=null) {
                player.initStatisticsParams(map);
            }
        }

        @Override
        public void onInitFinished(int quality, List<QualityInfo> list) {
            Log.e("DuiaCCListener", "ccliving>>DuiaCCListener>onVoteResult>onInitFinished");
        }

        @Override
        public void onBroadcastMsg(String s) {
            // Broadcast text is passed unchanged to the native player interface.
            plyerNative.playerPublicMsg(s);
        }

        @Override
        public void onCustomMessage(String s) {
            Log.e("DuiaCCListener", "ccliving>>DuiaCCListener>onVoteResult>onCustomMessage");
        }

        @Override
        public void onBanStream(String s) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onBanStream");
        }

        @Override
        public void onUnbanStream() {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onUnbanStream");
        }

        @Override
        public void onAnnouncement(boolean b, String s) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onAnnouncement");
        }

        @Override
        public void onRollCall(int i) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onRollCall");
        }


        @Override
        public void onStartLottery(String s) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onStartLottery");
        }

        @Override
        public void onLotteryResult(boolean b, String s, String s2, String s3) {
            Log.e("DuiaCCPlayerKit", "ccDuiaCCListener:DuiaCCListener:onLotteryResult");
        }

        @Override
        public void onStopLottery(String s) {
            Log.e("DuiaCCListener", "ccliving>>DuiaCCListener>onVoteResult>onStopLottery");
        }

        @Override
        public void onVoteStart(int i, int i1) {
            Log.e("DuiaCCListener", "ccliving>>DuiaCCListener>onVoteResult>onVoteStart");
        }

        @Override
        public void onVoteStop() {
            Log.e("DuiaCCListener", "ccliving>>DuiaCCListener>onVoteResult>onVoteStop");
        }

        @Override
        public void onVoteResult(JSONObject jsonObject) {
            Log.e("DuiaCCListener", "ccliving>>DuiaCCListener>onVoteResult>");
        }

        @Override
        public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

        }

        @Override
        public void onQuestionnaireStop(String s) {

        }
    };


    /**
     * Can be called before or after the listener is registered with the SDK; a later call replaces
     * the earlier receiver, and null stops chat forwarding.
     */
    public void setDuiaChatListener(DuiaChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public DWLiveListener getDwLiveListener()
    {
        return dwLiveListener;
    }

}
