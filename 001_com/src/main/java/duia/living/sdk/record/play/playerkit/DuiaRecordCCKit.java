/*
 * Runs the replay player screen. bind stores the view and data builders; initPlayer takes the
 * shared player, video TextureView and DocView from the RecordCCKitControl singleton; and initView
 * wires the control callbacks, chat danmu and notification channels. startPlay then either logs in
 * through RecordLoginCC, whose success hands the online replay listener to the controller, or
 * plays a local file through offlineStartPlay when the action set contains 256. The replay
 * listeners fill the shared chapter and chat lists, and onPrepared restores the saved position and
 * creates the timer task whose setCurrentTime calls drive the progress text, chat linking and
 * end-of-video handling. The doc and video views move between the main container and the small
 * secondary container, and the main container's tag ("TAG_DOC" or "TAG_VIDEO") records which one
 * is in front, so init must run before bind because initView uses the chat pool that only init
 * creates.
 */
package duia.living.sdk.record.play.playerkit;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.player.DWBasePlayer;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.module_frame.living.ReadyTheNextDataListener;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.ChatUtils;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.constant.LivingConstant;
import duia.living.sdk.core.dialog.LivingReloadDialog;
import duia.living.sdk.core.floatwindow.impl.RecordPlayerMergeImpl;
import duia.living.sdk.core.floatwindow.record.RecordCCKitControl;
import duia.living.sdk.core.floatwindow.record.RecordLoginCC;
import duia.living.sdk.core.floatwindow.record.RecordPlayOffline;
import duia.living.sdk.core.floatwindow.record.RecordPlayOnline;
import duia.living.sdk.core.helper.common.LivingScreenToggleHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.common.ThreadPoolHelper;
import duia.living.sdk.core.helper.common.TimeUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;
import duia.living.sdk.core.helper.jump.LivingVodHelper;
import duia.living.sdk.core.helper.keep.PlayerService;
import duia.living.sdk.core.model.VodSTKEntity;
import duia.living.sdk.core.utils.LivingDialogUtils;
import duia.living.sdk.core.utils.MyOrientoinListener;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.utils.tongji.RecordTongjiUtil;
import duia.living.sdk.core.view.control.danmu.DanmuControl;
import duia.living.sdk.core.view.control.floatview.permission.FloatPermissionManager;
import duia.living.sdk.core.view.control.living.LivingPlayerFirstStartImpl;
import duia.living.sdk.core.view.control.living.LivingQuestionCloseCallBack;
import duia.living.sdk.core.view.control.record.RecordControlCallBack;
import duia.living.sdk.core.view.control.record.RecordControlView;
import duia.living.sdk.core.view.control.record.RecordPlayObserver;
import duia.living.sdk.core.view.control.record.RecordSubject;
import duia.living.sdk.core.widget.LivingSubContainerView;
import duia.living.sdk.core.widget.LvRootStateLayout;
import duia.living.sdk.core.widget.QuestionPostsView;
import duia.living.sdk.core.widget.RecordMainContainerView;
import duia.living.sdk.core.widget.stk.STKContract;
import duia.living.sdk.living.chat.kit.DanmuUtil;
import duia.living.sdk.record.chat.kit.RecordChatHandlerMsgCallback;
import duia.living.sdk.record.chat.kit.RecordChatPoolManager;
import duia.living.sdk.record.chat.kit.RecordChatTimeLinkerKit;
import com.evdanix.living_sdk.living.duiachat.ChapterInfo;
import duia.living.sdk.record.dg.widget.RecordDGView;
import duia.living.sdk.record.play.contract.Contract;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

/**
 * Most screen state lives in viewBuilder and in RecordCCKitControl.INSTANCE, which also holds the
 * player, the chapter list and the chat lists; the fields here cache references to them and track
 * lifecycle flags.
 */
public class DuiaRecordCCKit extends RecordPlayerMergeImpl implements IDuiaRecordCCKit {
    /**
     * Process-wide RecordSubject: initPlayer attaches recordPlayControl to it, onDestroy detaches
     * it, and setCurrentTime pushes each progress tick through setRecordState.
     */
    RecordSubject mSubject;
    RecordControlView controlView;
    /**
     * Set by bind and dereferenced by nearly every callback without a null check, so bind has to
     * run before any player or control callback arrives.
     */
    RecordViewBuilder viewBuilder;
    RecordDataBuilder recordDataBuilder;
    MyOrientoinListener myOrientoinListener;
    /**
     * Preferences file "living_sp", created in init; the danmu callback reads its "danmuShow"
     * flag, which defaults to true.
     */
    SPUtils spUtils;
    /**
     * Created once in init, and the time linker wraps this same pool manager. setCurrentTime and
     * seekTo feed it positions, while setPlayerStatus sets its state to 0 when playing or -1 when
     * paused.
     */
    RecordChatPoolManager recordChatPoolManager;
    RecordChatTimeLinkerKit recordChatTimeLinkerKit;
    /**
     * Callback set through setLivingPlayerFirstStartImpl and called on the first PLAYING state
     * while firstInitOk is still false.
     */
    LivingPlayerFirstStartImpl livingPlayerFirstStart;
    /**
     * Outline view for the control panel, created lazily by onDaGang and reused when it is opened
     * again.
     */
    RecordDGView mRecordDGView;
    /**
     * Last docTotalPage value reported by either replay listener's onPageChange.
     */
    int mDocTotalPage;
    private RelativeLayout cc_record_rl;
    /**
     * DWLiveReplay singleton fetched in initView; onResume and onSurfaceTextureAvailable start
     * online playback through it.
     */
    private DWLiveReplay dwLiveReplay;
    private LinearLayout cc_record_ppt_layout  ;
    private WindowManager wm;

    private LayoutInflater inflater;
    // 播放器
    private DWReplayPlayer player;
    /**
     * Shared video TextureView and DocView from RecordCCKitControl, taken in initPlayer;
     * resetPlayUI, resetUI and reversalPlayUI move them between the main and secondary containers.
     */
    private TextureView replay_videoView;
    private DocView replay_docView;
    /**
     * Login type string read from LivingUtils in initView.
     */
    String cc_login_type;
    /**
     * Progress timer created in onPrepared. Any previous task is cancelled before the new one is
     * made, and destroyPlayer cancels it on teardown.
     */
    DuiaRecordTimerTask timerTask;
    /**
     * True only after onPrepared gets past its zero-duration and background checks; onPause clears
     * it.
     */
    boolean isPrepared = false;
    NotificationManager manager;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Background-play switch flipped by onPlayOnBack. While it is true, onPause leaves the player
     * running, onStop starts PlayerService instead of marking the screen as backgrounded, and
     * onResume stops that service again.
     */
    boolean playOnBack;
    /**
     * Set when onResume has itself restarted the replay, so a later onSurfaceTextureAvailable
     * skips its own start call. It is cleared at the start of each onResume that gets past its
     * early return.
     */
    boolean isOnResumeStart = false;
    /**
     * Set on the first non-zero size from onVideoSizeChanged and not cleared anywhere in this
     * class.
     */
    boolean isResetVideoSize = false;
    /**
     * Speed applied to both replay SDK singletons. setSpeed changes it for the five supported
     * values, and setCurrentTime forces it back to 1.0 near the end of the video.
     */
    float cSpeed = 1.0f;

    /**
     * The two most recent touch times on the small container, oldest first; the touch listener in
     * resetUI shifts and compares them to detect a double tap.
     */
    long[] mHits = new long[2];
    /**
     * Local-file replay singleton, used in place of dwLiveReplay whenever the action set contains
     * 256.
     */
    private DWLiveLocalReplay dwLiveLocalReplay = DWLiveLocalReplay.getInstance();
    // 用于进行 seek 的时间（单位：毫秒）
    long currentPosition;
    /**
     * Set in onPrepared once the player reports a non-zero duration, even when the screen is in
     * the background.
     */
    boolean onPrepared = false;
    /**
     * False until the first PLAYING state has set up the screen; playNext clears it so the next
     * lesson gets the same first-play setup.
     */
    boolean firstInitOk = false;
    /**
     * Surface copied from RecordCCKitControl in onSurfaceTextureAvailable; onResume restarts
     * playback only once it is non-null.
     */
    Surface surface;
    /**
     * 刷新弹窗回调
     */
    private LivingReloadDialog.ReloadListener reloadListener = new LivingReloadDialog.ReloadListener() {
        // Both reload choices retry the online replay from currentPosition with clearScreen false,
        // so playback resumes at the position last saved by onPause, seekTo or setCurrentTime. The
        // back choice finishes the record activity through the controller.
        @Override
        public void liveReload() {
            retryReplay(currentPosition, false);
        }

        @Override
        public void docReload() {
            retryReplay(currentPosition, false);
        }

        @Override
        public void back() {
            RecordCCKitControl.INSTANCE.finishRecordActivity();
        }
    };

    /**
     * Login listener passed to RecordLoginCC for the first login and again by playNext for
     * autoPlayNext; SDK callbacks are moved to the main thread before they touch views.
     */
    private DWLiveReplayLoginListener dwLiveReplayLoginListener = new DWLiveReplayLoginListener() {

        @Override
        public void onException(final DWLiveException exception) {
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int i) {
                    // On login failure the message is logged when present, a toast is shown and
                    // the host activity is finished; the cast requires the root view's context to
                    // be a DActivity.
                    if (exception != null) {
                        if (exception.getMessage() != null) {
                            LoggerHelper.e("mianThreadCallBack>>[v1]>>" + exception.getMessage() + "errocode" + exception.getErrorCode(), "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }
                    }
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "播放失败,请重新进入");
                    LoggerHelper.e("accept>>[integer]>>播放失败", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    ((DActivity) viewBuilder.getRoot().getContext()).finish();
                }
            });
        }

        @Override
        public void onLogin(final TemplateInfo info) {
            // Runs the interface's default onLogin first, then on the main thread passes
            // myDWLiveReplayListener to the controller's onLoginSuccess so the online replay
            // callbacks reach it.
            DWLiveReplayLoginListener.super.onLogin(info);
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int i) {
                    LoggerHelper.e("mianThreadCallBack>>[v1]>>登录成功,ApplicationsHelper.context ():" + AppContextHolder5.context() + ".." + myDWLiveReplayListener, "", false, "回放DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    RecordCCKitControl.INSTANCE.onLoginSuccess(myDWLiveReplayListener);
                    Log.e("DuiaxLivingCCKit", "(mianThreadCallBack:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> setDwlivePlayParams over");
                }
            });
        }


    };

    /**
     * Online replay listener. chatEntities and list_chatTime belong to this listener object, so
     * every onChatMessagePart call appends to the same two lists and publishes them to
     * RecordCCKitControl again; onDestroy drops the reference to the listener.
     */
    private RecordPlayOnline myDWLiveReplayListener = new RecordPlayOnline() {
        ArrayList<DuiaChatMessage> chatEntities = new ArrayList<>();
        ArrayList<String> list_chatTime = new ArrayList<>();

        @Override
        public void onException(DWLiveException exception) {
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int i) {
                    // Shows the root layout's record-create state on the main thread; the
                    // exception itself is not inspected.
                    viewBuilder.getRoot().showRecordCreate();
                }
            });
            LoggerHelper.e("onException>>[exception]>>", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onInitFinished() {
            LoggerHelper.e("onInitFinished>>[]>>", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            // Marks normal VOD playback as running in the shared data bean; onPlayStateChange and
            // onPrepared set the same flag.
            LVDataTransfer.getInstance().getDataBean().ifVodNormalPlaying = true;

        }

        @Override
        public void onPageInfoList(final ArrayList<ReplayPageInfo> info) {

            Log.e("DuiaRecordCCKit", "(onPageInfoList:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> onPageInfoList  496  info.size=" + info.size());
            // Rebuilds the shared chapter list in place while holding its lock, so onPageChange on
            // the main thread never iterates a half-filled list. Page times arrive in seconds and
            // are stored in milliseconds: a page at 65 s gets the timestamp 65000. The same list
            // object is then set back on the controller and bound to the outline view by
            // initDGView.
            ArrayList<ChapterInfo> chapterList = RecordCCKitControl.INSTANCE.getChapterList();

            synchronized (chapterList) {
                chapterList.clear();
                for (int i = 0; i < info.size(); i++) {
                    ChapterInfo mInfo = new ChapterInfo();
                    mInfo.setPageTimeStamp(info.get(i).getTime() * 1000);
                    mInfo.setPageTitle(info.get(i).getPageTitle());
                    mInfo.setPlayState(1);
                    chapterList.add(mInfo);
                }

                RecordCCKitControl.INSTANCE.setChapterList(chapterList);
                initDGView();
            }
        }


        @Override
        public void onPageChange(final String docId, final String docName, final int docIndex, final int docSize, final int pageNum, final int docTotalPage) {
            LoggerHelper.e("onPageChange>>[docId, docName, pageNum, docTotalPage]>>" + pageNum + "///" + docTotalPage, "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            // Page changes arrive from the SDK and are handled on the main thread. currentPPTIndex
            // becomes the number of chapters whose timestamp is at or before the player position,
            // stopping at the first later one: with chapters at 0, 60000 and 120000 and a position
            // of 90000 it ends at 2. At position 0 the loop counts nothing and the index stays 0.
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int i) {
                    boolean isPPt = DuiaRecordCCKit.this.isPPt;
                    mDocTotalPage = docTotalPage;
                    List<ChapterInfo> chapterList = RecordCCKitControl.INSTANCE.getChapterList();
                    synchronized (chapterList) {
                        if (chapterList.size() > 0) {
                            currentPPTIndex = 0;
                            for (ChapterInfo chapterInfo : chapterList) {
                                if (player.getCurrentPosition() > 0) {
                                    if (chapterInfo.getPageTimeStamp() <= player.getCurrentPosition()) {
                                        currentPPTIndex++;
                                        continue;
                                    }
                                    break;
                                }
                            }
                            if (chapterList.size() > 0) {
                                // Only when the chapter list has an entry for pageNum does the
                                // document background turn black and the outline view receive the
                                // current player position.
                                if (chapterList.size() >= pageNum + 1) {
                                    DWLiveReplay.getInstance().changeDocBackgroundColor("#000000");
                                    if (ToolUtils.NonNull(viewBuilder, viewBuilder.getDGView())) {
                                        viewBuilder.getDGView().onPageChangesCC(player != null ? player.getCurrentPosition() : 0);
                                    }
                                }
                            }

                        }
                    }
                    // An empty document (zero pages) shown in the main container switches the
                    // document background to white.
                    if (docTotalPage == 0) {
                        if ("TAG_DOC".equals(viewBuilder.getRecord_topContainl().getTag())) {
                            DWLiveReplay.getInstance().changeDocBackgroundColor("#ffffff");
                        }


                    }
                }
            });
        }

        @Override
        public void onChatMessage(final TreeSet<ReplayChatMsg> treeSet) {


        }


        @Override
        public void onBroadCastMessage(final ArrayList<ReplayBroadCastMsg> broadCastMsgList) {
            LVDataTransfer.getInstance().getDataBean().broadCastMsgList = broadCastMsgList;
        }

        @Override
        public void onChatMessagePart(@Nullable final TreeSet<ReplayChatMsg> treeSet) {
            // Observable.just without subscribeOn runs the consumer synchronously on the calling
            // thread, so both lists are fully filled before the sorting below. An exception thrown
            // inside the consumer goes to the error consumer, which only prints it.
            Observable.just(treeSet).subscribe(new Consumer<TreeSet<ReplayChatMsg>>() {
                @Override
                public void accept(TreeSet<ReplayChatMsg> replayChatMsgs) throws Exception {
                    LoggerHelper.e("mianThreadCallBack>>[v1]>>聊天监听个数：" + replayChatMsgs.size() + AppContextHolder5.context() + ".." + myDWLiveReplayListener, "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

                    //解析
                    for (ReplayChatMsg msg : replayChatMsgs) {

                        // destroy is set by onDestroy; checking it for each message stops a long
                        // batch early once the screen is gone.
                        if (destroy) {
                            break;
                        }
                        try {

                            // With groupSwitch on, a student message that carries a non-empty
                            // group id different from the viewer's groupId is dropped, while a
                            // message with an empty group id is kept. If this check throws, the
                            // exception is printed and the message is still kept.
                            if (LVDataTransfer.getInstance().getLvData().groupSwitch) {
                                if (msg.getUserRole().equals("student")) {


                                    if (!msg.getGroupId().equals("")) {
                                        if (!msg.getGroupId().equals(LVDataTransfer.getInstance().getLvData().groupId)) {

                                            continue;
                                        }
                                    }


                                }
                            }

                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                        try {

                            // Teacher messages from the two fixed user ids are dropped. Unlike the
                            // group check, an exception here drops the message as well.
                            if (msg.getUserRole().equals("teacher")) {

                                if (msg.getUserId().equals("redPack:001")) {
                                    continue;
                                }
                                if (msg.getUserId().equals("redPack:002")) {
                                    continue;
                                }

                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                            continue;
                        }


                        // Builds the app chat model with chat type -2 and VIP state 0, then lets
                        // ChatUtils.chatTransform produce the message that is stored.
                        DuiaChatMessage duiaChatMessage = new DuiaChatMessage();
                        duiaChatMessage.setSendName(msg.getUserName());
                        duiaChatMessage.setCCCustomUa(msg.getUserCustomMark());
                        duiaChatMessage.setChatType(-2);
                        duiaChatMessage.setStrRich(msg.getContent());
                        duiaChatMessage.setVipState(0);
                        duiaChatMessage.setUserRole(msg.getUserRole());
                        duiaChatMessage.setHeadImg(msg.getAvatar());
                        // sendTime keeps the SDK time in seconds, while list_chatTime gets
                        // milliseconds: a message at 42 s stores "42" here and "42000" in the time
                        // list.
                        duiaChatMessage.setSendTime(msg.getTime() + "");
                        DuiaChatMessage chatMessage = ChatUtils.chatTransform(duiaChatMessage);
                        chatEntities.add(chatMessage);
                        list_chatTime.add(msg.getTime() * 1000 + "");

                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                    throwable.printStackTrace();

                }
            });

            //排序
            Collections.sort(chatEntities, new Comparator<DuiaChatMessage>() {
                @Override
                public int compare(DuiaChatMessage duiaChatMessage, DuiaChatMessage t1) {

                    // Orders messages by their numeric send time. If either side has an empty time
                    // the pair compares as equal, and because Collections.sort is stable the pair
                    // keeps its relative order.
                    if (TextUtils.isEmpty(duiaChatMessage.getSendTime())) {
                        return 0;
                    } else if (TextUtils.isEmpty(t1.getSendTime())) {

                        return 0;
                    } else {

                        return Integer.parseInt(duiaChatMessage.getSendTime()) - Integer.parseInt(t1.getSendTime());
                    }


                }
            });
            // Times are compared as numbers, not as strings: "9000" sorts before "42000", whereas
            // string order would put "42000" first. Each of the two lists is sorted on its own.
            Collections.sort(list_chatTime, new Comparator<String>() {
                @Override
                public int compare(String t, String t1) {

                    if (TextUtils.isEmpty(t)) {
                        return 0;
                    } else if (TextUtils.isEmpty(t1)) {

                        return 0;
                    } else {

                        return Integer.parseInt(t) - Integer.parseInt(t1);
                    }

                }
            });

            // Hands the same list objects to the controller, from which setCurrentTime and seekTo
            // read them back for linkChatMessage.
            RecordCCKitControl.INSTANCE.setChatEntities(chatEntities);
            RecordCCKitControl.INSTANCE.setListChatTime(list_chatTime);
            LoggerHelper.e("mianThreadCallBack>>[v1]>>聊天监听个数>>>>>>：" + chatEntities.size() + ">>list_chatTime:" + list_chatTime.size(), "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());


        }
    };


    /**
     * Local-file replay listener used by offlineStartPlay. Its page handling matches the online
     * listener but colours the DocView's image view directly, and its chat parsing runs on a new
     * thread with fresh lists for each call.
     */
    private RecordPlayOffline dwLiveLocalReplayListener = new RecordPlayOffline() {


        @Override
        public void onException(final DWLiveException e) {

            LoggerHelper.e("onException>>[e]>>", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int i) {
                    viewBuilder.getRoot().showRecordCreate();
                }
            });

        }

        @Override
        public void onInitFinished() {
            LoggerHelper.e("onInitFinished>>[]>>", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            LVDataTransfer.getInstance().getDataBean().ifVodNormalPlaying = true;
        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> info) {
            ArrayList<ChapterInfo> chapterList = RecordCCKitControl.INSTANCE.getChapterList();
            synchronized (chapterList) {
                // A null page list returns early and leaves the existing chapters untouched.
                if (info == null) return;
                chapterList.clear();
                for (int i = 0; i < info.size(); i++) {
                    ChapterInfo mInfo = new ChapterInfo();
                    mInfo.setPageTimeStamp(info.get(i).getTime() * 1000);
                    mInfo.setPageTitle(info.get(i).getPageTitle());
                    mInfo.setPlayState(1);
                    chapterList.add(mInfo);
                }

                RecordCCKitControl.INSTANCE.setChapterList(chapterList);
                initDGView();
            }


        }

        @Override
        public void onPageChange(final String docId, final String docName, final int pageNum, final int docTotalPage) {


            LoggerHelper.e("onPageChange>>[docId, docName, pageNum, docTotalPage]>>" + pageNum + "///" + docTotalPage, "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int i) {
                    mDocTotalPage = docTotalPage;
                    List<ChapterInfo> chapterList = RecordCCKitControl.INSTANCE.getChapterList();
                    synchronized (chapterList) {
                        if (chapterList.size() > 0) {
                            currentPPTIndex = 0;
                            for (ChapterInfo chapterInfo : chapterList) {
                                if (player.getCurrentPosition() > 0) {
                                    if (chapterInfo.getPageTimeStamp() <= player.getCurrentPosition()) {
                                        currentPPTIndex++;
                                        continue;
                                    }
                                    break;
                                }
                            }
                            if (chapterList.size() > 0) {
                                if (chapterList.size() >= pageNum + 1) {
                                    // Local playback colours the DocView's image view from
                                    // resources instead of calling changeDocBackgroundColor on the
                                    // online replay singleton.
                                    if (replay_docView != null) {
                                        if (replay_docView.getImageView() != null) {
                                            replay_docView.getImageView().setBackgroundColor(AppContextHolder5.context().getResources().getColor(R.color.black));
                                        }
                                    }
                                    if (ToolUtils.NonNull(viewBuilder, viewBuilder.getDGView())) {
                                        viewBuilder.getDGView().onPageChangesCC(player != null ? player.getCurrentPosition() : 0);
                                    }
                                }
                            }
                        }
                    }

                    if (docTotalPage == 0) {
                        if ("TAG_DOC".equals(viewBuilder.getRecord_topContainl().getTag())) {
                            if (replay_docView != null) {
                                if (replay_docView.getImageView() != null) {
                                    replay_docView.getImageView().setBackgroundColor(AppContextHolder5.context().getResources().getColor(R.color.white));
                                }
                            }

                        }
                    }
                }

            });
        }

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> treeSet) {


            final ArrayList<DuiaChatMessage> chatEntities = new ArrayList<>();
            final ArrayList<String> list_chatTime = new ArrayList<>();
            // subscribeOn(Schedulers.newThread()) moves the parsing off the calling thread, so
            // this method returns before the lists are ready. At the end they are published from
            // that worker thread, replacing the previous lists, and they are not sorted.
            Observable.just(treeSet).subscribeOn(Schedulers.newThread()).subscribe(new Consumer<TreeSet<ReplayChatMsg>>() {
                @Override
                public void accept(TreeSet<ReplayChatMsg> replayChatMsgs) throws Exception {
                    for (ReplayChatMsg msg : replayChatMsgs) {

                        if (destroy) {
                            break;
                        }
                        try {

                            if (LVDataTransfer.getInstance().getLvData().groupSwitch) {
                                if (msg.getUserRole().equals("student")) {


                                    if (!msg.getGroupId().equals("")) {
                                        if (!msg.getGroupId().equals(LVDataTransfer.getInstance().getLvData().groupId)) {

                                            continue;
                                        }
                                    }


                                }
                            }

                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                        try {

                            if (msg.getUserRole().equals("teacher")) {

                                if (msg.getUserId().equals("redPack:001")) {
                                    continue;
                                }
                                if (msg.getUserId().equals("redPack:002")) {
                                    continue;
                                }

                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                            continue;
                        }

                        // Unlike the online path, no send time or VIP state is set here; the
                        // message time goes only into list_chatTime, in milliseconds.
                        DuiaChatMessage duiaChatMessage = new DuiaChatMessage();
                        duiaChatMessage.setSendName(msg.getUserName());
                        duiaChatMessage.setCCCustomUa(msg.getUserCustomMark());
                        duiaChatMessage.setChatType(-2);
                        duiaChatMessage.setStrRich(msg.getContent());
                        duiaChatMessage.setUserRole(msg.getUserRole());
                        duiaChatMessage.setHeadImg(msg.getAvatar());

                        DuiaChatMessage chatMessage = ChatUtils.chatTransform(duiaChatMessage);
                        chatEntities.add(chatMessage);
                        list_chatTime.add(msg.getTime() * 1000 + "");

                    }
                    RecordCCKitControl.INSTANCE.setChatEntities(chatEntities);
                    RecordCCKitControl.INSTANCE.setListChatTime(list_chatTime);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });

        }

        @Override
        public void onBroadCastMessage(final ArrayList<ReplayBroadCastMsg> replayBroadCastMsgs) {
            // Both listeners store broadcast messages in the shared data bean rather than
            // displaying them here.
            LVDataTransfer.getInstance().getDataBean().broadCastMsgList = replayBroadCastMsgs;
        }

    };

    /**
     * Registers two channels, one at high and one at default importance, only on API 26 and above,
     * where notification channels exist.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("duia", "常驻通知", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("subscribe", "订阅消息", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    /**
     * Builds one channel and registers it with the system NotificationManager; registering an id
     * that already exists does not create a duplicate channel.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) AppContextHolder5.context().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public void bind(RecordViewBuilder builder, RecordDataBuilder dataBuilder) {
        this.viewBuilder = builder;
        this.recordDataBuilder = dataBuilder;
        // initPlayer has to run before initView, because initView can call resetUI, which moves
        // the video and doc views that initPlayer fetches from the controller.
        initPlayer();
        initView();
    }

    @Override
    public void docLoadCompleteFailedWithIndex(final int errorCode) {

        // Error codes 7, 8 and 9 restore the content view unless the end-of-play view is up. Codes
        // 3, 4 and 6 offer the reload dialog with DocError, but only when there is a network
        // connection and the root layout is in its content state. Any other code is ignored.
        if (errorCode == 7 || errorCode == 8 || errorCode == 9) {
            if (!viewBuilder.getControlView().mPlayEndViewIsShow) {


                viewBuilder.getControlView().showContent();
            }
        } else if (errorCode == 3 || errorCode == 6 || errorCode == 4) {
            if (LivingUtils.hasNetWorkConection(AppContextHolder5.context()) && viewBuilder.getRoot().getViewStatus() == LvRootStateLayout.STATUS_CONTENT) {
                LivingReloadDialog.Companion.getInstance().showDialog(((DActivity) viewBuilder.getRoot().getContext()).getSupportFragmentManager(), reloadListener, LivingReloadDialog.ErrorType.DocError);
            }

        }
    }

    @Override
    public DWReplayPlayer getCCPlayer() {
        // Returns the player taken from the controller in initPlayer; it is null before bind.
        return player;
    }

    @Override
    public void init() {
        // Each helper is created only if it is missing, so repeated calls keep the same chat pool
        // and linker; the window manager is fetched again on every call.
        if (spUtils == null) {
            spUtils = new SPUtils(AppContextHolder5.context(), "living_sp");
        }

        wm = (WindowManager) AppContextHolder5.context().getSystemService(Context.WINDOW_SERVICE);

        if (recordChatPoolManager == null) {
            recordChatPoolManager = new RecordChatPoolManager();
        }

        if (recordChatTimeLinkerKit == null) {
            recordChatTimeLinkerKit = new RecordChatTimeLinkerKit(recordChatPoolManager);
        }
    }

    @Override
    public void onCompletion() {


    }

    @Override
    public void onConfigurationChanged() {
        LoggerHelper.e(">>6666666", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

    }

    @Override
    public void onDestroy() {

        // The controller is released only when no floating window is open, so an open float keeps
        // its player and views after this screen is gone. destroy is raised early so running chat
        // loops stop, and failures in the steps inside the try block are caught and logged.
        if (!RecordCCKitControl.INSTANCE.isOpenFloat()) {
            RecordCCKitControl.INSTANCE.release();
        }
        destroy = true;
        LoggerHelper.e("onDestroy>>[开始销毁]>>", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

        if (recordChatPoolManager != null) {
            recordChatPoolManager.destroy();
        }
        destroyPlayer();
        if (myOrientoinListener != null) {
            myOrientoinListener.disable();
        }
        try {
            if (mSubject != null) {
                mSubject.detach(recordPlayControl);
            }

            if (myDWLiveReplayListener != null) {
                myDWLiveReplayListener = null;
            }
            if (viewBuilder != null && viewBuilder.getRecord_topContainl() != null) {
                viewBuilder.getRecord_topContainl().removeAllViews();
            }
            if (viewBuilder != null && viewBuilder.getRecord_secondaryContain() != null) {
                viewBuilder.getRecord_secondaryContain().removeAllViews();
            }
            cancelNotification();
            LoggerHelper.e("onDestroy>>[销毁完成...]>>", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

        } catch (Exception e) {
            e.printStackTrace();
            LoggerHelper.e("onDestroy>>[异常]>>" + e.getMessage(), "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }


    @Override
    public void onError(int errorCode, DWLiveException e) {

        // Shows the reload dialog with LiveError only when there is a network connection and the
        // root layout is showing content; otherwise the error is dropped.
        if (LivingUtils.hasNetWorkConection(AppContextHolder5.context()) && viewBuilder.getRoot().getViewStatus() == LvRootStateLayout.STATUS_CONTENT) {
            LivingReloadDialog.Companion.getInstance().showDialog(((DActivity) viewBuilder.getRoot().getContext()).getSupportFragmentManager(), reloadListener, LivingReloadDialog.ErrorType.LiveError);
        }

    }

    @Override
    public void onPause() {
        // Pausing is skipped entirely while background play is on. When
        // RecordCCKitControl.INSTANCE.isShow() is true the player is left running; otherwise it is
        // paused and its position saved, so onPrepared or a reload can resume there.
        isPrepared = false;
        if (!playOnBack) {
            try {
                if (player != null) {
                    if (RecordCCKitControl.INSTANCE.isShow()) {

                    } else {
                        player.pause();
                        currentPosition = player.getCurrentPosition();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoggerHelper.e("onPause>>[异常]>>" + e.getMessage(), "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            }


        }
    }

    @Override
    public void onPlayStateChange(@Nullable final DWBasePlayer.State state) {
        // State changes are ignored while the control view is in its "pause" state. Otherwise, on
        // the main thread, BUFFERING and PREPARING show a network error when there is no
        // connection and the action set lacks 256. In every other case they show the loading view,
        // except when the document is in front (isPPt) and ifZMGX is false.
        LoggerHelper.e("accept>>[integer]>>onPlayStateChange", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (viewBuilder.getControlView().getCurrentPlayState().equals("pause")) {
            return;
        } else {

            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int i) {
                    if (state == DWBasePlayer.State.BUFFERING || state == DWBasePlayer.State.PREPARING) {
                        LoggerHelper.e("accept>>[integer]>>缓存中", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

                        if (!CommonUtils2.hasNetWorkConection() && !LVDataTransfer.getInstance().getLvData().containAction(256)) {

                            viewBuilder.getControlView().showNetError();

                        } else {
                            if (isPPt) {
                                if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                                    return;
                                }
                            }
                            viewBuilder.getControlView().showLoading();
                        }
                    } else if (state == DWBasePlayer.State.PLAYING) {
                        // PLAYING first puts the document back in the main container and then
                        // applies the no-document layout if needed. A new orientation listener
                        // replaces any previous one on every PLAYING state, and firstInitOk
                        // becomes true afterwards even when the network-error branch was taken.
                        viewBuilder.getControlView().showContent();
                        resetPlayUI();
                        resetZMGXUI();
                        if (!CommonUtils2.hasNetWorkConection() && !LVDataTransfer.getInstance().getLvData().containAction(256)) {

                            viewBuilder.getControlView().showNetError();

                        } else {
                            if (myOrientoinListener != null) {
                                myOrientoinListener.disable();
                            }
                            myOrientoinListener = new MyOrientoinListener(viewBuilder.getRoot().getContext());
                            myOrientoinListener.enable();

                            // First-play setup runs once per lesson: the root content is shown,
                            // the placeholder hidden, resetUI rebuilds the layout, the first-start
                            // callback fires and the online count animation starts.
                            if (!firstInitOk) {
                                viewBuilder.getRoot().showContent();

                                viewBuilder.getRecord_secondaryContain().getView_living_placeholder().setVisibility(View.GONE);

                                resetUI();
                                LoggerHelper.e("accept>>[integer]>>第一次进入 开始播放", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                                LVDataTransfer.getInstance().getDataBean().ifVodNormalPlaying = true;
                                if (livingPlayerFirstStart != null) {

                                    livingPlayerFirstStart.playerFirstStart();
                                }

                                try {
                                    if (viewBuilder != null && viewBuilder.tv_online_count != null) {
                                        viewBuilder.tv_online_count.setDuration(1000);
                                        // Without a tag, the count animates to a fixed value
                                        // chosen by lvData.type; with a tag, it animates to the
                                        // tag cast to int, so the tag has to hold an Integer.
                                        // Exceptions are printed and do not stop the rest of the
                                        // setup.
                                        if (viewBuilder.tv_online_count.getTag() == null) {
                                            if (LVDataTransfer.getInstance().getLvData().type == 2) {
                                                viewBuilder.tv_online_count.dance(2025f);
                                            } else {
                                                viewBuilder.tv_online_count.dance(100f);

                                            }
                                            Log.e("DuiaRecordCCKit", "(mianThreadCallBack:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 设置人数100");
                                        } else {
                                            viewBuilder.tv_online_count.dance((int) viewBuilder.tv_online_count.getTag());

                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        firstInitOk = true;
                    }
                }
            });
        }

    }


    @Override
    public void onPrepared() {
        // A zero duration returns before any flag is set. In the background the player is paused
        // at once and the position restore below does not run.
        if (player.getDuration() == 0) {
            return;
        }
        onPrepared = true;
        LVDataTransfer.getInstance().getDataBean().ifVodNormalPlaying = true;

        if (isBackgourd) {
            player.pause();
            return;
        }
        Log.e("回放", "DuiaRecordCCKit>>onPreparedListener>>onPrepared");
        isPrepared = true;
        LoggerHelper.e("onPrepared>>[iMediaPlayer]>>" + player.getDuration() + "currentPosition:" + currentPosition + "播放器里边的currentposition:" + player.getCurrentPosition(), "", false, "回放DuiaRecordCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

        // Positions too close to the end, or past it, restart from zero: with a duration of 600000
        // and a currentPosition of 598500 only 1500 ms remain, which is below 3000, so playback
        // starts at 0. The restore seek runs only while the player is still at position 0 and a
        // positive position was saved.
        if (player.getDuration() - currentPosition < 3 * 1000) {
            currentPosition = 0;
        }
        if (player.getDuration() < currentPosition) {
            currentPosition = 0;
        }
        if (player.getCurrentPosition() == 0) {
            if (currentPosition > 0) {
                seekTo(currentPosition, false);
                LoggerHelper.e("seek to ", "", false, "回放DuiaRecordCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }
        // Any timer from an earlier prepare is cancelled before the new task is created.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new DuiaRecordTimerTask(DuiaRecordCCKit.this);

    }

    @Override
    public void onResume() {
        // Clears the background flag and shows the ratio control only when the document, not the
        // video, is in the main container.
        isBackgourd = false;

        if (ToolUtils.NonNull(viewBuilder)) {
            boolean is_tb = "TAG_VIDEO".equals(viewBuilder.getRecord_topContainl().getTag());
            viewBuilder.getRecordContainerControl().GenOrCCRatioIsShow(is_tb ? View.GONE : View.VISIBLE);
        }
        // Returns early while the end-of-play view is up or the user has paused, so resuming the
        // screen does not restart playback.
        if (viewBuilder.getControlView().mPlayEndViewIsShow || viewBuilder.getControlView().getCurrentPlayState().equals("pause")) {
            if (viewBuilder == null) {

            } else {
                return;
            }
        }
        isOnResumeStart = false;
        Log.e("回放", "DuiaRecordCCKit>>onResume>>000");
        // Applies only without background play and once a surface exists. A playable player that
        // is not at its end is seeked to its own position, which also starts it through seekTo. A
        // player at its end, or one that is not playable, has the replay started again (online or
        // from file), and isOnResumeStart stops onSurfaceTextureAvailable from starting it a
        // second time.
        if (!playOnBack) {
            if (surface != null) {
                Log.e("回放", "DuiaRecordCCKit>>onResume>>111");
                if (player != null) {
                    if (player.isPlayable()) {
                        if (player.getCurrentPosition() != player.getDuration()) {
                            seekTo(player.getCurrentPosition(), false);
                        } else {
                            if (!LVDataTransfer.getInstance().getLvData().containAction(256)) {
                                dwLiveReplay.start();
                            } else {
                                dwLiveLocalReplay.start(surface);

                            }
                            isOnResumeStart = true;
                        }
                    } else {
                        if (!LVDataTransfer.getInstance().getLvData().containAction(256)) {
                            dwLiveReplay.start();
                        } else {
                            dwLiveLocalReplay.start(surface);

                        }
                        isOnResumeStart = true;

                    }
                }

            }
        }
        // With background play on, the PlayerService started in onStop is stopped again.
        if (playOnBack) {
            cancelNotification();
        }

    }

    @Override
    public void onSeekComplete() {
        // After a seek while the end-of-play view is up, the secondary container's living
        // container is emptied.
        if (viewBuilder.getRecord_secondaryContain() != null && viewBuilder.getControlView().mPlayEndViewIsShow) {
            viewBuilder.getRecord_secondaryContain().getView_living_container().removeAllViews();
        }
    }

    @Override
    public void onStop() {
        // Without background play the screen is marked as backgrounded, which makes a later
        // onPrepared pause instead of play; with it, showNotification starts PlayerService.
        if (!playOnBack) {
            isBackgourd = true;
        }


        if (playOnBack) {
            showNotification();
        }

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The texture and surface are read from the controller rather than taken from the
        // arguments. Playback starts only if onResume has not already started it and the player is
        // not playing; exceptions are printed.
        try {
            this.mSurfaceTexture = RecordCCKitControl.INSTANCE.getMSurfaceTexture();
            this.surface = RecordCCKitControl.INSTANCE.getSurface();

            if (isOnResumeStart) return;

            if (!player.isPlaying()) {
                if (!LVDataTransfer.getInstance().getLvData().containAction(256)) {
                    LoggerHelper.e(">>onSurfaceTextureAvailable   dwLiveReplay.start(surface)", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

                    dwLiveReplay.start(surface);

                } else {
                    dwLiveLocalReplay.start(surface);
                    LoggerHelper.e(">>onSurfaceTextureAvailable   离线dwLiveLocalReplay.start(surface)", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself when the
        // surface is destroyed.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // A zero width or height is ignored; the first non-zero size sets isResetVideoSize.
        Log.e("DuiaRecordCCKit", "(onVideoSizeChanged:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") width=" + width + " height=" + height);
        if (width == 0 || height == 0) {
        } else {
            if (!isResetVideoSize) {
                isResetVideoSize = true;
            }
        }
    }


    @Override
    public void process() {

    }

    @Override
    public void replayVideo(int time) {

        // time -1 keeps the player's current position, as onReloadVideo uses it, and any other
        // value becomes the start, such as 0 from onReplay. The document layout, the no-document
        // check, the content view and the small container are restored before the seek.
        if (time == -1) {
            if (player != null) {
                currentPosition = player.getCurrentPosition();
            }
        } else {
            currentPosition = time;
        }
        resetPlayUI();
        resetZMGXUI();
        viewBuilder.getControlView().showContent();
        viewBuilder.getRecord_secondaryContain().getView_living_placeholder().setVisibility(View.GONE);
        viewBuilder.getRecord_secondaryContain().showView(new LivingSubContainerView.animationListener() {
            @Override
            public void callback() {
                viewBuilder.getRecord_secondaryContain().setVisibility(View.VISIBLE);
            }
        });
        seekTo(currentPosition, true);
    }

    @Override
    public void resetLivingPlayUI() {
        // When the video has a document, re-applies the arrangement that the main container's tag
        // records. In portrait with currentFragmentMode above 1 the small container is left as it
        // is; otherwise it is shown and the toggle view reset. Without a document (ifZMGX) the
        // video goes to the main container.
        LoggerHelper.e(">>999999999", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

        if (viewBuilder == null) {
            return;
        }

        if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
            if ("TAG_DOC".equals(viewBuilder.getRecord_topContainl().getTag())) {
                resetPlayUI();
            } else {

                reversalPlayUI();
            }
            if (LVDataTransfer.getInstance().getDataBean().currentFragmentMode > 1 && LivingUtils.isPortrait()) {

            } else {
                viewBuilder.getControlView().setToggleTypeView(0);
                viewBuilder.getRecord_secondaryContain().showView(new LivingSubContainerView.animationListener() {
                    @Override
                    public void callback() {
                        viewBuilder.getRecord_secondaryContain().setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            reversalPlayUI();
        }
    }


    /**
     * Delegates to the DWLiveReplay singleton and passes clearScreen through unchanged.
     */
    public void retryReplay(long startPosition, boolean clearScreen) {
        DWLiveReplay replay = DWLiveReplay.getInstance();
        if (replay != null) {
            replay.retryReplay(startPosition, clearScreen);
        }
    }

    @Override
    public void seekto(int position) {
        // Integer entry for outside seeks; the position is stored first so that reloads resume
        // from it.
        currentPosition = position;
        seekTo(currentPosition, false);
    }

    /**
     * Stops PlayerService, the counterpart of showNotification; failures are only printed.
     */
    private void cancelNotification() {
        try {
            Intent intent = new Intent(AppContextHolder5.context(), PlayerService.class);

            AppContextHolder5.context().stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showNotification() {
        try {
            Intent intent = new Intent(AppContextHolder5.context(), PlayerService.class);
            AppContextHolder5.context().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setCurrentTime(final long duration) {

        // Runs on the main thread for each progress tick. While playing, it records the position,
        // snaps the display near the end and updates the STK item, the control view through
        // mSubject and the chat linker. While not playing, with a document and the end-of-play
        // view up, it clears the small container and gives it the player background drawable.
        ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
            @Override
            public void mianThreadCallBack(int i) {
                if (player.isPlaying()) {
                    currentPosition = duration;
                    // Once the end-of-play view is up, only the placeholder is shown and nothing
                    // else is updated.
                    if (viewBuilder.getControlView().mPlayEndViewIsShow) {

                        if (viewBuilder.getRecord_secondaryContain() != null) {
                            if (viewBuilder.getRecord_secondaryContain().getView_living_placeholder().getVisibility() != View.VISIBLE) {
                                viewBuilder.getRecord_secondaryContain().getView_living_placeholder().setVisibility(View.VISIBLE);
                            }

                        }

                        return;
                    }
                    if (!viewBuilder.getControlView().getCurrentPlayState().equals("play")) {
                        viewBuilder.getControlView().setPlayStateIcon("play");
                    }
                    // l is the tick rounded to the nearest whole second, in milliseconds, and s is
                    // the duration: a tick of 59499 gives round(59.499) = 59, so l = 59000. Both
                    // values go through String.valueOf and Integer.parseInt, which throws for
                    // values outside the int range.
                    int l = Integer.parseInt(String.valueOf(Math.round(duration / 1000.0) * 1000));
                    int s = Integer.parseInt(String.valueOf(player.getDuration()));
                    int abs = Math.abs(s - l);
                    try {
                        // Within 3500 ms of the end, the speed returns to 1.0 on both replay
                        // singletons and the placeholder is shown; within 2000 ms, l snaps to s.
                        // Example: s = 600000 and a tick of 598500 give l = 599000 and a gap of
                        // 1000, so both branches run and l becomes 600000.
                        if (abs < 3500) {
                            cSpeed = 1.0f;
                            viewBuilder.getControlView().resetBeisu();
                            DWLiveReplay.getInstance().setSpeed(cSpeed);
                            DWLiveLocalReplay.getInstance().setSpeed(cSpeed);
                            if (viewBuilder.getRecord_secondaryContain() != null) {
                                if (viewBuilder.getRecord_secondaryContain().getView_living_placeholder().getVisibility() != View.VISIBLE) {
                                    viewBuilder.getRecord_secondaryContain().getView_living_placeholder().setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    if (abs < 2000) {


                        if (viewBuilder.getRecord_secondaryContain() != null) {
                            if (viewBuilder.getRecord_secondaryContain().getView_living_placeholder().getVisibility() != View.VISIBLE) {
                                viewBuilder.getRecord_secondaryContain().getView_living_placeholder().setVisibility(View.VISIBLE);
                            }

                        }
                        l = s;

                    }

                    // The STK link and the displayed time use whole seconds taken from l, while
                    // the chat linker gets the raw tick in milliseconds.
                    int mCurrentTime = l / 1000;
                    final String current_text = TimeUtils.getTime(mCurrentTime);
                    final String duration_text = TimeUtils.getTime(s / 1000);
                    if (LVDataTransfer.getInstance().getDataBean().stkVodSTKEntity != null) {
                        viewBuilder.getVod_stk_rl().linkSTKItem(mCurrentTime);
                    }

                    mSubject.setRecordState(controlView, l, s, current_text, duration_text);
                    if (recordChatTimeLinkerKit != null) {
                        recordChatTimeLinkerKit.linkChatMessage(duration, Contract.PlayModel.PLAY_COMMON, recordDataBuilder, RecordCCKitControl.INSTANCE.getChatEntities(), RecordCCKitControl.INSTANCE.getListChatTime());
                    }
                } else {
                    if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                        if (viewBuilder.getRecord_secondaryContain() != null) {
                            if (viewBuilder.getControlView().mPlayEndViewIsShow) {
                                viewBuilder.getRecord_secondaryContain().getView_living_container().removeAllViews();
                                viewBuilder.getRecord_secondaryContain().getView_living_container().setBackground(ContextCompat.getDrawable(AppContextHolder5.context(), R.drawable.lv_icon_playerbg));
                            }
                        }
                    }

                }


            }
        });

    }

    @Override
    public void setLivingPlayerFirstStartImpl(LivingPlayerFirstStartImpl livingPlayerFirstStart) {
        // Stored here and called on the first PLAYING state of each lesson.
        this.livingPlayerFirstStart = livingPlayerFirstStart;
    }

    //播放暂停
    public void setPlayerStatus(boolean state) {
        //开始
        if (state) {
            // Starting requires a DWLiveEngine instance. The chat pool then gets state 0, or -1 on
            // pause, and is skipped if init never created it.
            if (DWLiveEngine.getInstance() != null) {
                player.start();
            }
            if (recordChatPoolManager == null) {
                return;
            }
            recordChatPoolManager.setRecordState(0);
        } else {
            //暂停
            player.pause();
            if (recordChatPoolManager == null) {
                return;
            }
            recordChatPoolManager.setRecordState(-1);
        }

    }

    //设置倍速
    String setSpeed(float speedValue) {
        // Speeds are matched by exact float equality against 1.0, 1.25, 1.5, 1.75 and 2; for
        // example 1.5f sets cSpeed to 1.5 and returns "1.5". Any other value leaves cSpeed and the
        // icon unchanged and returns an empty string. The SDK speed is not set here; changeBeisu
        // applies cSpeed afterwards.
        String secondSpeedText = "";
        if (speedValue == 1.25f) {
            cSpeed = 1.25f;
            viewBuilder.getRecordContainerControl().getBeisuView().setImageResource(R.drawable.lv_icon_record_beisu_icon_125);
            secondSpeedText = "1.25";
        } else if (speedValue == 1.0f) {
            cSpeed = 1.0f;
            viewBuilder.getRecordContainerControl().getBeisuView().setImageResource(R.drawable.lv_icon_record_beisu_icon);
            secondSpeedText = "1";

        } else if (speedValue == 1.5f) {
            cSpeed = 1.5f;
            viewBuilder.getRecordContainerControl().getBeisuView().setImageResource(R.drawable.lv_icon_record_beisu_icon_15);
            secondSpeedText = "1.5";

        } else if (speedValue == 1.75f) {
            cSpeed = 1.75f;
            viewBuilder.getRecordContainerControl().getBeisuView().setImageResource(R.drawable.lv_icon_record_beisu_icon_175);
            secondSpeedText = "1.75";

        } else if (speedValue == 2f) {
            cSpeed = 2f;
            viewBuilder.getRecordContainerControl().getBeisuView().setImageResource(R.drawable.lv_icon_record_beisu_icon_2);
            secondSpeedText = "2";

        }
        return secondSpeedText;
    }


    @Override
    public void startPlay() {

        // Returning from the floating window re-enables orientation handling and restores the
        // layout instead of showing the loading view. When the action set contains 256, the local
        // file at lvData.filePath plays directly and the float flag is cleared here; otherwise
        // login() runs, and it clears the flag on its own float path.
        if (viewBuilder == null) {
            return;
        }

        resetZMGXUI();
        if (RecordCCKitControl.INSTANCE.getFromFloatJump()) {
            myOrientoinListener = new MyOrientoinListener(viewBuilder.getRoot().getContext());
            myOrientoinListener.enable();
            resetLivingPlayUI();
        } else {

            viewBuilder.getControlView().showLoading();
        }
        if (LVDataTransfer.getInstance().getLvData().containAction(256)) {
            if (RecordCCKitControl.INSTANCE.getFromFloatJump()) {
                RecordCCKitControl.INSTANCE.setFromFloatJump(false);
            }
            String offlineFile = LVDataTransfer.getInstance().getLvData().filePath;
            RecordCCKitControl.INSTANCE.offlineStartPlay(offlineFile, dwLiveLocalReplayListener);
            viewBuilder.getRoot().showContent();

        } else {

            login();
        }

    }

    /**
     * Count of chapters whose start is at or before the current position, recomputed in each
     * onPageChange.
     */
    int currentPPTIndex = 0;
    /**
     * True while the document is in the main container (resetPlayUI) and false after
     * reversalPlayUI; onPlayStateChange uses it to suppress the loading view.
     */
    boolean isPPt = true;

    // 用户 id 经 DES 加密后的观看凭证，未登录时为空串
    private String getViewerToken() {
        // Both 0 and -1 count as no user; any other id is encrypted through
        // LivingUtils.DESEncrypt.
        long userId = LVDataTransfer.getInstance().getLvData().userID;
        if (userId != 0L && userId != -1L) {
            return LivingUtils.DESEncrypt(String.valueOf(userId), "YOUR_DES_KEY");
        }
        return "";
    }

    private void initDGView() {

        // Binds the shared chapter list to the outline view. A tap replays from p when the
        // end-of-play view is up and seeks to p otherwise, then sets the play icon.
        if (viewBuilder.getDGView() != null) {
            viewBuilder.getDGView().setData(RecordCCKitControl.INSTANCE.getChapterList(), new RecordDGView.IOnDGItemClickListener() {
                @Override
                public void OnDGItemClickListener(int p) {
                    if (viewBuilder.getControlView().mPlayEndViewIsShow) {
                        replayVideo(p);
                    } else {
                        seekTo(p, false);
                    }
                    viewBuilder.getControlView().setPlayStateIcon("play");
                }
            });
        }
    }

    private void initPlayer() {
        // Attaches the observer first, then initialises the controller only when not returning
        // from the floating window, so an existing session keeps its player. This instance is
        // registered with the controller before the shared views and player are read.
        mSubject = RecordSubject.getRecordSubject();
        mSubject.attach(recordPlayControl);

        if (!RecordCCKitControl.INSTANCE.getFromFloatJump()) {
            RecordCCKitControl.INSTANCE.init();
        }

        RecordCCKitControl.INSTANCE.setRecordPlayerMergeImpl(this);
        replay_videoView = RecordCCKitControl.INSTANCE.getReplayVideoView();
        replay_docView = RecordCCKitControl.INSTANCE.getReplayDocView();
        player = RecordCCKitControl.INSTANCE.getPlayer();
    }

    private void initView() {
        // 通过布局文件加载视图
        inflater = LayoutInflater.from(AppContextHolder5.context());
        cc_record_rl = (RelativeLayout) inflater.inflate(R.layout.lv_layout_ccrecord, null);
        cc_record_ppt_layout = (LinearLayout) inflater.inflate(R.layout.lv_layout_record_ccppt, null);
        cc_record_ppt_layout.removeAllViews();
        cc_record_rl.removeAllViews();
        // Routes control view actions to controlCallBack. When the action set contains 256, the
        // layout is built here at once instead of waiting for the first PLAYING state.
        controlView = viewBuilder.getControlView();
        dwLiveReplay = DWLiveReplay.getInstance();


        if (controlView != null) {
            controlView.setActionCallBack(controlCallBack);
        }


        if (LVDataTransfer.getInstance().getLvData().containAction(256)) {

            resetUI();
        }

        // Tapping the STK button lists the practice history. A chosen item's time in seconds
        // becomes milliseconds plus one second (30 s gives 31000), and it is then replayed or
        // seeked the same way as an outline tap.
        ViewClickUtils.setOnClickListener(viewBuilder.getTv_stk_view(), new OnViewClickListener2() {
            @Override
            public void onClick(View view) {

                viewBuilder.getVod_stk_rl().onPracticeShowHistory(LVDataTransfer.getInstance().getDataBean().stkVodSTKEntity, new STKContract.STKVodItemClickListener() {

                    @Override
                    public void stkItemClick(VodSTKEntity.Practice history) {

                        if (viewBuilder.getControlView().mPlayEndViewIsShow) {
                            replayVideo(new Long(history.getTime() * 1000L).intValue() + 1000);
                        } else {

                            seekTo(new Long(history.getTime() * 1000L).intValue() + 1000, false);
                        }
                        viewBuilder.getControlView().setPlayStateIcon("play");

                    }
                });
            }
        });


        cc_login_type = LivingUtils.getCCLoginType(AppContextHolder5.context());

        // Channels are created only on API 26 and above; the notification manager is fetched
        // either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        manager = (NotificationManager) AppContextHolder5.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses recordChatPoolManager without a null check, so init must have run. Danmu are drawn
        // on the main thread only when the preference allows it and the chat view's danmu control
        // exists, and seeks hide the new-message hint.
        recordChatPoolManager.doFirstComming(new RecordChatHandlerMsgCallback() {
            @Override
            public void doPlayDanmu(final DuiaChatMessage danmu) {
                ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int i) {
                        if (spUtils != null) {  //判断是否设置了弹幕
                            if (spUtils.getBoolean("danmuShow", true)) {
                                DanmuControl danmuControl = viewBuilder.getDuiaChatMessageView().getViewManager().danmuControl;
                                if (danmuControl != null) {
                                    if (danmu != null) {
                                        DanmuUtil.danmu(danmu, danmuControl);
                                    }
                                }
                            }

                        }
                    }
                });
            }

            @Override
            public void resetuiBySeek() {
                //seek 时去恢复
                if (viewBuilder != null && viewBuilder.getOtherAnimView() != null && viewBuilder.getOtherAnimView().getVisibility() == View.VISIBLE) {
                    viewBuilder.getOtherAnimView().hideNewMsg();
                }
            }
        }, viewBuilder.getDuiaChatMessageView().getViewManager());

    }

    private void landscapeResetSmall() {
        // Hides the small container and, if its first child is the doc view or the video view,
        // that view as well.
        if (viewBuilder.getRecord_secondaryContain() == null) return;
        viewBuilder.getRecord_secondaryContain().setVisibility(View.GONE);
        if (viewBuilder.getRecord_secondaryContain().getChildCount() > 0) {
            if (viewBuilder.getRecord_secondaryContain().getChildAt(0) instanceof DocView) {
                if (replay_docView != null) {
                    replay_docView.setVisibility(View.GONE);
                }
            } else if (viewBuilder.getRecord_secondaryContain().getChildAt(0) instanceof TextureView) {
                if (replay_videoView != null) {
                    replay_videoView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void login() {

        // A return from the floating window skips the SDK login. Instead it rebuilds the layout,
        // rebinds the outline, restores the controller's stored speed into cSpeed and
        // LivingConstant.current_speed, and clears the float flag.
        if (RecordCCKitControl.INSTANCE.getFromFloatJump()) {

            resetUI();
            initDGView();
            setSpeed(RecordCCKitControl.INSTANCE.getSpeed());
            LivingConstant.current_speed = RecordCCKitControl.INSTANCE.getSpeed();
            RecordCCKitControl.INSTANCE.setFromFloatJump(false);

        } else {

            Log.e("RecordLoginCC", "(login:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ");
            RecordLoginCC.INSTANCE.startLoginCC(dwLiveReplayLoginListener);

        }


    }

    /**
     * 文档放入主容器，视频放入小窗
     */
    private void resetPlayUI() {
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // both views are detached first. The document is then added at index 0 of the main
        // container, so it draws beneath the container's other children, and the video goes into
        // the small container. The ratio status is 1, or 3 when the action set contains 256, and
        // any exception is only printed.
        try {


            isPPt = true;
            if (ToolUtils.NonNull(viewBuilder)) {
                viewBuilder.getRecordContainerControl().GenOrCCRatioIsShow(View.VISIBLE);
            }
            viewBuilder.getRecord_topContainl().setPadding(0, 0, 0, 0);
            viewBuilder.getRecord_topContainl().setTag("TAG_DOC");
            if (replay_docView.getParent() instanceof ViewGroup) {
                ((ViewGroup) replay_docView.getParent()).removeView(replay_docView);
            }
            if (replay_videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) replay_videoView.getParent()).removeView(replay_videoView);
            }


            replay_docView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams;
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            replay_docView.setLayoutParams(layoutParams);
            viewBuilder.getRecord_topContainl().addView(replay_docView, 0);

            viewBuilder.getRecord_secondaryContain().getView_living_container().addView(replay_videoView);

            int controllerStatu = 1;
            DocView docView = replay_docView;
            RecordMainContainerView main_container = viewBuilder.getRecord_topContainl();
            if (LVDataTransfer.getInstance().getLvData().containAction(256)) {
                controllerStatu = 3;
                docView = replay_docView;
                main_container = viewBuilder.getRecord_topContainl();

            }
            ToolUtils.setRatioStatus(controllerStatu, docView, main_container);

            LoggerHelper.e(">>aaaaaaaaa", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetUI() {
        // Both views are detached before being added again, for the same single-parent reason as
        // in resetPlayUI.
        if (replay_docView.getParent() instanceof ViewGroup) {
            ((ViewGroup) replay_docView.getParent()).removeView(replay_docView);
        }
        if (replay_videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) replay_videoView.getParent()).removeView(replay_videoView);
        }
        RelativeLayout.LayoutParams layoutParams;
        // After a return from the floating window, the arrangement follows the controller's
        // current player type: any type but DOC puts the video in front with the tag "TAG_VIDEO"
        // and the document in the small container. Otherwise, and on a normal start, the document
        // goes in front.
        if (RecordCCKitControl.INSTANCE.getFromFloatJump()) {

            if (RecordCCKitControl.INSTANCE.getCurrentPlayerType() != RecordCCKitControl.PlayType.DOC) {
                viewBuilder.getRecord_topContainl().setTag("TAG_VIDEO");

                viewBuilder.getRecord_topContainl().addView(replay_videoView);

                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                replay_docView.setLayoutParams(layoutParams);
                viewBuilder.getRecord_secondaryContain().getView_living_container().addView(replay_docView, 0);
                viewBuilder.getControlView().showContent();
            } else {

                viewBuilder.getRecord_topContainl().setTag("TAG_DOC");


                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                replay_docView.setLayoutParams(layoutParams);
                viewBuilder.getRecord_topContainl().addView(replay_docView, 0);
                viewBuilder.getRecord_secondaryContain().getView_living_container().addView(replay_videoView);

            }
        } else {
            viewBuilder.getRecord_topContainl().setTag("TAG_DOC");
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            replay_docView.setLayoutParams(layoutParams);
            viewBuilder.getRecord_topContainl().addView(replay_docView, 0);
            viewBuilder.getRecord_secondaryContain().getView_living_container().addView(replay_videoView);

        }


        // In portrait the document is sized to the screen width, with a height of width*r/16 in
        // integer arithmetic, where r is 10, or 9 for skuID 775: a 1080-pixel width gives 675, or
        // 9720/16 = 607.
        if (LivingUtils.isPortrait()) {

            int r = 10;
            if (LVDataTransfer.getInstance().getLvData().skuID == 775) {
                r = 9;
            }
            replay_docView.getLayoutParams().width = CommonUtils2.getScreenWidth();

            replay_docView.getLayoutParams().height = CommonUtils2.getScreenWidth() * r / 16;
        }

        // Closing the small container records which view remains in front: toggle type 1 for the
        // TextureView and 2 for the DocView.
        viewBuilder.getRecord_secondaryContain().getView_living_close().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBuilder.getRecord_secondaryContain().hideView(new LivingSubContainerView.animationListener() {
                    @Override
                    public void callback() {
                        viewBuilder.getRecord_secondaryContain().setVisibility(View.GONE);
                    }
                });
                if (viewBuilder.getRecord_topContainl().getChildAt(0) != null) {

                    if (viewBuilder.getRecord_topContainl().getChildAt(0) instanceof TextureView) {
                        controlView.setToggleTypeView(1);

                    } else if (viewBuilder.getRecord_topContainl().getChildAt(0) instanceof DocView) {
                        controlView.setToggleTypeView(2);

                    }
                }
            }
        });


        viewBuilder.getRecord_secondaryContain().getView_living_container().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (viewBuilder.getControlView().mPlayEndViewIsShow) {
                    return false;
                }
                // 两次触摸间隔小于 300ms 视为双击，切换主次画面
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                // Example: an earlier tap at 1000 ms and a new tap at 1250 ms are 250 apart, below
                // 300, so the views swap; a lone tap toggles the close button instead. Returning
                // false lets the touch go on to other handlers.
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[mHits.length - 1] - mHits[0] < 300) {
                    exchangeView();
                } else {

                    viewBuilder.getRecord_secondaryContain().changeCloseState();
                }

                return false;
            }
        });
    }

    /**
     * 转成ccvideo
     */
    private void reversalPlayUI() {
        // Moves the video to the main container, sized from the controller's video width and
        // height, and the document to index 0 of the small container. isPPt becomes false, the
        // ratio control is hidden and the tag becomes "TAG_VIDEO".
        try {


            isPPt = false;
            if (ToolUtils.NonNull(viewBuilder)) {
                viewBuilder.getRecordContainerControl().GenOrCCRatioIsShow(View.GONE);
            }
            viewBuilder.getRecord_topContainl().setTag("TAG_VIDEO");
            if (replay_videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) replay_videoView.getParent()).removeView(replay_videoView);
            }
            if (replay_docView.getParent() instanceof ViewGroup) {
                ((ViewGroup) replay_docView.getParent()).removeView(replay_docView);
            }
            replay_videoView.setVisibility(View.VISIBLE);
            viewBuilder.getRecord_topContainl().addView(replay_videoView);
            RecordCCKitControl control = RecordCCKitControl.INSTANCE;
            ToolUtils.changeCCVideoSize(control.getVideoWidth(), control.getVideoHeight(), viewBuilder.getRecord_topContainl());

            replay_docView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams;
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            replay_docView.setLayoutParams(layoutParams);

            viewBuilder.getRecord_secondaryContain().getView_living_container().addView(replay_docView, 0);


            // The ratio is applied from a posted runnable so that it runs after the current
            // main-thread work, once the document view is attached to its new parent.
            replay_docView.post(new Runnable() {
                @Override
                public void run() {

                    int controllerStatu = 1;
                    DocView docView = replay_docView;
                    RecordMainContainerView main_container = viewBuilder.getRecord_topContainl();

                    if (LVDataTransfer.getInstance().getLvData().containAction(256)) {
                        controllerStatu = 3;
                        docView = replay_docView;
                        main_container = viewBuilder.getRecord_topContainl();

                    }
                    ToolUtils.setRatioStatus(controllerStatu, docView, main_container);


                }
            });


            LoggerHelper.e(">>bbbbbbbbbb", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exchangeView() {
        // Swaps the two views according to the main container's tag, turning the main background
        // black before the document is brought forward. In portrait with currentFragmentMode above
        // 1, the small container is hidden after the swap.
        if ("TAG_VIDEO".equals(viewBuilder.getRecord_topContainl().getTag())) {

            viewBuilder.getRecord_topContainl().setBackgroundColor(AppContextHolder5.context().getResources().getColor(R.color.black));
            resetPlayUI();
        } else {
            reversalPlayUI();
        }
        if (LVDataTransfer.getInstance().getDataBean().currentFragmentMode > 1 && LivingUtils.isPortrait()) {
            viewBuilder.getRecord_secondaryContain().hideView(new LivingSubContainerView.animationListener() {
                @Override
                public void callback() {
                    viewBuilder.getRecord_secondaryContain().setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 重置组观讲
     */

    private void resetZMGXUI() {

        // Reads the template info from the local replay when the action set contains 256 and from
        // the online replay otherwise; null info returns without touching the tag. A template
        // without a document sets ifZMGX, empties both containers, puts the video alone in front,
        // hides the small container and the toggle, and applies the screen toggle. This method
        // does not set ifZMGX back to false.
        if (LVDataTransfer.getInstance().getLvData().containAction(256)) {
            if (dwLiveLocalReplay.getTemplateInfo() == null) {
                return;
            }
            if (!dwLiveLocalReplay.getTemplateInfo().hasDoc()) {
                LVDataTransfer.getInstance().getDataBean().ifZMGX = true;
                viewBuilder.getRecord_secondaryContain().getView_living_container().removeAllViews();
                viewBuilder.getRecord_secondaryContain().removeAllViews();
                viewBuilder.getRecord_topContainl().removeAllViews();
                viewBuilder.getRecord_topContainl().addView(replay_videoView);
                viewBuilder.getRecord_secondaryContain().hideView(new LivingSubContainerView.animationListener() {
                    @Override
                    public void callback() {
                        viewBuilder.getRecord_secondaryContain().getView_living_container().setVisibility(View.GONE);
                        viewBuilder.getRecord_secondaryContain().setVisibility(View.GONE);
                        viewBuilder.getControlView().getToggleView().setVisibility(View.GONE);
                    }
                });
                LivingScreenToggleHelper.screenToggle(viewBuilder.getRecordContainerControl(), viewBuilder.getRecord_topContainl());

                return;
            }
        } else {


            if (DWLiveReplay.getInstance().getTemplateInfo() == null) {
                return;
            }
            if (!DWLiveReplay.getInstance().getTemplateInfo().hasDoc()) {
                LVDataTransfer.getInstance().getDataBean().ifZMGX = true;
                viewBuilder.getRecord_secondaryContain().getView_living_container().removeAllViews();
                viewBuilder.getRecord_secondaryContain().removeAllViews();
                viewBuilder.getRecord_topContainl().removeAllViews();
                viewBuilder.getRecord_topContainl().addView(replay_videoView);
                viewBuilder.getRecord_secondaryContain().hideView(new LivingSubContainerView.animationListener() {
                    @Override
                    public void callback() {
                        viewBuilder.getRecord_secondaryContain().setVisibility(View.GONE);
                        viewBuilder.getControlView().getToggleView().setVisibility(View.GONE);
                    }
                });
                LivingScreenToggleHelper.screenToggle(viewBuilder.getRecordContainerControl(), viewBuilder.getRecord_topContainl());

                return;
            }
        }
        viewBuilder.getRecord_topContainl().setTag("TAG_DOC");
    }

    /**
     * 取消进度计时任务
     */
    private void destroyPlayer() {

        // Nulling the task after cancelling it turns a second call into a no-op.
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoggerHelper.e("destroyPlayer>>[异常]>>" + e.getMessage(), "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }


    }

    /**
     * 回放seek跳转
     */
    private void seekTo(long time, boolean isHeadMove) {

        // While the float flag is set the seek is dropped, so seeks made before login() or
        // startPlay clears the flag do nothing. A player that is not yet in playback state is
        // started first. Chat is re-linked to the new time with PLAY_SEEKTOUCH only when chat
        // entities exist.
        try {
            if (RecordCCKitControl.INSTANCE.getFromFloatJump()) {
                return;
            }
            if (!player.isInPlaybackState()) {
                player.start();
            }
            currentPosition = time;
            LoggerHelper.e("000>>currentPosition:" + currentPosition + "播放器里的player.getCurrentPosition:" + player.getCurrentPosition(), "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            player.seekTo(time);
            if (RecordCCKitControl.INSTANCE.getChatEntities() != null && RecordCCKitControl.INSTANCE.getChatEntities().size() > 0) {
                if (recordChatTimeLinkerKit != null) {

                    recordChatTimeLinkerKit.linkChatMessage(time, Contract.PlayModel.PLAY_SEEKTOUCH, recordDataBuilder, RecordCCKitControl.INSTANCE.getChatEntities(), RecordCCKitControl.INSTANCE.getListChatTime());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LoggerHelper.e("seekTo>>[异常]>>" + e.getMessage(), "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Set in onStop when background play is off and cleared in onResume; onPrepared pauses while
     * it is set.
     */
    boolean isBackgourd = false;
    /**
     * Set once in onDestroy; the chat loops in both listeners stop at the next message after it is
     * set.
     */
    boolean destroy = false;
    /**
     * Declares no methods of its own; it is the object that is attached to and detached from
     * mSubject.
     */
    RecordPlayObserver recordPlayControl = new RecordPlayObserver() {


    };
    /**
     * Handles the control view's actions; onQuiz replaces mQuestionPostsView with a new view each
     * time it passes its checks.
     */
    RecordControlCallBack controlCallBack = new RecordControlCallBack() {
        QuestionPostsView mQuestionPostsView;//题


        @Override
        public void onClickContorl(boolean isSld) {

            // isSld true toggles between play and pause and sets the double-click icon; false
            // hides the small container's close button.
            if (isSld) {
                Log.e("回放", "DuiaRecordCCKit>>RecordControlCallBack>>onDoubleClick ");
                if (player.isPlaying()) {
                    setPlayerStatus(false);
                    viewBuilder.getControlView().setDoubleClickRecordStateIcon(true);
                } else {

                    setPlayerStatus(true);
                    viewBuilder.getControlView().setDoubleClickRecordStateIcon(false);
                }
            } else {

                viewBuilder.getRecord_secondaryContain().hideSubContainerClose();

            }
        }

        /**
         * 目录
         */
        @Override
        public void onDaGang() {
            // The outline view is created once and reused; its background and chapter data are set
            // again each time it opens.
            if (mRecordDGView == null) {
                mRecordDGView = new RecordDGView(AppContextHolder5.context());
            }
            mRecordDGView.findViewById(R.id.dg_layout).setBackgroundColor(Color.parseColor("#33252525"));
            mRecordDGView.showDG();
            mRecordDGView.setData(RecordCCKitControl.INSTANCE.getChapterList(), new RecordDGView.IOnDGItemClickListener() {
                @Override
                public void OnDGItemClickListener(int p) {
                    if (viewBuilder.getControlView().mPlayEndViewIsShow) {
                        replayVideo(p);
                    } else {

                        seekTo(p, false);
                    }
                    viewBuilder.getControlView().setPlayStateIcon("play");
                }
            });
            viewBuilder.getControlView().showFunctionLayout(mRecordDGView);
        }

        @Override
        public void onChangeProgress(int progress) {

            // Only updates the time texts while the bar moves; the actual seek happens in
            // onSeekBarStopTouch. Within 1000 ms of the end, the shown time snaps to the duration:
            // with a duration of 600400, a progress of 599600 rounds to 600000, the gap is 400, so
            // it reads 600400.
            if (player != null) {
                int l = Integer.parseInt(String.valueOf(Math.round(progress / 1000.0) * 1000));
                int s = Integer.parseInt(String.valueOf(player.getDuration()));
                int abs = Math.abs(s - l);
                if (abs < 1000) {

                    l = s;

                }

                String current_text = TimeUtils.getTime(l / 1000);
                String duration_text = TimeUtils.getTime(s / 1000);

                controlView.get_P_CurrentTimeView().setText(current_text);
                controlView.get_l_CurrentOrSumTimeView().setText(current_text + " / " + duration_text);
            }

        }

        @Override
        public void onQuiz() {
            // Asking requires a network connection and is refused with a toast when the action set
            // contains 8. Otherwise a new question view opens in the function layout and hides
            // that layout when it closes.
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
                return;
            }

            if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_other_noquiz));

                return;
            }
            mQuestionPostsView = new QuestionPostsView(viewBuilder.getRoot().getContext());
            mQuestionPostsView.closeView(new LivingQuestionCloseCallBack() {
                @Override
                public void QuestionPostsClose() {
                    viewBuilder.getControlView().hideFunctionLayout();
                }
            });

            viewBuilder.getControlView().showFunctionLayout(mQuestionPostsView);
        }

        @Override
        public void showFloatWindow() {

            ((DActivity) viewBuilder.getRoot().getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // The screen is forced to portrait first, and the permission request waits 500 ms on
            // the main thread. If the floating window is allowed, the speed is stored in the
            // controller, the main container's front view is taken out and handed to showFloat,
            // and the activity finishes. onDestroy then sees the open float and does not release
            // the controller.
            ThreadPoolHelper.Companion.getInstance().scheduleMainThread(new Runnable() {
                @Override
                public void run() {

                    FloatPermissionManager manager = new FloatPermissionManager();
                    if (manager.applyFloatWindow(((DActivity) viewBuilder.getRoot().getContext()).getSupportFragmentManager(), AppContextHolder5.context(), new FloatPermissionManager.OnCancelPermission() {
                        @Override
                        public void cancelPermission() {
                            ToastUtils.showCenterMessage("需要开启悬浮窗权限");
                            LoggerHelper.e("cancelPermission>>[]>>取消权限后退出", "", false, "回放LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }
                    })) {

                        RecordCCKitControl.INSTANCE.setSpeed(LivingConstant.current_speed);
                        View view = viewBuilder.getRecord_topContainl().getChildAt(0);
                        viewBuilder.getRecord_topContainl().removeAllViews();
                        RecordCCKitControl.INSTANCE.showFloat(view);
                        RecordCCKitControl.INSTANCE.getRecordActivity().finish();


                    }


                }
            }, 500, TimeUnit.MILLISECONDS);
        }



        @Override
        public void onSuiTangKao() {

        }

        @Override
        public void onRatio(int status) {

            // Turns the online document background black, then applies ratio status 3 when the
            // action set contains 256, or 1 otherwise, to the DocView in the main container.
            DWLiveReplay.getInstance().changeDocBackgroundColor("#000000");
            int controllerStatu;
            DocView docView;
            RecordMainContainerView main_container;
            if (LVDataTransfer.getInstance().getLvData().containAction(256)) {
                controllerStatu = 3;
                docView = replay_docView;
                main_container = viewBuilder.getRecord_topContainl();

            } else {
                controllerStatu = 1;
                docView = replay_docView;
                main_container = viewBuilder.getRecord_topContainl();
            }
            ToolUtils.setRatioStatus(controllerStatu, docView, main_container);

        }

        @Override
        public void onData() {
            // Shows the same dialog, with a variant chosen by the user's login state.
            if (UserInfoHelper.isLogin()) {
                LivingDialogUtils.showZLLogin(((DActivity) viewBuilder.getRoot().getContext()).getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_LOGIN_OK);
            } else {
                LivingDialogUtils.showZLLogin(((DActivity) viewBuilder.getRoot().getContext()).getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_GOLOGIN);

            }
        }

        @Override
        public void onSeekBarStopTouch(int time) {

            // With no network, and when the action set lacks 256, releasing the bar only shows a
            // toast and the player stays where it was.
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context()) && !LVDataTransfer.getInstance().getLvData().containAction(256)) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
            } else {
                LoggerHelper.e("onSeekBarStopTouch>>[pos]>>", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                seekTo(time, false);

            }

        }

        @Override
        public void onPlayOnBack() {
            // The control view's back-play tag is the switch; playOnBack mirrors it and drives
            // onPause, onStop and onResume.
            if (controlView.getBackPlayTag().equals("playOnBack")) {
                controlView.setBackPlayTag("noPlayOnBack");
                playOnBack = false;
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "后台播放已关闭");

            } else {

                controlView.setBackPlayTag("playOnBack");
                playOnBack = true;
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "后台播放已打开");

            }


        }


        @Override
        public void onToggle() {

            // When the small container is visible, or currentFragmentMode is above 1, the views
            // swap; otherwise the hidden small container is shown again and the toggle type reset
            // to 0.
            if (viewBuilder.getRecord_secondaryContain().getVisibility() == View.VISIBLE || LVDataTransfer.getInstance().getDataBean().currentFragmentMode > 1) {

                exchangeView();

            } else {

                viewBuilder.getControlView().setToggleTypeView(0);
                viewBuilder.getRecord_secondaryContain().showView(new LivingSubContainerView.animationListener() {
                    @Override
                    public void callback() {
                        viewBuilder.getRecord_secondaryContain().setVisibility(View.VISIBLE);

                    }
                });


            }
        }

        @Override
        public void onReloadVideo() {
            // -1 restarts at the player's current position; onReplay passes 0 to start from the
            // beginning.
            replayVideo(-1);
        }

        @Override
        public void onReplay() {

            replayVideo(0);
        }

        @Override
        public void onPlay() {

            setPlayerStatus(true);
        }

        @Override
        public void onPause() {
            setPlayerStatus(false);
        }

        @Override
        public void changeBeisu(float beisu) {

            // For an unsupported value, setSpeed returns an empty string and leaves cSpeed
            // unchanged, so the toast shows no number and both replay singletons get the previous
            // speed again.
            try {
                ToastUtils.showCenterMessage("已切换为" + setSpeed(beisu) + "倍速度播放");
            } catch (Exception e) {
                e.printStackTrace();
            }
            DWLiveReplay.getInstance().setSpeed(cSpeed);
            DWLiveLocalReplay.getInstance().setSpeed(cSpeed);
        }

        @Override
        public void fastForward() {
            // Jumps 15 s ahead only while more than 20 s remain: at 570000 of 600000, 570000 <
            // 580000, so it seeks to 585000. It calls the player directly, so unlike seekTo it
            // does not update currentPosition or the chat link.
            if (RecordCCKitControl.INSTANCE.getPlayer().getCurrentPosition() < RecordCCKitControl.INSTANCE.getPlayer().getDuration() - 20000) {
                RecordCCKitControl.INSTANCE.getPlayer().seekTo(RecordCCKitControl.INSTANCE.getPlayer().getCurrentPosition() + 15000);
            } else {
                ToastUtils.showCenterMessage("不能快进了");
            }
        }

        @Override
        public void fastBack() {
            // Jumps 15 s back only once the position is past 15 s; at exactly 15000 it is refused.
            if (RecordCCKitControl.INSTANCE.getPlayer().getCurrentPosition() > 15000) {
                RecordCCKitControl.INSTANCE.getPlayer().seekTo(RecordCCKitControl.INSTANCE.getPlayer().getCurrentPosition() - 15000);
            } else {
                ToastUtils.showCenterMessage("不能快退了");
            }
        }

        @Override
        public void playNext() {

            // Saves the watch progress first and ignores any error from doing so.
            try {
                LoggerHelper.e("playNext>>[]>>切换下一节", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                RecordTongjiUtil recordTongjiUtil = new RecordTongjiUtil();
                recordTongjiUtil.saveWatchProgress(player.getCurrentPosition(), player.getDuration());

            } catch (Exception e) {

            }
            // The next-data listener is registered before playTheNext is called, so it is in place
            // when the result arrives.
            APPReflect.setReadyTheNextDataListener(new ReadyTheNextDataListener() {
                @Override
                public void theNextData(APPLivingVodBean mAPPLivingVodBean, APPReflect.TheNextDataState state) {

                    // firstInitOk is cleared so the next lesson's first PLAYING state reruns
                    // first-play setup; an ERROR result finishes the screen instead.
                    firstInitOk = false;
                    if (state == APPReflect.TheNextDataState.ERROR) {
                        ToastUtils.showCenterMessage("播放失败");
                        ((DActivity) viewBuilder.getRoot().getContext()).finish();
                        return;
                    }
                    if (mAPPLivingVodBean != null) {
                        try {

                            RecordCCKitControl.INSTANCE.cancelStatistics();
                            // A JSON round trip through Gson copies the fields with matching names
                            // from the app bean into LivingVodBean. The new data's lastProgress
                            // then becomes currentPosition, which onPrepared seeks to.
                            String beanStr = new Gson().toJson(mAPPLivingVodBean);
                            LivingVodBean livingBean = new Gson().fromJson(beanStr, LivingVodBean.class);
                            LivingVodHelper.jumpLivingHuiFang(AppContextHolder5.context(), livingBean, false);
                            currentPosition = LVDataTransfer.getInstance().getLvData().lastProgress;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    ThreadPoolHelper.Companion.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            viewBuilder.getControlView().setPlayStateIcon("play");
                            viewBuilder.getControlView().showContent();
                            viewBuilder.getRecord_secondaryContain().getView_living_placeholder().setVisibility(View.GONE);

                        }
                    });
                    Log.e("DuiaRecordCCKit", "(run:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") auto play next");


                    // After the UI reset is queued on the main thread, login runs again with the
                    // same listener to load the next lesson.
                    RecordLoginCC.INSTANCE.autoPlayNext(dwLiveReplayLoginListener);


                }
            });
            APPReflect.playTheNext();

        }
    };

}
