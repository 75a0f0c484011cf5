/*
 * Wraps a VODPlayer and a VodSite behind the record player interfaces and turns their callbacks
 * into EventBus messages. The constructor builds one doc view and one video view, places them in
 * the host's player container and drag group, registers this object on the EventBus and creates
 * the site and the player. startSite or changPlay builds an InitParam and asks VodSite for the vod
 * object, and its replies are posted as EventVodSiteMsg. startPlay plays an id through VODPlayer,
 * and its callbacks are posted as EventDuiaRecordMsg. playerMainDoc, playerMainVideo and zmgx move
 * the two views between containers, and EventBus messages restart playback, tear it down, or show
 * and hide the drag group's first child.
 */
package com.evdanix.living_sdk.living.ui.record.castrecord;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.BradaBexBufferView;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.EventCCMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.DuiaRecordContract;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventDuiaRecordMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventRecordMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventVodSiteMsg;
import com.evdanix.living_sdk.living.ui.record.VodPlayContract;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodGeenSeenPlayer implements BradaBexControlView.DuiaGetMainViewInterface, DuiaPlayerInterface.IPlayerComponentInterface,VodPlayContract.VodGSPlayerControl,TimeCount.onTimeListener{

    /**
     * Used to build the site and views and to read resources; zmgx casts it to Activity, so it
     * must be an Activity whenever zmgx is called.
     */
    Context ctx;
    String vodId;
    /**
     * Null after release until startPlayVod calls initVodPlayer again; every control method checks
     * it first, so calls made while it is null do nothing.
     */
    VODPlayer recordPlayer;
    GSDocViewGx docView;
    GSVideoView videoCasting;
    /**
     * Set by countHiden and cleared in itsTimeToDo when that timer finishes.
     */
    private TimeCount timeCount ;
    private DuiaRecordContract.DuiaRecordView duiaRecordView;

    VodSite vodSite;
    /**
     * Rebuilt by initRecordParam on each startSite or changPlay call; startSiteControl passes it
     * to getVodObject.
     */
    InitParam initParam;

    RelativeLayout player_container;
    RelativeLayout view_can_drag_group;
    /**
     * Layout mode from the record params: 2 puts only the video view in the player container, and
     * any other value makes the doc view main with the video in the drag group; countHiden also
     * passes it to the timer.
     */
    private int TimeCountType;

    public VodGeenSeenPlayer(Context context, DuiaRecordContract.DuiaRecordView duiaRecordView){
        this.ctx = context;
        this.duiaRecordView=duiaRecordView;
        vodId = duiaRecordView.getRecordParams().getVodId();

        docView = new GSDocViewGx(context);
        videoCasting = new GSVideoView(context);
        player_container = duiaRecordView.getRecordParams().getPlayer_container();
        view_can_drag_group = duiaRecordView.getRecordParams().getView_can_drag_group();
        TimeCountType = duiaRecordView.getRecordParams().getTimeCountType();
        // Both views go into their containers before EventBus registration and before the player
        // is created, and the player is later bound to these same two view instances.
        prepareView(TimeCountType);
        EventBus.getDefault().register(this);
        initVodSite();
        initVodPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void castRecordEnd(EventRecordMsg msg) {
        // For a type 9 message the current player is stopped and released, startPlay creates a
        // fresh one for msg.castUrl, and the new player is sought to 0; other types are ignored.
        if (msg.type == 9) {
            release();
            startPlay(msg.castUrl);
            seekTo(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void destroy(EventVodSiteMsg msg){
        // Type 4 unregisters from the EventBus first, so no later message reaches this object, and
        // then releases the player; other types are ignored.
        if(msg.getType()==4){
            EventBus.getDefault().unregister(this);
            release();
        }
    }

    private void prepareView(int type) {
        // Mode 2 shows video only, hiding both the drag group and its parent; otherwise the doc
        // view fills the main container and the video goes into the drag group.
        if(type == 2){
            player_container.addView(videoCasting);
            ((ViewGroup)view_can_drag_group.getParent()).setVisibility(View.GONE);
            view_can_drag_group.setVisibility(View.GONE);
        }else{
            player_container.addView(docView);
            view_can_drag_group.addView(videoCasting);
        }
    }


    private void initVodPlayer() {
        // Keeps an existing player, so startPlayVod can call this every time and a new player is
        // only built after release has cleared the field.
        if (recordPlayer == null) {
            recordPlayer = new VODPlayer();
            recordPlayer.setGSVideoView(videoCasting);
            recordPlayer.setGSDocViewGx(docView);
        }
    }

    private void initVodSite() {
        if (vodSite == null) {
            vodSite = new VodSite(ctx);
        }
    }
    /**
     * 开始点播播放
     */
    @Override
    public void startPlay(String url) {
        startPlayVod(url);
    }
    /**
     * 继续播放
     */
    @Override
    public void resume() {
        if (recordPlayer != null) {
            recordPlayer.resume();
        }
    }
    /**
     * 停止播放
     */
    @Override
    public void stop() {
        if (recordPlayer != null) {
            recordPlayer.stop();
        }
    }
    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        if (recordPlayer != null) {
            recordPlayer.pause();
        }
    }

    /**
     * 去初始化
     */
    @Override
    public void release() {
        // Stops before releasing, then clears the field so later control calls are no-ops until a
        // new play builds another player.
        if (recordPlayer != null) {
            recordPlayer.stop();
            recordPlayer.release();
            recordPlayer = null;
        }
    }
    /**
     * 跳转到制定时间
     * @param time
     */
    @Override
    public void seekTo(int time){
        if(recordPlayer != null){
            recordPlayer.seekTo(time);
        }
    }

    @Override
    public void setSpeed(PlaySpeed speed, OnTaskRet listener, float previousSpeed) {
        if(recordPlayer != null){
            // A null listener is replaced by one that only logs the task result, so setSpeed
            // always gets a non-null listener.
            if (listener == null){
                listener = new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean arg0, int arg1, String arg2) {
                        LogUtils.e(" RecordPlayActivity arg0:" + arg0 + "  arg1:" + arg1 + " arg2:" + arg2);
                    }
                };
            }
            recordPlayer.setSpeed(speed, listener);
        }
    }

    /**
     * 更换视频源
     */
    @Override
    public void changPlay(String castId){
        // Same two steps as startSite: a new InitParam for castId, then a fresh site listener and
        // a getVodObject request.
        initRecordParam(castId);
        startSiteControl();

    }

    @Override
    public void windowP2L(Activity activity, int newSize, int initSize) {
        // Only acts while the doc view is the main child; with the video as main nothing changes.
        // windowL2P follows the same rule for height.
        if (player_container.getChildAt(0) instanceof GSDocViewGx){
            docView.showAdaptViewWidth();
        }
    }

    @Override
    public void windowL2P(Activity activity, int newSize, int initSize) {
        if (player_container.getChildAt(0) instanceof GSDocViewGx){
            docView.showAdaptViewHeight();
        }
    }

    @Override
    public String getErrMsg(int code, Context ctx) {
        return fitErrMsg(code,ctx);
    }

    @Override
    public void startSite(String castId) {
        Log.e("zhanshi","startSite: "+castId);

        initRecordParam(castId);
        startSiteControl();
    }

    private void startSiteControl() {
        // A new listener is set on every call, before getVodObject. The site error is posted as
        // EventVodSiteMsg type 9, the vod id as type 7 and the vod detail as type 8.
        vodSite.setVodListener(new VodSiteListener(new VodPlayContract.VodSiteCallBack() {
            @Override
            public void vodOnVodErr(int errorCode) {
                EventBus.getDefault().post(new EventVodSiteMsg(9, errorCode));
                Log.e("VodGeenSeenPlayer","VodGeenSeenPlayer----vodOnVodErr-----");
            }

            @Override
            public void vodOnVodObject(String vodId) {
                EventBus.getDefault().post(new EventVodSiteMsg(7, vodId));
                Log.e("VodGeenSeenPlayer","VodGeenSeenPlayer----vodOnVodObject-----");
            }

            @Override
            public void vodOnVodDetail(VodObject vodObject) {
                EventBus.getDefault().post(new EventVodSiteMsg(8, vodObject));
                Log.e("VodGeenSeenPlayer","VodGeenSeenPlayer----vodOnVodDetail-----");
            }
        }));
        vodSite.getVodObject(initParam);
    }
    /**
     * 初始化点播参数
     * @param vodId
     */
    private void initRecordParam(String vodId) {
        // A new InitParam each call with fixed connection settings, the given id as live id, an
        // empty vod password and the castline service type.
        initParam = new InitParam();
        LogUtils.e("livedid============"+vodId);

        initParam.setDomain("site.example");
        initParam.setLiveId(vodId);
        initParam.setLoginAccount("admin@site.example");
        initParam.setLoginPwd("YOUR_LOGIN_PASSWORD");
        initParam.setVodPwd("");
        initParam.setNickName("nick");
        initParam.setServiceType(ServiceType.ST_CASTLINE);
    }

    /**
     * 开始回看方法
     *
     * @param caseId
     */
    public void startPlayVod(String caseId) {
        // Recreates the player if release cleared it, so startPlay works after a release.
        initVodPlayer();
        // Callback to event mapping: init posts type 1 with docInfos and duration, position type
        // 2, caching type 3, video start type 4, page size types 5 then 10, error type 6, video
        // size type 101, play stop type 102 and doc info type 103.
        recordPlayer.play(caseId, new VodPlayListener(new VodPlayContract.VodPlayCallBack() {
            @Override
            public void vodOnInit(int result, boolean hasVideo, int duration, List<DocInfo> docInfos) {
                EventBus.getDefault().post(new EventDuiaRecordMsg(1, docInfos, duration));
                Log.e("VodGeenSeenPlayer","=============onDocInfo" + (docInfos != null ? docInfos.size() : 0));

            }

            @Override
            public void vodOnPlayStop() {
                // On stop the player is paused first, then type 102 is posted with no payload.
                VodGeenSeenPlayer.this.pause();
                EventBus.getDefault().post(new EventDuiaRecordMsg(102, null, null));
                Log.e("VodGeenSeenPlayer","---------vodOnPlayStop");

            }

            @Override
            public void vodOnPosition(int position) {
                EventBus.getDefault().post(new EventDuiaRecordMsg(2, position,null));

            }

            @Override
            public void vodOnVideoSize(int id, int width, int height) {
                Log.e("VodGeenSeenPlayer","VodGeenSeenPlayer>>>>>补丁2.8.2>>>>3");
                // Reports with zero width post nothing: (id, 0, 0) is dropped, while (id, 1280,
                // 720) posts type 101 with 1280 and 720.
                if(width != 0){
                    EventBus.getDefault().post(new EventDuiaRecordMsg(101, width, height));
                    Log.e("VodGeenSeenPlayer","VodGeenSeenPlayer>>>>>vodOnVideoSize>>>>" + id + "/i2:" + width + "/i3" + height);
                }
            }

            @Override
            public void vodOnPageSize(int page, int width, int height) {

                // Each page size report posts two events in this order: type 5 with no data, then
                // type 10 carrying the page number; width and height are only logged.
                EventBus.getDefault().post(new EventDuiaRecordMsg(5, null, null));
                EventBus.getDefault().post(new EventDuiaRecordMsg(10, page, null));
                Log.e("VodGeenSeenPlayer","VodGeenSeenPlayer>>>>>vodOnPageSize>>>>" + page + "/i2:" + width + "/i3" + height);

            }

            @Override
            public void vodOnCaching(boolean caching) {


                EventBus.getDefault().post(new EventDuiaRecordMsg(3, caching, null));
                Log.e("VodGeenSeenPlayer","VodGeenSeenPlayer>>>>>vodOnCaching>>>>");
            }

            @Override
            public void vodOnVideoStart() {
                EventBus.getDefault().post(new EventDuiaRecordMsg(4, null, null));
                Log.e("VodGeenSeenPlayer","VodGeenSeenPlayer>>>>>vodOnVideoStart>>>>");

            }

            @Override
            public void vodOnError(int errorCode) {
                EventBus.getDefault().post(new EventDuiaRecordMsg(6, errorCode,null));
                Log.e("VodGeenSeenPlayer","VodGeenSeenPlayer>>>>>vodOnError>>>>");
            }

            @Override
            public void vodOnDocInfo(List<DocInfo> docInfos) {
                Log.e("VodGeenSeenPlayer","---------vodOnDocInfo");
                EventBus.getDefault().post(new EventDuiaRecordMsg(103, docInfos,null));

            }
        }), "", false);
    }

    /**
     * 定制错误码信息
     * @param code
     */
    public String fitErrMsg(int code, Context ctx) {
        // Maps known codes to messages; only -104 reads a string resource through ctx, and any
        // unlisted code, such as -102 or 0, returns the empty string.
        String msg = "";
        switch (code) {
            case -100:
                msg = "domain 不正确";
                break;
            case -101:
                msg = "超时";
                break;
            case -103:
                msg = "站点不可用";
                break;
            case -104:
                msg = ctx.getResources().getString(R.string.net_error_tip);
                break;
            case -105:
                msg = "数据过期";
                break;
            case -106:
                msg = "请检查填写的serviceType";
                break;
            case -107:
                msg = "请检查参数";
                break;
            case 18:
                msg = "不支持移动设备";
                break;
            case 19:
                msg = " 播放失败";
                break;
            case 16:
                msg = "点播密码错误";
                break;
            case 17:
                msg = "登录帐号或登录密码错误";
                break;
            case 15:
                msg = "点播编号不存在或点播不存在";
                break;
            case 14:
                msg = "直播转码中";
                break;

            default:
                break;
        }
        return msg;
    }

    @Override
    public void playerMainDoc() {
        // Rebuilds the layout from empty containers: the doc view becomes main, a new
        // BradaBexBufferView is added over it, a timer is started to remove that view, and the
        // video goes into the drag group.
        if (view_can_drag_group != null)
            view_can_drag_group.removeAllViews();
        player_container.removeAllViews();
        if (docView != null) {
            player_container.addView(docView);
        }
        player_container.addView(new BradaBexBufferView(ctx));
        countHiden(TimeCountType);//启动计时 数秒之后，如果缓冲控件处于正在显示状态则隐藏
        if (videoCasting != null) {
            view_can_drag_group.addView(videoCasting);
        }

        //切换容器的时候切换传回的页面。保持一致
        if (docView!=null && docView.getVisibility() == View.GONE) {
            docView.setVisibility(View.VISIBLE);
            if(videoCasting!=null){
                videoCasting.setVisibility(View.GONE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScreenChange(EventCCMsg msg) {
        // Type 2 shows the drag group's first child only in portrait, type 77 shows it in any
        // orientation, type 99 hides it, and other types do nothing; an empty drag group is
        // skipped.
        if (msg.type == 2) {
            if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (view_can_drag_group.getChildAt(0) != null) {
                    view_can_drag_group.getChildAt(0).setVisibility(View.VISIBLE);
                }
            }
        } else if (msg.type == 77) {
            if (view_can_drag_group.getChildAt(0) != null) {
                view_can_drag_group.getChildAt(0).setVisibility(View.VISIBLE);
            }
        } else if (msg.type == 99) {
                if (view_can_drag_group.getChildAt(0) != null) {
                    view_can_drag_group.getChildAt(0).setVisibility(View.GONE);
                }
            }
    }
    /**
     * 计时器数秒之后，如果缓冲控件处于正在显示状态则隐藏
     */
    private void countHiden(int sdktype) {
        // The timer runs 3000 ms with 1000 ms ticks, and this object is registered as its finish
        // listener along with sdktype.
        timeCount = new TimeCount(3000L, 1000L);
        timeCount.setOnTimeFinish(this,sdktype);//计时完成之后要做的操作
        timeCount.start();
    }
    @Override
    public void itsTimeToDo(int resultType) {
        // Index 1 is the BradaBexBufferView that playerMainDoc adds. The size check covers the case
        // where a later layout change left only one child.
        if(player_container.getChildCount()>1){
            player_container.removeViewAt(1);
        }
        // Clearing the reference leaves the next countHiden to create a new timer.
        timeCount = null;
    }

    @Override
    public void playerMainVideo() {
        if (view_can_drag_group != null)
            view_can_drag_group.removeAllViews();
        player_container.removeAllViews();
        if (videoCasting != null) {
            player_container.addView(videoCasting);
        }
        if (docView != null) {
            view_can_drag_group.addView(docView);
        }

        //切换文档和视频的场景视图
        if (videoCasting!=null && videoCasting.getVisibility() == View.GONE) {
            videoCasting.setVisibility(View.VISIBLE);
            if(docView!=null){
                docView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void zmgx(boolean isLandScape) {
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isLandScape){
                    if(view_can_drag_group!=null){
                        view_can_drag_group.removeAllViews();
                        player_container.removeAllViews();
                    }
                    player_container.addView(videoCasting);
                    duiaRecordView.getRecordParams().getNew_control_view().getLiving_ppt().setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public int getMainThirdView() {
        // Returns the teacher selector while the doc view is the main child and the PPT selector
        // otherwise, including when the container is empty.
        return player_container.getChildAt(0) instanceof GSDocViewGx ? R.drawable.living_btn_teacher_seletor : R.drawable.living_btn_ppt_seletor;
    }
}
