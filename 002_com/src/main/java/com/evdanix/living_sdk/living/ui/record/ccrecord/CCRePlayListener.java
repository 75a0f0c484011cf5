/*
 * Adapts the replay library's callbacks for a controller. Two listeners, one for online replay and
 * one for local replay, forward lifecycle events to a single CCStartPlayCallBack and turn chat
 * batches into VodChatMessageItem lists posted on EventBus. Both getters write the same callback
 * field before returning their listener, so whichever getter ran last decides the callback for
 * both listeners. Q&A batches are received and dropped.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord;

import android.util.Log;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessageItem;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordChatMsg;
import com.evdanix.living_sdk.living.ui.record.chat.entity.CCChatEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

public class CCRePlayListener {
    /**
     * Null until a getter is called. The online listener checks for null before every use.
     */
    private CCStartPlayCallBack ccStartPlayCallBack;

    /**
     * Stores the callback, then returns the single online listener instance, so repeated calls
     * return the same object.
     */
    public DWLiveReplayListener getDWLiveReplayListener(CCStartPlayCallBack ccStartPlayCallBack) {
        this.ccStartPlayCallBack=ccStartPlayCallBack;
        return replayListener;
    }
    private DWLiveReplayListener replayListener = new DWLiveReplayListener() {

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfoList) {
            if (ccStartPlayCallBack!=null){
                ccStartPlayCallBack.onPageInfoList(pageInfoList);
            }
        }

        @Override
        public void onInitFinished() {
            if (ccStartPlayCallBack!=null){
                ccStartPlayCallBack.onInitFinished();
                Log.e("CCRePlayListener", "ccrecord>>CCRePlayListener>onInitFinished>");
            }
            Log.e("CCRePlayListener", "onInitFinished:每次不管暂停还是开始都会走的方法，可以用于计时器开始的标志");
        }

        // 聊天回放
        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs) {
            // Each message is first converted to a CCChatEntity and then copied into a
            // VodChatMessageItem with chat type 1.
            List<VodChatMessageItem> chatEntities = new ArrayList<>();
            for (ReplayChatMsg msg : chatMsgs) {
                Log.e("CCRePlayListener", "msg:" + msg.getContent());
                CCChatEntity item = getReplayChatEntity(msg);
                VodChatMessageItem itemEntity = new VodChatMessageItem();
                itemEntity.setSender(item.getUserName());
                itemEntity.setSendHeadImg(item.getUserAvatar());
                itemEntity.setMsg(item.getMsg());
                // The time goes through a string and is multiplied by 1000. For example, a getTime
                // of 75 becomes "75", then 75000, then "75000". Text that is not an integer would
                // make parseInt throw.
                itemEntity.setTime(Integer.parseInt(item.getTime()) * 1000+"");
                itemEntity.setChatType(1);
                itemEntity.setReceiverName(item.getReceivedUserName());
                chatEntities.add(itemEntity);
            }
            // Posted even for an empty set, in which case subscribers receive an empty list under
            // code 1.
            EventBus.getDefault().post(new EventCCRecordChatMsg(1,chatEntities));
        }

        // 问答回放
        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {
        }

        // Every replay exception is routed to playFaile, with no inspection of the exception
        // itself.
        @Override
        public void onException(DWLiveException exception) {
            if (ccStartPlayCallBack!=null){
                ccStartPlayCallBack.playFaile();
            }
        }
    };

    /**
     * Marks every message public and from a publisher, whatever the source message holds. The
     * receiver name is not set here.
     */
    private CCChatEntity getReplayChatEntity(ReplayChatMsg chatMsg) {
        CCChatEntity item = new CCChatEntity();
        item.setUserId(chatMsg.getUserId());
        item.setUserName(chatMsg.getUserName());
        item.setPrivate(false);
        item.setPublisher(true);
        item.setMsg(chatMsg.getContent());
        item.setTime(String.valueOf(chatMsg.getTime()));
        item.setUserAvatar(chatMsg.getAvatar());
        return item;
    }
    /**
     * The contract the controller implements: init finished, page list ready, playback failure,
     * and zmgx, which only the local listener calls.
     */
    public interface CCStartPlayCallBack{
        void onInitFinished();
        void onPageInfoList(ArrayList<ReplayPageInfo> pageInfoList);
        void playFaile();
        void zmgx();
    }


    /**
     * The local-replay counterpart: its chat and exception handling match the online listener, and
     * it also receives room and template info.
     */
    private DWLiveLocalReplayListener myDWLiveLocalReplayListener = new DWLiveLocalReplayListener() {

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs) {
            List<VodChatMessageItem> chatEntities = new ArrayList<>();
            for (ReplayChatMsg msg : chatMsgs) {
                Log.e("CCRePlayListener", "msg:" + msg.getContent());
                CCChatEntity item = getReplayChatEntity(msg);
                VodChatMessageItem itemEntity = new VodChatMessageItem();
                itemEntity.setSender(item.getUserName());
                itemEntity.setSendHeadImg(item.getUserAvatar());
                itemEntity.setMsg(item.getMsg());
                itemEntity.setTime(Integer.parseInt(item.getTime()) * 1000+"");
                itemEntity.setChatType(1);
                itemEntity.setReceiverName(item.getReceivedUserName());
                chatEntities.add(itemEntity);
            }
            EventBus.getDefault().post(new EventCCRecordChatMsg(1,chatEntities));
        }
        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {}

        @Override
        public void onException(DWLiveException e) {
            Log.e("CCRePlayListener", "ccrecord>>CCRePlayListener>onException>");
            if (ccStartPlayCallBack!=null){
                ccStartPlayCallBack.playFaile();
            }
        }

        @Override
        public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
            // Has no null check, so getDWLiveLocalReplayListener must have set the callback before
            // the library delivers onInfo. The template and room arguments are ignored.
            ccStartPlayCallBack.zmgx();
            Log.e("CCRePlayListener", "ccrecord>>CCRePlayListener>onInfo>");
        }

        @Override
        public void onInitFinished() {
            if (ccStartPlayCallBack!=null){
                ccStartPlayCallBack.onInitFinished();
                Log.e("CCRePlayListener", "ccrecord>>CCRePlayListener>onInitFinished>4444");
            }
            Log.e("CCRePlayListener", "onInitFinished:每次不管暂停还是开始都会走的方法，可以用于计时器开始的标志");
        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfoList) {
            if (ccStartPlayCallBack!=null){
                ccStartPlayCallBack.onPageInfoList(pageInfoList);
                Log.e("CCRePlayListener", "ccrecord>>CCRePlayListener>onPageInfoList>");
            }
        }
    };

    /**
     * Shares the callback field with getDWLiveReplayListener, so this call also changes the
     * callback the online listener uses.
     */
    public DWLiveLocalReplayListener getDWLiveLocalReplayListener(CCStartPlayCallBack ccStartPlayCallBack) {
        this.ccStartPlayCallBack=ccStartPlayCallBack;
        return myDWLiveLocalReplayListener;
    }
}
