/*
 * Drives on-demand playback through the SDK's VodSite and VODPlayer and forwards every SDK event
 * to a Handler as a Message. The constructor places the document view and the video view in the
 * main container and the draggable group according to type, then creates the site and the player.
 * startSite and changPlay build a fresh InitParam and ask the site for the VOD object, whose
 * results arrive as messages 7, 8 or 9. startPlayVod plays a path and relays the player callbacks.
 * playerMainDoc and playerMainVideo swap which view is main, and a timer removes the buffer view
 * that playerMainDoc adds.
 */
package com.evdanix.living_sdk.living.ui.vod.vodplay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.ui.control.BradaBexBufferView;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.gensee.common.ServiceType;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class VodGeenSeenPlayer implements BradaBexControlView.DuiaGetMainViewInterface,
        DuiaPlayerInterface.IPlayerComponentInterface, VodPlayContract.VodGSPlayerControl,
        TimeCount.onTimeListener {

    // 以下是vod播放相关关的变量
    VODPlayer recordPlayer;
    /**
     * Rebuilt by initRecordParam before each startSiteControl, which hands it to
     * vodSite.getVodObject.
     */
    InitParam initParam;
    VodSite vodSite;
    String vodId;
    /**
     * Every site and player callback sends to this handler without a null check, so setHandler
     * must be called before startSite, changPlay or startPlayVod.
     */
    Handler handler;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    Context ctx;
    GSDocViewGx docView;

    GSVideoView videoCasting;
    RelativeLayout player_container;
    // 第二个底层
    RelativeLayout view_can_drag_group;
    /**
     * Created by countHiden and set back to null by itsTimeToDo once the timer fires.
     */
    private TimeCount timeCount;
    /**
     * The type given to the constructor; it is handed to each timer and comes back to itsTimeToDo.
     */
    private int TimeCountType;

    /**
     * The views must exist before prepareView adds them, and the player is created after them
     * because initVodPlayer binds both views to it.
     */
    public VodGeenSeenPlayer(Context ctx, int type, String vodId,
                             RelativeLayout player_container, RelativeLayout view_can_drag_group) {
        this.ctx = ctx;
        this.vodId = vodId;

        this.docView = new GSDocViewGx(ctx);
        this.videoCasting = new GSVideoView(ctx);
        this.player_container = player_container;
        this.view_can_drag_group = view_can_drag_group;
        this.TimeCountType = type;
        prepareView(type);
        initVodSite();
        initVodPlayer();

        // The result of VodSite.init is ignored, since the callback does nothing.
        VodSite.init(ctx, new OnTaskRet() {


            @Override
            public void onTaskRet(boolean b, int i, String s) {

            }

        });

    }

    /**
     * Type 2 shows only video: the video view fills the main container, and both the draggable
     * group and its parent are hidden. Any other type puts the document view in the main container
     * and the video view in the draggable group. The parent of view_can_drag_group must be a
     * ViewGroup, or the cast throws ClassCastException.
     */
    private void prepareView(int type) {
        if (type == 2) {
            this.player_container.addView(videoCasting);
            ((ViewGroup) view_can_drag_group.getParent()).setVisibility(View.GONE);
            view_can_drag_group.setVisibility(View.GONE);
        } else {
            this.player_container.addView(docView);
            view_can_drag_group.addView(videoCasting);
        }

    }


    //////////////////////////////////////////////录播初始化/////////////////////////////////////////

    /**
     * 初始化点播播放器
     */
    private void initVodPlayer() {
        // The null check lets repeated calls keep the existing player. After release sets the
        // field to null, startPlayVod creates a new player bound to the same two views.
        if (recordPlayer == null) {
            recordPlayer = new VODPlayer();
            recordPlayer.setGSVideoView(videoCasting);
            recordPlayer.setGSDocViewGx(docView);

        }

    }

    /**
     * 初始化点播
     */
    private void initVodSite() {
        // Created once; startSiteControl reuses it and replaces its listener on each call.
        if (vodSite == null) {
            vodSite = new VodSite(ctx);
        }
    }


    @Override
    public void startPlay(String s) {
        startPlayVod(s);
    }


    @Override
    public void resume() {
        if (null != recordPlayer) {
            recordPlayer.resume();
        }
    }

    @Override
    public void stop() {
        if (null != recordPlayer) {
            recordPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (null != recordPlayer) {
            recordPlayer.pause();
        }
    }

    /**
     * The player is stopped before release. The field is then set to null, so the control methods
     * above do nothing until startPlayVod creates a new player.
     */
    @Override
    public void release() {
        if (null != recordPlayer) {
            // 停止播放
            recordPlayer.stop();

            recordPlayer.release();
            recordPlayer = null;
        }
    }

    @Override
    public void seekTo(int time) {
        if (null != recordPlayer) {
            recordPlayer.seekTo(time);


        }
    }

    /**
     * A null onTaskRet is replaced with a callback that only logs the result; with no player the
     * call is dropped.
     */
    @Override
    public void setSpeed(PlaySpeed playSpeed, OnTaskRet onTaskRet) {
        if (null != recordPlayer) {

            if (null == onTaskRet) {
                onTaskRet = new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean arg0, int arg1, String arg2) {
                        LogUtils.e(" RecordPlayActivity"
                                + ("arg0:" + arg0) + "  arg1:" + arg1 + " arg2:"
                                + arg2);
                    }

                };
            }

            recordPlayer.setSpeed(playSpeed, onTaskRet);
        }
    }


    /**
     * Same steps as startSite: a new InitParam for id s, then a new site request.
     */
    @Override
    public void changPlay(String s) {
        initRecordParam(s);
        startSiteControl();
    }


    @Override
    public void windowP2L(Activity activity, int w, int h) {

        // The document view is re-fitted to the new height and width only when it is the main
        // child at index 0; with video as main nothing changes.
        if (player_container.getChildAt(0) instanceof GSDocViewGx) {
            docView.showAdaptViewHeight();
            docView.showAdaptViewWidth();
        }

    }

    @Override
    public void windowL2P(Activity activity, int W, int h) {

        if (player_container.getChildAt(0) instanceof GSDocViewGx) {
        }
    }

    @Override
    public String getErrMsg(int errCode, Context context) {

        return fitErrMsg(errCode, context);
    }

    @Override
    public void startSite(String s) {
        initRecordParam(s);
        startSiteControl();
    }

    /**
     * The listener is set before getVodObject is called so that it is in place for the answer.
     * Errors go out as message 9 with the code, the object id string as 7, and the VodObject as 8.
     * initParam must already have been built by initRecordParam.
     */
    private void startSiteControl() {
        vodSite.setVodListener(new VodSiteListener(new VodPlayContract.VodSiteCallBack() {
            @Override
            public void vodOnVodErr(int i) {
                handler.sendMessage(handler.obtainMessage(9, i));
                Log.e("VodGeenSeenPlayer", "VodGeenSeenPlayer" + "----vodOnVodErr-----");
            }

            @Override
            public void vodOnVodObject(String s) {
                handler.sendMessage(handler.obtainMessage(
                        7, s));
                Log.e("VodGeenSeenPlayer", "VodGeenSeenPlayer" + "----vodOnVodObject-----");
            }

            @Override
            public void vodOnVodDetail(VodObject vodObject) {
                handler.sendMessage(handler.obtainMessage(8,
                        vodObject));

                Log.e("VodGeenSeenPlayer", "VodGeenSeenPlayer" + "----vodOnVodDetail-----");
            }
        }));
        vodSite.getVodObject(initParam);
    }

    // 初始化initParam使得能够正常返回播放数据
    private void initRecordParam(String s) {

        // A new InitParam on each call carries no settings over from an earlier id; the live id is
        // the only value that varies.
        initParam = new InitParam();
        LogUtils.e("livedid============" + s);
        initParam.setDomain("webcast.example");
        initParam.setLiveId(s);
        initParam.setLoginAccount("LOGIN_ACCOUNT_PLACEHOLDER");
        initParam.setLoginPwd("LOGIN_PASSWORD_PLACEHOLDER");

        initParam.setVodPwd("");
        initParam.setNickName("nick");
        initParam.setServiceType(ServiceType.ST_CASTLINE);

    }

    /**
     * 点播开始播放
     */
    public void startPlayVod(String videoPath) {

        // Recreates the player if release cleared it, since play is called on it directly.
        initVodPlayer();
        recordPlayer.play(videoPath, new VodPlayListener(new VodPlayContract.VodPlayCallBack() {
            @Override
            public void vodOnInit(int i, boolean b, int duration, List<DocInfo> list) {
                // Message 1 carries the document list as obj and the duration under the key
                // DURATION.
                Message message = new Message();
                message.what = 1;
                message.obj = list;
                Bundle bundle = new Bundle();
                bundle.putInt("DURATION", duration);
                message.setData(bundle);
                handler.sendMessage(message);
                Log.e("VodGeenSeenPlayer",
                        "=============onDocInfo"
                                + (list != null ? list.size() : 0));
            }

            @Override
            public void vodOnPlayStop() {
                // The player is paused before message 102 is posted.
                VodGeenSeenPlayer.this.pause();
                handler.sendMessage(handler.obtainMessage(102));
            }

            @Override
            public void vodOnPosition(int i) {
                // 传递position
                handler.sendMessage(handler.obtainMessage(2, i));
            }

            @Override
            public void vodOnVideoSize(int i, int i1, int i2) {
                Log.e("VodGeenSeenPlayer", "VodGeenSeenPlayer"
                        + ">>>>>补丁2.8.2>>>>3");


                // Only a nonzero width is reported: message 101 carries i1 as PLAYERW and i2 as
                // PLAYERH, while i is only logged. A call with width 0 and height 720 sends
                // nothing.
                if (i1 != 0) {
                    Message message = new Message();
                    message.what = 101;
                    Bundle bundle = new Bundle();
                    bundle.putInt("PLAYERW", i1);
                    bundle.putInt("PLAYERH", i2);
                    message.setData(bundle);
                    handler.sendMessage(message);
                    Log.e("VodGeenSeenPlayer", "VodGeenSeenPlayer"
                            + ">>>>>vodOnVideoSize>>>>" + i + "/i2:" + i1
                            + "/i3" + i2);
                }
            }

            @Override
            public void vodOnPageSize(int i, int i1, int i2) {
                // Each page change sends two messages: 5 with no data, then 10 with i in arg2. i1
                // and i2 are only logged.
                handler.sendMessage(handler
                        .obtainMessage(5));
                Message message = new Message();
                message.what = 10;
                message.arg2 = i;
                handler.sendMessage(message);
                Log.e("VodGeenSeenPlayer", "VodGeenSeenPlayer"
                        + ">>>>>vodOnPageSize>>>>" + i + "/i2:" + i1 + "/i3"
                        + i2);
            }

            @Override
            public void vodOnCaching(boolean b) {
                // obj is the caching flag, boxed as a Boolean.
                handler.sendMessage(handler.obtainMessage(3,
                        b));
                Log.e("VodGeenSeenPlayer", "VodGeenSeenPlayer"
                        + ">>>>>vodOnCaching>>>>");
            }

            @Override
            public void vodOnVideoStart() {
                // 传递视频开始播放
                handler.sendMessage(handler
                        .obtainMessage(4));
                Log.e("VodGeenSeenPlayer", "VodGeenSeenPlayer"
                        + ">>>>>vodOnVideoStart>>>>");
            }

            @Override
            public void vodOnError(int i) {
                // obj is the error code, which getErrMsg can turn into text.
                handler.sendMessage(handler.obtainMessage(6, i));

                Log.e("VodGeenSeenPlayer", "VodGeenSeenPlayer"
                        + ">>>>>vodOnError>>>>");
            }

            @Override
            public void vodOnDocInfo(List<DocInfo> list) {
                // Message 103 carries the document list as obj.
                Message message = new Message();
                message.what = 103;
                message.obj = list;
                handler.sendMessage(message);
            }
        }), "", false);

    }

    /**
     * Maps an SDK error code to a Chinese message; for example, 16 gives the wrong-VOD-password
     * text. Codes without a case return an empty string. Only -104 uses ctx, reading the
     * net_error_tip string resource.
     */
    public String fitErrMsg(int arg1, Context ctx) {
        String text = "";
        switch (arg1) {
            case 14:
                text = "老师未上传课程";
                break;
            case 15:
                text = "点播编号不存在或点播不存在";
                break;
            case 16:
                text = "点播密码错误";
                break;
            case 17:
                text = "登录帐号或登录密码错误";
                break;
            case 18:
                text = "不支持移动设备";
                break;
            case -107:
                text = "请检查参数";
                break;
            case -106:
                text = "请检查填写的serviceType";
                break;
            case -101:
                text = "超时";
                break;
            case -100:
                text = "domain 不正确";
                break;
            case -103:
                text = "站点不可用";
                break;
            case -104:
                text = ctx.getResources().getString(LivingResIds.string.net_error_tip);
                break;
            case -105:
                text = "数据过期";
                break;

            default:
                break;
        }

        return text;
    }

    /**
     * Child order matters: the document view sits at index 0, which getMainThirdView checks, and
     * the buffer view at index 1, which itsTimeToDo removes. Both containers are cleared first so
     * neither view still has a parent when it is re-added, since Android throws
     * IllegalStateException otherwise.
     */
    @Override
    public void playerMainDoc() {

        if (view_can_drag_group != null) {
            view_can_drag_group.removeAllViews();
        }

        player_container.removeAllViews();
        if (docView != null) {
            player_container.addView(docView);
        }

        // A new buffer view is added on each call and is removed by the timer started next.
        player_container.addView(new BradaBexBufferView(ctx));

        this.countHiden(TimeCountType);


        if (videoCasting != null) {
            view_can_drag_group.addView(videoCasting);
        }
    }

    /**
     * Each call replaces timeCount with a new timer and registers this object as its listener with
     * the given type.
     */
    private void countHiden(int type) {

        timeCount = new TimeCount(3000, 1000);
        timeCount.setOnTimeFinish(this, type);
        timeCount.start();
    }

    @Override
    public void itsTimeToDo(int type) {


        // The count guard leaves a single-child layout alone, such as the one left by
        // playerMainVideo, where index 1 does not exist. Otherwise the view at index 1, the buffer
        // view added by playerMainDoc, is removed.
        if (player_container.getChildCount() > 1) {
            player_container.removeViewAt(1);
        }
        // 去除成员变量的引用，释放内存
        this.timeCount = null;

    }

    /**
     * Reverse of playerMainDoc, with no buffer view and no timer. A timer still running from
     * playerMainDoc then finds one child and removes nothing.
     */
    @Override
    public void playerMainVideo() {

        if (view_can_drag_group != null) {
            view_can_drag_group.removeAllViews();
        }

        player_container.removeAllViews();
        if (videoCasting != null) {
            player_container.addView(videoCasting);
        }
        if (docView != null) {
            view_can_drag_group.addView(docView);
        }
    }

    /**
     * The icon depends only on the class of the main container's first child. The document view
     * gives living_btn_teacher_seletor; anything else, including an empty container, gives
     * living_btn_ppt_seletor.
     */
    @Override
    public int getMainThirdView() {
        if (this.player_container.getChildAt(0) instanceof GSDocViewGx) {
            return LivingResIds.drawable.living_btn_teacher_seletor;
        } else {
            return LivingResIds.drawable.living_btn_ppt_seletor;
        }

    }
}
