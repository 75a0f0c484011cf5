/*
 * Groups the constants and interfaces for recorded playback: message codes, init result codes,
 * callbacks from site lookup and from playback, and the control interface that DuiaControlProxy
 * and its backends implement. The control interface also extends
 * BradaBexControlView.DuiaGetMainViewInterface and DuiaPlayerInterface.IPlayerComponentInterface
 * and restates three of their methods.
 */
package com.evdanix.living_sdk.living.ui.record;

import android.app.Activity;
import android.content.Context;

import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.gensee.entity.DocInfo;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

/**
 * describe: 点播
 **/

public class VodPlayContract {
    public interface VODCONTROLTYPE {
        int VOD_INITPLAY = 0;
        int VOD_JUSTPLAY = 1;
    }

    /**
     * The values 7 to 9 are left out here and used by RECORDVODINIT, so no code in this set equals
     * one in that set.
     */
    public interface RECORDPLAY {
        int MSG_ON_INIT = 1;
        int MSG_ON_POSITION = 2;
        int MSG_ON_CACHAING = 3;
        int MSG_ON_VIDEO_START = 4;
        int MSG_ON_PPT_EXSIT = 5;
        int MSG_ON_ERROR = 6;
        int MSG_ON_PAGE = 10;
        int MSG_ON_REFRESHPLAYER = 101;
        int MSG_ON_STOP = 102;
        int MSG_ON_DOCLIST = 103;
    }

    /**
     * 初始化信息
     */
    public interface RECORDVODINIT {
        int VOD_OBJECT = 7;
        int VOD_DETAIL = 8;
        int VOD_ERROR = 9;
    }

    /**
     * Site lookup outcomes arrive as a string, as a VodObject, or as an integer error id.
     */
    public interface VodSiteCallBack {
        void vodOnVodObject(String obj);

        void vodOnVodDetail(VodObject obj);

        void vodOnVodErr(int id);
    }

    public interface VodPlayCallBack {
        void vodOnInit(int playState, boolean hasDoc, int totalTime, List<DocInfo> docInfoList);

        void vodOnVideoStart();

        void vodOnPlayStop();

        void vodOnCaching(boolean isCaching);

        void vodOnVideoSize(int playWinSize, int width, int hight);

        void vodOnDocInfo(List<DocInfo> docInfoList);

        void vodOnPageSize(int pagenum, int width, int hight);

        void vodOnPosition(int pos);

        void vodOnError(int error);
    }

    public interface VodGSPlayerControl extends BradaBexControlView.DuiaGetMainViewInterface, DuiaPlayerInterface.IPlayerComponentInterface {
        void startPlay(String vodId);

        void pause();

        void resume();

        void stop();

        void release();

        void seekTo(int time);

        void setSpeed(PlaySpeed playSpeed, OnTaskRet onTaskRet, float speed);

        void changPlay(String vodId);

        void windowP2L(Activity activity, int width, int height);

        void windowL2P(Activity activity, int playWinSize, int layout);

        String getErrMsg(int errId, Context context);

        void startSite(String siteName);

        /**
         * These three are restated from the inherited interfaces; an implementation still needs
         * only one method for each.
         */
        @Override
        void playerMainDoc();

        @Override
        void playerMainVideo();

        @Override
        int getMainThirdView();
    }
}
