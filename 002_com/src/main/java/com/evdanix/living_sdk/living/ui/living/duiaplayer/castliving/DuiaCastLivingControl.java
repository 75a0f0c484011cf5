/*
 * Owns one player together with a video view and a document view made from the same context, and
 * exposes thin wrappers over the player for chat, hand-up, microphone, audio and invite replies.
 * prepareView hands both views to the player, so the views returned by the getters are the ones
 * attached to it. playerRelease leaves the session and then frees the player.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.content.Context;

import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;
import com.gensee.common.RoleType;
import com.gensee.entity.ChatMsg;
import com.gensee.player.OnChatListener;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

public class DuiaCastLivingControl {

    private Player castPlayer;
    private GSVideoView videoCasting;
    private GSDocViewGx docView;
    private Context context;


    /**
     * All three objects are created here, so the getters never return null and each control has
     * its own player.
     */
    public DuiaCastLivingControl(Context ctx) {

        this.context = ctx;
        if (castPlayer == null) {
            castPlayer = new Player();
        }
        // 视频容器
        if (videoCasting == null) {
            videoCasting = new GSVideoView(ctx);
        }
        if (docView == null) {
            docView = new GSDocViewGx(ctx);
        }
    }

    public Player getCastPlayer() {
        return castPlayer;
    }

    public GSVideoView getVideoCasting() {
        return videoCasting;
    }

    public GSDocViewGx getDocView() {
        return docView;
    }

    public void setDuiaChatListener(final DuiaChatListener chatListener) {
        // Replaces any chat listener set earlier on the player; only public messages reach
        // chatListener, while private messages and the other chat events are ignored.
        castPlayer.setOnChatListener(new OnChatListener() {
            @Override
            public void onChatWithPerson(ChatMsg chatMsg) {
            }

            @Override
            public void onChatWithPublic(ChatMsg chatMsg) {
                if (chatListener != null) {
                    DuiaChatMessage message = new DuiaChatMessage();
                    message.setViewerId(chatMsg.getSenderid());//发送人的id
                    // Any sender role that RoleType.isHost rejects is reported as "student".
                    message.setUserRole(RoleType.isHost(chatMsg.getSenderRole()) ? "publisher" : "student");
                    message.setSendName(chatMsg.getSender());//发送人
                    message.setStr_text(chatMsg.getContent());//发送文本
                    message.setStr_rich(chatMsg.getRichText());
                    chatListener.onHaveMessage(message);
                }

            }

            @Override
            public void onReconnection() {

            }

            @Override
            public void onMute(boolean arg0) {
            }

            @Override
            public void onRoomMute(boolean clear) {
            }

            @Override
            public void onPublish(boolean arg0) {
            }

            @Override
            public void onChatcensor(String arg0, String arg1) {
            }
        });
    }

    public void DocViewShowAdapterHW() {
        docView.showAdaptViewHeight();
        docView.showAdaptViewWidth();
    }

    public void playerRelease() {
        // leave runs before release, ending the session before the player's resources are freed;
        // release uses the stored context.
        if (castPlayer != null) {
            castPlayer.leave();
            castPlayer.release(context);
        }
    }

    public void playerHandup(boolean bln) {
        castPlayer.handUp(bln, null);
    }

    public void playerOpenMic(boolean bln) {
        castPlayer.openMic(context, bln, null);
    }

    public void playerStart(boolean bln) {
        castPlayer.audioSet(bln);
    }

    /**
     * Same call as playerStart(true); phone idle passes false, so these two methods only toggle
     * the player's audio setting.
     */
    public void receiverPhoneBussy() {
        castPlayer.audioSet(true);
    }

    public void receiverPhoneIdle() {
        castPlayer.audioSet(false);
    }

    public void playerInviteAck(int inviteState, boolean isMicSetEnable) {
        castPlayer.inviteAck(inviteState, isMicSetEnable, null);
    }

    public void prepareView() {
        castPlayer.setGSVideoView(getVideoCasting());
        castPlayer.setGSDocViewGx(getDocView());
    }
}
