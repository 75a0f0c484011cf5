package com.evdanix.living_sdk.living.ui.living.duiaplayer.inter;

import com.gensee.routine.UserInfo;

/**
 * What the cast live engine's callbacks report to the live room (DockingCastOtherCallBack calls
 * these; DuiaNativeCallBackImplCast acts on them).
 */
public interface DuiaNativeInterface {
    void toast(String toastinfo);

    void duiaMicNotify(int state);

    void duiaInviteAck(int type, boolean isaccept);

    void duiaPublicMsg(String messages);

    void duiaPPTExist();

    void duiaAudioLevel(int level);

    void duiaVideoEnd();

    void duiaVideoBegin();

    void duiaLeave();

    void duiaJoin();

    void duiaError(int ret);

    void duiaUserJoin(UserInfo userinfo);

    void zmgx(boolean isVideo);
}
