/*
 * Chat strategy backed by a Gensee Player. It sends public chat through the player, and only after
 * the player reports success does it fill in the caller's message and hand it to the listener as a
 * local echo. Incoming text becomes spans either from embedded emotion image tags or from face
 * codes, both through ChatKitTools.
 */
package com.evdanix.living_sdk.living.duiachat.living.model.genseetools;

import android.text.Spanned;

import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitStragety;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;
import com.gensee.entity.ChatMsg;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;

import java.util.UUID;

public class GenseeChatKit implements ChatKitStragety {
    Player player;
    DuiaChatListener chatListener;

    public GenseeChatKit(Player genseePlayer, DuiaChatListener listener){
        this.player=genseePlayer;
        this.chatListener=listener;
    }

    @Override
    public void init() {

    }

    @Override
    public String getUserName() {
       return player.getSelfInfo().getName();
    }




    @Override
    public boolean sendMessage(LivingInfoBean livingInfo, final DuiaChatMessage msg) {
        String msgStr = msg.getStr_text();
      final  UserInfo selfInfo = player.getSelfInfo();
        // Nothing is sent when ChatKitTools.checkMsgInfo rejects the sender info or text, and the
        // method still returns true.
        if (ChatKitTools.checkMsgInfo(selfInfo, msgStr)) {
            selfInfo.getName();
            final String richTxt= ChatKitTools.onSendText(livingInfo,msgStr);
            // The fourth ChatMsg argument is a random UUID string, so each outgoing message
            // carries a distinct value.
            String curTime = UUID.randomUUID().toString();
            ChatMsg message = new ChatMsg(msgStr, richTxt, 0, curTime);
            message.setSenderId(selfInfo.getUserId());
            message.setSender(selfInfo.getName());
            player.chatToPublic(message, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    // The caller's message object gets the sender id, name and rich text only when
                    // b is true. On failure no echo reaches the listener.
                    if (b){
                        msg.setViewerId(String.valueOf(selfInfo.getUserId()));
                        msg.setSendName(selfInfo.getName());
                        msg.setStr_rich(richTxt);
                        chatListener.onHaveMessage(msg);
                    }
                }
            });
        }

        return true;
    }


    @Override
    public Spanned transRichText(String msgStr) {
        Spanned spanned;
        // Text containing an emotion IMG tag goes to convetRichToExpression. Anything else is
        // denoised and then its face codes are parsed.
        if (msgStr.contains("<IMG src=\"emotion")) {
            spanned = ChatKitTools.convetRichToExpression(msgStr);//笑脸
        } else {
            msgStr = ChatKitTools.strToDenoise(msgStr);
            spanned = ChatKitTools.parseFaceMsg(msgStr);
        }
        return spanned;
    }






}
