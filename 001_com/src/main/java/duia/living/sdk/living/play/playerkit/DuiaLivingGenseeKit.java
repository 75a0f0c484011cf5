/*
 * Runs a live class through the Player SDK and lays out its two renderers, a document view and a
 * video view, in a main container and a small floating container. The calls must come in order:
 * init creates the player and both views, bind places them, process installs the control
 * callbacks, the touch handling and the mic manager, and startPlay joins the room. bindListener
 * must also have run before public chat arrives. Join, error, leave, roster and screen-status
 * events reach onPlayListener, which posts view changes through ViewClickUtils.runInMainThread and
 * records shared flags in the LVDataTransfer singleton. The main container's tag records which
 * view is large, and exchangeView, resetPlayUI and reversalPlayUI read and rewrite it.
 */
package duia.living.sdk.living.play.playerkit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.common.RoleType;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.tencent.mars.xlog.Log;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.chat.widget.DuiaChatInputView;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.dialog.LivingPublicDialog;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.init.LivingCreater;
import duia.living.sdk.core.helper.init.LivingInitializer;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.model.LivingSendGiftEntity;
import duia.living.sdk.core.utils.LivingDialogUtils;
import duia.living.sdk.core.view.control.ContorlActionCallBack;
import duia.living.sdk.core.view.control.living.LivingControlCallBack;
import duia.living.sdk.core.view.control.living.LivingPlayerFirstStartImpl;
import duia.living.sdk.core.view.control.living.LivingQuestionCloseCallBack;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogRightBtnCallBack;
import duia.living.sdk.core.widget.LivingMainContainerView;
import duia.living.sdk.core.widget.LivingSubContainerView;
import duia.living.sdk.core.widget.QuestionPostsView;
import duia.living.sdk.living.chat.kit.ChatContract;
import duia.living.sdk.living.play.manager.LivingGenseeMicManager;
import duia.living.sdk.living.play.presenter.DuiaLivingListener;
import duia.living.sdk.living.play.presenter.LivingTongjiPresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.DelayCallback;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

/**
 * Serves one live room per instance. The Player and both views are created only when null, so
 * later calls keep using the same objects.
 */
public class DuiaLivingGenseeKit implements IDuiaLivingKit {

    /**
     * Set in bind. Almost every UI callback below dereferences it without a check, so bind must
     * run before any player event or control action arrives.
     */
    private ViewBuilder viewBuilder;
    /**
     * Several paths cast this to DActivity, to finish the activity or to get its fragment manager
     * for dialogs, so init must receive a DActivity.
     */
    private Context context;
    private Player player;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    /**
     * Receives each converted public chat message. It is set by bindListener and dereferenced
     * without a check in onChatWithPublic.
     */
    private DuiaLivingListener livingListener;

    /**
     * Created in process. onMicNotify and the bluetooth, headset and phone methods dereference it
     * without a null check, so they rely on process having run.
     */
    LivingGenseeMicManager livingGenseeMicManager;
    /**
     * Created on the first successful join and reused after that. dofinishAtFirst and onDestory
     * release it.
     */
    LivingTongjiPresenter livingTongjiPresenter;
    LivingPlayerFirstStartImpl livingPlayerFirstStart;

    /**
     * Last non-zero video size reported by onVideoSize, with the screen size sampled at the same
     * moment.
     */
    double mVideoWidth = 0;
    double mVideoHeight = 0;
    double mScnreenWidth = 0;
    double mScreenHeight = 0;
    /**
     * Uptimes of the last two ACTION_UP events on the small window, oldest first, used to tell a
     * double tap from a single tap.
     */
    long[] mHits = new long[2];
    /**
     * These are the same objects as viewBuilder's main and sub containers, captured in bind for
     * use by initLivingAction and onScreenStatus.
     */
    LivingMainContainerView topParentView;
    LivingSubContainerView smallParentView;

    /**
     * 初始化
     */
    @Override
    public void init(Context context) {
        // The context is replaced on every call, but the player and views are created only once,
        // so a repeated init keeps the existing renderers.
        this.context = context;
        if (player == null) {
            player = new Player();
        }
        if (videoView == null) {
            //定义视频播放区域
            videoView = new GSVideoView(context);
        }
        if (docView == null) {
            docView = new GSDocViewGx(context);
        }

        // SDK-wide init runs only when LivingCreater asks for it, and it uses the application
        // context instead of the passed one.
        if (LivingCreater.getInstance().isShouldGenseeInit) {
            LivingInitializer.doGenseeInit(AppContextHolder5.context());
        }
    }

    /**
     * 感享回调
     */
    private OnPlayListener onPlayListener = new OnPlayListener() {
        // Kept on the listener instead of as a local so that the callback onLeave posts can read
        // it later. Each onLeave overwrites it.
        String leaveMsg;

        @Override
        public void onSubject(String s) {
            LoggerHelper.e("onSubject>>s:" + s
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onLottery(int i, String s) {
            LoggerHelper.e("onLottery>>i:" + i + ">>s:" + s
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onRedBagTip(RewardResult rewardResult) {

        }

        @Override
        public void onGotoPay(PayInfo payInfo) {

        }

        @Override
        public void onThirdVote(String s) {

        }

        @Override
        public void onCaching(final boolean isCaching) {
            LoggerHelper.e("onCaching>>isCaching:" + isCaching
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            // Buffering true shows the loading view. False shows content and hides the small
            // window's placeholder, the same as a successful join, so whichever arrives first
            // removes it.
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    if (isCaching) {
                        viewBuilder.getContainerControl().showLoading();
                    } else {
                        viewBuilder.getContainerControl().showContent();
                        viewBuilder.getContainerSub().getView_living_placeholder().setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void onVideoBegin() {
            LoggerHelper.e("onVideoBegin>>"
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

        }

        @Override
        public void onVideoEnd() {
            ViewClickUtils.runInMainThread(0, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                }
            });
            LoggerHelper.e("onVideoEnd>>"
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onAudioLevel(int i) {

        }

        @Override
        public void onMicNotify(int i) {
            // Forwarded straight to the mic manager on the calling thread, unlike onInvite, which
            // posts to the main thread first.
            livingGenseeMicManager.onMicNotify(i);
            LoggerHelper.e("onMicNotify>i:" + i
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onCameraNotify(int i) {
            LoggerHelper.e("onCameraNotify>i:" + i
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onRollcall(int i) {
            LoggerHelper.e("onRollcall>i:" + i
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onPublish(final boolean isPlaying) {
            LoggerHelper.e("onPublish>>b:" + (isPlaying ? "直播（上课）中" : "直播暂停（下课）")
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            // Only a pause (false) gives feedback, as a toast. A resume changes nothing on screen.
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    if (!isPlaying)
                        ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "直播已暂停");
                }
            });
        }

        @Override
        public void onReconnecting() {
            LoggerHelper.e("onReconnecting>>"
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            // Like the other callbacks, the view change is posted to the main thread.
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    // During reconnection the root keeps showing content and not an error state.
                    viewBuilder.getmRoot().showContent();
                }
            });
        }

        /**
         * 播放失败代理
         */
        @Override
        public void onErr(final int i) {
            // The switch only picks a message for the log line. The UI response is chosen
            // separately below.
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    String res = null;
                    switch (i) {
                        case 0:
                            res = "直播间不存在";
                            break;
                        case 4:
                            res = "口令错误";
                            break;
                        case 5:
                            res = "站点登录帐号或登录密码错误";
                            break;
                        case -100:
                            res = "域名domain不正确";
                            break;
                        case -103:
                            res = "站点不可用，请联系客服或相关人员";
                            break;
                        case -104:
                            res = "网络不给力，请检查网络设置";
                            break;
                        case -106:
                            res = "service  错误，请确认是webcast还是training";
                            break;
                        case -107:
                            res = "initparam参数不全";
                            break;
                        case -108:
                            res = "第三方认证失败";
                            break;
                        case -109:
                            res = "无法连接 请检查网络";
                            break;
                        case -101:
                            res = "请求超时，稍后重试";
                            break;
                        default:
                            res = "进入直播失败";
                            break;
                    }
                    // Only -101 and -104 keep the activity open, showing the bad-network and
                    // network-error views. Any other code, for example 0 or 4, shows a toast and
                    // finishes the activity.
                    if (i == -101) {
                        viewBuilder.getmRoot().showNetBad();
                    } else if (i == -104) {
                        viewBuilder.getmRoot().showNetError();
                    } else {
                        ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                            @Override
                            public void mianThreadCallBack(int value) {
                                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "播放失败，请退出重试");
                                ((DActivity) context).finish();
                            }
                        });
                    }
                    LoggerHelper.e("onErr>>i:" + i + res
                            , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            });
        }


        /**
         * 退出代理
         */
        @Override
        public void onLeave(int i) {
            // Codes 1 to 5 each get their own message, and any other code gets the default. The
            // posted callback then decides what to show from the message text.
            switch (i) {
                case 1:
                    leaveMsg = "您已经退出直播间";
                    break;
                case 2:
                    leaveMsg = "您已被踢出直播间";
                    break;
                case 3:
                    leaveMsg = "连接超时，您已经退出直播间";
                    break;
                case 4:
                    leaveMsg = "直播已经停止";
                    break;
                case 5:
                    leaveMsg = "您已退出直播间，请检查网络、直播间等状态";
                    break;
                default:
                    leaveMsg = "退出直播失败";
                    break;
            }
            ViewClickUtils.runInMainThread(0, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    if (leaveMsg != null) {
                        // Only code 4's message contains this text. The branch is chosen by
                        // matching the string, so editing that message changes which branch runs.
                        if (leaveMsg.contains("直播已经停止")) {
                            // Clears the small container and sets isLivingEnd. That flag makes
                            // onToggle, onQuiz, upMic, onUpMic and the small-window touch handler
                            // return early from then on. The placeholder is then shown in the
                            // emptied space.
                            viewBuilder.getContainerSub().getView_living_container().removeAllViews();
                            viewBuilder.getContainerControl().showLivingEnd();
                            LVDataTransfer.getInstance().getDataBean().isLivingEnd = true;
                            viewBuilder.getContainerSub().getView_living_placeholder().setVisibility(View.VISIBLE);
                        } else {
                            // Every other leave reason shows the living-end view but keeps the
                            // layout and leaves isLivingEnd unchanged.
                            viewBuilder.getContainerControl().showLivingEnd();
                        }
                    }
                }
            });

            LoggerHelper.e("onLeave>>i:" + i
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onModuleFocus(int i) {
            LoggerHelper.e("onModuleFocus>i:" + i
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        /**
         * 入会回调
         */
        @Override
        public void onJoin(final int i) {

            LoggerHelper.e("onJoin>>i:" + i
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            ViewClickUtils.runInMainThread(0, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    // Codes 10, 12 and 17 show the same one-button dialog whose button finishes
                    // the activity. Codes 8 and 9 show the bad-network view, 11 shows the
                    // no-course view, and codes not listed do nothing.
                    switch (i) {

                        case 10:
                            LivingPublicDialog.getInstance().setContent("播放失败，请退出重试").setRightButton("确定", new PublicDialogRightBtnCallBack() {
                                @Override
                                public void rightButtonClick() {
                                    ((DActivity) context).finish();
                                }
                            }).show(((DActivity) context).getSupportFragmentManager(),null);
                            break;
                        case 8:
                        case 9:
                            viewBuilder.getmRoot().showNetBad();
                            break;
                        case 6: //加入成功
                            // Chat is attached only after a successful join, so public messages
                            // reach livingListener only from this point.
                            player.setOnChatListener(onChatListener);

                            docView.setBackgroundColor(Color.BLACK);
                            // Shows content and hides the placeholder, matching onCaching(false),
                            // then marks the play as successful in the shared data bean.
                            viewBuilder.getmRoot().showContent();
                            viewBuilder.getContainerSub().getView_living_placeholder().setVisibility(View.GONE);
                            LVDataTransfer.getInstance().getDataBean().successPlay = true;
                            //成功生命周期
                            if (livingPlayerFirstStart != null) {
                                // The first-start hook is optional and runs only when
                                // setLivingPlayerFirstStartImpl supplied one.
                                livingPlayerFirstStart.playerFirstStart();
                            }
                            // After a 500 ms delay the video view's background is removed. The
                            // Disposable handed to getDisposable is not kept.
                            ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 500L, new ViewClickUtils.DelayDisposableCallback() {
                                @Override
                                public void getDisposable(Disposable d) {

                                }
                            }, new DelayCallback() {
                                @Override
                                public void onDelay(Long aLong) {
                                    videoView.setBackground(null);
                                }
                            });
                            //开始统计
                            if (livingTongjiPresenter == null) {
                                // Created lazily, so a second successful join reuses the same
                                // presenter. It then starts the viewing timer and the entry
                                // request, which dofinishAtFirst and onDestory end.
                                livingTongjiPresenter = new LivingTongjiPresenter();
                            }
                            livingTongjiPresenter.seeLivingTimer();
                            livingTongjiPresenter.commingLivingRequestVideo();

                            break;
                        case 11:
                            viewBuilder.getmRoot().showNotCourse();
                            break;
                        case 12:
                            LivingPublicDialog.getInstance().setContent("播放失败，请退出重试").setRightButton("确定", new PublicDialogRightBtnCallBack() {
                                @Override
                                public void rightButtonClick() {
                                    ((DActivity) context).finish();
                                }
                            }).show(((DActivity) context).getSupportFragmentManager(),null);
                            break;
                        case 17:
                            LivingPublicDialog.getInstance().setContent("播放失败，请退出重试").setRightButton("确定", new PublicDialogRightBtnCallBack() {
                                @Override
                                public void rightButtonClick() {
                                    ((DActivity) context).finish();
                                }
                            }).show(((DActivity) context).getSupportFragmentManager(),null);
                            break;
                        default:
                            break;
                    }

                }
            });
        }

        @Override
        public void onUserJoin(UserInfo userInfo) {
            LoggerHelper.e("onUserJoin>userInfo:" + userInfo.toString() + "userName:" + userInfo.getName()
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onUserLeave(UserInfo userInfo) {
            LoggerHelper.e("onUserLeave>userInfo:" + userInfo.toString() + "userName:" + userInfo.getName()
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onUserUpdate(UserInfo userInfo) {
            // Saves the name reported for the user into the shared lvData. startPlay reads that
            // value as the nickname on a later join.
            if (userInfo != null) {
                LVDataTransfer.getInstance().getLvData().username = userInfo.getName();
            }
            LoggerHelper.e("onUserUpdate>userInfo:" + userInfo + "userName:" + (userInfo != null ? userInfo.getName() : null)
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onVideoDataNotify() {
        }

        @Override
        public void onLiveText(String s, String s1) {
            LoggerHelper.e("onLiveText>>s:" + s + ">>s1:" + s1
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onLiveInfo(LiveInfo liveInfo) {
            LoggerHelper.e("onLiveInfo>>liveInfo:" + (liveInfo != null ? liveInfo.getDescription() : "liveinfo is null")
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onIdcList(List<PingEntity> list) {
            LoggerHelper.e("onIdcList>List<PingEntity>"
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onInvite(final int type, final boolean isOpen) {
            // The mic manager sees every invite change. Only a close (isOpen false) also shows the
            // disconnect toast.
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    livingGenseeMicManager.onInvite(type, isOpen);
                    if (!isOpen) {
                        ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "连麦已断开");
                    }
                }
            });
            LoggerHelper.e("onInvite>type:" + type + ">>isOpen:" + isOpen
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onRosterTotal(final int i) {

            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                    // The callback does nothing when it is handed 0.
                    if (value == 0) {
                        return;
                    }

                    if (viewBuilder.getTv_online_count() != null) {
                        // When action flag 1 is absent, the room signature is shown instead of a
                        // head count: the count view is hidden and the label view shows it.
                        if (!LVDataTransfer.getInstance().getLvData().containAction(1)) {
                            viewBuilder.getTv_online_count().setText(LVDataTransfer.getInstance().getLvData().liveRoomSignature);
                            viewBuilder.getTv_online_count_tv().setVisibility(View.VISIBLE);
                        } else {
                            // The displayed count is cardinal plus i times peopleCountMultiple,
                            // with an i of 0 counted as 1. For example, cardinal 100, multiple 3
                            // and i 20 give 160, and i 0 gives 103.
                            viewBuilder.getTv_online_count().setText(LVDataTransfer.getInstance().getDataBean().cardinal
                                    + (i != 0 ? i : 1) * LVDataTransfer.getInstance().getDataBean().peopleCountMultiple + ""
                            );
                        }
                    }
                    if (viewBuilder.getTv_online_count() != null) {
                        // Without action flag 1 the numeric view is hidden and the label carries
                        // the signature, so the roster number is never shown in that mode.
                        if (!LVDataTransfer.getInstance().getLvData().containAction(1)) {
                            viewBuilder.getTv_online_count().setVisibility(View.GONE);
                            viewBuilder.getTv_online_count_tv().setText(LVDataTransfer.getInstance().getLvData().liveRoomSignature);
                        } else {
                            // The tag marks whether a count has been shown yet. On the first
                            // report the view animates over 500 ms with dance and the count is
                            // stored in the tag. Every later report takes the else branch and sets
                            // the text directly.
                            if (viewBuilder.getTv_online_count().getTag() == null) {
                                viewBuilder.getTv_online_count().setDuration(500);
                                // With cardinal 100, multiple 3 and i 20, the animation runs to
                                // 160.
                                viewBuilder.getTv_online_count().dance(LVDataTransfer.getInstance().getDataBean().cardinal
                                                + i * LVDataTransfer.getInstance().getDataBean().peopleCountMultiple
                                );
                                viewBuilder.getTv_online_count().setTag(LVDataTransfer.getInstance().getDataBean().cardinal
                                        + (i != 0 ? i : 1) * LVDataTransfer.getInstance().getDataBean().peopleCountMultiple
                                );
                                Log.e("DuiaLivingGenseeKit","(mianThreadCallBack:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") ---> 设置人数动画"+
                                        (LVDataTransfer.getInstance().getDataBean().cardinal + i * LVDataTransfer.getInstance().getDataBean().peopleCountMultiple)
                                );
                            } else {//设置人数正常
                                // Later reports use the same formula with i as reported, for
                                // example i 25 gives 100 + 75 = 175.
                                viewBuilder.getTv_online_count().setText(""+(
                                        LVDataTransfer.getInstance().getDataBean().cardinal +
                                                i * LVDataTransfer.getInstance().getDataBean().peopleCountMultiple
                                        ));
                                Log.e("DuiaLivingGenseeKit","(mianThreadCallBack:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") ---> 设置人数正常"+
                                        (LVDataTransfer.getInstance().getDataBean().cardinal + i * LVDataTransfer.getInstance().getDataBean().peopleCountMultiple)
                                );
                            }
                        }
                    }
                }
            });

            LoggerHelper.e("onRosterTotal>>在线人数i:" + i
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onPageSize(int type, final int i1, final int i2) {
            LoggerHelper.e("onPageSize>>文档分辨率 i1 = " + i1 + " i2 = " + i2
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {

                    // When the document's page size arrives, the control layer switches from
                    // loading to content.
                    viewBuilder.getContainerControl().showContent();
                }
            });
        }

        @Override
        public void onVideoSize(int i, int i1, boolean b) {
            // A report with zero width or height is ignored, so the stored size stays at the last
            // non-zero one.
            if (i == 0 || i1 == 0) return;
            mVideoWidth = i;
            mVideoHeight = i1;
            // The screen size is re-read on every report, so it follows rotation at the time of
            // the latest video size.
            mScreenHeight = CommonUtils2.getScreenHeight();
            mScnreenWidth = CommonUtils2.getScreenWidth();

            LoggerHelper.e("onVideoSize>>i:" + i + ">>i1:" + i1 + ">>b:" + b
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onDoubleTeacherStatusChange(int i) {

        }

        @Override
        public void onRewordEnable(boolean b, boolean b1) {

        }

        @Override
        public void onHongbaoEnable(boolean b) {

        }

        /**
         * 如果课件模式下操作了切换到视频窗口
         */
        @Override
        public void onScreenStatus(boolean isAs) {
            LoggerHelper.e("onScreenStatus>isAs:" + isAs
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            // Only the true case is handled. A false report leaves the current layout as it is.
            if (isAs) {
                // While ifZMGX is set, resetLivingPlayUI always puts the video in the main
                // container instead of restoring the document/video split.
                LVDataTransfer.getInstance().getDataBean().ifZMGX = true;
                ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int value) {
                        //隐藏小窗口
                        smallParentView.hideView(new LivingSubContainerView.animationListener() {
                            @Override
                            public void callback() {
                                smallParentView.setVisibility(View.GONE);

                                viewBuilder.getContainerControl().getToggleView().setVisibility(View.GONE);
                            }
                        });

                        // Both views are detached from whatever parent holds them, because
                        // ViewGroup.addView throws IllegalStateException for a view that still has
                        // a parent. Any exception here is only printed.
                        try {
                            if (videoView.getParent() instanceof ViewGroup) {
                                ((ViewGroup) videoView.getParent()).removeView(videoView);
                            }
                            if (docView.getParent() instanceof ViewGroup) {
                                ((ViewGroup) docView.getParent()).removeView(docView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only the video is put back, into the main container. The document view
                        // stays detached and the main container's tag is left unchanged.
                        viewBuilder.getContainerMain().addView(videoView);

                        viewBuilder.getContainerControl().getToggleView().setVisibility(View.GONE);
                        // The toggle is hidden before and again after the sub-container animation,
                        // so it stays gone once the animation finishes.
                        viewBuilder.getContainerSub().hideView(new LivingSubContainerView.animationListener() {
                            @Override
                            public void callback() {
                                viewBuilder.getContainerControl().getToggleView().setVisibility(View.GONE);
                                viewBuilder.getContainerSub().setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onFileShare(final int i, final String s, final String s1) {
            LoggerHelper.e("onFileShare>> >> "
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onFileShareDl(final int i, final String s, final String s1) {
            LoggerHelper.e("onFileShareDl>> >> "
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onDocSwitch(int i, String s) {
            LoggerHelper.e("onDocSwitch>>docType:" + i + ">>docName:" + s
                    , "", false, "直播>>DuiaLivingGenseeKit行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onGetUserInfo(UserInfo[] userInfos) {

        }

        @Override
        public void onPublicMsg(BroadCastMsg broadCastMsg) {
            LoggerHelper.e("onPublicMsg>>[broadCastMsg]>>" + broadCastMsg.getTime() + broadCastMsg.getContent()
                    , "", false, "直播DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

        }
    };
    /**
     * Handlers for the control overlay's buttons, installed by process through setActionCallBack.
     */
    private ContorlActionCallBack controlCallBack = new LivingControlCallBack() {

        @Override
        public void onTeacherMark() {
            // Moves the view pager to page 1 with animation.
            viewBuilder.getViewPager().setCurrentItem(1, true);
        }

        @Override
        public void onGift(LivingSendGiftEntity giftBean,ChatContract.ChatSendCallBack callBack) {
            //聊天输入框对象
            DuiaChatInputView inputView;
            // Prefers the input view held by viewBuilder and falls back to the one stored in the
            // shared data bean.
            if (viewBuilder != null && viewBuilder.getView_chatinput() != null){
                inputView = viewBuilder.getView_chatinput();
            }else if(LVDataTransfer.getInstance().getDataBean().chatInputView != null){
                inputView = LVDataTransfer.getInstance().getDataBean().chatInputView;
            }else {
                // With no input view available, the gift is dropped and the send callback is never
                // called.
                return;
            }
            inputView.sendGift(giftBean,callBack);
        }

        @Override
        public void onToggle() {
            // Like onQuiz, upMic and onUpMic, this first needs a network connection (shown as a
            // toast when missing) and then does nothing once the live has ended.
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
                return;
            }
            if(LVDataTransfer.getInstance().getDataBean().isLivingEnd){
                return;
            }
            // Swaps the views when the small window is visible or currentFragmentMode is above 1.
            // Otherwise the hidden small window is animated back with toggle type 0, and which
            // view is large stays the same.
            if (viewBuilder.getContainerSub().getVisibility() == View.VISIBLE
                    || LVDataTransfer.getInstance().getDataBean().currentFragmentMode > 1) {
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
        public void onQuiz() {
            //已退出或者没网络 不再请求提问列表
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())){
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
                return;
            }
            if(LVDataTransfer.getInstance().getDataBean().isLivingEnd){
                return;
            }
            // Action flag 8 blocks questions with its own toast. upMic and onUpMic block mic use
            // on the same flag.
            if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,AppContextHolder5.context().getResources().getString(R.string.toast_other_noquiz));
                return;
            }
            // A new QuestionPostsView is built for each request and kept in the field below.
            // Closing it hides the function layout it was shown in.
            questionPostsView = new QuestionPostsView(context);
            questionPostsView.closeView(new LivingQuestionCloseCallBack() {
                @Override
                public void QuestionPostsClose() {
                    viewBuilder.getContainerControl().hideFunctionLayout();
                }
            });
            viewBuilder.getContainerControl().showFunctionLayout(questionPostsView);
        }

        @Override
        public void onRatio(int ratio) {
        }

        @Override
        public void upMic() {
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
                return;
            }
            if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,AppContextHolder5.context().getResources().getString(R.string.toast_other_canotmic));
                return;
            }
            if(LVDataTransfer.getInstance().getDataBean().isLivingEnd){
                return;
            }
            //登录业务
            if (UserInfoHelper.isLogin()) {

                // Before process has created the mic manager, a logged-in user's request does
                // nothing.
                if(livingGenseeMicManager !=null ) {
                    livingGenseeMicManager.upMic();
                }

            } else {
                // A user who is not logged in gets the login dialog instead, and the mic request
                // is not kept.
                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_MIC,((DActivity) context).getSupportFragmentManager(), "登录后上麦", "老师才知道你的名字哦");

            }
        }

        @Override
        public void showFloatWindow() {
            // Picture-in-picture is not offered here, only a toast is shown.
            ToastUtils.showCenterMessage("该视频暂不支持画中画");
        }

        @Override
        public void onClickContorl(boolean isOpen) {
            // Only closing the controls changes anything: the sub container's close control is
            // hidden.
            if (!isOpen) {
                viewBuilder.getContainerSub().hideSubContainerClose();
            }
        }

        // Holds the question view from the last onQuiz call.
        QuestionPostsView questionPostsView;

        @Override
        public void onData() {
            // Shows the same dialog either way, with a variant chosen by login state.
            if(UserInfoHelper.isLogin()){
                LivingDialogUtils.showZLLogin(((DActivity) context).getSupportFragmentManager(),LivingDialogUtils.DialogEnum.DIALOG_ZL_LOGIN_OK);
            }else {
                LivingDialogUtils.showZLLogin(((DActivity) context).getSupportFragmentManager(),LivingDialogUtils.DialogEnum.DIALOG_ZL_GOLOGIN);
            }
        }

        @Override
        public void reloadVideo() {

        }
    };
    private OnChatListener onChatListener = new OnChatListener() {

        @Override
        public void onChatWithPerson(ChatMsg chatMsg) {
        }

        @Override
        public void onChatWithPublic(final ChatMsg chatMsg) {
            // Converts each public message. A host sender role maps to publisher, any other role
            // to student, and the chat type is always 1.
            DuiaChatMessage duiaChatMessage = new DuiaChatMessage();
            duiaChatMessage.setViewerId(chatMsg.getSenderid());
            duiaChatMessage.setUserRole(RoleType.isHost(chatMsg.getSenderRole())?"publisher":"student");
            duiaChatMessage.setSendName(chatMsg.getSender());
            duiaChatMessage.setStrText(chatMsg.getContent());
            duiaChatMessage.setStrRich(chatMsg.getRichText());
            duiaChatMessage.setChatType(1);
            // Runs on whatever thread the listener is called on, with no post to the main thread.
            // livingListener must already be bound.
            livingListener.onHaveMessage(duiaChatMessage);
        }

        @Override
        public void onStuPriChat(boolean b) {
        }

        @Override
        public void onChatcensor(String s, String s1) {
            LoggerHelper.e("onChatcensor>>[s, s1]>>" + s + ">>" + s1
                    , "", false, "直播DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onMute(boolean b) {
            LoggerHelper.e("onMute>>[b]>>" + b
                    , "", false, "直播DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onPublish(boolean b) {
            LoggerHelper.e("onPublish>>[b]>>" + b
                    , "", false, "直播DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        @Override
        public void onReconnection() {
            LoggerHelper.e("onReconnection>>[]>>"
                    , "", false, "直播DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int value) {
                }
            });
        }

        @Override
        public void onRoomMute(boolean b) {
            LoggerHelper.e("onRoomMute>>[b]>>" + b
                    , "", false, "直播DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            // Only recorded in the shared data bean, for other code to read.
            LVDataTransfer.getInstance().getDataBean().isRoomMute = b;
        }
    };

    private void exchangeView() {
        // The tag decides the direction. TAG_VIDEO puts the document back in the main container,
        // and any other tag, including TAG_DOC, puts the video there.
        if ("TAG_VIDEO".equals(viewBuilder.getContainerMain().getTag())) {
            resetPlayUI();
        } else {
            reversalPlayUI();
        }

        // In portrait with currentFragmentMode above 1, the small window is hidden after the swap.
        if (LVDataTransfer.getInstance().getDataBean().currentFragmentMode > 1 && LivingUtils.isPortrait()) {
            viewBuilder.getContainerSub().hideView(new LivingSubContainerView.animationListener() {
                @Override
                public void callback() {
                    viewBuilder.getContainerSub().setVisibility(View.GONE);
                }
            });
        }

    }




    @Override
    public Object getCore() {
        // Returns the Player typed as Object, so callers must cast it.
        return player;
    }

    @Override
    public DuiaLivingListener getListener() {
        return livingListener;
    }

    @Override
    public void bluetoothCon() {
        LoggerHelper.e("bluetoothCon>>[]>>蓝牙连接"
                , "", false, "直播DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Recorded on the mic manager, which must already exist from process.
        livingGenseeMicManager.blutoothState = true;
    }

    @Override
    public void bluetoothDiscon() {
        LoggerHelper.e("bluetoothDiscon>>[]>>蓝牙断开"
                , "", false, "直播DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        livingGenseeMicManager.blutoothState = false;
    }

    @Override
    public void headsetcon() {
        livingGenseeMicManager.headsetAvailable = true;
        LoggerHelper.e("headsetcon>>[]>>耳机接入"
                , "", false, "直播耳机DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    @Override
    public void headsetDiscon() {
        livingGenseeMicManager.headsetAvailable = false;
        // A headset disconnect also resets the speaker through setSpeakPhoneIdle, the same as a
        // phone going idle.
        livingGenseeMicManager.setSpeakPhoneIdle();
        LoggerHelper.e("headsetDiscon>>[]>>耳机断开"
                , "", false, "直播耳机DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    @Override
    public void phoneIdle() {
        LoggerHelper.e("phoneIdle>>[]>>电话空闲"
                , "", false, "直播电话DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        livingGenseeMicManager.setSpeakPhoneIdle();
    }

    @Override
    public void phoneBussy(String msg) {
        LoggerHelper.e("phoneBussy>>[]>>电话过来或者铃声响起:" + msg
                , "", false, "直播电话DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        // An incoming call or ringing switches the mic manager into its busy state, and phoneIdle
        // switches it back.
        livingGenseeMicManager.setSpeakPhoneBussy();
    }

    @Override
    public void reloadVideoAndDoc() {

    }

    @Override
    public void startPlay() {
        // Loading stays visible until onCaching, onJoin or onPageSize replaces it.
        viewBuilder.getContainerControl().showLoading();

        InitParam param = new InitParam();
        // The domain, login account and password are fixed literals. Only the live id and nickname
        // come from the shared lvData.
        param.setDomain("webcast.example");
        param.setLiveId(LVDataTransfer.getInstance().getLvData().liveId);
        param.setLoginAccount("admin@example.com");
        param.setLoginPwd("YOUR_LOGIN_PASSWORD");
        // A blank username gets the default nickname, which is written back so later reads of
        // username see the same name.
        if(StringUtils.subStrNull(LVDataTransfer.getInstance().getLvData().username).equals("")){
            param.setNickName(ChatResourceManager.DEFAULTNICKNAME);
            LVDataTransfer.getInstance().getLvData().username = ChatResourceManager.DEFAULTNICKNAME;
        }else {
            // With action flag 512, the VIP suffix is added once and saved back. Because of the
            // contains check, repeated joins do not stack it. If the name already has the suffix,
            // it is set on the param as it is.
            if(!LVDataTransfer.getInstance().getLvData().containAction(512)){
                param.setNickName(LVDataTransfer.getInstance().getLvData().username);
            }else{
                if(!StringUtils.subStrNull(LVDataTransfer.getInstance().getLvData().username).contains(ChatResourceManager.VIP)){
                    param.setNickName(LVDataTransfer.getInstance().getLvData().username+ChatResourceManager.VIP);
                    LVDataTransfer.getInstance().getLvData().username = LVDataTransfer.getInstance().getLvData().username+ChatResourceManager.VIP;
                }else{
                    param.setNickName(LVDataTransfer.getInstance().getLvData().username);
                }
            }
        }
        // An empty join password is sent, with the service type set to ST_CASTLINE.
        param.setJoinPwd("");
        param.setServiceType(ServiceType.ST_CASTLINE);
        // The outcome of the join arrives through onPlayListener, mainly onJoin and onErr.
        player.join(context, param, onPlayListener);

        LoggerHelper.e("startPlay>>InitParam"
                , "", false, "回放DuiaLivingGenseeKit>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    @Override
    public void onUpMic(int type) {
        if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
            return;
        }
        if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,AppContextHolder5.context().getResources().getString(R.string.toast_other_canotmic));
            return;
        }
        if(LVDataTransfer.getInstance().getDataBean().isLivingEnd){
            return;
        }

        //登录业务
        if (UserInfoHelper.isLogin()) {
            if(livingGenseeMicManager !=null) {
                // 18 lowers the mic from MICING, 17 raises a hand and 12 withdraws it from
                // HANDSUP. Any other type does nothing.
                switch (type) {
                    case 18:
                        livingGenseeMicManager.downMic(LivingGenseeMicManager.MICSTATE.MICING);
                        break;
                    case 17:
                        livingGenseeMicManager.handsup();
                        break;
                    case 12:
                        livingGenseeMicManager.downMic(LivingGenseeMicManager.MICSTATE.HANDSUP);
                        break;
                }
            }

        } else {
            LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_MIC,((DActivity) context).getSupportFragmentManager(), "登录后上麦", "老师才知道你的名字哦");

        }
    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void setLivingPlayerFirstStartImpl(LivingPlayerFirstStartImpl livingPlayerFirstStartImpl) {
        // The hook stored here runs on each successful join in onJoin.
        this.livingPlayerFirstStart = livingPlayerFirstStartImpl;
    }

    @Override
    public void dofinishAtFirst() {
        // Ends the video request and destroys the presenter but keeps the reference, unlike
        // onDestory, which also clears it.
        if (livingTongjiPresenter != null) {
            livingTongjiPresenter.dofinishRequestViedo();
            livingTongjiPresenter.onDestroy();
        }
    }


    @Override
    public void bind(ViewBuilder root) {
        // Keeps the containers for initLivingAction and onScreenStatus. process must follow bind,
        // because initLivingAction sets listeners on the small container.
        topParentView = root.getContainerMain();
        smallParentView = root.getContainerSub();
        // The document fills the large container in portrait and adapts to height in landscape.
        // resetPlayUI repeats this choice, while reversalPlayUI always uses adapt-height because
        // the document is small there.
        if (LivingUtils.isPortrait()) {
            docView.showFillView();
        } else {
            docView.showAdaptViewHeight();
        }

        // The player is given both renderers before the views are placed in containers.
        player.setGSVideoView(videoView);
        player.setGSDocViewGx(docView);
        //设置渲染图

        videoView.renderDrawble(BitmapFactory.decodeResource(AppContextHolder5.context().getResources(), R.drawable.lv_icon_playerbg), true);


        this.viewBuilder = root;
        // TAG_DOC records the starting layout, with the document in the main container and the
        // video in the small one, as the next two adds create.
        topParentView.setTag("TAG_DOC");

        topParentView.addView(docView);
        smallParentView.getView_living_container().addView(videoView);

        //设置开始播放的小屏按钮隐藏
        viewBuilder.getContainerControl().getIvLivingPptLocation().setVisibility(View.GONE);
    }

    @Override
    public void process() {
        viewBuilder.getContainerControl().setActionCallBack(controlCallBack);
        // Touch and close-button handling depend on smallParentView, so this relies on bind having
        // run.
        initLivingAction();
        // Created only once, with the player and viewBuilder from init and bind.
        if (livingGenseeMicManager == null) {
            livingGenseeMicManager = new LivingGenseeMicManager(context, player, viewBuilder);
        }
    }

    @Override
    public void bindListener(DuiaLivingListener listener) {
        this.livingListener = listener;
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestory() {
        if (player != null) {
            player.leave();
            player.release(context);
        }
        if (livingTongjiPresenter != null) {
            livingTongjiPresenter.onDestroy();
        }
        livingTongjiPresenter = null;
    }

    private void initLivingAction() {

        // Turns off touches on the document view.
        docView.setTouchforbidden(true);
        //拦截双击事件
        smallParentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //说明：如果直播结束 则屏蔽所有事件
                if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                    // Once the live has ended, taps on the small window do nothing and the event
                    // is not consumed.
                    return false;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Shifts the history left and appends the latest release time. Starting from
                    // {0, 0}, a release at 5000 ms gives {0, 5000}, a gap of 5000, which counts as
                    // a single tap. A release at 5250 then gives {5000, 5250}, a gap of 250 under
                    // 300, which counts as a double tap and swaps the views.
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();

                    if (mHits[mHits.length - 1] - mHits[0] < 300) {//双击屏幕
                        exchangeView();
                    } else {//单机 改变视图状态


                        // A single tap toggles the small window's close state.
                        smallParentView.changeCloseState();
                    }
                }
                // Returning false leaves the event for the small window's own touch handling.
                return false;
            }
        });
        smallParentView.getView_living_close().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close button hides the small window. The toggle type then reflects what
                // stays large: 1 when the main container holds the video, 2 otherwise.
                smallParentView.hideView(new LivingSubContainerView.animationListener() {
                    @Override
                    public void callback() {
                        smallParentView.setVisibility(View.GONE);
                    }
                });
                viewBuilder.getContainerControl().setToggleTypeView(topParentView.getTag() == "TAG_VIDEO" ?
                        1 : 2);
            }
        });
    }

    /**
     * 重置小窗口，当视图重新绘制的时候 显示小窗口
     */
    private void porResetSmall() {
        // Makes the sub container, its living container and that container's first child visible
        // again. Each level is checked for null first.
        if (viewBuilder.getContainerSub() == null) {
            return;
        }
        viewBuilder.getContainerSub().setVisibility(View.VISIBLE);
        if (viewBuilder.getContainerSub().getView_living_container() != null) {
            viewBuilder.getContainerSub().getView_living_container().setVisibility(View.VISIBLE);
            if (viewBuilder.getContainerSub().getView_living_container().getChildAt(0) != null) {
                viewBuilder.getContainerSub().getView_living_container().getChildAt(0).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 重置小窗口，当视图重新绘制的时候 关闭小窗口
     */
    private void landscapeResetSmall() {
        // Hides the sub container at all three levels, the mirror image of porResetSmall.
        if (viewBuilder.getContainerSub() == null) {
            return;
        }
        viewBuilder.getContainerSub().setVisibility(View.GONE);
        if (viewBuilder.getContainerSub().getView_living_container() != null) {

            viewBuilder.getContainerSub().getView_living_container().setVisibility(View.GONE);

            if (viewBuilder.getContainerSub().getView_living_container().getChildAt(0) != null) {
                viewBuilder.getContainerSub().getView_living_container().getChildAt(0).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void resetLivingPlayUI() {
        // Without screen sharing, the current arrangement is re-applied rather than swapped.
        // TAG_DOC rebuilds document-large, and any other tag rebuilds video-large.
        if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
            porResetSmall();
            if ("TAG_DOC".equals(viewBuilder.getContainerMain().getTag())) {
                resetPlayUI();
            } else {
                reversalPlayUI();
            }

            // Runs unless the screen is in portrait with currentFragmentMode above 1. In portrait
            // the small window's position is reset and it animates in, and in landscape it is
            // hidden.
            if (LVDataTransfer.getInstance().getDataBean().currentFragmentMode <= 1 || !LivingUtils.isPortrait()) {
                if (LivingUtils.isPortrait()) {
                    viewBuilder.getContainerSub().resetPos();
                    viewBuilder.getContainerSub().showView(new LivingSubContainerView.animationListener() {
                        @Override
                        public void callback() {
                            viewBuilder.getContainerSub().setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    landscapeResetSmall();
                }
            }
        } else {
            // After onScreenStatus has set ifZMGX, the video is always made large, whatever the
            // tag says.
            reversalPlayUI();
        }
    }

    /**
     * 重置主容器 可点击播放区域
     */

    public void resetPlayUI() {
        // ViewGroup.removeView does nothing when the view is not a child there, so both removals
        // can run whatever the current layout. The adds that follow then find each view without a
        // parent.
        try {
            // The tag is written first, so it reads TAG_DOC even if a later step throws and is
            // caught.
            viewBuilder.getContainerMain().setTag("TAG_DOC");
            viewBuilder.getContainerMain().removeView(videoView);
            viewBuilder.getContainerSub().getView_living_container().removeView(docView);

            docView.setVisibility(View.VISIBLE);
            viewBuilder.getContainerMain().addView(docView);
            if (LivingUtils.isPortrait()) {
                docView.showFillView();
            } else {
                docView.showAdaptViewHeight();
            }

            videoView.setVisibility(View.VISIBLE);
            // The video goes into the small container, completing the document-large layout.
            viewBuilder.getContainerSub().getView_living_container().addView(videoView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换主容器 可点击播放区域
     */
    public void reversalPlayUI() {
        // The mirror image of resetPlayUI. The tag becomes TAG_VIDEO, the video moves into the
        // main container and the document moves into the small one.
        try {
            viewBuilder.getContainerMain().setTag("TAG_VIDEO");
            viewBuilder.getContainerMain().removeView(docView);
            viewBuilder.getContainerSub().getView_living_container().removeView(videoView);
            videoView.setVisibility(View.VISIBLE);
            viewBuilder.getContainerMain().addView(videoView);


            // The document is small here, so it always adapts to height whatever the orientation.
            docView.showAdaptViewHeight();

            docView.setVisibility(View.VISIBLE);
            viewBuilder.getContainerSub().getView_living_container().addView(docView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
