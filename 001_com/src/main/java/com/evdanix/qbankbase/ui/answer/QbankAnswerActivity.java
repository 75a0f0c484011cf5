/*
 * Runs the screen where a user answers or reviews one paper. Once write-storage permission is
 * granted it observes the AnswerViewModel's LiveData, fills the shared PaperManager singleton and
 * pages through its titles with a ViewPager, building one fragment per title index. Top-bar
 * buttons open the answer card, the more popup, the slide page, the analysis popup and the consult
 * action. A bottom panel plays each title's audio through AudioPlayerManager and writes playback
 * progress back into the Title, while PaperStateTracker drives the timer text and the time-up
 * prompt. Submission goes through viewModel.submitAnswers behind numbered AnswerDialog cases, and
 * the result it returns decides which report screen, if any, opens before the activity finishes.
 */
package com.evdanix.qbankbase.ui.answer;

import android.Manifest;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.config.PaperTypes;
import com.evdanix.qbankbase.cache.VersionCache;
import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.event.EventAnswerResult;
import com.evdanix.qbankbase.bean.event.EventSubmit;
import com.evdanix.qbankbase.callback.AnswerStateObserver;
import unnamed.AppContextHolder;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.evdanix.qbankbase.utils.AudioPlayerManager;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.utils.ParamUtil;
import com.evdanix.qbankbase.utils.PaperStateTracker;
import com.evdanix.qbankbase.ui.answer.viewmodel.AnswerViewModel;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.ui.slide.QBankSlideActivity;
import com.evdanix.qbankbase.view.AnalysisPopup;
import com.evdanix.qbankbase.view.AnswerDialog;
import com.evdanix.qbankbase.view.AnswerMorePopup;
import com.evdanix.qbankbase.view.guide.GuideBuilder;
import com.evdanix.qbankbase.view.guide.GuideController;
import com.evdanix.qbankbase.view.guide.GuideLayoutConfig;
import com.evdanix.tongji.api.TongJiApi;
import com.evdanix.xntongji.XnTongjiCall;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps only view references and guide bookkeeping. Paper data and per-title state live in
 * PaperManager.getInstance(), and titlePager.getCurrentItem() is the index used to look them up
 * there, so the pager position and the PaperManager title list must stay in step.
 */
public class QbankAnswerActivity extends QbankBaseActivity {
    /**
     * Assigned to this in onCreate and used by the anonymous listeners, preference reads,
     * analytics calls and intents below.
     */
    public Context context;

    private ImageView finishButton;
    private ImageView moreButton;
    private TextView timeText;
    private ImageView tikaButton;
    private ImageView submitButton;
    private ViewPager titlePager;
    private SeekBar audioSeekBar;
    private ImageView audioStateButton;
    private ProgressBar audioLoading;
    private TextView audioCurrentTime;
    private TextView audioTotalTime;
    private ConstraintLayout audioLayout;
    private ImageView noNetworkIcon;
    private ImageView sideslipButton;
    private TextView questionButton;
    private ImageView consultButton;
    private View emptyView;

    private RelativeLayout infoLayout;
    private TextView paperNameText;
    private TextView paperIndexText;

    /**
     * Created once, on the first paper emission. Later emissions, such as appended pages of the
     * paged lists, only call notifyDataSetChanged on it.
     */
    private TitleFragmentAdapter pagerAdapter;
    /**
     * True only between SCROLL_STATE_DRAGGING and the next SETTLING or IDLE state. A normal swipe
     * passes through SETTLING, which clears the flag. A drag released on the last page has no page
     * to settle to and reaches IDLE with the flag still true, and that is how an over-scroll past
     * the last title is detected.
     */
    private boolean isDragging;
    private AnswerMorePopup morePopup;
    private AnswerDialog answerDialog;

    /**
     * Set in a guide's onShown and cleared in its onDismiss. While it is true, showGuide queues
     * its request and the back key dismisses guides instead of leaving the screen.
     */
    private boolean isGuideShowing;
    /**
     * First-in, first-out queue of guide ids (1 answer card, 2 sideslip, 3 more) that arrived
     * while another guide was visible. Entries are drained one at a time from each onDismiss.
     */
    private List<Integer> pendingGuideSteps = new ArrayList<>();
    private GuideController guideTika;
    /**
     * Shared by guide steps 2 and 3, so whichever of those two was created last is the one
     * onBackPressed can dismiss.
     */
    private GuideController guideRight;

    private AnswerViewModel viewModel;

    /**
     * Set by playAudio when the requested source is already playing. When it is false, the
     * load-finished callback seeks to the title's saved progress, so a fresh load resumes where
     * the user left off.
     */
    private boolean audioAlreadyCached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel must exist and readIntent must run before bindViews, because bindViews
        // reads answerMode and paperSource.
        viewModel = ViewModelProviders.of(this).get(AnswerViewModel.class);
        setContentView(R.layout.activity_qbank_answer);
        context = this;
        viewModel.readIntent(getIntent());
        // The shared PaperManager is cleared only on a fresh start and only for sources other than
        // 6 and 7 (labelled wrong and collect in trackSubmit). Those two sources keep their
        // existing content and list parameters, and initImmersionBar saves their last index on
        // exit.
        if (savedInstanceState == null && viewModel.paperSource != 7 && viewModel.paperSource != 6) {
            PaperManager.getInstance().clear();
        }
        bindViews();
        // Nothing is observed or loaded until the permission result arrives. observeViewModel,
        // which ends with loadPaper, runs only from the granted branch.
        requestStoragePermission();
        EventBus.getDefault().register(this);
    }

    // 不保存页面状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * requestEach emits one Permission for each requested permission, and here there is exactly
     * one. A grant starts observing and loading. Either kind of refusal shows the same toast and
     * then closes the screen through initImmersionBar.
     */
    private void requestStoragePermission() {
        final RxPermissions mRxPermissions = new RxPermissions(this);
        mRxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            Log.e("QBankLog", permission.name + " is granted.");
                            observeViewModel();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            showToast(getString(R.string.qbank_no_permission));
                            Log.e("QBankLog", permission.name + " is denied. More info should be provided.");
                            // initImmersionBar ends with finish(), so a denied permission closes
                            // the screen without loading anything.
                            initImmersionBar();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            showToast(getString(R.string.qbank_no_permission));
                            Log.e("QBankLog", permission.name + " is denied.");
                            initImmersionBar();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracker is restarted on every resume with the current mode and state. The listener
        // below is attached again each time, so returning from another screen keeps the time-up
        // prompt wired.
        PaperStateTracker.getInstance().start(viewModel.answerMode, viewModel.paperState);
        //计时结束提示交卷
        PaperStateTracker.getInstance().setTimerTickListener(new PaperStateTracker.TimerTickListener() {
            @Override
            public void onTimeUp() {
                // Dialog 10 cannot be cancelled and submits with type 3 when confirmed.
                showTipDialog(10);
            }
        });
        // On the first resume the paper has usually not been loaded yet, and getTitle would have
        // nothing to return, so the audio refresh is skipped until titles exist.
        if (PaperManager.getInstance().getPaper() == null || PaperManager.getInstance().getTitles() == null ||
                PaperManager.getInstance().getTitles().size() == 0) {
            return;
        }
        // Refreshes the audio panel for the visible page when coming back, for example from the
        // answer card or slide screen, which may have changed that title's progress.
        updateAudioPanel(titlePager.getCurrentItem());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Answers are persisted on every pause, including one that precedes finishing. The
        // tracker's timer then stays halted until onResume starts it again.
        PaperManager.getInstance().saveState();
        PaperStateTracker.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //信念统计结束
        if (viewModel.paperSource == 13 && viewModel.browseOnly) {
            if (PaperManager.getInstance().getPaper() != null) {
                // The arguments mirror the startSee call in startTongjiTracking, and the same
                // viewModel.startTime pairs the two. A subject code of 0 is sent as -1.
                XnTongjiCall.endSee(context,
                        VersionCache.getCurrentSku().getSkuCode(),
                        "tiku_index",
                        "ot_jmytwz_tikuotime",
                        String.valueOf(viewModel.startTime),
                        String.valueOf(VersionCache.getUserId()),
                        String.valueOf(VersionCache.getCurrentSku().getSubjectCode() == 0 ? -1 : VersionCache.getCurrentSku().getSubjectCode()),
                        String.valueOf(PaperManager.getInstance().getPaper().getPaperType()),
                        "1",
                        viewModel.browseOnly ? "2" : "1",
                        PaperManager.getInstance().getPaper().getPaperId());
            }
        }

        EventBus.getDefault().unregister(this);
        // Releases the shared player on exit so audio from this paper does not continue on other
        // screens.
        AudioPlayerManager.getInstance().release();//清空资源
    }

    /**
     * 点击返回键
     * 如果正在显示引导，则关闭引导；否则提交答案或直接退出
     */
    @Override
    public void onBackPressed() {
        // While a guide is visible, back only dismisses guides. Each onDismiss then shows the next
        // queued guide, so one back press may reveal another guide instead of leaving.
        if (isGuideShowing) {
            if (guideRight != null) {
                guideRight.dismiss();
            }
            if (guideTika != null) {
                guideTika.dismiss();
            }
        } else {
            // Leaves directly when no titles are loaded, the paper is in state 100, the mode is 5
            // or the source is 10. Otherwise it submits with type 2. If that submission fails,
            // dialog 7 uses the type-2 text warning that exiting loses the record.
            if (PaperManager.getInstance().getPaper() == null || PaperManager.getInstance().getTitles() == null ||
                    PaperManager.getInstance().getTitles().size() == 0 || viewModel.paperState == 100 ||
                    viewModel.answerMode == 5 || viewModel.paperSource == 10) {
                initImmersionBar();
            } else {
                viewModel.submitAnswers(2);
            }
        }
    }

    /**
     * Despite its name, this closes the activity. For sources 6 and 7 it first stores the visible
     * page through saveLastIndex, so the list can reopen at the same position.
     */
    public void initImmersionBar() {
        if (viewModel.paperSource == 7 || viewModel.paperSource == 6) {
            PaperManager.getInstance().saveLastIndex(titlePager.getCurrentItem());
        }
        finish();
    }

    //观察数据加载
    public void observeViewModel() {
        // Status of loading the paper. Errors replace the pager with the no-network icon, except
        // for code 1007.
        viewModel.getAnswerLiveData().observe(this, new AnswerStateObserver() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onError(String msg, int code) {
                dismissLoadingDialog();
                // Codes 1001 to 1005 and 10011 take the same path as the default branch. Only 1007
                // differs: it opens dialog 11, which cannot be cancelled and closes the screen
                // when confirmed.
                switch (code) {
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1005:
                    case 10011:
                        //显示无网络
                        showNoNetwork();
                        break;
                    case 1007://试卷已下架
                        showTipDialog(11);
                        break;
                    default:
                        showNoNetwork();
                        break;
                }
            }
        });
        // 提交试卷状态
        viewModel.getAnswerLiveData2().observe(this, new AnswerStateObserver() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onError(String msg, int code) {
                // Any code other than 1005 opens dialog 7 with the submitType the ViewModel last
                // used, so its retry button resends the same kind of submission.
                dismissLoadingDialog();
                if (code == 1005) {//已提交过，请勿重复提交
                    showTipDialog(6);
                } else {
                    //提交失败
                    showAnswerDialog(7, viewModel.submitType);
                }
            }
        });
        // Status of paging more titles for the wrong and collect lists. onSuccess does nothing,
        // and the outcomes arrive through onError codes: -101 for no more titles, 200 for success,
        // anything else for failure.
        viewModel.getAnswerLiveData3().observe(this, new AnswerStateObserver() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onLoading() {
                showLoading();
                showToast("更多试题加载中...");
            }

            @Override
            public void onError(String msg, int code) {
                dismissLoadingDialog();
                // Every outcome except 200 falls through to the rollback below. For example, the
                // list parameter "d" is 3, the over-scroll raises it to 4, the load answers -101,
                // and "d" returns to 3, so the next over-scroll asks for page 4 again.
                if (code == -101) {
                    showToast(getString(R.string.qbank_the_last_question));
                } else if (code == 200) {
                    showToast("加载成功");
                    return;
                } else {
                    showToast("加载失败");
                }
                HashMap<String, Object> map = PaperManager.getInstance().getListParams();
                // The cast assumes getListParams already holds an Integer under "d". The same map
                // object is changed in place, which is how the scroll listener's increment is
                // undone.
                map.put("d", ((int) map.get("d")) - 1);
            }
        });
        // 加载试卷内容
        viewModel.getPaperLiveData().observe(this, new Observer<Paper<TitleGroup>>() {
            @Override
            public void onChanged(@Nullable Paper<TitleGroup> paper) {
                // Emptiness is checked on PaperManager rather than on the emitted paper, which is
                // used only for tracking. A missing paper or an empty title list hides the pager
                // and shows the empty view.
                if (PaperManager.getInstance().getPaper() == null || PaperManager.getInstance().getTitles() == null || PaperManager.getInstance().getTitles().size() == 0) {
                    showEmptyView();
                    return;
                }
                infoLayout.setVisibility(View.VISIBLE);
                paperNameText.setText(PaperManager.getInstance().getPaper().getPaperName());
                // Starts at zero over the total. showTitle, called at the end of this callback,
                // replaces the zero with the visible title's number.
                paperIndexText.setText("0/" + PaperManager.getInstance().getPaper().getTitleSum());

                // In state 100 the answer-card button is always hidden. The submit button stays
                // visible only for source 6, where it acts as the remove-from-wrong-list button.
                if (viewModel.paperState == 100) {
                    if (viewModel.paperSource != 6) {
                        submitButton.setVisibility(View.GONE);
                    }
                    tikaButton.setVisibility(View.GONE);
                }
                startTongjiTracking(paper);
                audioSeekBar.setPadding(0, 0, 0, 0);
                // Returning true from onTouch consumes the event. So while viewModel.timed is true
                // the user cannot drag the seek bar, and when it is false the SeekBar handles the
                // touch normally.
                audioSeekBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return viewModel.timed;
                    }
                });

                // The guides are posted so that they run after layout, when the target buttons
                // have a position on screen. When both buttons are visible, guide 1 shows first
                // and guide 3 is queued behind it.
                if (tikaButton.getVisibility() == View.VISIBLE) {
                    tikaButton.post(new Runnable() {
                        @Override
                        public void run() {
                            showGuide(1);
                        }
                    });
                }
                if (moreButton.getVisibility() == View.VISIBLE) {
                    moreButton.post(new Runnable() {
                        @Override
                        public void run() {
                            showGuide(3);
                        }
                    });
                }

                // On the first load, a non-zero jumpTitleId is mapped to its pager index and
                // opened directly. On later loads the adapter returns POSITION_NONE, so
                // notifyDataSetChanged rebuilds every page against the grown title list.
                if (pagerAdapter == null) {
                    pagerAdapter = new TitleFragmentAdapter(getSupportFragmentManager());
                    titlePager.setAdapter(pagerAdapter);
                    if (viewModel.jumpTitleId != 0) {
                        int index = PaperManager.getInstance().getIndexByTitleId(viewModel.jumpTitleId);
                        titlePager.setCurrentItem(index);
                    }
                } else {
                    pagerAdapter.notifyDataSetChanged();
                }

                // The click handlers are attached only here, once a paper exists, because most of
                // them read the current title from PaperManager.
                bindListeners();
                if (morePopup == null) {
                    morePopup = new AnswerMorePopup(QbankAnswerActivity.this);
                }
                // The timer text is set from the paper's used time before the tracker starts. From
                // then on the tracker's text listener, attached in bindListeners, overwrites it.
                updateTimer();
                showTitle(titlePager.getCurrentItem());
                PaperStateTracker.getInstance().start(viewModel.answerMode, viewModel.paperState);
            }
        });
        // The second paper stream carries the result of a submission rather than a paper to
        // display.
        viewModel.getPaperLiveData2().observe(this, new Observer<Paper<TitleGroup>>() {
            @Override
            public void onChanged(@Nullable Paper<TitleGroup> paper) {
                handleSubmitResult(paper);
            }
        });
        // This triggers the first emission on the observers above, so it must run after every
        // observer is attached.
        viewModel.loadPaper();
    }
    //初始化控件
    private void bindViews() {
        finishButton = (ImageView) findViewById(R.id.qbank_title_iv_finish);
        moreButton = (ImageView) findViewById(R.id.qbank_title_iv_more);
        timeText = (TextView) findViewById(R.id.qbank_title_tv_time);
        tikaButton = (ImageView) findViewById(R.id.qbank_title_iv_tika);
        submitButton = (ImageView) findViewById(R.id.qbank_title_iv_jiaojuan);
        titlePager = (ViewPager) findViewById(R.id.qbank_answer_vp_title);
        audioSeekBar = (SeekBar) findViewById(R.id.qbank_answer_sb_audio_progress);
        audioStateButton = (ImageView) findViewById(R.id.qbank_answer_iv_audio_state);
        audioLoading = (ProgressBar) findViewById(R.id.qbank_answer_pb_audio_loading);
        audioCurrentTime = (TextView) findViewById(R.id.qbank_answer_tv_audio_current_time);
        audioTotalTime = (TextView) findViewById(R.id.qbank_answer_tv_audio_total_time);
        audioLayout = (ConstraintLayout) findViewById(R.id.qbank_answer_cl_audio);
        noNetworkIcon = (ImageView) findViewById(R.id.qbank_answer_iv_no_network);
        sideslipButton = (ImageView) findViewById(R.id.qbank_answer_iv_sideslip);
        questionButton = (TextView) findViewById(R.id.qbank_answer_tv_question);
        consultButton = (ImageView) findViewById(R.id.qbank_answer_iv_liaoyiliao);
        emptyView = findViewById(R.id.qbank_answer_empty_view);
        infoLayout = (RelativeLayout) findViewById(R.id.include_info);
        paperNameText = (TextView) findViewById(R.id.qbank_answer_info_paper_name);
        paperIndexText = (TextView) findViewById(R.id.qbank_answer_info_paper_index);
        // Mode 5 has no timer and no answer card. In that mode the submit button exists only for
        // source 6, where it shows the remove icon, and back never submits.
        if (viewModel.answerMode == 5) {
            timeText.setVisibility(View.GONE);
            tikaButton.setVisibility(View.GONE);
            if (viewModel.paperSource == 6) {
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setImageResource(R.drawable.qbank_title_remove_daynight);
            } else {
                submitButton.setVisibility(View.GONE);
            }
        }
        // throttleFirst passes the first tap and drops the others within two seconds, so a double
        // tap cannot start two back-press submissions.
        RxView.clicks(finishButton).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        onBackPressed();
                    }
                });
    }

    /**
     * Each guide id shows at most once per install. Its flag in the "qbank-setting" preferences
     * defaults to true and is written false in onShown. An id whose flag is already false, or any
     * id other than 1, 2 or 3, shows nothing, and queued ids are taken from the queue only inside
     * an onDismiss.
     */
    public void showGuide(int mGuideVersion) {
        if (isGuideShowing) {
            pendingGuideSteps.add(mGuideVersion);
        } else {
            if (mGuideVersion == 1) {
                boolean isFirst = SharePreUtil.getBooleanData(context,
                        "qbank-setting",
                        "QBANK_FIRST_SHOWmQbankTitleIvTika",
                        true);
                if (isFirst) {
                    GuideBuilder builder1 = new GuideBuilder();
                    builder1.setTargetView(tikaButton)
                            .setAlpha(180)
                            .setHighlightStyle(1)
                            .setHighlightCorner(100)
                            .setHighlightPadding(1)
                            .setOverlayTarget(false)
                            .setOutsideTouchable(false);
                    builder1.setListener(new GuideBuilder.GuideBuilderListener() {
                        @Override
                        public void onShown() {
                            SharePreUtil.saveBooleanData(context,
                                    "qbank-setting",
                                    "QBANK_FIRST_SHOWmQbankTitleIvTika",
                                    false);
                            isGuideShowing = true;
                        }

                        @Override
                        public void onDismiss() {
                            isGuideShowing = false;
                            // The head of the queue is read, shown and only then removed. Because
                            // isGuideShowing was cleared just above, showGuide displays it
                            // directly instead of queueing it again.
                            if (pendingGuideSteps.size() > 0) {
                                showGuide(pendingGuideSteps.get(0));
                                pendingGuideSteps.remove(0);
                            }
                        }
                    });
                    GuideLayoutConfig guideLayoutConfig = new GuideLayoutConfig();
                    guideLayoutConfig.setLayoutId(R.layout.qbank_guide_tika_component);
                    guideLayoutConfig.setAnchor(4);
                    guideLayoutConfig.setFitPosition(32);
                    guideLayoutConfig.setOffsetX(-5);
                    guideLayoutConfig.setOffsetY(5);
                    builder1.addLayoutConfig(guideLayoutConfig);
                    guideTika = builder1.create();
                    guideTika.setCheckLocation(true);
                    guideTika.show(this);
                }
            }

            if (mGuideVersion == 2) {
                boolean isFirst2 = SharePreUtil.getBooleanData(context,
                        "qbank-setting",
                        "QBANK_FIRST_SHOWmQbankAnswerIvSideslip",
                        true);
                if (isFirst2) {
                    GuideBuilder builder2 = new GuideBuilder();
                    builder2.setTargetView(sideslipButton)
                            .setAlpha(180)
                            .setHighlightStyle(0)
                            .setHighlightCorner(20)
                            .setHighlightPadding(1)
                            .setExtraPadding(10)
                            .setOverlayTarget(false)
                            .setOutsideTouchable(false);
                    builder2.setListener(new GuideBuilder.GuideBuilderListener() {
                        @Override
                        public void onShown() {
                            SharePreUtil.saveBooleanData(context,
                                    "qbank-setting",
                                    "QBANK_FIRST_SHOWmQbankAnswerIvSideslip",
                                    false);
                            isGuideShowing = true;
                        }

                        @Override
                        public void onDismiss() {
                            isGuideShowing = false;
                            if (pendingGuideSteps.size() > 0) {
                                showGuide(pendingGuideSteps.get(0));
                                pendingGuideSteps.remove(0);
                            }
                        }
                    });
                    GuideLayoutConfig guideLayoutConfig2 = new GuideLayoutConfig();
                    guideLayoutConfig2.setLayoutId(R.layout.qbank_guide_sideslip_component);
                    guideLayoutConfig2.setAnchor(1);
                    guideLayoutConfig2.setFitPosition(32);
                    guideLayoutConfig2.setOffsetX(-10);
                    guideLayoutConfig2.setOffsetY(60);
                    builder2.addLayoutConfig(guideLayoutConfig2);
                    // guideRight is overwritten here and again by guide 3, so only the most
                    // recently created of the two can be dismissed from onBackPressed.
                    guideRight = builder2.create();
                    guideRight.setCheckLocation(true);
                    guideRight.show(this);
                }
            }

            if (mGuideVersion == 3) {
                boolean isFirst4 = SharePreUtil.getBooleanData(context,
                        "qbank-setting",
                        "QBANK_FIRST_SHOWmQbankTitleIvMore",
                        true);
                if (isFirst4) {
                    GuideBuilder builder4 = new GuideBuilder();
                    builder4.setTargetView(moreButton)
                            .setAlpha(180)
                            .setHighlightStyle(1)
                            .setHighlightCorner(100)
                            .setHighlightPadding(1)
                            .setOverlayTarget(false)
                            .setOutsideTouchable(false);
                    builder4.setListener(new GuideBuilder.GuideBuilderListener() {
                        @Override
                        public void onShown() {
                            SharePreUtil.saveBooleanData(context,
                                    "qbank-setting",
                                    "QBANK_FIRST_SHOWmQbankTitleIvMore",
                                    false);
                            isGuideShowing = true;
                        }

                        @Override
                        public void onDismiss() {
                            isGuideShowing = false;
                            if (pendingGuideSteps.size() > 0) {
                                showGuide(pendingGuideSteps.get(0));
                                pendingGuideSteps.remove(0);
                            }
                        }
                    });
                    GuideLayoutConfig guideLayoutConfig4 = new GuideLayoutConfig();
                    guideLayoutConfig4.setLayoutId(R.layout.qbank_guide_more_component);
                    guideLayoutConfig4.setAnchor(4);
                    guideLayoutConfig4.setFitPosition(32);
                    guideLayoutConfig4.setOffsetX(-80);
                    guideLayoutConfig4.setOffsetY(10);
                    builder4.addLayoutConfig(guideLayoutConfig4);
                    guideRight = builder4.create();
                    guideRight.setCheckLocation(true);
                    guideRight.show(this);
                }
            }
        }
    }

    /**
     * The start time is recorded for a fresh paper (state 0) or for browse-only viewing, whatever
     * the source. Only source 13 also reports the start, and trackSubmit and onDestroy later reuse
     * the same startTime for the matching end call.
     */
    private void startTongjiTracking(Paper<TitleGroup> paper) {
        if (viewModel.paperState == 0 || viewModel.browseOnly) {
            viewModel.startTime = ParamUtil.getCurrentTime();//记录开始答题时间，用于统计
        }
        if (viewModel.paperSource == 13
                &&
                (viewModel.paperState == 0 || viewModel.browseOnly)) {
            XnTongjiCall.startSee(context,
                    VersionCache.getCurrentSku().getSkuCode(),
                    "tiku_index",
                    "ot_jmytwz_tikuotime",
                    String.valueOf(viewModel.startTime),
                    String.valueOf(VersionCache.getUserId()),
                    String.valueOf(VersionCache.getCurrentSku().getSubjectCode() == 0 ? -1 : VersionCache.getCurrentSku().getSubjectCode()),
                    String.valueOf(paper.getPaperType()),
                    "1",
                    viewModel.browseOnly ? "2" : "1",
                    paper.getPaperId());
        }
    }

    //初始化、更新计时器
    private void updateTimer(){
        // Reads the loaded paper directly, so this runs only after the empty-paper check in the
        // paper observer.
        long usedTime = PaperManager.getInstance().getPaper().getUsedTime();

        //倒计时：显示剩余时间
        if (viewModel.answerMode == 3) {
            // Mode 3 counts down: getTime() multiplied by 60, minus the used time. For example,
            // getTime 90 and usedTime 600 give 5400 - 600 = 4800, which is passed to formatTime.
            // Modes other than 1, 2 and 3 leave the text unchanged.
            long timeMil = PaperManager.getInstance().getPaper().getTime() * 60 - usedTime;
            timeText.setText(ParamUtil.formatTime(timeMil));
        }

        //正计时：显示已用时间
        else if (viewModel.answerMode == 2 || viewModel.answerMode == 1) {
            timeText.setText(ParamUtil.formatTime(usedTime));
        }
    }

    //changeTitle
    public void showTitle(int index) {
        // 题型说明页不显示音频控件
        Title title = PaperManager.getInstance().getTitle(index);
        // Title id -9 marks the question-type description page. Besides the audio bar,
        // hideAudioControls also hides the sideslip entry, and the index text keeps its previous
        // value.
        if (title.getTitleId() == -9) {
            hideAudioControls();
        } else {
            updateAudioPanel(index);
            int titleId = title.getTitleId();
            int groupTitleId = titleId;
            // A template-4 title is numbered by its first data title, so getDataTitles must hold
            // at least one entry. For example, a group whose first sub-title has number 12 in a
            // paper of 50 shows 12/50.
            if (title.getTitleTemplate() == 4) {
                groupTitleId = title.getDataTitles().get(0).getTitleId();
            }
            paperIndexText.setText(PaperManager.getInstance().getTitleNumber(groupTitleId) + "/" + PaperManager.getInstance().getPaper().getTitleSum());

            // On the wrong-question source the submit button mirrors the current title's removed
            // flag, so paging back to a removed title shows the removed icon again.
            if (viewModel.paperSource == 6) {
                if (title.isRemove()) {
                    submitButton.setImageResource(R.drawable.qbank_title_removed_daynight);
                } else {
                    submitButton.setImageResource(R.drawable.qbank_title_remove_daynight);
                }
            }

            // The question button appears only for templates 1, 2, 3 and 10, in state 100, outside
            // source 12, and only when PaperTypes enables it. The consult button below needs the
            // same templates and state but requires source 12 with a positive topicId, so the two
            // buttons never show together.
            if ((title.getTitleTemplate() == 1 || title.getTitleTemplate() == 2 || title.getTitleTemplate() == 3 || title.getTitleTemplate() == 10) && viewModel.paperState == 100
                    && viewModel.paperSource != 12
                    && PaperTypes.isQuestionEnabled()) {
                questionButton.setVisibility(View.VISIBLE);
            } else {
                questionButton.setVisibility(View.GONE);
            }

            if ((title.getTitleTemplate() == 1
                    || title.getTitleTemplate() == 2
                    || title.getTitleTemplate() == 3
                    || title.getTitleTemplate() == 10
            ) && viewModel.paperState == 100 && viewModel.paperSource == 12
                    && viewModel.topicId > 0
                    ) {
                consultButton.setVisibility(View.VISIBLE);
            } else {
                consultButton.setVisibility(View.GONE);
            }
            updateSideslipIcon();
        }
    }

    /**
     * Reads the pager's current item instead of taking an index, which also lets the
     * EventAnswerResult code 4 path refresh the icon without knowing the page.
     */
    public void updateSideslipIcon() {
        String clickName = "";
        Title title = PaperManager.getInstance().getTitle(titlePager.getCurrentItem());
        // Serialises the whole title with a new Gson on every call, including every page change.
        Log.e("QBankLog", "loadTitle: " + new Gson().toJson(title));
        // 判断是否显示侧滑入口
        if (title.getTitleTemplate() == 6 || title.getTitleTemplate() == 5 || title.getTitleTemplate() == 9
                || title.getTitleTemplate() == 4
                || ((title.getTitleTemplate() == 8 || title.getTitleTemplate() == 10 || title.getTitleTemplate() == 7)
                && (viewModel.paperState == 100 || viewModel.answerMode == 1 || title.getTitleState() == 0 || title.getTitleState() == 1 || (title.getUserScore() >= 0)))) {
            // State 100 shows the analysis icon. Before that, templates 7, 8 and 10 show the
            // thinking icon and the rest show the do-exercise icon. clickName is set only in that
            // last case, and it is used only to schedule guide 2 half a second later.
            if (viewModel.paperState == 100) {
                sideslipButton.setImageResource(R.drawable.qbank_answer_sideslip_analysis_daynight);
            } else {
                if (title.getTitleTemplate() == 8 || title.getTitleTemplate() == 10 || title.getTitleTemplate() == 7) {
                    sideslipButton.setImageResource(R.drawable.qbank_answer_sideslip_thinking_daynight);
                } else {
                    sideslipButton.setImageResource(R.drawable.qbank_answer_sideslip_do_exercise_daynight);
                    clickName = "qbank_answer_sideslip_do_exercise_daynight";
                }
            }
            sideslipButton.setVisibility(View.VISIBLE);
            if (clickName.equals("qbank_answer_sideslip_do_exercise_daynight")) {
                sideslipButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuide(2);
                    }
                }, 500);
            }
            Log.e("QBankLog", "Sideslip_show");
        } else {
            sideslipButton.setVisibility(View.GONE);
            Log.e("QBankLog", "Sideslip_gone");
        }
    }

    //scrwll title
    public void goToNextTitle(int position) {
        // Advances only when the caller's position is the visible page, so a call from a fragment
        // that is no longer current is ignored. On the last page nothing moves: with 10 titles and
        // position 9, size is 9, which is not greater than 9.
        int currentIndex = getCurrentIndex();
        if (position == currentIndex) {
            int size = PaperManager.getInstance().getTitles().size() - 1;
            if (size > position) {
                titlePager.setCurrentItem(position + 1);
            }
        }
    }

    /**
     * Dialogs opened this way carry submitType 0, which only case 7 reads.
     */
    public void showTipDialog(int dialogId) {
        showAnswerDialog(dialogId, 0);
    }

    //显示对话框
    public void showAnswerDialog(int dialogId, final int submitType) {
        // Any visible dialog is dismissed and a new one is built on every call. An id that matches
        // no case builds a dialog that is never shown.
        if (answerDialog != null && answerDialog.isShowing()) {
            answerDialog.dismiss();
        }
        answerDialog = new AnswerDialog(this);
        switch (dialogId) {
            case 8:
                answerDialog.setMessageText("本次考试有自主判分试题，为了分数精准，请进行判分");
                answerDialog.setLeftButton("不需要", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // Cases 8 and 9 cannot be cancelled. Declining submits with type 4, and
                        // the right button is given no action.
                        viewModel.submitAnswers(4);
                    }
                });
                answerDialog.setRightButton("自主评分", null);
                answerDialog.setCancelable(false);
                answerDialog.show();
                break;
            case 9:
                answerDialog.setMessageText("本次测试有自我评价试题，为了保证正确率精准，请进行评价");
                answerDialog.setLeftButton("不需要", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        viewModel.submitAnswers(4);
                    }
                });
                answerDialog.setRightButton("自我评价", null);
                answerDialog.setCancelable(false);
                answerDialog.show();
                break;
            case 1:
                answerDialog.setTitleText("是否继续交卷");
                answerDialog.setLeftButton("检查", null);
                answerDialog.setRightButton("交卷", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // Cases 1, 4 and 5 submit with type 3 on confirmation. Cases 2 and 3 below
                        // only close the screen and send nothing.
                        viewModel.submitAnswers(3);
                    }
                });
                answerDialog.show();
                break;
            case 5:
                answerDialog.setTitleText("您还有试题未完成");
                answerDialog.setLeftButton("交卷", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        viewModel.submitAnswers(3);
                    }
                });
                answerDialog.setRightButton("继续做题", null);
                answerDialog.show();
                break;
            case 4:
                answerDialog.setTitleText("您还一道题未做");
                answerDialog.setLeftButton("交卷", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        viewModel.submitAnswers(3);
                    }
                });
                answerDialog.setRightButton("继续做题", null);
                answerDialog.show();
                break;
            case 2:
                answerDialog.setMessageText("您的试卷中有未答试题，未答试题将不记录，是否交卷？");
                answerDialog.setLeftButton("交卷", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        initImmersionBar();
                    }
                });
                answerDialog.setRightButton("继续做题", null);
                answerDialog.show();
                break;
            case 3:
                answerDialog.setMessageText("您的试卷中有未评价试题，未评价试题将不记录，是否交卷？");
                answerDialog.setLeftButton("交卷", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        initImmersionBar();
                    }
                });
                answerDialog.setRightButton("继续评价", null);
                answerDialog.show();
                break;
            case 12:
                answerDialog.setTitleText("学会了？是否移除出错题集");
                answerDialog.setLeftButton("取消", null);
                answerDialog.setRightButton("确认", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // Works on the title visible when the confirm button is tapped. The map
                        // keys a to f carry sku, subject, paper type, owning paper id, template
                        // and title id.
                        Title title = PaperManager.getInstance().getTitle(titlePager.getCurrentItem());
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("a", VersionCache.getCurrentSku().getSkuCode());
                        map.put("b", VersionCache.getCurrentSku().getSubjectCode());
                        map.put("c", title.getPaperType());
                        map.put("d", title.getBelongPaperId());
                        map.put("e", title.getTitleTemplate());
                        map.put("f", title.getTitleId());
                        PaperManager.getInstance().removeWrongTitle(title.getTitleId(), map);
                        // The title is marked removed and the icon swapped immediately after
                        // calling removeWrongTitle, without waiting for any result. The submit
                        // click handler then stops offering dialog 12 for this title.
                        title.setRemove(true);
                        submitButton.setImageResource(R.drawable.qbank_title_removed_daynight);
                    }
                });
                answerDialog.show();
                break;
            case 6:
                answerDialog.setTitleText("试卷已提交过，请勿重复提交哦！");
                answerDialog.setRightButton("确认", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        initImmersionBar();
                    }
                });
                answerDialog.setCancelable(false);
                answerDialog.show();
                break;
            case 11:
                answerDialog.setTitleText("抱歉,试卷已下架");
                answerDialog.setRightButton("确认", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        initImmersionBar();
                    }
                });
                answerDialog.setCancelable(false);
                answerDialog.show();
                break;
            case 7:
                // submitType 2 comes from a back-press submission, so the text warns about
                // leaving. The retry button resends with whichever type failed.
                if (submitType == 2) {
                    answerDialog.setTitleText("当前无网络,如您退出做题记录将不被保存,请谅解!");
                } else {
                    answerDialog.setTitleText("世界上最闹心的事情就是准备提交报告了，网络却断了。");
                }
                answerDialog.setLeftButton("放弃练习", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        initImmersionBar();
                    }
                });
                answerDialog.setRightButton("再次提交", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        viewModel.submitAnswers(submitType);
                    }
                });
                answerDialog.setCancelable(false);
                answerDialog.show();
                break;
            case 10:
                answerDialog.setTitleText("考试结束时间已到，请交卷！");
                answerDialog.setRightButton("确认", new AnswerDialog.AnswerDialogAction() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        viewModel.submitAnswers(3);
                    }
                });
                answerDialog.setCancelable(false);
                answerDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Progress is stored per title on a 0 to 1000 scale, matching the setMax(1000) done once
     * loading finishes. The elapsed text is totalTime times progress/1000: a total of 120 with
     * progress 250 shows 30. A total of 0 leaves both texts blank.
     */
    public void updateAudioPanel(int index) {
        Title title = PaperManager.getInstance().getTitle(index);
        audioSeekBar.setProgress(title.getCurrentProgress());
        audioCurrentTime.setText(title.getTotalTime() == 0 ? "" : (title.getCurrentProgress() == 0 ? "00:00" : ParamUtil.formatDuration((long) (title.getTotalTime() * (title.getCurrentProgress() / 1000.00)), false)));
        audioTotalTime.setText(title.getTotalTime() == 0 ? "" : ParamUtil.formatDuration((long) title.getTotalTime(), false));

        audioStateButton.setImageResource(R.drawable.qbank_answer_audio_start_daynight);

        audioSeekBar.setProgress(title.getCurrentProgress());
        audioLoading.setVisibility(View.GONE);
        // In mode 3 with state 0 or 2, partly heard audio (0 < progress < 1000) resumes playing
        // without a tap. Audio heard to the end (progress 1000) gets an unclickable start icon,
        // since the audio button ignores taps in that case.
        if (!TextUtils.isEmpty(title.getTitleAudioDes()) && title.getCurrentProgress() > 0 && title.getCurrentProgress() < 1000 && viewModel.answerMode == 3 && (viewModel.paperState == 0 || viewModel.paperState == 2)) {
            playAudio();
        } else if (viewModel.answerMode == 3 && (viewModel.paperState == 0 || viewModel.paperState == 2) && !TextUtils.isEmpty(title.getTitleAudioDes()) && title.getCurrentProgress() == 1000) {
            audioStateButton.setImageResource(R.drawable.qbank_answer_audio_start_unclickable);
        }

        // When this title's audio is already playing, playAudio is called again to reattach the
        // listeners to this panel. In that case audioAlreadyCached is set and no seek happens.
        if (AudioPlayerManager.getInstance().isPlaying(title.getTitleAudioDes())) {
            playAudio();
        }
        //展示或隐藏bar
        if (TextUtils.isEmpty(title.getTitleAudioDes())) {
            audioLayout.setVisibility(View.GONE);
        } else {
            audioLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always targets the pager's current title, whatever index updateAudioPanel was given.
     */
    public void playAudio() {
        Title title = PaperManager.getInstance().getTitle(titlePager.getCurrentItem());
        if (AudioPlayerManager.getInstance().isPlaying(title.getTitleAudioDes())) {
            audioAlreadyCached = true;
        } else {
            audioAlreadyCached = false;
        }
        AudioPlayerManager.getInstance().play(
                title.getTitleAudioDes(),
                new AudioPlayerManager.AudioProgressListener() {
                    @Override
                    public void onProgress(int progress, int currentTime) {
                        // The current page is looked up on every tick, and updates apply only when
                        // its source is the one playing. This keeps a late tick from a page
                        // already left from moving the bar or overwriting another title's
                        // progress.
                        Title playingTitle = PaperManager.getInstance().getTitle(titlePager.getCurrentItem());
                        if (playingTitle != null && AudioPlayerManager.getInstance().isCurrentSource(playingTitle.getTitleAudioDes())) {
                            audioSeekBar.setProgress(progress);
                            audioCurrentTime.setText(ParamUtil.formatDuration((long) currentTime, false));
                            //如果是正式考试，且小于已播放进度，不记录
                            if (!(viewModel.answerMode == 3 && (viewModel.paperState == 0 || viewModel.paperState == 2) && progress < playingTitle.getCurrentProgress())) {
                                playingTitle.setCurrentProgress(progress);
                            }
                        }
                    }
                },
                new AudioPlayerManager.AudioStateListener() {
                    @Override
                    public void onLoadingChanged(MediaPlayer mediaPlayer, boolean loading) {
                        if (loading) {
                            audioLoading.setVisibility(View.VISIBLE);
                        } else {
                            audioSeekBar.setMax(1000);
                            audioLoading.setVisibility(View.GONE);
                            if (viewModel.answerMode == 3 && (viewModel.paperState == 0 || viewModel.paperState == 2)) {
                                audioStateButton.setImageResource(R.drawable.qbank_answer_audio_pause_unclickable);
                            } else {
                                audioStateButton.setImageResource(R.drawable.qbank_answer_audio_pause_daynight);
                            }
                            // The duration is divided by 1000 both for display and for the Title's
                            // totalTime, which updateAudioPanel later reads.
                            audioTotalTime.setText(ParamUtil.formatDuration(mediaPlayer.getDuration() / 1000L, false));
                            PaperManager.getInstance().getTitle(titlePager.getCurrentItem()).setTotalTime(mediaPlayer.getDuration() / 1000);
                            // On a fresh load, playback jumps to the title's stored progress on
                            // the same 0 to 1000 scale. When the source was already playing, its
                            // position is left alone.
                            if (!audioAlreadyCached) {
                                int currentProgress = PaperManager.getInstance().getTitle(titlePager.getCurrentItem()).getCurrentProgress();
                                AudioPlayerManager.getInstance().seekTo(currentProgress);
                            }
                        }
                    }
                },
                new AudioPlayerManager.AudioCompleteListener() {
                    @Override
                    public void onComplete(MediaPlayer mediaPlayer) {
                        audioLoading.setVisibility(View.GONE);
                        if (viewModel.answerMode == 3 && (viewModel.paperState == 0 || viewModel.paperState == 2)) {
                            audioStateButton.setImageResource(R.drawable.qbank_answer_audio_start_unclickable);
                        } else {
                            audioStateButton.setImageResource(R.drawable.qbank_answer_audio_start_daynight);
                        }
                    }
                },
                new AudioPlayerManager.AudioErrorListener() {
                    @Override
                    public void onError(MediaPlayer mediaPlayer, int what, int extra) {
                        audioLoading.setVisibility(View.GONE);
                        // Every player error is shown as the no-network message, whatever the what
                        // and extra codes are. The codes are only logged.
                        showToast(context.getString(R.string.qbank_no_network));
                        Log.e("QBank", "MediaPlayerUtilError: what: " + what + "  extra: " + extra);
                    }
                }
        );
    }

    public void bindListeners() {
        RxView.clicks(submitButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        // On source 6 this button removes the title from the wrong list and asks
                        // only if the title is not removed yet. On every other source it runs the
                        // submit checks.
                        if (viewModel.paperSource == 6) {
                            if (!PaperManager.getInstance().getTitle(titlePager.getCurrentItem()).isRemove()) {
                                showTipDialog(12);
                            }
                        } else {
                            checkSubmit();
                        }
                    }
                });
        RxView.clicks(questionButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        AnalysisPopup analysisPopup = new AnalysisPopup(context);
                        // The third argument is passed as an empty string.
                        analysisPopup.show(QbankAnswerActivity.this, PaperManager.getInstance().getTitle(titlePager.getCurrentItem()),"");
                        MobclickAgent.onEvent(context, "qbank_answer_questions");
                    }
                });
        RxView.clicks(consultButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        Title title = PaperManager.getInstance().getTitle(titlePager.getCurrentItem());
                        AnswerActionHelper.openConsult(context, viewModel.topicId, title.getTitleId(), PaperManager.getInstance().getTitleData(title.getTitleId()));
                    }
                });
        RxView.clicks(tikaButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        // The answer card gets type 2 in mode 3 and type 1 otherwise, along with
                        // the mode and state it needs.
                        int type = 1;
                        if (viewModel.answerMode == 3) {
                            type = 2;
                        }
                        startActivity(new Intent(context, QbankAnswerCardActivity.class)
                                .putExtra("QBANK_PAPER_MODE", viewModel.answerMode)
                                .putExtra("QBANK_PAPER_STATE", viewModel.paperState)
                                .putExtra("QBANK_TIKA_TYPE", type));
                    }
                });
        RxView.clicks(moreButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        Title title = PaperManager.getInstance().getTitle(titlePager.getCurrentItem());
                        // morePopup is created in the paper observer just after this method runs,
                        // so it exists before any tap can reach here.
                        morePopup.show(moreButton, title, viewModel.paperSource, viewModel.answerMode);
                    }
                });
        RxView.clicks(sideslipButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        openSlideActivity();
                    }
                });
        // From here on the tracker pushes formatted time strings, replacing the text set by
        // updateTimer.
        PaperStateTracker.getInstance().setTimerTextListener(new PaperStateTracker.TimerTextListener() {
            @Override
            public void onTimeText(String timeString) {
                timeText.setText(timeString);
            }
        });
        RxView.clicks(audioStateButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        Title title = PaperManager.getInstance().getTitle(titlePager.getCurrentItem());
                        // Taps are ignored in mode 3 with state 0 or 2 while the audio plays or
                        // once it has reached 1000, so exam audio can be neither paused nor
                        // replayed. Otherwise the tap pauses playing audio, or starts it when a
                        // network connection is present.
                        if (!((viewModel.answerMode == 3 && (viewModel.paperState == 0 || viewModel.paperState == 2) && AudioPlayerManager.getInstance().isPlaying(title.getTitleAudioDes())) || (viewModel.answerMode == 3 && (viewModel.paperState == 0 || viewModel.paperState == 2) && !TextUtils.isEmpty(title.getTitleAudioDes()) && title.getCurrentProgress() == 1000))) {
                            if (AudioPlayerManager.getInstance().isPlaying(title.getTitleAudioDes())) {
                                AudioPlayerManager.getInstance().pause();
                                audioStateButton.setImageResource(R.drawable.qbank_answer_audio_start_daynight);
                            } else {
                                if (NetWorkUtils.hasNetWorkConection(context)) {
                                    playAudio();
                                } else {
                                    showToast(getString(R.string.qbank_no_network));
                                }
                            }
                        }
                    }
                });
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is stored only when the drag ends. onProgressChanged does nothing, so
                // dragging does not seek until release.
                PaperManager.getInstance().getTitle(titlePager.getCurrentItem()).setCurrentProgress(seekBar.getProgress());
                AudioPlayerManager.getInstance().seekTo(seekBar.getProgress());
            }
        });
        titlePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a page pauses the shared player before the new title's controls are
                // shown, so its audio does not continue under a different question.
                AudioPlayerManager.getInstance().pause();
                showTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Only an over-scroll on the last page counts. On sources 6 and 7 it
                        // raises the list parameter "d" by one and reloads, and the third status
                        // observer lowers it again unless the load answers 200. Other sources just
                        // show the last-question toast.
                        if (titlePager.getCurrentItem() == titlePager.getAdapter().getCount() - 1) {
                            if (isDragging) {
                                //错题和收藏滑到最后一题时加载更多
                                if (viewModel.paperSource == 7 || viewModel.paperSource == 6) {
                                    HashMap<String, Object> map = PaperManager.getInstance().getListParams();
                                    map.put("d", ((int) map.get("d")) + 1);
                                    viewModel.loadPaper();
                                } else {
                                    showToast(getString(R.string.qbank_the_last_question));
                                }
                            }
                        }
                        isDragging = false;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isDragging = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isDragging = false;
                        break;
                }
            }
        });
    }

    /**
     * Runs only in states 0 and 2. With nothing answered it shows dialog 4, with fewer answered
     * than getTitleSum dialog 5, and otherwise dialog 1. For example, 15 answered out of 20 gives
     * dialog 5. Each of these submits with type 3 only after the user confirms.
     */
    public void checkSubmit() {
        List<Title> answeredTitles = PaperManager.getInstance().getAnsweredTitles();
        Paper<TitleGroup> paper = PaperManager.getInstance().getPaper();
        if (viewModel.paperState == 0 || viewModel.paperState == 2) {
            if (answeredTitles == null || answeredTitles.size() == 0) {
                showTipDialog(4);
            } else if (paper.getTitleSum() > answeredTitles.size()) {
                showTipDialog(5);
            } else {
                showTipDialog(1);
            }
        }
    }

    public void handleSubmitResult(Paper<TitleGroup> paper) {
        Log.e("QBankLog", "submitAfter-result: " + new Gson().toJson(paper));
        // Analytics and the EventSubmit broadcast happen before any navigation, and only for a
        // result in state 100.
        if (paper.getPaperState() == 100) {
            trackSubmit(paper);
        }
        if (paper.getPaperState() == 2) {
            initImmersionBar();
        } else if (viewModel.paperSource == 10 && paper.getPaperState() == 100) {
            String json = AnswerActionHelper.buildPlacementResult(context, paper);
            Intent intent1 = new Intent(getPackageName(), Uri.parse("cet://placement:8888/basereport"));
            intent1.putExtra("QBANK_JUMP_CET4_PLACEMENT_RESULT", json);
            startActivity(intent1);
            initImmersionBar();
        } else if (viewModel.paperSource != 9 && viewModel.paperSource != 12 || paper.getPaperState() != 100) {
            if (paper.getPaperState() == 100) {
                if (viewModel.paperSource == 14) {
                    Intent intent = new Intent(context, QbankAnswerReportAIActivity.class);
                    OnlineConfigAgent.getInstance().updateOnlineConfig(context);
                    // The online value is a divisor p, and a user whose id divides evenly by it
                    // gets the Flutter report. For example, with p 10, user 1230 opens the Flutter
                    // report and user 1231 the native one. An empty value always gives the native
                    // report.
                    String onlineUseRts = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder.getContext(), "ONLINE_CONFIG_REPORT_PROBABILITY");
                    if (!TextUtils.isEmpty(onlineUseRts)) {
                        int p = Integer.valueOf(onlineUseRts);
                        long uid = VersionCache.getUserId();
                        if (uid % p == 0) {
                            intent = new Intent(context, QbankAnswerReportAIFlutterActivity.class);
                            MobclickAgent.onEvent(context, "qbank_report_ai_by_flutter");
                        }
                    }
                    intent.putExtra("QBANK_USERPAPERNUMBER", paper.getUserPaperId());
                    intent.putExtra("QBANK_PAPERTYPE", paper.getPaperType());
                    intent.putExtra("QBANK_CLASS_INFO", (HashMap) viewModel.classInfo);
                    intent.putExtra("QBANK_AI_POINT_IDS", (ArrayList) viewModel.aiPointIds);
                    intent.putExtra("QBANK_PAPER_SOURCE", viewModel.paperSource);
                    startActivity(intent);
                    MobclickAgent.onEvent(context, "qbank_report_ai");
                    initImmersionBar();
                } else {
                    // examId is cast to int for the QBANK_MOKAOUNIQUE extra and passed uncast as
                    // QBANK_EXAM_ID.
                    startActivity(new Intent(context, QbankAnswerReportActivity.class)
                            .putExtra("QBANK_USERPAPERNUMBER", paper.getUserPaperId())
                            .putExtra("QBANK_PAPERTYPE", paper.getPaperType())
                            .putExtra("QBANK_MOKAOUNIQUE", (int) viewModel.examId)
                            .putExtra("QBANK_EXAM_ID", viewModel.examId)
                            .putExtra("QBANK_CLASS_ID", viewModel.classId)
                            .putExtra("QBANK_CHAPTER_TYPE", viewModel.chapterType)
                            .putExtra("QBANK_TOPIC_ID", viewModel.topicId)
                            .putExtra("QBANK_PAPER_SOURCE", viewModel.paperSource)
                    );
                    initImmersionBar();
                }
            }
        } else {
            initImmersionBar();
        }
    }

    public void trackSubmit(Paper<TitleGroup> paper) {
        // The end call is skipped when startTime was never recorded, which happens when a
        // source-13 paper was resumed rather than started fresh and was not browse-only.
        if (viewModel.paperSource == 13 && viewModel.startTime != 0) {
            XnTongjiCall.endSee(context,
                    VersionCache.getCurrentSku().getSkuCode(),
                    "tiku_index",
                    "ot_jmytwz_tikuotime",
                    String.valueOf(viewModel.startTime),
                    String.valueOf(VersionCache.getUserId()),
                    String.valueOf(VersionCache.getCurrentSku().getSubjectCode() == 0 ? -1 : VersionCache.getCurrentSku().getSubjectCode()),
                    String.valueOf(paper.getPaperType()),
                    "1",
                    viewModel.browseOnly ? "2" : "1",
                    paper.getPaperId());
        }
        // Posted for every result in state 100, whatever the source. Only sources 1 to 11 also
        // send the per-source analytics events below.
        EventBus.getDefault().post(new EventSubmit(viewModel.paperSource));
        switch (viewModel.paperSource) {
            case 1:
                MobclickAgent.onEvent(context, "qbank_submit_special");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "专项");
                break;
            case 2:
                MobclickAgent.onEvent(context, "qbank_submit_point");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "考点");
                break;
            case 3:
                MobclickAgent.onEvent(context, "qbank_submit_homework");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "家庭作业");
                break;
            case 4:
                MobclickAgent.onEvent(context, "qbank_submit_topic");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "真题");
                break;
            case 5:
                MobclickAgent.onEvent(context, "qbank_submit_chapter");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "章节");
                break;
            case 6:
                MobclickAgent.onEvent(context, "qbank_submit_wrong");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "错题");
                break;
            case 7:
                MobclickAgent.onEvent(context, "qbank_submit_collect");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "收藏");
                break;
            case 8:
                MobclickAgent.onEvent(context, "qbank_submit_brush_a_brush");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "刷一刷");
                break;
            case 9:
                MobclickAgent.onEvent(context, "qbank_submit_exam_game");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "模考大赛");
                break;
            case 10:
                MobclickAgent.onEvent(context, "qbank_submit_placement_test");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "摸底考试");
                break;
            case 11:
                MobclickAgent.onEvent(context, "qbank_submit_yati");
                TongJiApi.trackUserPaperAdd(VersionCache.getUserId(), paper.getUserPaperId(), "内部押题");
                break;
            default:
                break;
        }
    }

    public void openSlideActivity() {
        // The slide screen opens only while the sideslip entry is visible, and updateSideslipIcon
        // and hideAudioControls decide that for each title.
        if (sideslipButton.getVisibility() == View.VISIBLE) {
            startActivity(new Intent(context, QBankSlideActivity.class)
                    .putExtra("QBANK_TITLE_INDEX", titlePager.getCurrentItem())
                    .putExtra("QBANK_PAPER_MODE", viewModel.answerMode)
                    .putExtra("QBANK_PAPER_STATE", viewModel.paperState)
                    .putExtra("QBANK_IS_REPORT_ANALYSIS", viewModel.reportAnalysis)
                    .putExtra("QBANK_PAPER_SOURCE", viewModel.paperSource));
        }
    }

    public int getCurrentIndex() {
        return titlePager.getCurrentItem();
    }

    /**
     * Fragments are built from the title at each position. Title id -9 pages get a description
     * fragment with the group name and rules, and the others get an answer fragment carrying
     * state, mode, source and index as arguments.
     */
    class TitleFragmentAdapter extends FragmentStatePagerAdapter {
        public TitleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Title title = PaperManager.getInstance().getTitle(position);
            QbankBaseFragment fragment;
            if (title.getTitleId() == -9) {
                fragment = QbankTitleTypeFragment.newInstance(title.getTitleGroupName(), title.getTitleGroupRules());
            } else {
                fragment = new QbankAnswerFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("QBANK_PAPER_STATE", viewModel.paperState);
                bundle.putInt("QBANK_PAPER_MODE", viewModel.answerMode);
                bundle.putInt("QBANK_PAPER_SOURCE", viewModel.paperSource);
                bundle.putInt("QBANK_TITLE_INDEX", position);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Requires a non-null title list from PaperManager, which the paper observer checks
            // before creating the adapter.
            return PaperManager.getInstance().getTitles().size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // recreate all fragments, so pages refresh after more titles are appended.
            return POSITION_NONE;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void returnResult(EventAnswerResult event) {
        // The sticky event is removed at once, so it is not delivered again on a later
        // registration. Code 1 jumps to a title id, 2 runs the submit checks, 3 shows the time-up
        // dialog and 4 refreshes the sideslip icon. Other codes are ignored.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.eventCode == 1) {
            final int index = PaperManager.getInstance().getIndexByTitleId(event.titleId);
            // The page change is posted to run after this event handler returns rather than inside
            // it.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    titlePager.setCurrentItem(index);
                }
            });
        } else if (event.eventCode == 2) {
            checkSubmit();
        } else if (event.eventCode == 3) {
            showTipDialog(10);
        } else if (event.eventCode == 4) {
            updateSideslipIcon();
        }
    }

    @Override
    public void showNoNetwork() {
        Log.e("QBankLog", "home_noNetwork");
        // Hiding the pager means no title can be paged to until a new screen is opened.
        titlePager.setVisibility(View.GONE);
        noNetworkIcon.setVisibility(View.VISIBLE);
    }

    public void showEmptyView() {
        titlePager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideAudioControls() {
        audioLayout.setVisibility(View.GONE);
        // Also hides the sideslip entry, which description pages never offer.
        sideslipButton.setVisibility(View.GONE);
        audioLoading.setVisibility(View.GONE);
    }

}
