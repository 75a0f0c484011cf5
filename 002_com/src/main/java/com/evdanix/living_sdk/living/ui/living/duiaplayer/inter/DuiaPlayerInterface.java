package com.evdanix.living_sdk.living.ui.living.duiaplayer.inter;

import android.app.Activity;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ViewBuilder;
import com.gensee.view.GSImplChatView;

/**
 * Player callbacks of the live room: the native player events, the main/auxiliary view switch,
 * hand-up and microphone, the keyboard state and the PPT/chat visitors.
 */
public interface DuiaPlayerInterface {

    /**
     * The live kit the room starts and finishes; it also switches the main view and answers the
     * phone receiver.
     */
    interface DuiaPlayingInterface extends IPlayerComponentInterface, DuiaLivingInterface.IPhoneReceiverInterface {
        void duiaPlayStart(Activity activity, DuiaLivingContract.DuiaLivingPresenter presenter);

        void duiaPlayFinish();
    }

    /**
     * Puts the document (PPT) or the video into the main area; zmgx tells which one the room
     * shows (true: the video).
     */
    interface IPlayerComponentInterface {
        void playerMainDoc();

        void playerMainVideo();

        void zmgx(boolean isVideo);
    }

    /**
     * The live player's extras: hand-up, microphone and the voice level wave.
     */
    interface IPlayerMainComponentInterface extends IPlayerComponentInterface {
        void playerHandup(boolean isHandUp, boolean invite);

        void playerOpenMic(boolean isOpenMic);

        void playerAudioWave(int level);
    }

    /**
     * Calls from the player SDK's callbacks into the player kit.
     */
    interface IPlyerNativeMethodInterface {
        void playerInit(String liveId, String nickname, String jointoken);

        void playerPutView(ViewBuilder viewBuilder);

        void playerStart(boolean isReplay);

        void playerRelease();

        void playerAudioLevel(int level);

        void playerHandup(boolean isupmric);

        void playerOpenMic(boolean isgrantedvideo);

        void playerInviteAck(int type, boolean isaccept);

        void playerChange();

        void playerPublicMsg(String messages);

        void playerPPTExist();

        void playerVideoEnd();

        void playerVideoExist();

        void zmgx(boolean isVideo);
    }

    interface IKeyBoardListener {
        void keyboadState(int state);
    }

    interface ISetChatView {
        void setOtherView(boolean isOther);

        void setChatView(GSImplChatView chatView);
    }

    /**
     * Player kit that hands its chat view on to a visitor.
     */
    interface Subject {
        void accept(Visitor visitor);

        void getSubject(GSImplChatView gsImplChatView);
    }

    interface Visitor {
        void visit(Subject subject);
    }

    /**
     * Control bar that shows or hides its PPT button for a visitor.
     */
    interface PPTSubject {
        void accept(PPTVisitor pptVisitor);

        void getPPTSubject(boolean show);
    }

    interface PPTVisitor {
        void visit(PPTSubject subject);
    }
}
