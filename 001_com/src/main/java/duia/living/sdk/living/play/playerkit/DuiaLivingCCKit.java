package duia.living.sdk.living.play.playerkit;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.player.DWBasePlayer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.rtc.CCRTCRender;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mars.xlog.Log;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.dialog.LivingRedPacketDialog;
import duia.living.sdk.core.dialog.LivingReloadDialog;
import duia.living.sdk.core.floatwindow.impl.LivingPlayerMergeImplImpl;
import duia.living.sdk.core.floatwindow.living.LivingCCKitControl;
import duia.living.sdk.core.floatwindow.living.LivingLoginCC;
import duia.living.sdk.core.floatwindow.living.LivingPlayOnline;
import duia.living.sdk.core.helper.common.LivingScreenToggleHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.common.ThreadPoolHelper;
import duia.living.sdk.core.helper.init.LivingCreater;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingDataBean;
import duia.living.sdk.core.helper.jump.LivingVodBean;
import duia.living.sdk.core.model.LivingRedPacketMessageEntity;
import duia.living.sdk.core.model.LivingSendGiftEntity;
import duia.living.sdk.core.utils.LivingDialogUtils;
import duia.living.sdk.core.utils.MyOrientoinListener;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.view.control.ContorlActionCallBack;
import duia.living.sdk.core.view.control.floatview.permission.FloatPermissionManager;
import duia.living.sdk.core.view.control.living.LivingControlCallBack;
import duia.living.sdk.core.view.control.living.LivingPlayerFirstStartImpl;
import duia.living.sdk.core.view.control.living.LivingQuestionCloseCallBack;
import duia.living.sdk.core.widget.LivingSubContainerView;
import duia.living.sdk.core.widget.LvRootStateLayout;
import duia.living.sdk.core.widget.QuestionPostsView;
import duia.living.sdk.living.chat.kit.ChatContract;
import duia.living.sdk.living.play.bean.CCLoginMsgBean;
import duia.living.sdk.living.play.manager.LivingCCMicManager;
import duia.living.sdk.living.play.presenter.DuiaLivingListener;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.MemberInfoFacade;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;

/**
 * Registers itself with LivingCCKitControl in init, and the overridden player, surface, headset
 * and phone callbacks below act on this instance's views and mic manager.
 */
public class DuiaLivingCCKit extends LivingPlayerMergeImplImpl implements IDuiaLivingKit {

    /**
     * Cast to DActivity wherever a fragment manager is needed or the screen must close, so init
     * must be given a DActivity.
     */
    private Context context;
    private DWLive dwLive;
    /**
     * Player owned by LivingCCKitControl; init takes it from the singleton and does not create it,
     * so playback can carry on across a float-window jump.
     */
    private DWLivePlayer player;
    private DuiaLivingListener livingListener;
    /**
     * Shared video TextureView held by LivingCCKitControl; it is detached from any old parent and
     * re-added under view_ccplayer, because a view can have only one parent at a time.
     */
    private TextureView cclive_playerView;
    /**
     * Inflated wrapper that holds the video TextureView and both RTC renders; this group is the
     * unit moved between the big screen and the small window.
     */
    private ViewGroup view_ccplayer;
    private ViewBuilder viewBuilder; //管理多个UI
    /**
     * Document or whiteboard view held by LivingCCKitControl; it is always added with MATCH_PARENT
     * params, at index 0 of whichever container takes it.
     */
    private DocView cclive_docView;
    LayoutInflater inflater;
    /**
     * Both renders are looked up inside view_ccplayer in init, handed to LivingCCMicManager in
     * bind, and released in destroyPlayer.
     */
    CCRTCRender remoteRender;
    CCRTCRender localRender;
    /**
     * Set in onSurfaceTextureAvailable from the singleton or from the new texture, and cleared to
     * null when the stream ends.
     */
    SurfaceTexture mSurfaceTexture;
    public Surface surface;
    LivingCCMicManager livingCCMicManager;
    /**
     * Set when a practice quiz is published and cleared when it is closed; ranking statistics are
     * shown only while it is true.
     */
    private boolean stkIsShow = false;
    /**
     * Once set, later onHistoryChatMessage calls are ignored, so only the first non-null history
     * list is rendered for this instance.
     */
    boolean isAddHistory = false;
    /**
     * Displayed online count; it starts at 100 and is recomputed from the base and the multiplier
     * on every onUserCountMessage.
     */
    public int onLineCount = 100;
    LivingPlayerFirstStartImpl livingPlayerFirstStart;//第一次开始播放

    /**
     * Up-times of the last two ACTION_UP events on the sub window, shifted on each tap to detect a
     * double tap.
     */
    long[] mHits = new long[2];

    /**
     * 直播登录相关回调
     */
    private DWLiveLoginListener dwLiveLoginListener = new DWLiveLoginListener() {
        // Every login exception ends the screen; the message and error code are logged only when
        // present.
        @Override
        public void onException(final DWLiveException e) {
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    if (e != null && e.getMessage() != null) {
                        LoggerHelper.e("mianThreadCallBack>>[v1]>>" + e.getMessage() + "errocode" + e.getErrorCode(), "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                    LoggerHelper.e("mianThreadCallBack>>[v1]>>登录失败", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,"播放失败,请重新进入");
                    ((DActivity) context).finish();
                }
            });
        }

        // dwLiveListener is handed out only here and in startPlay's float-window path;
        // onLoginSuccess runs on the main thread.
        @Override
        public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
            Log.e("CCTime", "(onLogin:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> -----------" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    LoggerHelper.e("mianThreadCallBack>>[v1]>>登录成功", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    LivingCCKitControl.INSTANCE.onLoginSuccess(dwLiveListener);

                }
            });
        }
    };
    /**
     * The next three flags drive DanceNum: whether the first animated count has finished, whether
     * a real count has started an animation, and whether any real count has arrived yet.
     */
    boolean mDanceOver = false;//第一次数字跳动是否完成，已完成转变为直接设置值
    boolean startDance = false;//是否开始进行过数字跳动
    boolean danceHaveValue = false;//是否有 onUserCountMessage 推送数据进来
    /**
     * Room event listener: chat, page changes, online count, stream end and practice quizzes all
     * enter the screen through here.
     */
    private LivingPlayOnline dwLiveListener = new LivingPlayOnline() {
        @Override
        public void onLiveStatus(DWLive.PlayStatus playStatus) {

            ViewClickUtils.MainThreadCallback mainThreadCallback;
            if (playStatus == DWLive.PlayStatus.PREPARING) {
                LoggerHelper.e("onLiveStatus>>[playStatus]>>PREPARING", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                mainThreadCallback = new ViewClickUtils.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int value) {
                        viewBuilder.getmRoot().showNotCourse();
                    }
                };
            } else {
                mainThreadCallback = new ViewClickUtils.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int value) {
                        LoggerHelper.e("onLiveStatus>>[playStatus]>>playing", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                };
            }
            ViewClickUtils.runInMainThread(1, mainThreadCallback);
        }

        // The sixth argument, not the third, is stored as mDocTotalPage and decides between
        // whiteboard and PPT. A total of 0 means whiteboard: isPPt becomes false, the PPT controls
        // are hidden and the background turns white. Any other total sets a black background and,
        // while the user follows the teacher (mChangeDocModeType false), copies the teacher page
        // into mUserPPTPageNum and highlights the counter.
        @Override
        public void onPageChange(String docId, String docName, final int docTotalPage, int docIndex, final int pageNum, final int docTotalPage1) {

            // Stored before anything is posted so that the button handlers and the location button
            // read the teacher's latest page and total.
            mTeacherPPTPageNum = pageNum;
            mDocTotalPage = docTotalPage1;
            mDocId = docId;
            LivingDataBean dataBean = LVDataTransfer.getInstance().getDataBean();
            if (docTotalPage1 == 0) {
                dataBean.isPPt = false;
                exchangePPTSwitchover(false);
            } else {
                dataBean.isPPt = true;
                exchangePPTSwitchover(true);
            }
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    if (docTotalPage1 == 0) {
                        //设置为白板白色背景
                        DWLive.getInstance().changeDocBackgroundColor("#ffffff");
                    } else {
                        //设置 为PPT黑色背景
                        DWLive.getInstance().changeDocBackgroundColor("#000000");
                        // In free mode the student's own page is kept, and only mTeacherPPTPageNum
                        // above tracks the teacher.
                        if (!mChangeDocModeType) {
                            //跟随老师翻页时，当前PPT与老师当前PPT一致
                            mUserPPTPageNum = pageNum;
                            setPPTNumCurrent(true);
                        }
                    }
                }
            });
        }

        // Public chat goes through three stages in order: the group filter, red-packet handling
        // for teacher messages, and then conversion into a DuiaChatMessage with chat type 2 for
        // livingListener.
        @Override
        public void onPublicChatMessage(ChatMessage chatMessage) {

            LoggerHelper.e("onPublicChatMessage>>message>>" + ((chatMessage != null) ? (chatMessage.getUserId() + "聊天体:" + chatMessage.getMessage()) : "chatMessage is null") +
                    " role=" + chatMessage.getUserRole() + " groupId=" + chatMessage.getGroupId(), "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());


            LoggerHelper.e("onPublicChatMessage>>[chatMessage]>>" + chatMessage.getUserName() + chatMessage.getUserCustomMark(), "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

            // With groupSwitch on, a student message that carries a non-empty group other than
            // this viewer's group is dropped. For example, with own group "A", a student message
            // in group "B" is dropped, while group "" or a teacher message passes. If an exception
            // is thrown here, it is printed and the message still goes on.
            try {
                String groupId = chatMessage.getGroupId();
                String chatRole=chatMessage.getUserRole();
                boolean isGropSwitch = LVDataTransfer.getInstance().getLvData().groupSwitch;
                if (isGropSwitch && chatRole.equals("student") && !groupId.equals("") && !groupId.equals(LVDataTransfer.getInstance().getLvData().groupId)) {
                    //非本组聊天信息不显示
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //如果是老师 并且讨论的消息带有红包内容则处理红包相关内容
            try {
                String userRole = chatMessage.getUserRole();
                if (userRole.equals("teacher")) {
                    String userid = chatMessage.getUserId();
                    Gson gson = new Gson();
                    // Captured before posting, so the posted task dismisses the dialog that was
                    // current when the message arrived and then replaces it on viewBuilder.
                    LivingRedPacketDialog dialog = viewBuilder.livingRedPacketDialog;
                    if (userid.equals("redPack:001")) {    //处理红包信息
                        // The red-packet record id, room id and teacher avatar go into the shared
                        // data bean before the dialog is built, so the new dialog can read them.
                        final LivingRedPacketMessageEntity redPacketMessageEntiy = gson.fromJson(chatMessage.getMessage(), LivingRedPacketMessageEntity.class);
                        LVDataTransfer.getInstance().getDataBean().redpackRecordId = redPacketMessageEntiy.getRedpacketRecordId();
                        LVDataTransfer.getInstance().getDataBean().roomId = redPacketMessageEntiy.getRoomId();
                        LVDataTransfer.getInstance().getDataBean().teacherHeadImg = chatMessage.getAvatar();
                        ThreadPoolHelper.Companion.getInstance().mainThread().execute(() -> {
                            if (dialog != null) {
                                dialog.onDismiss();
                            }
                            LVDataTransfer.getInstance().getDataBean().redpacketCl.setVisibility(View.GONE);
                            //新建红包dialog
                            LivingRedPacketDialog livingRedPacketDialog = LivingRedPacketDialog.Companion.getInstance();
                            livingRedPacketDialog.setOpenType(LivingRedPacketDialog.OpenType.TEACHER_SENT);
                            livingRedPacketDialog.showDialog(((DActivity) context).getSupportFragmentManager());
                            viewBuilder.setLivingRedPacketDialog(livingRedPacketDialog);
                        });
                        return;
                    } else if (userid.equals("redPack:002")) {        //处理弹幕信息
                        // Barrage text is added only while a dialog exists and is not hidden;
                        // otherwise it is discarded.
                        if (dialog != null && !dialog.getDialogIsHide()) {
                            //dialog没有隐藏则添加弹幕数据
                            dialog.addDanmu(chatMessage.getMessage());
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Both the plain text and the rich text get the raw message; nothing is sent on when
            // no listener is bound.
            if (livingListener != null) {
                DuiaChatMessage duiaChatMessage = new DuiaChatMessage();
                duiaChatMessage.setViewerId(chatMessage.getUserId());
                duiaChatMessage.setUserRole(chatMessage.getUserRole());
                duiaChatMessage.setSendName(chatMessage.getUserName());
                duiaChatMessage.setCCCustomUa(chatMessage.getUserCustomMark());
                duiaChatMessage.setHeadImg(chatMessage.getAvatar());
                duiaChatMessage.setStrText(chatMessage.getMessage());
                duiaChatMessage.setStrRich(chatMessage.getMessage());
                duiaChatMessage.setChatType(2);
                livingListener.onHaveMessage(duiaChatMessage);
            }
        }

        // Mapped like public chat, but with an empty custom mark and avatar, and without the group
        // or red-packet filters.
        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {
            LoggerHelper.e("onPrivateChat>>[chatMessage]>>" + ((privateChatInfo != null) ? privateChatInfo.getFromUserRole() : "privateChatInfo is null"), "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (livingListener != null) {
                DuiaChatMessage duiaChatMessage = new DuiaChatMessage();
                duiaChatMessage.setViewerId(privateChatInfo.getFromUserId());
                duiaChatMessage.setUserRole(privateChatInfo.getFromUserRole());
                duiaChatMessage.setSendName(privateChatInfo.getFromUserName());
                duiaChatMessage.setCCCustomUa("");
                duiaChatMessage.setHeadImg("");
                duiaChatMessage.setStrText(privateChatInfo.getMsg());
                duiaChatMessage.setStrRich(privateChatInfo.getMsg());
                duiaChatMessage.setChatType(2);
                livingListener.onHaveMessage(duiaChatMessage);
            }
        }

        // Same mapping as public chat, with no group or red-packet filtering.
        @Override
        public void onSilenceUserChatMessage(ChatMessage chatMessage) {
            LoggerHelper.e("onSilenceUserChatMessage>>[chatMessage]>>" + ((chatMessage != null) ? chatMessage.getMessage() : "chatMessage is null"), "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (livingListener != null) {
                DuiaChatMessage duiaChatMessage = new DuiaChatMessage();
                duiaChatMessage.setViewerId(chatMessage.getUserId());
                duiaChatMessage.setUserRole(chatMessage.getUserRole());
                duiaChatMessage.setSendName(chatMessage.getUserName());
                duiaChatMessage.setCCCustomUa(chatMessage.getUserCustomMark());
                duiaChatMessage.setHeadImg(chatMessage.getAvatar());
                duiaChatMessage.setStrText(chatMessage.getMessage());
                duiaChatMessage.setStrRich(chatMessage.getMessage());
                duiaChatMessage.setChatType(2);
                livingListener.onHaveMessage(duiaChatMessage);
            }
        }

        // Only the first non-null list is used: it clears what the chat list already holds, keeps
        // the last 15 messages, and applies the same group filter. Red-packet and barrage messages
        // are always skipped here, and an exception while checking the role skips that message.
        // Items are marked as history before they are delivered.
        @Override
        public void onHistoryChatMessage(ArrayList<ChatMessage> arrayList) {

            LoggerHelper.e("onHistoryChatMessage>>[arrayList]>>" + ((arrayList != null) ? (arrayList.size()) : "chatlist is null"), "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (isAddHistory == false && livingListener != null) {
                if (arrayList != null) {
                    livingListener.clearDatas();//拿到了最新的聊天记录，清空之前添加的数据
                    isAddHistory = true;
                    final ArrayList<ChatMessage> arrayList2 = new ArrayList<>();
                    // Tail window size; for example, a list of 40 keeps indices 25 to 39, and a
                    // list of 15 or fewer is copied whole.
                    int subStint=15;
                    arrayList2.addAll((arrayList.size()>subStint)?arrayList.subList(arrayList.size() - subStint, arrayList.size()):arrayList);
                    for (ChatMessage chatMessage : arrayList2) {
                        try {
                            String groupId = chatMessage.getGroupId();
                            String chatRole=chatMessage.getUserRole();
                            boolean isGropSwitch = LVDataTransfer.getInstance().getLvData().groupSwitch;
                            if (isGropSwitch && chatRole.equals("student") && !groupId.equals("") && !groupId.equals(LVDataTransfer.getInstance().getLvData().groupId)) {
                                //非本组聊天信息不显示
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //如果是老师 并且讨论的消息带有红包内容则不显示
                        try {
                            String userRole = chatMessage.getUserRole();
                            if (userRole.equals("teacher")) {
                                String userid = chatMessage.getUserId();
                                if (userid.equals("redPack:001")) {    //处理红包信息
                                    continue;
                                } else if (userid.equals("redPack:002")) {        //处理弹幕信息
                                    continue;
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                        DuiaChatMessage duiaChatMessage = new DuiaChatMessage();
                        duiaChatMessage.setViewerId(chatMessage.getUserId());
                        duiaChatMessage.setUserRole(chatMessage.getUserRole());
                        duiaChatMessage.setSendName(chatMessage.getUserName());
                        duiaChatMessage.setCCCustomUa(chatMessage.getUserCustomMark());
                        duiaChatMessage.setHeadImg(chatMessage.getAvatar());
                        duiaChatMessage.setStrText(chatMessage.getMessage());
                        duiaChatMessage.setStrRich(chatMessage.getMessage());
                        duiaChatMessage.setChatType(2);
                        duiaChatMessage.setHistoryType(true);
                        livingListener.onHaveMessage(duiaChatMessage);
                    }
                }
            }
        }

        // The incoming text is only logged; every information event shows the same
        // forbidden-to-speak toast.
        @Override
        public void onInformation(String s) {
            LoggerHelper.e("onInformation>>[s]>>" + s, "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                       ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_forbid_speak));
                }
            });
        }

        // Any kick-out type closes the activity and then shows the toast; kickoutType is not read.
        @Override
        public void onKickOut(int kickoutType) {
            //踢出直播间
            LoggerHelper.e("onKickOut>>[]>>", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    ((DActivity) context).finish();
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,"您已被踢出直播间");
                }
            });
        }

        // The raw count is turned into a display total on the main thread, and a count of 0 is
        // treated as 1.
        @Override
        public void onUserCountMessage(final int userCount) {
            //设置人数
            ViewClickUtils.runInMainThread(userCount, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    Log.e("DuiaLivingCCKit", "(mianThreadCallBack:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 设置人数 回调" + userCount);
                    if (LVDataTransfer.getInstance().getLvData().type == 2) {
                        // Course type 2 adds the raw count to KJScardinal. Other types use
                        // cardinal + count × peopleCountMultiple; for example, cardinal 500 and
                        // multiple 3 give 503 for a count of 0 and 620 for a count of 40.
                        onLineCount = LVDataTransfer.getInstance().getLvData().KJScardinal + (userCount == 0 ? 1 : userCount);
                    } else {
                        //人数变化后，更新UI
                        onLineCount = LVDataTransfer.getInstance().getDataBean().cardinal + (userCount == 0 ? 1 : userCount) * LVDataTransfer.getInstance().getDataBean().peopleCountMultiple;
                    }
                    // The count is animated through DanceNum when action flag 1 is present or the
                    // type is 2, falling back to the raw count if the total is 0. Otherwise the
                    // counter view is hidden and liveRoomSignature is shown in its place.
                    if (viewBuilder.getTv_online_count() != null) {
                        if (LVDataTransfer.getInstance().getLvData().containAction(1)) {
                            DanceNum(onLineCount == 0 ? userCount : onLineCount, false);
                        } else {
                            if (LVDataTransfer.getInstance().getLvData().type == 2) {
                                DanceNum(onLineCount == 0 ? userCount : onLineCount, false);
                            } else {
                                viewBuilder.getTv_online_count().setVisibility(View.GONE);
                                viewBuilder.getTv_online_count_tv().setText(LVDataTransfer.getInstance().getLvData().liveRoomSignature);
                            }
                        }
                    }
                }
            });

        }

        // Clears the document drawing, and resets isFirstExecute so that the next document load
        // takes the first-load branch again. It also turns off RTC, and on the main thread marks
        // the live as ended, empties the small window, shows its placeholder and the end state.
        @Override
        public void onStreamEnd(boolean isEnd) {
            //直播结束
            LoggerHelper.e("onStreamEnd>>[b]>>直播结束", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (cclive_docView != null) {
                cclive_docView.clearDrawInfo();
            }
            isFirstExecute = true;
            livingCCMicManager.isAllowRtc = false;
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    LVDataTransfer.getInstance().getDataBean().isLivingEnd = true;
                    viewBuilder.getContainerSub().getView_living_container().removeAllViews();
                    viewBuilder.getContainerSub().getView_living_placeholder().setVisibility(View.VISIBLE);
                    viewBuilder.getContainerControl().showLivingEnd();
                }
            });


            mSurfaceTexture = null;
        }

        // Marks a quiz as showing before handing it to the quiz view, which opens the gate for
        // onPracticStatis.
        @Override
        public void onPracticePublish(final PracticeInfo practiceInfo) {
            ViewClickUtils.runInMainThread(0, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    stkIsShow = true;
                    viewBuilder.getSTKView().onPracticePublish(practiceInfo);
                }
            });
            LoggerHelper.e("onPracticePublish>>[practiceInfo]>>随堂测内容", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onPracticeStop(final String practiceId) {
            ViewClickUtils.runInMainThread(0, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    //practiceId 本次随堂测的Id
                    viewBuilder.getSTKView().onPracticeStop(practiceId);
                    LoggerHelper.e("onPracticeStop>>[practiceId]>>收到停止随堂测", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            });

        }

        // Clearing stkIsShow makes later ranking statistics be ignored until the next publish.
        @Override
        public void onPracticeClose(final String practiceId) {
            //practiceId 本次随堂测的Id
            ViewClickUtils.runInMainThread(0, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    stkIsShow = false;
                    viewBuilder.getSTKView().onPracticeClose(practiceId);
                    LoggerHelper.e("onPracticeClose>>[practiceId]>>收到关闭随堂测", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            });

        }

        @Override
        public void onPracticeSubmitResult(final PracticeSubmitResultInfo practiceSubmitResultInfo) {
            ViewClickUtils.runInMainThread(0, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    viewBuilder.getSTKView().onPracticeSubmitResult(practiceSubmitResultInfo);
                }
            });
            LoggerHelper.e("onPracticeSubmitResult>>[practiceSubmitResultInfo]>>随堂测结果", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        // Statistics that arrive before a publish or after a close are dropped.
        @Override
        public void onPracticStatis(final PracticeStatisInfo practiceStatisInfo) {
            ViewClickUtils.runInMainThread(0, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    if (stkIsShow) {
                        viewBuilder.getSTKView().onPracticStatis(practiceStatisInfo);
                    }
                }
            });
            LoggerHelper.e("onPracticStatis>>[practiceStatisInfo]>>随堂测排名信息", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    };

    /**
     * Set when the loading overlay is first removed; it is read only in onPrepared's log line.
     */
    boolean firstInitOver = false;
    //是否是第一次执行，并且刷新UI
    private boolean isFirstExecute = true;

    /**
     * @describe 重试相关接口回调
     */
    private LivingReloadDialog.ReloadListener reloadListener = new LivingReloadDialog.ReloadListener() {
        @Override
        public void back() {
            ((DActivity) context).finish();
        }

        @Override
        public void docReload() {
            DWLive.getInstance().setDWLivePlayDocView(cclive_docView);
        }

        @Override
        public void liveReload() {
            DWLive.getInstance().reloadVideo();
        }
    };
    /**
     * Handles the control bar's actions; it is installed by process(), so it is inert until
     * process has run.
     */
    private ContorlActionCallBack controlCallBack = new LivingControlCallBack() {
        @Override
        public void onClickContorl(boolean isOpen) {
            if (!isOpen) {
                viewBuilder.getContainerSub().hideSubContainerClose();
            }
        }

        // Sends the gift through the ViewBuilder's chat input if one exists, otherwise through the
        // chat input kept in the data bean; if neither exists, nothing is sent.
        @Override
        public void onGift(LivingSendGiftEntity livingSendGiftEntity, ChatContract.ChatSendCallBack callback) {
            if (viewBuilder.getView_chatinput() != null && viewBuilder != null) {
                viewBuilder.getView_chatinput().sendGift(livingSendGiftEntity, callback);
            } else if (LVDataTransfer.getInstance().getDataBean().chatInputView != null) {
                LVDataTransfer.getInstance().getDataBean().chatInputView.sendGift(livingSendGiftEntity, callback);
            }
        }

        // Checks run in a fixed order: no network gives a toast, action flag 8 gives a toast, an
        // ended live does nothing, and only a logged-in user reaches the mic manager. Guests get
        // the login dialog instead.
        @Override
        public void upMic() {
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
                return;
            }

            if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_other_canotmic));
                return;
            }

            if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {//结束按钮不能点击
                return;
            }
            LoggerHelper.e("upMic>>[controlView]>>11111111111111", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            //先判断用户是否登录了
            if (UserInfoHelper.isLogin()) {
                if (livingCCMicManager != null) {
                    livingCCMicManager.upMic();
                }
            } else {
                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_MIC, ((DActivity) context).getSupportFragmentManager(), "登录后上麦", "老师才知道你的名字哦");
            }
        }

        // The ratio argument is not used; the doc view is always re-fitted with ratio mode 2 in
        // the main container.
        @Override
        public void onRatio(int ratio) {
            ToolUtils.setRatioStatus(2, cclive_docView, viewBuilder.getContainerMain());
        }

        // Switches the pager to its second page, index 1, with a smooth scroll.
        @Override
        public void onTeacherMark() {
            //跳转至老师标记页
            viewBuilder.getViewPager().setCurrentItem(1, true);
        }

        // Uses the same network, flag 8 and live-ended checks as upMic but no login check, then
        // shows a new question-posting view in the function layout, which its close callback hides
        // again.
        @Override
        public void onQuiz() {
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
                return;
            }

            if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_other_noquiz));
                return;
            }

            if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {//结束按钮不能点击
                return;
            }
            QuestionPostsView questionPostsView = new QuestionPostsView(context);
            questionPostsView.closeView(new LivingQuestionCloseCallBack() {
                @Override
                public void QuestionPostsClose() {
                    viewBuilder.getContainerControl().hideFunctionLayout();
                }
            });
            viewBuilder.getContainerControl().showFunctionLayout(questionPostsView);
        }

        // Forces portrait, then after a 500 ms delay on the main thread asks for float-window
        // permission. If permission is granted, it detaches the video view, empties the small
        // window and floats one view. That view is the whole video view when video is on the big
        // screen or in desktop-share mode; otherwise it is the main container's first child, the
        // doc view added at index 0. The activity is then finished.
        @Override
        public void showFloatWindow() {
            ((DActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ThreadPoolHelper.Companion.getInstance().scheduleMainThread(new Runnable() {
                @Override
                public void run() {
                    //绘制悬浮窗UI界面
                    if (new FloatPermissionManager().applyFloatWindow(((DActivity) context).getSupportFragmentManager(), AppContextHolder5.context(), new FloatPermissionManager.OnCancelPermission() {
                        @Override
                        public void cancelPermission() {
                            ToastUtils.showCenterMessage("需要开启悬浮窗权限");
                            LoggerHelper.e("cancelPermission>>[]>>取消权限后退出", "", false, "回放LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }
                    })) {
                        // The TextureView must leave its old RelativeLayout or ConstraintLayout
                        // parent before the float window can add it.
                        if (cclive_playerView.getParent() instanceof RelativeLayout) {//找爹
                            ((RelativeLayout) cclive_playerView.getParent()).removeView(cclive_playerView);
                        } else if (cclive_playerView.getParent() instanceof ConstraintLayout) {
                            ((ConstraintLayout) cclive_playerView.getParent()).removeView(cclive_playerView);
                        }
                        viewBuilder.getContainerSub().getView_living_container().removeAllViews();
                        if (viewBuilder.getContainerMain().getTag() == "TAG_VIDEO" || LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                            viewBuilder.getContainerMain().removeAllViews();
                            LivingCCKitControl.INSTANCE.showFloat(cclive_playerView);
                        } else {
                            View listChild = viewBuilder.getContainerMain().getChildAt(0);
                            viewBuilder.getContainerMain().removeAllViews();
                            LivingCCKitControl.INSTANCE.showFloat(listChild);
                        }
                        ((DActivity) context).finish();
                    }
                }
            }, 500, TimeUnit.MILLISECONDS);
        }

        // With no network or an ended live nothing happens. If the small window is visible, or the
        // fragment mode is above 1, the two views are swapped; otherwise the small window slides
        // back in and the toggle is reset to type 0.
        @Override
        public void onToggle() {
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
                return;
            }

            if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {//结束按钮不能点击
                return;
            }
            if (viewBuilder.getContainerSub().getVisibility() == View.VISIBLE || LVDataTransfer.getInstance().getDataBean().currentFragmentMode > 1) {//收起
                exchangeView();
            } else {
                viewBuilder.getContainerControl().setToggleTypeView(0);
                viewBuilder.getContainerSub().showView(new LivingSubContainerView.animationListener() {
                    @Override
                    public void callback() {
                        viewBuilder.getContainerSub().setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override
        public void reloadVideo() {
            reloadVideoAndDoc();
        }

        @Override
        public void onData() {
            if (UserInfoHelper.isLogin()) {
                LivingDialogUtils.showZLLogin(((DActivity) context).getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_LOGIN_OK);
            } else {
                LivingDialogUtils.showZLLogin(((DActivity) context).getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_GOLOGIN);
            }
        }
    };
    /**
     * Load gates for hideLoading: the document side sets the first one and the first PLAYING state
     * sets the second.
     */
    boolean mDocLoadComplete = false;
    boolean mLiveLoadComplete = false;

    /**
     * Passes only when both loads are done or the session is desktop share. It then resets both
     * flags, so a later call needs both again. It also starts a placeholder count of 100 and
     * begins orientation listening.
     */
    public void hideLoading() {
        if ((mLiveLoadComplete && mDocLoadComplete) || LVDataTransfer.getInstance().getDataBean().ifZMGX) {//当直播和文档都加载完成后，关闭loading动画
            firstInitOver = true;
            viewBuilder.getContainerControl().showContent();
            if (viewBuilder.getmRoot() != null) {
                viewBuilder.getmRoot().showContent();
            }
            mDocLoadComplete = false;
            mLiveLoadComplete = false;
            DanceNum(100, true);

            myOrientoinListener = new MyOrientoinListener(context);
            myOrientoinListener.enable();
        }
    }

    /**
     * isOver is true only for hideLoading's placeholder 100, which is skipped once a real count
     * has arrived. After the first animation ends, counts are written directly. Before that, an
     * animation starts only if none has started for a real count. The placeholder does not set
     * startDance, so a real count arriving during it starts a new animation. Example: placeholder
     * dance(100), then a count of 620 gives dance(620). The first 2-second task then writes the
     * current onLineCount, and later counts set the text directly.
     */
    private void DanceNum(int cardinal, boolean isOver) {
        if (isOver) {
            if (danceHaveValue) {
                return;
            }
        } else {
            danceHaveValue = true;
        }
        viewBuilder.getTv_online_count().setDuration(1000);
        if (mDanceOver) {
            viewBuilder.getTv_online_count().setText(cardinal + "");
        } else {
            if (!startDance) {
                if (!isOver) {
                    startDance = true;
                }
                viewBuilder.getTv_online_count().dance(cardinal);
                // Writes onLineCount rather than the animated target, so a count that arrived
                // while an animation was running shows up when the task fires.
                ThreadPoolHelper.Companion.getInstance().scheduleMainThread(() -> {
                    viewBuilder.getTv_online_count().setText(onLineCount + "");
                    mDanceOver = true;
                }, 2, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * The two render releases share one try, so a failure on the remote render skips the local
     * one. The quiz timer and the mic manager are cleaned up in a separate try so that they still
     * run.
     */
    private void destroyPlayer() {
        try {
            remoteRender.release();
            remoteRender = null;
            localRender.release();
            localRender = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (viewBuilder != null && viewBuilder.getSTKView() != null) {
                viewBuilder.getSTKView().cancleTimer();
            }
            if (livingCCMicManager != null) {
                livingCCMicManager.onDestory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The doc view is attached again before the video reload; the control bar's reloadVideo ends
     * up here as well.
     */
    @Override
    public void reloadVideoAndDoc() {
        DWLive.getInstance().setDWLivePlayDocView(cclive_docView);
        DWLive.getInstance().reloadVideo();
    }

    /**
     * Only sets the mic manager's headset flag; livingCCMicManager must already exist, which bind
     * guarantees.
     */
    @Override
    public void headsetcon() {//耳机接入
        livingCCMicManager.headsetAvailable = true;
        LoggerHelper.e("headsetcon>>[]>>耳机接入", "", false, "直播耳机DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    @Override
    public void headsetDiscon() {//耳机断开
        LoggerHelper.e("headsetDiscon>>[]>>耳机断开", "", false, "直播耳机DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        livingCCMicManager.headsetAvailable = false;
    }

    @Override
    public void bluetoothCon() {//蓝牙耳机连接
        LoggerHelper.e("bluetoothCon>>[]>>蓝牙耳机连接", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    @Override
    public void bluetoothDiscon() {//蓝牙耳机断开
        LoggerHelper.e("bluetoothDiscon>>[]>>蓝牙耳机断开", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * A call or ringtone is forwarded to the mic manager; the type string is only logged.
     */
    @Override
    public void phoneBussy(String bussyType) {
        LoggerHelper.e("phoneBussy>>[]>>电话过来或者铃声响起:" + bussyType, "", false, "直播电话DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        livingCCMicManager.setSpeakPhoneBussy();
    }

    @Override
    public void phoneIdle() {//电话空闲
        LoggerHelper.e("phoneIdle>>[]>>电话空闲", "", false, "直播电话DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        livingCCMicManager.setSpeakPhoneIdle();
    }

    /**
     * True while the student pages freely; onPageChange then stops syncing mUserPPTPageNum to the
     * teacher.
     */
    boolean mChangeDocModeType = false;
    /**
     * Page numbers are zero-based and shown plus one, so page 0 of a 12-page document reads "1 /
     * 12".
     */
    int mUserPPTPageNum = 0;
    int mTeacherPPTPageNum = 0;
    String mDocId;
    int mDocTotalPage;

    /**
     * 显示PPT左右切换按钮或着视频宽高比
     */
    private void exchangePPTSwitchover(boolean is) {
        // Returns early unless the counter and all three buttons exist. On the main thread it
        // shows them only when there are more than one page, is is true and the session is not
        // desktop share. The left arrow is transparent on the first page and the right arrow on
        // the last; for example, with 5 pages, page 0 gives left 0 and right 1, and page 4 gives
        // right 0. Otherwise the buttons become invisible, and the counter is hidden only when is
        // is false.
        if (viewBuilder == null || viewBuilder.getContainerControl() == null
                || viewBuilder.getContainerControl().getPPTNumView() == null) {
            return;
        }

        if (viewBuilder.getContainerControl() == null || viewBuilder.getContainerControl().getIvLivingPptLeftClickL() == null
                || viewBuilder.getContainerControl().getIvLivingPptRightClickL() == null
                || viewBuilder.getContainerControl().getIvLivingPptLocation() == null) return;
        ThreadPoolHelper.Companion.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (mDocTotalPage > 1 && is && !LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                    viewBuilder.getContainerControl().getPPTNumView().setVisibility(View.VISIBLE);
                    viewBuilder.getContainerControl().getIvLivingPptLeftClickL().setVisibility(View.VISIBLE);
                    viewBuilder.getContainerControl().getIvLivingPptRightClickL().setVisibility(View.VISIBLE);
                    viewBuilder.getContainerControl().getIvLivingPptLocation().setVisibility(View.VISIBLE);
                    viewBuilder.getContainerControl().getIvLivingPptLeftClickL().setAlpha(mUserPPTPageNum > 0 ? 1 : 0);
                    viewBuilder.getContainerControl().getIvLivingPptRightClickL().setAlpha(mUserPPTPageNum < mDocTotalPage - 1 ? 1 : 0);
                } else {
                    viewBuilder.getContainerControl().getIvLivingPptLeftClickL().setVisibility(View.INVISIBLE);
                    viewBuilder.getContainerControl().getIvLivingPptRightClickL().setVisibility(View.INVISIBLE);
                    viewBuilder.getContainerControl().getIvLivingPptLocation().setVisibility(View.INVISIBLE);
                    if (!is) {
                        viewBuilder.getContainerControl().getPPTNumView().setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Makes the first-play work in onPlayStateChange run once per instance.
     */
    boolean firstPlayStart = true;

    /**
     * BUFFERING shows the loading state. PLAYING shows content and, on the first play only,
     * notifies the first-start hook and starts statistics unless the screen was opened from the
     * float window. It also calls playerStart, sets mLiveLoadComplete and tries hideLoading.
     * Without a LivingPlayerFirstStartImpl this branch does not run, so mLiveLoadComplete stays
     * false and only desktop share can pass hideLoading.
     */
    @Override
    public void onPlayStateChange(DWBasePlayer.State state) {
        switch (state) {
            case BUFFERING:
                LoggerHelper.e("onInfo>>[iMediaPlayer, i, i1]>>缓存中", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                viewBuilder.getContainerControl().showLoading();
                break;
            case PLAYING:
                LoggerHelper.e("onInfo>>[iMediaPlayer, i, i1]>>缓存完毕 开始播放", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                viewBuilder.getContainerSub().getView_living_placeholder().setVisibility(View.GONE);
                viewBuilder.getContainerControl().showContent();
                viewBuilder.getmRoot().showContent();
                if (livingPlayerFirstStart != null && firstPlayStart) {//第一次开始播放
                    LoggerHelper.e("onInfo>>[iMediaPlayer, i, i1]>>第一次开始播放", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    livingPlayerFirstStart.playerFirstStart();
                    LivingCCKitControl livingCCKitControl = LivingCCKitControl.INSTANCE;
                    if (!livingCCKitControl.getFromFloatJump()) {
                        livingCCKitControl.startStatistics();
                    }
                    livingCCKitControl.playerStart();
                    mLiveLoadComplete = true;
                    firstPlayStart = false;
                    hideLoading();
                    // In desktop-share mode there is no document to show in the small window, so
                    // it is hidden after the first play.
                    if (LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                        viewBuilder.getContainerSub().hideView(() -> {
                            viewBuilder.getContainerSub().setVisibility(View.GONE);
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener(DuiaLivingListener livingListener) {
        this.livingListener = livingListener;
    }

    @Override
    public DuiaLivingListener getListener() {
        return livingListener;
    }

    /**
     * Must run before bind, which uses view_ccplayer, the doc view and the renders. The singleton
     * is initialised only when the screen was not opened from the float window; in that case its
     * existing player and views are reused.
     */
    @Override
    public void init(Context context) {
        LoggerHelper.e("init>>[context]>>直播初始化", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        LivingCCKitControl livingCCKitControl = LivingCCKitControl.INSTANCE;
        if (!livingCCKitControl.getFromFloatJump()) {//非悬浮窗跳转，初始化
            livingCCKitControl.init();
        }
        dwLive = DWLive.getInstance();
        // Registers this kit with the singleton so that player callbacks reach the current screen.
        livingCCKitControl.setLivingPlayerMergeImpl(this);//保活更新livingCC
        player = livingCCKitControl.getPlayer();

        player.setVolume(1.0f, 1.0f);
        cclive_playerView = livingCCKitControl.getCcLivePlayerView();
        cclive_docView = livingCCKitControl.getCcLiveDocView();

        Log.e("CCTime", "(init:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->setInfoListener ------------" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
        // Inflated with a null parent; bind or a later layout switch decides which container gets
        // it.
        view_ccplayer = (ViewGroup) inflater.inflate(R.layout.lv_layout_ccliving, null);

        if (cclive_playerView.getParent() instanceof RelativeLayout) {//找爹
            ((RelativeLayout) cclive_playerView.getParent()).removeView(cclive_playerView);
        } else if (cclive_playerView.getParent() instanceof ConstraintLayout) {
            ((ConstraintLayout) cclive_playerView.getParent()).removeView(cclive_playerView);
        }

        // Added after detaching, since adding a view that still has a parent throws.
        view_ccplayer.addView(cclive_playerView);
        remoteRender = (CCRTCRender) view_ccplayer.findViewById(R.id.svr_remote_render);
        localRender = (CCRTCRender) view_ccplayer.findViewById(R.id.svr_local_render);
        DWLive.getInstance().changeDocBackgroundColor("#ffffff");
    }

    /**
     * Shows loading first, then detaches both views from any old parents. From the float window
     * with video playing, video goes on the big screen (TAG_VIDEO) and the doc goes into the small
     * window; otherwise the doc goes on the big screen (TAG_DOC) and video into the small window.
     * The mic manager is created once but re-initialised on every bind.
     */
    @Override
    public void bind(ViewBuilder viewBuilder) {

        viewBuilder.getContainerControl().showLoading();
        this.viewBuilder = viewBuilder;
        if (cclive_docView.getParent() instanceof ViewGroup) {
            ((ViewGroup) cclive_docView.getParent()).removeView(cclive_docView);
        }
        if (view_ccplayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) view_ccplayer.getParent()).removeView(view_ccplayer);
        }

        //如果是从悬浮窗跳转进来且正在播放视频，则视频在大屏
        LivingCCKitControl livingCCKitControl = LivingCCKitControl.INSTANCE;
        if (livingCCKitControl.getFromFloatJump() && livingCCKitControl.getCurrentPlayerType() == LivingCCKitControl.PlayType.VIDEO) {
            viewBuilder.getContainerMain().setTag("TAG_VIDEO");
            viewBuilder.getContainerMain().addView(view_ccplayer);
            LoggerHelper.e("bind>>[viewBuilder]>>" + viewBuilder.getContainerMain().getWidth() + ">>" + viewBuilder.getContainerMain().getHeight(), "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            cclive_docView.setLayoutParams(layoutParams);
            // Index 0 keeps the doc beneath the small window's other children.
            viewBuilder.getContainerSub().getView_living_container().addView(cclive_docView, 0);

        } else {
            viewBuilder.getContainerMain().setTag("TAG_DOC");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            cclive_docView.setLayoutParams(layoutParams);
            viewBuilder.getContainerMain().addView(cclive_docView, 0);
            LoggerHelper.e("bind>>[viewBuilder]>>" + viewBuilder.getContainerMain().getWidth() + ">>" + viewBuilder.getContainerMain().getHeight(), "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

            viewBuilder.getContainerSub().getView_living_container().addView(view_ccplayer);
        }
        if (livingCCMicManager == null) {
            livingCCMicManager = new LivingCCMicManager();
        }
        livingCCMicManager.initRtc(context, localRender, remoteRender, cclive_playerView, player, viewBuilder, cclive_docView);
        LoggerHelper.e("bind>>[viewBuilder]>>数据绑定", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Subscribes the PPT button clicks, then hides the PPT controls until a document load
        // calls exchangePPTSwitchover(true).
        pptSwitchover();
        exchangePPTSwitchover(false);
    }

    /**
     * Returns without subscribing if any of the counter, arrow or location views is missing. Each
     * button only handles the first click in any 800 ms window because of throttleFirst, and each
     * call adds new subscriptions.
     */
    private void pptSwitchover() {
        if (viewBuilder == null || viewBuilder.getContainerControl() == null
                || viewBuilder.getContainerControl().getPPTNumView() == null
                || viewBuilder.getContainerControl().getIvLivingPptLeftClickL() == null
                || viewBuilder.getContainerControl().getIvLivingPptRightClickL() == null
                || viewBuilder.getContainerControl().getIvLivingPptLocation() == null) {
            return;
        }
        // Restarts the control timer and does nothing on page 0. Moving to page 0 hides the left
        // arrow; any other move back shows the right arrow again. It then enters free mode,
        // changes page and highlights the counter only when the new page equals the teacher's; for
        // example, page 3 with the teacher on page 2 becomes a highlighted page 2.
        Consumer<Object> leftemitter = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                viewBuilder.getContainerControl().startTimer();
                if (mUserPPTPageNum <= 0) {//已经是第一页了，不接受任何处理
                    return;
                }
                if (mUserPPTPageNum <= 1) {
                    viewBuilder.getContainerControl().getIvLivingPptLeftClickL().setAlpha(0);
                } else {
                    viewBuilder.getContainerControl().getIvLivingPptRightClickL().setAlpha(1);
                }
                --mUserPPTPageNum;
                DWLive.getInstance().changeDocModeType(DWLive.DocModeType.FREE_MODE);//开启自由模式，老师翻页不再影响学生
                mChangeDocModeType = true;//文档定位不再监听老师翻页
                DWLive.getInstance().changePageTo(mDocId, mUserPPTPageNum);
                boolean isCurrent = mUserPPTPageNum == mTeacherPPTPageNum;
                setPPTNumCurrent(isCurrent);
                viewBuilder.getContainerControl().showLocationGuide();
            }
        };
        RxView.clicks(viewBuilder.getContainerControl().getIvLivingPptLeftClickL())
                .throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(leftemitter);

        // Mirror of the left button; for example, with 10 pages, page 8 hides the right arrow and
        // moves to 9, and page 9 does nothing.
        Consumer<Object> rightemitter = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                viewBuilder.getContainerControl().startTimer();
                if (mUserPPTPageNum >= mDocTotalPage - 1) {//已经是最后一页，不接受任何处理
                    return;
                }
                if (mUserPPTPageNum >= mDocTotalPage - 2) {
                    viewBuilder.getContainerControl().getIvLivingPptRightClickL().setAlpha(0);
                } else {
                    viewBuilder.getContainerControl().getIvLivingPptLeftClickL().setAlpha(1);
                }
                ++mUserPPTPageNum;
                DWLive.getInstance().changeDocModeType(DWLive.DocModeType.FREE_MODE);//开启自由模式，老师翻页不再影响学生
                mChangeDocModeType = true;//文档定位不再监听老师翻页
                DWLive.getInstance().changePageTo(mDocId, mUserPPTPageNum);
                boolean isCurrent = mUserPPTPageNum == mTeacherPPTPageNum;
                setPPTNumCurrent(isCurrent);
                viewBuilder.getContainerControl().showLocationGuide();
            }
        };
        RxView.clicks(viewBuilder.getContainerControl().getIvLivingPptRightClickL())
                .throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(rightemitter);

        // Jumps the local counter to the teacher's page and returns to follow mode; no page change
        // is requested here, only the mode changes. Both arrows are made visible and then hidden
        // at the edges, so page 0 hides left and the last page hides right.
        Consumer<Object> locationemitter = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                viewBuilder.getContainerControl().startTimer();
                mUserPPTPageNum = mTeacherPPTPageNum;
                DWLive.getInstance().changeDocModeType(DWLive.DocModeType.NORMAL_MODE);//开启跟随模式，老师翻页恢复跟随
                mChangeDocModeType = false;//文档定位开启监听老师翻页
                setPPTNumCurrent(true);
                //定位到老师当前页后，按页码重设左右按钮透明度
                viewBuilder.getContainerControl().getIvLivingPptLeftClickL().setAlpha(1.0f);
                viewBuilder.getContainerControl().getIvLivingPptRightClickL().setAlpha(1.0f);
                if (mUserPPTPageNum < 1) {
                    viewBuilder.getContainerControl().getIvLivingPptLeftClickL().setAlpha(0f);
                }
                if (mUserPPTPageNum > mDocTotalPage - 2) {
                    viewBuilder.getContainerControl().getIvLivingPptRightClickL().setAlpha(0f);
                }
            }
        };
        RxView.clicks(viewBuilder.getContainerControl().getIvLivingPptLocation())
                .throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(locationemitter);
    }

    /**
     * The highlighted form colours only the current page digits; for example, page index 9 of 12
     * gives "10 / 12" with the first two characters coloured, and the plain form has no span.
     */
    private void setPPTNumCurrent(boolean isCurrent) {
        if (isCurrent) {
            SpannableStringBuilder numBuilder = new SpannableStringBuilder();
            String numString = (mUserPPTPageNum + 1) + " / " + mDocTotalPage;
            SpannableString currentSpStr = new SpannableString(numString);
            currentSpStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_cl_47c88a)), 0, String.valueOf(mUserPPTPageNum + 1).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numBuilder.append(currentSpStr);
            viewBuilder.getContainerControl().getPPTNumView().setText(numBuilder, TextView.BufferType.SPANNABLE);
        } else {
            viewBuilder.getContainerControl().getPPTNumView().setText((mUserPPTPageNum + 1) + " / " + mDocTotalPage);
        }

    }

    /**
     * Codes 7 and 8 do their work only the first time after a stream start, because of
     * isFirstExecute: 7 switches to a black background and shows the PPT controls, 8 uses white.
     * Both mark the document as loaded and try hideLoading. Codes 3, 4 and 6 show the reload
     * dialog only when mDocLoadComplete is set and the root layout is showing content; other codes
     * are only logged.
     */
    @Override
    public void docLoadCompleteFailedWithIndex(int state) {
        Log.e("CCTime", "(docLoadCompleteFailedWithIndex:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> index=" + state);
        //7-文档加载完成，8-白板加载，3、4、6-文档加载异常
        if (state == 7) {//文档加载完成
            if (!isFirstExecute) {
                return;
            }
            isFirstExecute = false;
            DWLive.getInstance().changeDocBackgroundColor("#000000");
            exchangePPTSwitchover(true);

            // If the live already ended, the end state is kept rather than being replaced by
            // content.
            if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {//当前直播已经结束
                viewBuilder.getContainerControl().showLivingEnd();
            } else {
                viewBuilder.getContainerControl().showContent();
            }
            mDocLoadComplete = true;
            hideLoading();
            Log.e("DuiaLivingCCKit", "(docLoadCompleteFailedWithIndex:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 文档加载");
        } else if (state == 8) {//白板加载
            if (!isFirstExecute) {
                return;
            }
            isFirstExecute = false;
            DWLive.getInstance().changeDocBackgroundColor("#FFFFFF");
            viewBuilder.getContainerControl().showContent();
            mDocLoadComplete = true;
            hideLoading();
            Log.e("DuiaLivingCCKit", "(docLoadCompleteFailedWithIndex:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 白板加载");
        } else if (state == 3 || state == 6 || state == 4) {
            Log.e("DuiaLivingCCKit", "(docLoadCompleteFailedWithIndex:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> reload doc");
            if (mDocLoadComplete && viewBuilder.getmRoot().getViewStatus() == LvRootStateLayout.STATUS_CONTENT) {//直播开始后文档加载错误
                LivingReloadDialog.Companion.getInstance().showDialog(((DActivity) context).getSupportFragmentManager(), reloadListener, LivingReloadDialog.ErrorType.DocError);
            }
        }
    }

    /**
     * Returns the DWLive singleton taken in init.
     */
    @Override
    public Object getCore() {
        return dwLive;
    }

    /**
     * Re-applies the current layout: the doc on the big screen is rebuilt by resetPlayUI, video by
     * reversalPlayUI. The small window is shown again when the fragment mode is at most 1 or the
     * screen is in landscape. Desktop share always uses the video layout.
     */
    @Override
    public void resetLivingPlayUI() {
        if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {//直播播放播放视频
            if ("TAG_DOC".equals(viewBuilder.getContainerMain().getTag())) {//当前ppt在大屏
                resetPlayUI();
            } else {//当前视频在大屏
                reversalPlayUI();
            }

            if (LVDataTransfer.getInstance().getDataBean().currentFragmentMode <= 1 ||
                    !LivingUtils.isPortrait()) {
                viewBuilder.getContainerControl().setToggleTypeView(0);
                viewBuilder.getContainerSub().setVisibility(View.VISIBLE);
            }
        } else {//桌面共享只是用视频播放
            reversalPlayUI();
        }
    }

    /**
     * Errors before the first play, or while the root is not showing content, are only logged;
     * after that the video reload dialog is offered.
     */
    @Override
    public void onError(int what, DWLiveException e) {
        LoggerHelper.e("onError>>[iMediaPlayer, i, i1]>>播放失败", "", false, "回放>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        //直播开始后，视频加载错误
        if (mLiveLoadComplete && viewBuilder.getmRoot() != null && viewBuilder.getmRoot().getViewStatus() == LvRootStateLayout.STATUS_CONTENT) {
            LivingReloadDialog.Companion.getInstance().showDialog(((DActivity) context).getSupportFragmentManager(), reloadListener, LivingReloadDialog.ErrorType.LiveError);
        }
    }

    /**
     * Marks playback as successful and not ended, and tells the mic manager the player is ready.
     * When the template's pdfView value is not "1", the session is desktop share: both views are
     * detached, the screen is toggled, the video is sized from the last reported dimensions and
     * placed alone on the big screen, and the toggle button is hidden. Without template info the
     * doc-on-big-screen layout is restored.
     */
    @Override
    public void onPrepared() {
        Log.e("CCTime", "(onPrepared:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> -----------" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()) + " firstInitOver=" + firstInitOver);
        LVDataTransfer.getInstance().getDataBean().successPlay = true;
        livingCCMicManager.setPlayerOnPrepared(true);
        LVDataTransfer.getInstance().getDataBean().isLivingEnd = false;//播放的肯定不是已经结束的直播
        LoggerHelper.e("onPrepared>>[iMediaPlayer]>>准备成功", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (dwLive != null && dwLive.getTemplateInfo() != null) {
            String pdfview = dwLive.getTemplateInfo().getPdfView();
            if (!StringUtils.subStrNull(pdfview).equals("1")) {//当前直播是桌面共享
                LVDataTransfer.getInstance().getDataBean().ifZMGX = true;
                try {//移除视频界面并屏幕居中显示
                    if (view_ccplayer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view_ccplayer.getParent()).removeView(view_ccplayer);
                    }
                    if (cclive_docView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) cclive_docView.getParent()).removeView(cclive_docView);
                    }
                    LivingScreenToggleHelper.screenToggle(viewBuilder.getContainerControl(), viewBuilder.getContainerMain());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoggerHelper.e("onPrepared>>[iMediaPlayer]>>桌面共享", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

                ToolUtils.changeCCVideoSize(mVideoWidth, mVideoHeight, view_ccplayer);
                viewBuilder.getContainerMain().addView(view_ccplayer);
                viewBuilder.getContainerControl().getToggleView().setVisibility(View.GONE);
            }
        } else {
            resetPlayUI();//回到之前的播放模式
        }
    }

    /**
     * Last non-zero video size, stored as doubles for ToolUtils.changeCCVideoSize; 0 until the
     * first size report.
     */
    double mVideoWidth = 0;
    double mVideoHeight = 0;
    boolean isResetVideoSize = false;

    /**
     * Zero widths or heights are ignored, so a size of 0×0 keeps the previous dimensions.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (width != 0 && height != 0) {//当有视频信息时才会刷新界面
            mVideoWidth = width;
            mVideoHeight = height;
            if (!isResetVideoSize) {
                isResetVideoSize = true;
            }
        }
    }

    @Override
    public void dofinishAtFirst() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Keeps the end state after rotation and lets the mic manager re-lay out its views.
     */
    @Override
    public void onConfigurationChanged() {
        if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {//当前直播已经结束
            viewBuilder.getContainerControl().showLivingEnd();
        }
        if (livingCCMicManager != null) {
            livingCCMicManager.onConfigurationChanged();
        }
    }

    @Override
    public void onStop() {
        LoggerHelper.e("onStop>>[]>>onstop", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Releases the renders and the mic manager, drops the first-start hook and stops orientation
     * listening if hideLoading had started it.
     */
    @Override
    public void onDestory() {
        destroyPlayer();
        livingPlayerFirstStart = null;
        if (myOrientoinListener != null) {
            myOrientoinListener.disable();
        }
        LoggerHelper.e("onDestory>>[]>>页面销毁", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself, which lets
     * the singleton keep the texture for reuse.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    /**
     * When opened from the float window the session is already logged in, so the placeholder is
     * hidden and the room listener is registered directly; otherwise a fresh login starts.
     */
    @Override
    public void startPlay() {
        LivingCCKitControl livingCCKitControl = LivingCCKitControl.INSTANCE;
        if (livingCCKitControl.getFromFloatJump()) {//如果是悬浮窗跳转，则为播放视频
            viewBuilder.getContainerSub().getView_living_placeholder().setVisibility(View.GONE);
            livingCCKitControl.onLoginSuccess(dwLiveListener);
        } else {
            LivingLoginCC.INSTANCE.startLoginCC(dwLiveLoginListener);
        }
    }

    /**
     * Builds the JSON viewer tag: action flag 512 gives userVip 1, flag 1 gives live type
     * "public", otherwise flag 2 gives "live", otherwise an empty type. Platform is fixed at 1,
     * and the member level, device id and app type are added.
     */
    private String getCustomUa() {
        int leve = MemberInfoFacade.getMemberLevel(AppContextHolder5.context());
        CCLoginMsgBean bean = new CCLoginMsgBean();
        LivingVodBean lvData = LVDataTransfer.getInstance().getLvData();
        boolean custom_mark = false;
        String livingtype = "";
        if (lvData.containAction(512)) {
            custom_mark = true;
        }
        if (lvData.containAction(1)) {
            livingtype = "public";
        } else if (lvData.containAction(2)) {
            livingtype = "live";
        }
        int userVip = 0;
        if (custom_mark) {
            userVip = 1;
        }
        bean.setUserVip(userVip);
        bean.setPlatform(1);
        bean.setLiveFlag(livingtype);
        bean.setLevel(leve);
        bean.setImeiCode(CommonUtils2.getUniqueID(AppContextHolder5.context()));
        bean.setAppType(LivingCreater.getInstance().appType);
        Gson gson = new Gson();
        String mCCCustomUa = gson.toJson(bean);
        return mCCCustomUa;
    }

    /**
     * Returns an empty token for user ids 0 and -1; any other id is encrypted with
     * LivingUtils.DESEncrypt.
     */
    private String getViewerToken() {
        String mViewerToken = "";
        int userId = LVDataTransfer.getInstance().getLvData().userID;
        if (userId != 0 && userId != -1) {
            mViewerToken = LivingUtils.DESEncrypt(String.valueOf(userId), "YOUR_DES_KEY");
        }
        return mViewerToken;
    }

    /**
     * Needs bind to have set viewBuilder; it installs the control callbacks and the small-window
     * gestures.
     */
    @Override
    public void process() {
        viewBuilder.getContainerControl().setActionCallBack(controlCallBack);
        initLivingAction();
    }

    private void initLivingAction() {
        viewBuilder.getContainerSub().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On each ACTION_UP while the live is running, the older time is shifted out and
                // the new one stored. Two releases less than 300 ms apart swap the views; for
                // example, 1000 then 1200 gives 200 and a swap, while 1000 then 1500 toggles the
                // close button instead. The first tap of a double tap also toggles the close
                // button.
                if (!LVDataTransfer.getInstance().getDataBean().isLivingEnd&&motionEvent.getAction() == MotionEvent.ACTION_UP) {//直播没有结束
                    //双击切换大小屏，单击切换关闭按钮
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                    if (mHits[mHits.length - 1] - mHits[0] < 300) {
                        exchangeView();
                    } else {
                        viewBuilder.getContainerSub().changeCloseState();
                    }
                }
                // Returning false leaves the event free for other handlers on the small window.
                return false;
            }
        });
        // Slides the small window out, then sets toggle type 1 when video is on the big screen and
        // 2 otherwise.
        viewBuilder.getContainerSub().getView_living_close().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("LivingSubContainerView", "隐藏小窗口2:");
                viewBuilder.getContainerSub().hideView(new LivingSubContainerView.animationListener() {
                    @Override
                    public void callback() {
                        viewBuilder.getContainerSub().setVisibility(View.GONE);
                    }
                });
                if (viewBuilder.getContainerMain().getTag() == "TAG_VIDEO") {
                    viewBuilder.getContainerControl().setToggleTypeView(1);
                } else {
                    viewBuilder.getContainerControl().setToggleTypeView(2);
                }
            }
        });
    }

    /**
     * The tag decides the direction of the swap. In portrait with a fragment mode above 1 the
     * small window is also hidden after the swap.
     */
    private void exchangeView() {
        if ("TAG_VIDEO".equals(viewBuilder.getContainerMain().getTag())) {// 视频--》ppt 大屏 小屏
            resetPlayUI();
        } else {// PPT--》视频 大屏 小屏
            reversalPlayUI();
        }
        if (LVDataTransfer.getInstance().getDataBean().currentFragmentMode > 1 &&
                LivingUtils.isPortrait()) {
            LoggerHelper.e("exchangeView>>[]>>3", "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            viewBuilder.getContainerSub().hideView(new LivingSubContainerView.animationListener() {
                @Override
                public void callback() {
                    viewBuilder.getContainerSub().setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 重置播放器（ppt 大）
     */
    public void resetPlayUI() {
        // Puts the doc on the big screen and the video in the small window. Both views are
        // detached first, the doc goes in at index 0 of the main container, and the small window's
        // first child is forced visible before the doc is re-fitted. PPT controls and the ratio
        // control are shown. Exceptions are printed and the layout is left as far as it got.
        try {
            exchangePPTSwitchover(true);
            if (ToolUtils.NonNull(viewBuilder)) {
                viewBuilder.getContainerControl().GenOrCCRatioIsShow(View.VISIBLE);
            }
            view_ccplayer.setPadding(0, 0, 0, 0);

            viewBuilder.getContainerMain().setTag("TAG_DOC");
            if (cclive_docView.getParent() instanceof ViewGroup) {
                ((ViewGroup) cclive_docView.getParent()).removeView(cclive_docView);
            }
            if (view_ccplayer.getParent() instanceof ViewGroup) {
                ((ViewGroup) view_ccplayer.getParent()).removeView(view_ccplayer);
            }
            cclive_docView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            cclive_docView.setLayoutParams(layoutParams);
            viewBuilder.getContainerMain().addView(cclive_docView, 0);
            view_ccplayer.setVisibility(View.VISIBLE);
            viewBuilder.getContainerSub().getView_living_container().addView(view_ccplayer);
            if (viewBuilder.getContainerSub().getView_living_container().getChildAt(0) != null) {
                viewBuilder.getContainerSub().getView_living_container().getChildAt(0).setVisibility(View.VISIBLE);
            }
            viewBuilder.getContainerSub().getView_living_container().setVisibility(View.VISIBLE);
            ToolUtils.setRatioStatus(2, cclive_docView, viewBuilder.getContainerMain());
            LoggerHelper.e("exchangeView>>[重置UI，大屏ppt，小屏视频]>>" + cclive_docView.getWidth() + ".." + cclive_docView.getHeight(), "", false, "直播DuiaLivingCCKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inverse of resetPlayUI: video on the big screen, sized from the last reported dimensions,
     * and the doc at index 0 of the small window. PPT controls and the ratio control are hidden.
     * The tag is set before the views move.
     */
    public void reversalPlayUI() {
        try {
            exchangePPTSwitchover(false);
            if (ToolUtils.NonNull(viewBuilder)) {
                viewBuilder.getContainerControl().GenOrCCRatioIsShow(View.GONE);
            }
            viewBuilder.getContainerMain().setTag("TAG_VIDEO");
            if (view_ccplayer.getParent() instanceof ViewGroup) {
                ((ViewGroup) view_ccplayer.getParent()).removeView(view_ccplayer);
            }
            if (cclive_docView.getParent() instanceof ViewGroup) {
                ((ViewGroup) cclive_docView.getParent()).removeView(cclive_docView);
            }
            view_ccplayer.setVisibility(View.VISIBLE);
            viewBuilder.getContainerMain().addView(view_ccplayer);
            ToolUtils.changeCCVideoSize(mVideoWidth, mVideoHeight, view_ccplayer);
            cclive_docView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            cclive_docView.setLayoutParams(layoutParams);
            viewBuilder.getContainerSub().getView_living_container().addView(cclive_docView, 0);
            if (viewBuilder.getContainerSub().getView_living_container().getChildAt(0) != null) {
                viewBuilder.getContainerSub().getView_living_container().getChildAt(0).setVisibility(View.VISIBLE);
            }
            viewBuilder.getContainerSub().getView_living_container().setVisibility(View.VISIBLE);
            ToolUtils.setRatioStatus(2, cclive_docView, viewBuilder.getContainerMain());
            LoggerHelper.e("exchangeView>>[]>>" + cclive_docView.getWidth() + ".." + cclive_docView.getHeight(), "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be set before the first PLAYING state, or the first-play work in onPlayStateChange does
     * not run.
     */
    @Override
    public void setLivingPlayerFirstStartImpl(LivingPlayerFirstStartImpl livingPlayerFirstStart) {
        this.livingPlayerFirstStart = livingPlayerFirstStart;
    }

    MyOrientoinListener myOrientoinListener;

    /**
     * If the singleton already holds a SurfaceTexture, it is set back on the view, so the player
     * keeps rendering into the same texture. Otherwise the new texture is adopted and a Surface is
     * created from it and given to both the mic manager and the player.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e("CCTime", "(onSurfaceTextureAvailable:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> -----------" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
        LivingCCKitControl livingCCKitControl = LivingCCKitControl.INSTANCE;
        mSurfaceTexture = livingCCKitControl.getMSurfaceTexture();
        this.surface = livingCCKitControl.getSurface();
        if (mSurfaceTexture != null) {
            cclive_playerView.setSurfaceTexture(mSurfaceTexture);
        } else {
            mSurfaceTexture = surfaceTexture;
            this.surface = new Surface(surfaceTexture);
            livingCCMicManager.setCurrentSurface(this.surface);
            player.setSurface(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Uses the same network, flag 8, live-ended and login checks as upMic. For a logged-in user,
     * state 12 cancels with HANDSUP, 17 applies for RTC, and 18 cancels with MICING; any other
     * value does nothing.
     */
    @Override
    public void onUpMic(int upmicState) {
        if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
            return;
        }

        if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_other_canotmic));
            return;
        }

        if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {//结束按钮不能点击
            return;
        }
        //先判断用户是否登录了
        if (UserInfoHelper.isLogin()) {
            if (upmicState == 12) {
                livingCCMicManager.onCancelRtc(LivingCCMicManager.MICSTATE.HANDSUP);
            } else if (upmicState == 17) {
                if (livingCCMicManager != null) {
                    livingCCMicManager.onApplyRtc();
                }
            } else if (upmicState == 18) {
                livingCCMicManager.onCancelRtc(LivingCCMicManager.MICSTATE.MICING);
            }
        } else {
            LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_MIC, ((DActivity) context).getSupportFragmentManager(), "登录后上麦", "老师才知道你的名字哦");
        }
    }
}
