/*
 * Plays back a recorded lesson on top of the base living activity: it picks a player path from
 * intent extras and actionConfig bits, drives the play control proxy owned by a
 * DuiaRecordPresenter, and mirrors player progress onto the control bar, an outline (chapter) list
 * and a chat list. The player reports back through EventBus messages handled on the main thread,
 * which write the shared fields recordPosition and recordDuration (both in milliseconds) and the
 * flags RECORDPLAYING and RECORDPLAYED. Those same fields are read by the play button, the seek
 * bar, resume and stop handling. create() starts a two-minute statistics timer and builds the
 * presenter before playback is started. leave() releases the player and sends a final statistics
 * report, and onStop broadcasts the watch progress in seconds.
 */
package com.evdanix.living_sdk.living;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.evdanix.living_sdk.R;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.core.helper.UmengTJHelper;
import com.evdanix.living_sdk.core.helper.XNHelper;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.core.util.SysUtils;
import com.evdanix.living_sdk.living.cache.VideoTongji;
import com.evdanix.living_sdk.living.duiachat.ChapterInfo;
import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.ui.control.BradaBexBufferView;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.BradaBexPlayLoadingView;
import com.evdanix.living_sdk.living.ui.control.click.DuiaChooseInterface;
import com.evdanix.living_sdk.living.ui.duiamsg.EventLivingVodMsg;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.record.DuiaRecordContract;
import com.evdanix.living_sdk.living.ui.record.DuiaRecordPresenter;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCOfflineMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordDGMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordFinishMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventDuiaRecordMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventRecordDGPosMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventRecordDGXNMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventRecordMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventVodSiteMsg;
import com.evdanix.living_sdk.living.ui.record.RecordParams;
import com.evdanix.living_sdk.living.ui.record.chat.castchatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.evdanix.living_sdk.living.util.TimeUtils;
import com.evdanix.living_sdk.living.util.VideoTongjiUtil;
import com.evdanix.tongji.api.TongJiApi;
import com.gensee.entity.DocInfo;
import com.gensee.entity.PageInfo;
import com.gensee.media.PlaySpeed;
import com.lidroid.xutils.exception.DbException;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity for recorded playback; it is the presenter's view, the chat list's load-more listener,
 * and the callback target of the one-second overlay timer through itsTimeToDo.
 */
public class RecordPlayActivity extends LivingSDKBaseActivity implements DuiaRecordContract.DuiaRecordView,VODFragmentContract.loadMoreClickListener,TimeCount.onTimeListener {

    private String TAG = RecordPlayActivity.class.getSimpleName();
    /**
     * Static, so the last room id read from the "recordRoomId" extra stays visible to other code
     * after this instance is gone.
     */
    public static String webcastId;
    private String ccliveid;
    private boolean isChangeVod;
    /**
     * Static play address taken from the "record_playurl" extra; it is passed to startPlay or
     * startSite and stored as the class id of the VideoTongji row.
     */
    public static String vodMsg;
    /**
     * Total length in milliseconds; it stays 0 until a prepared message reports the duration.
     */
    public int recordDuration=0;
    /**
     * Last known playhead in milliseconds; -1 means no position yet, and resumeRecord skips its
     * resume-and-seek step in that case.
     */
    public int recordPosition=-1;
    /**
     * Cleared on pause, on stop and when the end is reached.
     */
    public boolean RECORDPLAYING; //回放是否正在播放
    /**
     * True once playback has reached its end; the next play press or outline jump restarts the
     * stream from 0 instead of resuming it.
     */
    public boolean RECORDPLAYED;
    /**
     * Index of the outline entry whose timestamp exactly matched the last jump position in
     * receiveMsg type 10.
     */
    public int currentIndex;
    private String title;
    /**
     * Outline entries shown by outLineFragment. The play states used here are 1 for ahead of the
     * playhead, 2 for current and 3 for already passed.
     */
    public List<ChapterInfo> chapterList = new ArrayList<>();
    /**
     * Raw replay pages whose time is in seconds; receiveCCDGMsg converts them into chapterList
     * entries.
     */
    public List<ReplayPageInfo> ccchapterList = new ArrayList<>();
    /**
     * Set from actionConfig bit 8 in parametersInit.
     */
    boolean otherClass = false;
    /**
     * Row id of the VideoTongji record; -1 until initVideoTongji has added one, and
     * updateVideoTongji writes nothing while it is -1.
     */
    private int videoTongjiId = -1;
    /**
     * Control interface produced by chooseInterface; its concrete type decides in vodPlayBiz
     * whether the draggable small window is used.
     */
    BradaBexControlView.BradaBexControlInterface flag;
    /**
     * 1 normally and 2 when funcString contains "zmgx"; it is handed through countHiden to
     * itsTimeToDo, where only 1 shows the small window again.
     */
    public int TimeCountType;
    private long playTime;
    private long updateTime;
    /**
     * Seconds elapsed since recommendStartTime, computed just before each statistics report.
     */
    private int lookProgress;
    /**
     * Formatted total time, built once the duration is known and used as the right half of the
     * "current/total" label.
     */
    private String allTime;
    private VideoTongji videoTongji;
    private RecordParams recordParams;
    private DuiaRecordPresenter presenter;
    /**
     * Repeating two-minute statistics timer; it is cancelled and set to null either in leave or in
     * tongji once lookProgress is raised to the scheduled length.
     */
    private TimeCount tongjiCount;
    /**
     * Random ids created once per activity instance, so every report from the same session carries
     * the same session id.
     */
    private String uuidTJ, uuidTJAdd;
    /**
     * One-second timer that removes the loading or buffer overlay; itsTimeToDo sets it back to
     * null.
     */
    TimeCount timeCount;

    @Override
    public void onLoadMoreClick() {
        // Offline use is refused with a toast unless actionConfig has bit 256 or 128. Otherwise
        // the chat is rebuilt in LOADMORE mode, which makes linkRecordChat reset its counters and
        // redraw even if the message count is unchanged.
        if ((!LivingUtils.hasNetWorkConection(ctx)) && (!LivingVodHelper.containAction(actionConfig, 256)) && (!LivingVodHelper.containAction(actionConfig, 128))) {
            ToastHelper.showCenterMessage(getResources().getString(R.string.net_error_tip));
        } else {
            if ((outLineFragment != null) && (outLineFragment.chatMsgList != null) && (outLineFragment.arrayList_Chat != null)) {
                linkRecordChat(recordPosition, outLineFragment.chatMsgList, outLineFragment.arrayList_Chat, VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_LOADMORE);
            }
        }
    }

    /**
     * Handles two message types: 7 carries a play address for startPlay, and 9 carries an int
     * error code that is shown before the activity closes. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VodSiteMsg(EventVodSiteMsg msgStr) {
        switch (msgStr.getType()) {
            case 7:
                // The overlay becomes a child after the player view; countHiden and itsTimeToDo
                // later find it or remove it at child index 1.
                player_container.addView(new BradaBexPlayLoadingView(ctx));
                view_can_drag_group.setVisibility(View.GONE);
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().startPlay((String) msgStr.getObj());
                }
                // Marks when this playback attempt began.
                playTime = System.currentTimeMillis();
                break;
            case 9:
                if (presenter.getPlayControlProxy() != null) {
                    ToastHelper.showCenterMessage(presenter.getPlayControlProxy().getErrMsg((int) msgStr.getObj(), ctx));
                }
                finish();
                break;
        }
    }

    /**
     * 获得CC直播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCCDGMsg(EventCCRecordDGMsg msg) {
        // Rebuilds the outline from replay pages. Both lists are cleared first, so a repeated
        // message replaces the entries rather than appending to them.
        if (msg != null) {
            if (msg.getArrayList() != null) {
                Log.e(TAG, "receiveCCDGMsg:" + msg.getArrayList().size());
                ccchapterList.clear();
                chapterList.clear();
                ccchapterList.addAll(msg.getArrayList());
                for (int i = 0; i < ccchapterList.size(); i++) {
                    ChapterInfo info = new ChapterInfo();
                    // Page times arrive in seconds and the playhead is in milliseconds, so for
                    // example a page at 75 s is stored as 75000.
                    info.setPageTimeStamp(ccchapterList.get(i).getTime() * 1000);
                    info.setPageTitle(ccchapterList.get(i).getPageTitle());
                    // New entries all start as not yet reached; changeDGPosition sets the real
                    // states on the next position tick.
                    info.setPlayState(1);
                    chapterList.add(info);
                }
                dgxnUIReset();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCCMsg(EventCCRecordMsg msgs) {
        // Type 0 means the player is prepared and type 1 is a position tick; other types are
        // ignored.
        switch (msgs.getType()) {
            case 0:
                //1、通知主播间界面 直播准备完毕
                EventBus.getDefault().post(new EventLivingVodMsg(1001, courseId));
                // The player value is turned into text and parsed back into an int, so a value
                // beyond the int range throws NumberFormatException here.
                recordDuration = Integer.parseInt(String.valueOf(msgs.getPlayer().getDuration()));
                // The control view takes seconds while the seek bar uses milliseconds; for example
                // 3600000 ms gives a label total of 3600 and a bar maximum of 3600000.
                new_control_view.setTotalVodTime(recordDuration / 1000);
                new_control_view.getPlaySeekBarView().setMax(recordDuration);
                allTime = TimeUtils.getTime(recordDuration / 1000);
                // initPrepare compares the saved position against recordDuration, so it must run
                // after the duration has been set above.
                initPrepare();
                playInitSuccess();
                break;
            case 1://记录回放时间
                recordPosition = Integer.parseInt(String.valueOf(msgs.getPlayer().getCurrentPosition()));
                new_control_view.getPlaySeekBarView().setProgress(recordPosition);
                String currentTime = TimeUtils.getTime(recordPosition / 1000);
                new_control_view.getPlayNowTime().setText(currentTime + "/" + allTime);
                // The stop icon is shown only while more than 2000 ms remain. For example, with a
                // duration of 600000 and a position of 598500, only 1500 ms are left, so the play
                // icon is shown.
                if (recordPosition > 0) {
                    if (recordDuration - recordPosition > 2000) {
                        new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
                    } else {
                        new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
                    }
                } else {
                    new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
                }
                // After the bar is updated, the outline highlight and the chat list are moved to
                // follow the new playhead.
                changeDGPosition();
                sliderVodChat();
                break;
        }
    }

    /**
     * Marks every entry at or before the playhead as passed and the rest as ahead, then marks the
     * last passed index as current. With timestamps 0, 60000 and 120000 and a playhead at 90000,
     * the states become 3, 2 and 1. If no entry is reached yet, count stays 0 and the first entry
     * is still marked current.
     */
    private void changeDGPosition() {
        if (chapterList.size() > 0) {
            int count = 0;
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i).getPageTimeStamp() <= recordPosition) {
                    chapterList.get(i).setPlayState(3);
                    count = i;
                } else {
                    chapterList.get(i).setPlayState(1);
                }
            }
            chapterList.get(count).setPlayState(2);
            if (outLineFragment != null) {
                outLineFragment.notifyData(chapterList);
            }
        }
    }

    /**
     * 获得CC直播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCCOfflineMsg(EventCCOfflineMsg msgs) {
        // Same flow as receiveCCMsg, with type 2 for prepared and type 3 for position ticks, and
        // 1002 instead of 1001 posted to the room screen.
        switch (msgs.getType()) {
            case 2:
                //1、通知主播间界面 直播准备完毕
                EventBus.getDefault().post(new EventLivingVodMsg(1002, courseId));
                recordDuration = Integer.parseInt(String.valueOf(msgs.getPlayer().getDuration()));
                new_control_view.setTotalVodTime(recordDuration / 1000);
                new_control_view.getPlaySeekBarView().setMax(recordDuration);
                allTime = TimeUtils.getTime(recordDuration / 1000);
                initPrepare();
                playInitSuccess();

                break;
            case 3://记录回放时间
                recordPosition = Integer.parseInt(String.valueOf(msgs.getPlayer().getCurrentPosition()));
                new_control_view.getPlaySeekBarView().setProgress(recordPosition);
                String currentTime = TimeUtils.getTime(recordPosition / 1000);
                new_control_view.getPlayNowTime().setText(currentTime + "/" + allTime);
                if (recordPosition > 0) {
                    if (recordDuration - recordPosition > 2000) {
                        new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
                    } else {
                        new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
                    }
                } else {
                    new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
                }
                changeDGPosition();
                sliderVodChat();
                break;
        }
    }

    /**
     * Seeks to the saved position only when more than 3000 ms would remain after it; otherwise
     * playback starts at 0. For example, with a duration of 600000 a saved position of 598000
     * leaves 2000 ms, so it seeks to 0. A position of -1 or 0 also starts at 0.
     */
    private void initPrepare() {
        RECORDPLAYING = true;
        if (recordPosition > 0) {
            if (recordDuration - recordPosition > 3000) {
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().seekTo(recordPosition);
                }
                new_control_view.getPlaySeekBarView().setProgress(recordPosition);
            } else {
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().seekTo(0);
                }
                new_control_view.getPlaySeekBarView().setProgress(0);
            }
        } else {
            if (presenter.getPlayControlProxy() != null) {
                presenter.getPlayControlProxy().seekTo(0);
            }
            new_control_view.getPlaySeekBarView().setProgress(0);
        }
        Log.e(TAG, "ccrecord>>RecordPlayActivity>initPrepare>111");
    }

    /**
     * CC播放结束
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ccVodFinish(EventCCRecordFinishMsg msgStr) {
        // Every finish message ends playback the same way, whatever its type.
        playerEnd(msgStr.getType());
    }

    /**
     * Pinning the position to the duration lets resumeRecord show the end tip instead of seeking,
     * and makes onStop report isFinish as 1.
     */
    private void playerEnd(int msg) {
        RECORDPLAYING = false;
        RECORDPLAYED = true;
        recordPosition = recordDuration;
    }

    /**
     * 获得回放的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(EventDuiaRecordMsg msgStr) {
        // Player messages for the non-replay-page path: 1 is prepared (duration in obj1, document
        // list in obj), 2 a position tick, 3 caching, 4 and 5 hide the loading or buffer overlay,
        // 101 the video size, 102 the end, 103 a new document list, and 10 an outline jump.
        switch (msgStr.getType()) {
            case 1:
                //1、通知主播间界面 直播准备完毕
                EventBus.getDefault().post(new EventLivingVodMsg(2003, courseId));
                recordDuration = (int) msgStr.getObj1();
                new_control_view.setTotalVodTime(recordDuration / 1000);
                new_control_view.getPlaySeekBarView().setMax(recordDuration);
                allTime = TimeUtils.getTime(recordDuration / 1000);
                // The outline is rebuilt from the document list before dgxnUIReset and initPrepare
                // use it.
                if (msgStr.getObj() != null) {
                    docSet(msgStr.getObj());
                }
                dgxnUIReset();
                initPrepare();
                playInitSuccess();
                // The hide timer is started only when the loading view is actually the overlay at
                // child index 1.
                if (player_container.getChildAt(1) instanceof BradaBexPlayLoadingView) {
                    countHiden(TimeCountType);
                }
                resetVodUI(0, smallWindeoWidth, smallWindeoHeight);
                break;
            case 2:
                recordPosition = (int) msgStr.getObj();
                new_control_view.getPlaySeekBarView().setProgress(recordPosition);
                String currentTime = TimeUtils.getTime(recordPosition / 1000);
                new_control_view.getPlayNowTime().setText(currentTime + "/" + allTime);
                new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
                // Compares whole seconds and treats anything closer than 3 s as the end. With a
                // duration of 600000 (600 s), a position of 597500 gives 597, a gap of 3, so play
                // continues; 598000 gives 598, a gap of 2, so playback is paused and marked
                // finished.
                if (Math.abs(recordPosition / 1000 - recordDuration / 1000) < 3) {
                    recordPosition = recordDuration;
                    new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
                    RECORDPLAYING = false;
                    RECORDPLAYED = true;
                    if (chapterList.size() > 0) {
                        // At the end the last outline entry goes back to state 1.
                        chapterList.get(chapterList.size() - 1).setPlayState(1);
                    }
                    presenter.getPlayControlProxy().pause();
                }
                sliderVodChat();

                break;
            case 5:
                if (player_container.getChildAt(1) instanceof BradaBexBufferView) {
                    countHiden(TimeCountType);
                }
                break;
            case 3:
                updateCachingProBar((Boolean) msgStr.getObj());
                break;
            case 4:
                if (player_container.getChildAt(1) instanceof BradaBexPlayLoadingView) {
                    countHiden(TimeCountType);
                }
                resetVodUI(0, smallWindeoWidth, smallWindeoHeight);
                break;
            case 103:
                // runOnUiThread executes at once when already on the main thread, which
                // ThreadMode.MAIN provides.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        docSet(msgStr.getObj());
                        dgxnUIReset();
                    }
                });
                break;
            case 101:
                // Scales the reported video size to a fixed 90 dp height while keeping the aspect
                // ratio. For example, 1280x720 at a density where 90 dp is 180 px gives a height
                // of 180 and a width of 1280*180/720 = 320. If either value is 0, the raw values
                // are kept and nothing is resized.
                smallWindeoWidth = ((int) msgStr.getObj());
                smallWindeoHeight = (int) msgStr.getObj1();
                if (smallWindeoWidth != 0 && smallWindeoHeight != 0) {//有动态width和height时计算小窗口的大小
                    int defaultwidth = 90;
                    int temp_he = (int) Math.ceil(LivingUtils.dip2px(ctx, defaultwidth));
                    int temp_wi = (int) (smallWindeoWidth * temp_he / smallWindeoHeight);
                    smallWindeoHeight = temp_he;
                    smallWindeoWidth = temp_wi;
                    view_can_drag_group.resetLayoutParam(smallWindeoWidth, smallWindeoHeight);
                    resetVodUI(0, smallWindeoWidth, smallWindeoHeight);
                    break;
                }
                break;
            case 102:
                RECORDPLAYING = false;
                RECORDPLAYED = true;
                new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
                break;
            case 10:
                // Only an entry whose timestamp equals pos exactly becomes current; if none
                // matches, currentIndex keeps its previous value.
                int pos = (int) msgStr.getObj();
                for (int i = 0; i < chapterList.size(); i++) {
                    ChapterInfo eachInfo = chapterList.get(i);
                    if (eachInfo.getPageTimeStamp() < pos) {
                        chapterList.get(i).setPlayState(3);
                    } else if (eachInfo.getPageTimeStamp() == pos) {
                        chapterList.get(i).setPlayState(2);
                        currentIndex = i;
                    } else {
                        chapterList.get(i).setPlayState(1);
                    }
                }

                if (outLineFragment != null) {
                    outLineFragment.setSelectedPosition(currentIndex, chapterList);
                }
                break;
        }
    }

    /**
     * The chat follows the playhead only while the fragment's controlOneByOne is false. ONEBYONE
     * mode keeps lastCount, so the list is redrawn only when the number of messages up to the
     * playhead changes.
     */
    private void sliderVodChat() {
        if ((outLineFragment != null) && (!outLineFragment.controlOneByOne)) {
            if ((outLineFragment.chatMsgList != null) && (outLineFragment.arrayList_Chat != null)) {
                linkRecordChat(recordPosition, outLineFragment.chatMsgList, outLineFragment.arrayList_Chat, VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_ONEBYONE);
            }
        }
    }

    /**
     * Flattens every page of every document into one outline entry each, copying the document
     * fields onto each page entry. The object must be a List of DocInfo. When outLineFragment is
     * null, the outline is left empty after the clear.
     */
    public void docSet(Object docListObj) {
        if (chapterList != null) {
            if (chapterList.size() > 0) {
                chapterList.clear();
            }
        }
        if (outLineFragment != null) {
            if (docListObj != null) {
                List<DocInfo> pptList = (List<DocInfo>) docListObj;
                for (DocInfo eachDoc : pptList) {
                    List<PageInfo> pageList = eachDoc.getPages();
                    if (pageList != null) {
                        if (pageList.size() > 0) {
                            for (int i = 0; i < pageList.size(); i++) {
                                PageInfo aPage = pageList.get(i);
                                ChapterInfo chapterInfo = new ChapterInfo();
                                chapterInfo.setDocId(eachDoc.getDocId());
                                chapterInfo.setDocName(eachDoc.getDocName());
                                chapterInfo.setDocPageNum(eachDoc.getPageNum());
                                chapterInfo.setDocType(eachDoc.getType());
                                chapterInfo.setPageTimeStamp(aPage.getTimeStamp());
                                chapterInfo.setPageTitle(aPage.getTitle());
                                chapterList.add(chapterInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pushes the outline to the fragment, so outLineFragment must already exist. Event 1 is then
     * posted only when there are entries, actionConfig has bit 512 and it does not have bit 4.
     */
    public void dgxnUIReset() {
        outLineFragment.notifyData(chapterList);
        if ((chapterList != null) && (chapterList.size() > 0)) {
            if (LivingVodHelper.containAction(actionConfig, 512)) {
                if (!LivingVodHelper.containAction(actionConfig, 4)) {
                    EventBus.getDefault().post(new EventRecordDGXNMsg(1));
                }
            }
        }
    }

    /**
     * A single one-second countdown whose finish calls itsTimeToDo with the given type.
     */
    public void countHiden(int type) {
        timeCount = new TimeCount(1000, 1000);
        timeCount.setOnTimeFinish(this, type);
        timeCount.start();
    }

    /**
     * Does nothing in landscape. In portrait the video area height is the display width times
     * 10/16 in integer math, so a width of 1080 gives 675. The small window is anchored at the
     * right edge (display width minus its own width) just below that area.
     */
    public void resetVodUI(int win, int smallWindeoWidth, int smallWindeoHeight) {
        int or = getResources().getConfiguration().orientation;
        if (or != Configuration.ORIENTATION_LANDSCAPE) {
            int temp = (int) Math.ceil((getWindow().getWindowManager().getDefaultDisplay().getWidth()) * 10 / 16);
            view_can_drag_group.setLimitHeight(temp);
            chooseInterface.configureImpl(this, 1, living_video, view_can_drag_group, funcString, 0, allViewGroup);
            Log.e(TAG, "RecordPlayActivity" + "setLimitHeight" + temp + ",,,," + living_video.getHeight());
            topHeight = temp;
            lastX = (int) Math.ceil(getWindowManager().getDefaultDisplay().getWidth() - view_can_drag_group.getGsviewgroup_small().getWidth());
            Log.e(TAG, "RecordPlayActivity" + "view_can_drag_group.getWidth()" + view_can_drag_group.getGsviewgroup_small().getWidth());
            lastY = (int) (Math.ceil(topHeight));
            switch (win) {
                // Window mode 0 places the small window at the anchor and mode 2 places it 50 dp
                // lower; any other mode only updates the height limit and the anchor fields.
                case 0:
                    view_can_drag_group.smallWindowXYUtils(lastX, lastY, null);
                    break;
                case 2:
                    view_can_drag_group.smallWindowXYUtils(lastX, lastY + LivingUtils.dip2px(ctx, 50), null);
                    break;
            }
        }
    }

    /**
     * 按回放进度刷新聊天列表，最多显示最近10条
     */
    public void linkRecordChat(int recordPlayerPos, List<DuiaChatMessage> linechatlist, List<String> arrayList_Chat, VODFragmentContract.view.VodChatLoadTay loadtype) {
        // LOADMORE and SEEKTO reset the shown count and the trim index, so the list is redrawn
        // even when the number of messages up to the playhead is unchanged.
        if (loadtype == VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_LOADMORE || loadtype == VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_SEEKTO) {
            lastCount = 0;
            currentIndexP = -1;
        }
        // The search runs over a copy, so the fragment's timestamp list is not changed here.
        ArrayList<String> chatTimes = new ArrayList<>();
        chatTimes.addAll(arrayList_Chat);
        if ((chatTimes != null) && (chatTimes.size() != 0)) {
            int index = LivingUtils.binarySearch(chatTimes, recordPlayerPos);
            // The search gives the last index it compared; a message at or before the playhead
            // there is counted too.
            if (Long.parseLong(chatTimes.get(index)) <= recordPlayerPos) {
                index++;
            }
            // index is the number of messages up to the playhead and must not exceed the message
            // list size for subList.
            if (index <= linechatlist.size()) {
                List<DuiaChatMessage> chatMessageList = linechatlist.subList(0, index);
                // Nothing is drawn when there is nothing to show now and nothing was shown before.
                if ((chatMessageList.size() != 0) || (lastCount != 0)) {
                    if (lastCount != chatMessageList.size()) {
                        lastCount = chatMessageList.size();
                        // Keeps only the last 10 messages and records where they start in the full
                        // list. For example, an index of 25 keeps messages 15 to 24 and sets
                        // currentIndexP to 15.
                        if (chatMessageList.size() > 10) {
                            chatMessageList = chatMessageList.subList(chatMessageList.size() - 10, chatMessageList.size());
                            currentIndexP = linechatlist.indexOf(chatMessageList.get(0));
                        } else {
                            currentIndexP = -1;
                        }
                        outLineFragment.vodInitAdapter(chatMessageList, VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_ONEBYONE, currentIndexP);
                        // Scrolls to the bottom so the newest message up to the playhead is
                        // visible.
                        outLineFragment.pulllist_vodchat.setSelection(chatMessageList.size());
                        chatTimes.clear();
                    }
                }
            }
        }
    }

    /**
     * Number of messages up to the playhead at the last redraw, counted before trimming to 10; 0
     * means nothing has been shown.
     */
    int lastCount;

    @Override
    public void create() {
        // Both ids are made before the timer starts, so even the first periodic report has them.
        uuidTJ = UUID.randomUUID().toString();
        uuidTJAdd = UUID.randomUUID().toString();
        // A total of Long.MAX_VALUE with a two-minute interval makes the timer repeat until it is
        // cancelled.
        tongjiCount = new TimeCount(Long.MAX_VALUE, 2 * 60 * 1000);
        tongjiCount.setintervalCall(new TimeCount.intervalCall() {
            @Override
            public void intervalTime() {
                updateTime = System.currentTimeMillis();
                // Watch time in seconds since recommendStartTime, which resume resets each time
                // the screen comes back.
                lookProgress = (int) (updateTime - recommendStartTime) / 1000;
                tongji();
                updateVideoTongji();
            }
        });
        tongjiCount.start();
        // Parameters are read before views and playback are set up, because vodPlayBiz and
        // initRecordBiz depend on them.
        parametersInit();
        viewAndBizControl();
    }


    /**
     * Writes only for actionConfig bit 4 or 16 and only after a row exists. The position is stored
     * in whole seconds, with -1 clamped to 0. A database error is caught and the row is simply
     * left unchanged.
     */
    private void updateVideoTongji() {
        if ((LivingVodHelper.containAction(actionConfig, 4)) || (LivingVodHelper.containAction(actionConfig, 16))) {
            if (videoTongjiId != -1) {
                try {
                    videoTongji.setLastUpdateTime(System.currentTimeMillis());
                    videoTongji.setPlayTime(recordPosition < 0 ? 0 : recordPosition / 1000);
                    VideoTongjiUtil.updateVideo(this, videoTongjiId, videoTongji);
                } catch (DbException e) {
                }
            }
        }
    }

    /**
     * Creates the row at most once per instance; the stored type constant depends only on whether
     * bit 4 is set.
     */
    private void initVideoTongji(int recordPosition) {
        if ((LivingVodHelper.containAction(actionConfig, 4)) || (LivingVodHelper.containAction(actionConfig, 16))) {
            if (videoTongjiId == -1) {
                videoTongji = new VideoTongji();
                videoTongji.setSkuId(skuId + "");
                videoTongji.setUserId(userId + "");
                videoTongji.setClassId(vodMsg + "");
                videoTongji.setLastUpdateTime(System.currentTimeMillis());
                videoTongji.setCreateTime(System.currentTimeMillis());
                videoTongji.setPlayTime(recordPosition < 0 ? 0 : recordPosition / 1000);
                if (LivingVodHelper.containAction(actionConfig, 4)) {
                    videoTongji.setType(16711794);
                } else {
                    videoTongji.setType(16711795);
                }
                try {
                    videoTongjiId = VideoTongjiUtil.addVideo(this, videoTongji);
                } catch (DbException e) {
                }
            }
        }
    }

    /**
     * Reads the title from the shared LVDataTransfer data and the room and live ids from the
     * starting intent.
     */
    private void parametersInit() {
        title = LVDataTransfer.getInstance().getLvData().title;
        webcastId = getIntent().getStringExtra("recordRoomId");
        ccliveid = getIntent().getStringExtra("CurrentLiveId");
        otherClass = LivingVodHelper.containAction(actionConfig, 8);
        PAGERSTATUE = 2;
    }

    /**
     * vodPlayBiz creates the presenter, which initRecordBiz and fastPlayBiz both use, so this
     * order must be kept.
     */
    private void viewAndBizControl() {
        vodPlayBiz();
        initRecordBiz();
        fastPlayBiz();
    }

    /**
     * Registers the seek bar callbacks together with the current orientation.
     */
    private void fastPlayBiz() {
        new_control_view.setSeekBarControlInterface(new BradaBexControlView.BradaBexSeekBarControlInterface() {
            @Override
            public void btnControl(View actionView) {
                playerControl();
            }

            @Override
            public void speedControl(PlaySpeed speed, float speedF) {
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().setSpeed(speed, null, speedF);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar progress is in milliseconds because the bar maximum was set to
                // recordDuration.
                int curr = seekBar.getProgress();
                // With bit 256 or 128 the player seeks and is marked playing; after the end has
                // been reached, a DGPos message is also posted so dg2ResetSeekPostion restarts the
                // stream.
                if ((LivingVodHelper.containAction(actionConfig, 256)) || (LivingVodHelper.containAction(actionConfig, 128))) {
                    if (presenter.getPlayControlProxy() != null) {
                        presenter.getPlayControlProxy().seekTo(curr);
                    }
                    RECORDPLAYING = true;
                    if (RECORDPLAYED) {
                        EventBus.getDefault().post(new EventRecordDGPosMsg(curr));
                    }
                } else {
                    if (presenter.getPlayControlProxy() != null) {
                        presenter.getPlayControlProxy().seekTo(curr);
                    }
                    // Dropping the bar exactly on the end is treated as finishing: playback pauses
                    // and the play icon is shown.
                    if (curr == recordDuration) {
                        RECORDPLAYED = true;
                        RECORDPLAYING = false;
                        if (presenter.getPlayControlProxy() != null) {
                            presenter.getPlayControlProxy().pause();
                        }
                        new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
                    } else {
                        if (RECORDPLAYED) {
                            EventBus.getDefault().post(new EventRecordDGPosMsg(curr));
                            RECORDPLAYING = true;
                        } else {
                            RECORDPLAYING = true;
                            RECORDPLAYED = false;
                            if (presenter.getPlayControlProxy() != null) {
                                presenter.getPlayControlProxy().resume();
                            }
                            new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
                        }
                    }
                    // The chat is resynced in SEEKTO mode using recordPosition, the last position
                    // the player reported, not curr.
                    if ((outLineFragment != null) && (outLineFragment.chatMsgList != null) && (outLineFragment.arrayList_Chat != null)) {
                        linkRecordChat(recordPosition, outLineFragment.chatMsgList, outLineFragment.arrayList_Chat, VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_SEEKTO);
                    }
                    if (outLineFragment != null) {
                        // Turning controlOneByOne off lets sliderVodChat follow the playhead again
                        // on the next tick.
                        outLineFragment.controlOneByOne = false;
                    }
                }
            }

            @Override
            public void onFastTrackingUp(SeekBar seekBar, int fastSeconds) {
                if (presenter.getPlayControlProxy() != null) {
                    // fastSeconds is in seconds and the proxy seeks in milliseconds.
                    presenter.getPlayControlProxy().seekTo(fastSeconds * 1000);

                }
                RECORDPLAYING = true;
            }

            @Override
            public void getPlayerCurrentPosition(BradaBexControlView.PlayerPositionCallBack back) {
                int curr = recordPosition;
                // Reports whole seconds by truncation: 65400 gives 65, and -1 gives 0.
                back.currentPositionCallBack(curr / 1000);
            }
        }, getResources().getConfiguration().orientation);
    }


    private void vodPlayBiz() {
        Log.e(TAG, "ccrecord>>RecordPlayActivity>vodPlayBiz>111");
        String funcs = funcString;
        // TimeCountType must be set before initRecordParams copies it.
        TimeCountType = 1;
        if (StringUtils.subStrNull(funcs).contains("zmgx")) {
            TimeCountType = 2;
        }
        // recordParams is filled before the presenter is built, so getRecordParams already returns
        // it during construction.
        initRecordParams();
        presenter = new DuiaRecordPresenter(this, this, actionConfig);
        Log.e(TAG, "ccrecord>>RecordPlayActivity>vodPlayBiz>222");
        if (StringUtils.subStrNull(funcs).contains("zmgx")) {
            chooseInterface = new DuiaChooseInterface("removeMack&removePPT");
        } else {
            chooseInterface = new DuiaChooseInterface("removeMack");
        }
        flag = chooseInterface.produceImpl(this, presenter.getPlayControlProxy(), view_can_drag_group, liveId);
        Log.e(TAG, "ccrecord>>RecordPlayActivity>vodPlayBiz>333");
        new_control_view.setControlInterface(flag);
        new_control_view.setMainViewInterface(presenter.getPlayControlProxy());
        // Only the All and Mack control types use the draggable small window; for any other type
        // it stays hidden.
        if ((flag instanceof BradaBexControlView.BradaBexAllInterface) || ((flag instanceof BradaBexControlView.BradaBexMackInterface))) {
            view_can_drag_group.setResOtherInterface(new_control_view);
            Log.e(TAG, "ccrecord>>RecordPlayActivity>vodPlayBiz>444");
        } else {
            view_can_drag_group.setVisibility(View.GONE);
            Log.e(TAG, "ccrecord>>RecordPlayActivity>vodPlayBiz>555");
        }
        Log.e(TAG, "ccrecord>>RecordPlayActivity>vodPlayBiz>666");
    }

    /**
     * 初始化录播参数
     */
    private void initRecordParams() {
        // Copies the views, ids and the play password that the presenter's player needs into one
        // parameter object.
        recordParams = new RecordParams();
        recordParams.setTimeCountType(TimeCountType);
        recordParams.setPlayer_container(player_container);
        recordParams.setView_can_drag_group(view_can_drag_group.getGsviewgroup_small());
        recordParams.setVodId(vodMsg);
        recordParams.setCcliveid(ccliveid);
        recordParams.setUserName(nickName);
        recordParams.setCcPlayPass(LVDataTransfer.getInstance().getLvData().play_pass);
        recordParams.setUserId(userId);
        recordParams.setNew_control_view(new_control_view);
    }

    private void initRecordBiz() {
        Intent startIntent = getIntent();
        // Bit 256 or 128 selects startPlay with the address; otherwise startSite is used with the
        // same extra.
        if (LivingVodHelper.containAction(actionConfig, 256) || (LivingVodHelper.containAction(actionConfig, 128))) {
            vodMsg = getIntent().getStringExtra("record_playurl");
            if (presenter.getPlayControlProxy() != null) {
                presenter.getPlayControlProxy().startPlay(vodMsg);
            }
            Log.e(TAG, "ccrecord>>RecordPlayActivity>initRecordBiz>222");
        } else {
            vodMsg = startIntent.getStringExtra("record_playurl");
            Log.e(TAG, "ccrecord>>RecordPlayActivity>initRecordBiz>000");
            if (presenter.getPlayControlProxy() != null) {
                presenter.getPlayControlProxy().startSite(vodMsg);
            }
            Log.e(TAG, "ccrecord>>RecordPlayActivity>initRecordBiz>111");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity restarts playback from vodMsg; the request and result codes are
        // not checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter.getPlayControlProxy() != null) {
            presenter.getPlayControlProxy().startPlay(vodMsg);
        }
        playTime = System.currentTimeMillis();
    }

    @Override
    protected void setPlayerHightUI(int orientation) {
        // Orientation 0 comes from the one-shot layout listener in resume. Landscape requests mode
        // 2, but resetVodUI itself does nothing while the configuration is landscape.
        if (orientation == 0) {
            if (dg_portrait == 0) {
                resetVodUI(2, smallWindeoWidth, smallWindeoHeight);
            } else {
                resetVodUI(0, smallWindeoWidth, smallWindeoHeight);
            }
        } else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            resetVodUI(2, smallWindeoWidth, smallWindeoHeight);
        }
    }

    @Override
    public void resume() {
        try {
            LivingUtil.hiddenInput(this);
        } catch (Exception e) {
        }
        // Watch time for statistics is counted from the most recent resume.
        recommendStartTime = System.currentTimeMillis();
        // The small window's width is known only after layout, and the anchor in resetVodUI needs
        // it; the listener removes itself so it runs once per resume.
        view_can_drag_group.getGsviewgroup_small().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view_can_drag_group.getGsviewgroup_small().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setPlayerHightUI(0);
            }
        });
        initPager();
        resumeRecord();
    }

    private void resumeRecord() {
        // When playback had stopped and a position is known, playback resumes and returns to that
        // position. A position equal to the duration means the end was reached, so the end tip is
        // shown instead of seeking.
        if (!RECORDPLAYING) {
            if (recordPosition != -1) {
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().resume();
                }
                if (recordPosition != recordDuration) {
                    if (presenter.getPlayControlProxy() != null) {
                        presenter.getPlayControlProxy().seekTo(recordPosition);
                    }
                } else {
                    ToastHelper.showCenterMessage(getString(R.string.record_end_tip));
                }
            }
        }
        int lastProgress = LVDataTransfer.getInstance().getLvData().lastProgress;
        int videoLength = LVDataTransfer.getInstance().getLvData().lastVideoLength;
        // Stored progress and length are in seconds and override the in-memory values; for
        // example, a lastProgress of 120 becomes 120000 ms, which initPrepare later seeks to if
        // more than 3 s remain.
        if ((lastProgress != 0) && (videoLength != 0)) {
            recordPosition = Math.abs(lastProgress * 1000);
            recordDuration = Math.abs(videoLength * 1000);
            initVideoTongji(recordPosition);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused and marked stopped before the progress is broadcast.
        if (presenter.getPlayControlProxy() != null) {
            presenter.getPlayControlProxy().pause();
        }
        Log.e(TAG, "RecordPlayActivity>>onStop1111111");
        RECORDPLAYING = false;
        Intent intent = new Intent();
        intent.setAction("com.evdanix.living.intent.courserecord");
        int id = userId;
        // For some package names the student id is sent instead of the user id.
        if (getPackageName().contains("duiaapp")) {
            id = studentId;
        }
        intent.putExtra("studentId", id);
        intent.putExtra("classId", classId);
        intent.putExtra("classScheduleCourseId", courseId);
        intent.putExtra("lastVideoLength", recordDuration / 1000);
        // Reports the furthest point watched in seconds: the larger of the stored maximum and the
        // current position, capped at the duration. For example, a stored 300 and a position of
        // 420000 give 420, and a duration of 400000 caps it at 400. A stored value of 0 or less
        // uses the current position alone.
        int maxProgress = LVDataTransfer.getInstance().getLvData().lastMaxProgress;
        if (maxProgress > 0) {
            if (maxProgress < recordPosition / 1000) {
                maxProgress = recordPosition / 1000;
            }
        } else {
            maxProgress = recordPosition / 1000;
        }
        if (maxProgress > recordDuration / 1000) {
            maxProgress = recordDuration / 1000;
        }
        intent.putExtra("lastMaxProgress", maxProgress);
        intent.putExtra("watchProgress", recordPosition / 1000);
        // Within 2 whole seconds of the end counts as finished; playerEnd sets position equal to
        // duration, so a completed replay gives 1.
        if (Math.abs(recordPosition / 1000 - recordDuration / 1000) < 2) {
            intent.putExtra("isFinish", 1);
        } else {
            intent.putExtra("isFinish", 0);
        }
        // isSitInOnLesson is 1 exactly when actionConfig has bit 8.
        boolean hasS = LivingVodHelper.containAction(actionConfig, 8);
        int s = 0;
        if (hasS) {
            s = 1;
        }
        intent.putExtra("userId", userId);
        intent.putExtra("courseName", courseName);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra("isSitInOnLesson", s);
        this.sendBroadcast(intent);
        Log.e(TAG, "RecordPlayActivity>>onStop222222");
    }

    @Override
    public void destroy() {
        Log.e(TAG, "RecordPlayActivity>>destroy11111");
        // Type 4 is not handled by this activity's own VodSiteMsg switch.
        EventBus.getDefault().post(new EventVodSiteMsg(4, null));
        leave();
    }

    @Override
    protected void onWindowChange(int windowState) {
        // Only acts while the control bar is visible; state 1 also shows the small window before
        // the same proxy call.
        if (new_control_view.getVisibility() == View.VISIBLE) {
            if (windowState == 1) {
                view_can_drag_group.setVisibility(View.VISIBLE);
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().windowP2L(this, 0, 0);
                }
            } else {
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().windowP2L(this, 0, 0);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait and keeps the activity; only in portrait
        // does it stop playback and close.
        int or = getResources().getConfiguration().orientation;
        if (or == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (presenter.getPlayControlProxy() != null) {
                presenter.getPlayControlProxy().stop();
            }
            finish();
        }
    }


    @Override
    public void leave() {
        // The player is released first, then a final report is sent, the periodic timer is
        // stopped, and the stored row is updated with the last position.
        if (presenter.getPlayControlProxy() != null) {
            presenter.getPlayControlProxy().release();
        }
        updateTime = System.currentTimeMillis();
        lookProgress = (int) (updateTime - recommendStartTime) / 1000;
        tongji();
        if (tongjiCount != null) {
            tongjiCount.cancel();
            tongjiCount = null;
        }
        updateVideoTongji();
    }

    /**
     * Reports watch time. lookProgress is never sent below the scheduled length from startTime and
     * endTime: if that length is 3600 and lookProgress is 120, 3600 is sent and the periodic timer
     * is stopped.
     */
    private void tongji() {
        int totalTime = TimeUtils.getBetweenTime(startTime, endTime);
        Log.e("LG", "录播统计时间==" + updateTime + "===" + lookProgress + "===" + recommendStartTime);
        if (lookProgress < totalTime) {
            lookProgress = totalTime;
            if (tongjiCount != null) {
                tongjiCount.cancel();
                tongjiCount = null;
            }
        }
        // Bit 4 selects the public course report; its server report is split on whether the shared
        // data has a user id above 0.
        if (LivingVodHelper.containAction(actionConfig, 4)) {
            //友盟统计(公开课 录播)
            UmengTJHelper.tjRecordLookUmg(skuName, "" + lookProgress, "公开课");
            if (LVDataTransfer.getInstance().getLvData().userID > 0) {
                Log.e("LG", "RecordPlayActivity 公开课用户登录");
                TongJiApi.trackLiveLookAddReLook(userId < 0 ? 0 : userId,
                        LVDataTransfer.getInstance().getLvData().id,
                        "",
                        skuId,
                        0,
                        "",
                        startTime,
                        (int) lookProgress,
                        SysUtils.getMacStr(this),
                        recordDuration / 1000,
                        uuidTJ,
                        String.valueOf(recommendStartTime),
                        String.valueOf(updateTime),
                        (int) lookProgress);

            } else {
                // Overwrites the shared userId field with 0, so later reports and the onStop
                // broadcast also send 0.
                userId = 0;
                Log.e("LG", "RecordPlayActivity 公开课用户未登录");
                TongJiApi.trackLiveLookAddReLook(userId,
                        LVDataTransfer.getInstance().getLvData().id,
                        "",
                        skuId,
                        0,
                        "",
                        startTime,
                        (int) lookProgress,
                        SysUtils.getMacStr(this),
                        recordDuration / 1000,
                        uuidTJ,
                        String.valueOf(recommendStartTime),
                        String.valueOf(updateTime),
                        (int) lookProgress);
            }

        } else {
            // Without bit 4, the event uses the other label, and a server report is sent only when
            // bit 16 is set; a negative userId is sent as 0.
            UmengTJHelper.tjRecordLookUmg(skuName, "" + lookProgress, "正课");
            if (LivingVodHelper.containAction(actionConfig, 16)) {
                Log.e("LG", "RecordPlayActivity 在线回放");
                TongJiApi.trackClassCourseVideoLookAdd(userId < 0 ? 0 : userId, studentId, classId, courseId, (int) lookProgress, recordDuration / 1000,
                        uuidTJAdd, String.valueOf(recommendStartTime), String.valueOf(updateTime), (int) lookProgress, LivingVodHelper.containAction(actionConfig, 8) ? 1 : 0);
            }
        }
    }

    /**
     * Index in the full chat list of the first message shown after trimming to 10, or -1 when no
     * trimming happened.
     */
    int currentIndexP = -1;

    /**
     * Jumps to an outline position. After the end the stream is restarted through the same path as
     * initRecordBiz and starts from 0, not from the requested position; otherwise playback resumes
     * and seeks there. Either way the state becomes playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dg2ResetSeekPostion(EventRecordDGPosMsg msgStr) {
        if (RECORDPLAYED) {
            if (presenter.getPlayControlProxy() != null) {
                presenter.getPlayControlProxy().release();
            }
            if (LivingVodHelper.containAction(actionConfig, 256) || (LivingVodHelper.containAction(actionConfig, 128))) {
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().startPlay(vodMsg);
                }
            } else {
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().startSite(vodMsg);
                }
            }
            if (presenter.getPlayControlProxy() != null) {
                presenter.getPlayControlProxy().resume();
                presenter.getPlayControlProxy().seekTo(0);
            }
        } else {
            if (presenter.getPlayControlProxy() != null) {
                presenter.getPlayControlProxy().resume();
                presenter.getPlayControlProxy().seekTo(msgStr.getCucurrentpos());
            }
        }
        new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
        RECORDPLAYED = false;
        RECORDPLAYING = true;
    }

    /**
     * Called when the one-second timer ends: the overlay at child index 1 is removed. Type 1 also
     * shows the small window's parent and shows the window itself only in portrait; type 2 only
     * removes the overlay.
     */
    @Override
    public void itsTimeToDo(int e) {
        //移除加载画面
        if (player_container.getChildCount() > 1) {
            player_container.removeViewAt(1);
        }
        if (e == 1) {
            ((ViewGroup) view_can_drag_group.getParent()).setVisibility(View.VISIBLE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                view_can_drag_group.setVisibility(View.GONE);
            } else {
                view_can_drag_group.setVisibility(View.VISIBLE);
            }
        }
        timeCount = null;
    }

    @Override
    public RecordParams getRecordParams() {
        return recordParams;
    }

    /**
     * Does nothing while the activity is finishing.
     */
    public void playInitSuccess() {
        if (!isFinishing()) {
            isFirstComeIn = true;
            RECORDPLAYING = true;
            if (duia_loading_view != null) {
                // Clearing duia_loading_view makes the guide overlays below appear at most once
                // per activity instance.
                duia_loading_view.setVisibility(View.GONE);
                duia_loading_view = null;
                //首次进入页面提示 sp_name 创建一个私有的sp文件夹名字
                final SPUtils spUtils = new SPUtils(getApplicationContext(), "vod_sp");
                final ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                final View coverView_switch = View.inflate(this, R.layout.duia_living_layout_coverswitch, null);
                final View coverView_fast = View.inflate(this, R.layout.duia_living_layout_coverfast, null);
                View picView_fast = coverView_fast.findViewById(R.id.iv_fast);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView_fast.getLayoutParams();
                int displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                int duia_living_height = (int) Math.ceil(displayWidth * 10 / 16);
                layoutParams.height = duia_living_height;
                // Two-step guide: tapping the first cover swaps in the second, and each tap stores
                // its flag so that step is skipped on later visits.
                coverView_switch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rootView.removeView(coverView_switch);
                        rootView.addView(coverView_fast);
                        spUtils.putBoolean("firstVIPVodPlay", false);
                    }
                });
                coverView_fast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rootView.removeView(coverView_fast);
                        spUtils.putBoolean("firstFastPlay", false);
                    }
                });
                // The first cover is shown if it was never dismissed; otherwise the second cover
                // is shown if that one was never dismissed.
                if (spUtils.getBoolean("firstVIPVodPlay", true)) {
                    rootView.addView(coverView_switch);
                } else if (spUtils.getBoolean("firstFastPlay", true)) {
                    rootView.addView(coverView_fast);
                }
            }
            String funcs = funcString;
            // For funcString with "zmgx", event 2 is posted when bit 512 is set, else event 0 when
            // bit 2048 is set.
            if (StringUtils.subStrNull(funcs).contains("zmgx")) {
                if (LivingVodHelper.containAction(actionConfig, 512)) {
                    EventBus.getDefault().post(new EventRecordDGXNMsg(2));
                } else if (LivingVodHelper.containAction(actionConfig, 2048)) {
                    EventBus.getDefault().post(new EventRecordDGXNMsg(0));
                }
            }
        }
    }

    public void updateCachingProBar(boolean isStart) {
        // The offline toast applies only when neither bit 256 nor bit 128 is set.
        if ((!LivingUtils.hasNetWorkConection(ctx)) && (!LivingVodHelper.containAction(actionConfig, 256)) && (!LivingVodHelper.containAction(actionConfig, 128))) {
            ToastHelper.showCenterMessage(getString(R.string.net_error_tip));
        }
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.close_loading) {
            finish();
        } else if (v.getId() == R.id.xiaoneng_tongzhi) {
            xiaoneng_tongzhi.setVisibility(View.GONE);
            total = 0;
            XNHelper.living2XN(ctx, skuId, "回放咨询", "回放通知");
        } else if (v.getId() == R.id.living_back) {
            onBackPressed();
        }
    }

    /**
     * Play button toggle. While playing it pauses. After the end it posts EventRecordMsg 9,
     * restarts from 0 and clears the ended flag. Otherwise it resumes. The icon and the flags are
     * updated to match.
     */
    private void playerControl() {
        if (RECORDPLAYING) {
            if (presenter.getPlayControlProxy() != null) {
                presenter.getPlayControlProxy().pause();
            }
            RECORDPLAYING = false;
            new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
        } else {
            if (RECORDPLAYED) {
                EventBus.getDefault().post(new EventRecordMsg(9, vodMsg));
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().startPlay(vodMsg);
                    presenter.getPlayControlProxy().seekTo(0);
                }
                RECORDPLAYED = false;
            } else {
                if (presenter.getPlayControlProxy() != null) {
                    presenter.getPlayControlProxy().resume();
                }
            }
            RECORDPLAYING = true;
            new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
        }
    }
}
