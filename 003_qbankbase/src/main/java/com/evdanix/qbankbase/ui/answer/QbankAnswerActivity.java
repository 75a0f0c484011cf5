/*
 * Runs the answer screen for one paper of titles: a ViewPager shows one QbankAnswerFragment per
 * title held in the shared PaperManager singleton, under a title bar with timer, submit,
 * answer-card and more buttons, and above an audio bar. Startup has an order: the presenter reads
 * the intent, the storage permission is requested, and then either the presenter loads the paper
 * (fresh start) or initImmersionBar builds the pager at once (restored state). initImmersionBar
 * creates the adapter, binds all click listeners and starts AnswerTimer. Each page change pauses
 * audio and calls loadTitle, which sets button visibility and hands audio to updateAudioUi and
 * playAudio. Each Title stores its own audio progress on a 0 to 1000 scale. Submits go through
 * presenter.submit with an integer code; showDialog builds the confirmation dialogs, and sticky
 * EventBus events from other screens can jump pages, submit or raise the time-up dialog.
 */
package com.evdanix.qbankbase.ui.answer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.event.EventAnswerResult;
import com.evdanix.qbankbase.share.AudioPlayer;
import com.evdanix.qbankbase.share.AnswerTimer;
import com.evdanix.qbankbase.share.FilterRepository;
import com.evdanix.qbankbase.share.PaperManager;
import com.evdanix.qbankbase.share.TimeFormatter;
import com.evdanix.qbankbase.ui.answer.contract.AnswerContract;
import com.evdanix.qbankbase.ui.answer.presenter.AnswerPresenter2;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.ui.slide.QBankSlideActivity;
import com.evdanix.qbankbase.user.QbankConfig;
import com.evdanix.qbankbase.view.ConfirmDialog;
import com.evdanix.qbankbase.view.QuestionDialog;
import com.evdanix.qbankbase.view.TitleMorePopup;
import com.evdanix.qbankbase.view.guide.GuideBuilder;
import com.evdanix.qbankbase.view.guide.GuideComponent;
import com.evdanix.qbankbase.view.guide.GuideDialog;
import com.evdanix.qbanklib.api.LibConstants;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QbankAnswerActivity extends QbankBaseActivity implements AnswerContract.AnswerView {
    /**
     * Holds this activity so that anonymous listeners and dialogs can reach it as a Context.
     */
    public Context context;
    private AnswerPagerAdapter pagerAdapter;
    /**
     * Maps each pager position, as a decimal string such as "3", to the fragment last instantiated
     * there; instantiateItem fills it.
     */
    private HashMap<String, QbankAnswerFragment> fragmentMap = new HashMap<>();
    private AnswerPresenter2 presenter;
    /**
     * Set when a drag starts and cleared on settling, so the idle handler can tell a drag that
     * never settled, which happens when swiping past the last page.
     */
    private boolean isDragging;
    private TitleMorePopup titleMorePopup;
    private ImageView finishButton;
    private ImageView moreButton;
    private TextView timeText;
    private ImageView tikaButton;
    private ImageView jiaojuanButton;
    private ViewPager viewPager;
    private ConfirmDialog confirmDialog;
    private SeekBar audioSeekBar;
    private ImageView audioStateButton;
    private ProgressBar audioLoadingBar;
    private TextView audioCurrentTimeText;
    private TextView audioTotalTimeText;
    private ConstraintLayout audioLayout;
    private ImageView noNetworkImage;
    private ImageView sideslipButton;
    private TextView questionText;
    private ImageView liaoyiliaoButton;
    /**
     * The bundle onCreate received; the permission callback checks it for null to choose between
     * loading the paper and rebuilding from restored state.
     */
    private Bundle savedState;
    /**
     * Records whether the current title's audio was already playing before playAudio ran, so
     * onPrepared seeks to the stored progress only on a fresh start.
     */
    private boolean audioWasPlaying;
    private GuideDialog tikaGuide;
    private GuideDialog sideslipGuide;
    /**
     * True from a guide's onShown until its onDismissed; while set, new guide requests are queued
     * in pendingPage and the back key only closes the guides.
     */
    private boolean guideShowing;
    /**
     * Guide step waiting for the current guide to close; 0 means none, and a later request
     * overwrites an earlier one.
     */
    private int pendingPage;
    /**
     * Title id read from the launch intent once permission is granted; initImmersionBar opens the
     * pager on that title when it is not 0.
     */
    private int jumpTitleId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_qbank_answer);
        // Kept so the asynchronous permission result, which arrives after onCreate returns, still
        // knows whether this is a fresh start.
        savedState = bundle;
        context = this;

        // The presenter must exist and read the intent before initViews, because initViews hides
        // buttons based on presenter.paperMode.
        presenter = new AnswerPresenter2(this);
        // On a fresh start the shared PaperManager is cleared so that titles from an earlier paper
        // are not shown; on recreation its data is kept for initImmersionBar to reuse.
        if (bundle == null) {
            PaperManager.getInstance().clear();
            PaperManager.getInstance().loadPaper("");
        }
        presenter.handleIntent(getIntent());
        initViews();
        requestStoragePermission(); //判断用户是否给予存储权限

        // Registered last; returnResult is sticky, so an event posted before this screen opened is
        // delivered as soon as registration happens.
        EventBus.getDefault().register(this);
    }

    /**
     * Requests write-storage access and gates all content loading on the answer: only a grant
     * continues to the paper, and either kind of denial shows a toast and closes the screen.
     */
    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // `permission.name` is granted !

                            Log.e("QBankLog", permission.name + " is granted.");
                            // A fresh start asks the presenter to load the paper and remembers the
                            // jump target; a restored start already has titles in PaperManager, so
                            // it builds the UI directly.
                            if (savedState == null) {
                                presenter.loadPaper();
                                jumpTitleId = getIntent().getIntExtra("QBANK_JUMP_TITLE_ID", 0);
                            } else {
                                initImmersionBar();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            showToast(getString(R.string.qbank_no_permission));
                            Log.e("QBankLog", permission.name + " is denied. More info should be provided.");
                            finishActivity();
                        } else {
                            // Denied permission with ask never again
                            showToast(getString(R.string.qbank_no_permission));
                            Log.e("QBankLog", permission.name + " is denied.");
                            finishActivity();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every resume because onPause stops it; the presenter's mode and state
        // decide how the timer behaves.
        AnswerTimer.getInstance().start(presenter.paperMode, presenter.paperState); // 计时器开始计时
        AnswerTimer.getInstance().setTimeUpListener(new AnswerTimer.TimeUpListener() {
            @Override
            public void onTimeUp() {
                // Time-up shows dialog type 10, a non-cancelable dialog whose only button submits
                // with code 3.
                showDialogType(10);
            }
        });
        // updateAudioUi indexes the titles list by the pager's current item, so it runs only once
        // a paper with at least one title is loaded.
        if (PaperManager.getInstance().getPaper() != null && PaperManager.getInstance().getTitles() != null && PaperManager.getInstance().getTitles().size() != 0) {
            updateAudioUi(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing PaperManager and stopping the timer here pairs with the restart in onResume, so
        // time spent in the background is not counted by the timer.
        PaperManager.getInstance().pause();
        AnswerTimer.getInstance().stop(); // 暂停计时器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the shared AudioPlayer so playback does not outlive the screen.
        AudioPlayer.getInstance().release();
    }

    /**
     * Back first closes any visible guide. With a loaded paper it leaves directly when paperState
     * is 100 or 4, paperMode is 4 or 5, or paperSource is 10; otherwise it goes through
     * presenter.submit(2). With no titles loaded it simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (guideShowing) {
            if (sideslipGuide != null) {
                sideslipGuide.dismiss();
            }
            if (tikaGuide != null) {
                tikaGuide.dismiss();
            }
            return;
        }
        if (PaperManager.getInstance().getPaper() != null && PaperManager.getInstance().getTitles() != null && PaperManager.getInstance().getTitles().size() != 0) {
            if (presenter.paperState == 100 || presenter.paperState == 4 || presenter.paperMode == 4 || presenter.paperMode == 5 || presenter.paperSource == 10) {
                finishActivity();
            } else {
                presenter.submit(2);
            }
        } else {
            finishActivity();
        }
    }

    /**
     * Binds the title bar, pager and audio views. Modes 4 and 5 hide the timer and answer-card
     * button, and mode 5 also hides the submit button. Only the close button gets a listener here;
     * the others are bound later in bindClickListeners, once titles exist.
     */
    private void initViews() {
        finishButton = (ImageView) findViewById(R.id.qbank_title_iv_finish);
        moreButton = (ImageView) findViewById(R.id.qbank_title_iv_more);
        timeText = (TextView) findViewById(R.id.qbank_title_tv_time);
        tikaButton = (ImageView) findViewById(R.id.qbank_title_iv_tika);
        jiaojuanButton = (ImageView) findViewById(R.id.qbank_title_iv_jiaojuan);
        viewPager = (ViewPager) findViewById(R.id.qbank_answer_vp_title);
        audioSeekBar = (SeekBar) findViewById(R.id.qbank_answer_sb_audio_progress);
        audioStateButton = (ImageView) findViewById(R.id.qbank_answer_iv_audio_state);
        audioLoadingBar = (ProgressBar) findViewById(R.id.qbank_answer_pb_audio_loading);
        audioCurrentTimeText = (TextView) findViewById(R.id.qbank_answer_tv_audio_current_time);
        audioTotalTimeText = (TextView) findViewById(R.id.qbank_answer_tv_audio_total_time);
        audioLayout = (ConstraintLayout) findViewById(R.id.qbank_answer_cl_audio);
        noNetworkImage = (ImageView) findViewById(R.id.qbank_answer_iv_no_network);
        sideslipButton = (ImageView) findViewById(R.id.qbank_answer_iv_sideslip);
        questionText = (TextView) findViewById(R.id.qbank_answer_tv_question);
        liaoyiliaoButton = (ImageView) findViewById(R.id.qbank_answer_iv_liaoyiliao);
        if (presenter.paperMode == 4 || presenter.paperMode == 5) {
            timeText.setVisibility(View.GONE);
            tikaButton.setVisibility(View.GONE);
            if (presenter.paperMode == 5) {
                jiaojuanButton.setVisibility(View.GONE);
            }
        }
        //点击关闭按钮
        RxView.clicks(finishButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows a one-time guide overlay: step 1 points at the answer-card button and step 2 at the
     * side-slide button. Each runs only while its SharedPreferences flag is still true, and
     * onShown clears that flag so the guide never returns. If another guide is already visible,
     * the step is parked in pendingPage and replayed from onDismissed.
     */
    public void showGuideForStep(final int nextStep) {
        if (guideShowing) {
            // Only one step can wait; for example, a step 2 request made while guide 1 is showing
            // is replayed when guide 1 closes.
            pendingPage = nextStep;
            return;
        }
        int step = nextStep;
        if (step == 1) {
            // The flag defaults to true, so the guide appears on first use and is stored as false
            // once shown.
            if (SharePreUtil.getBooleanData(context, "qbank-setting", "QBANK_FIRST_SHOWmQbankTitleIvTika", true)) {
                final GuideBuilder builder = new GuideBuilder();
                builder.setAnchor(tikaButton)
                        .setAngle(180)
                        .setAlign(1)
                        .setOffset(100)
                        .setShape(1)
                        .setCancelable(false)
                        .setOutsideTouch(false);
                builder.setListener(new GuideBuilder.GuideListener() {
                    @Override
                    public void onShown() {
                        SharePreUtil.saveBooleanData(context, "qbank-setting", "QBANK_FIRST_SHOWmQbankTitleIvTika", false);
                        guideShowing = true;
                    }

                    @Override
                    public void onDismissed() {
                        guideShowing = false;
                        // Replays a queued step after this guide closes; pendingPage is reset
                        // afterwards so the same step is not replayed a second time.
                        if (pendingPage != 0) {
                            showGuideForStep(pendingPage);
                        }
                        pendingPage = 0;
                    }
                });
                GuideComponent component = new GuideComponent();
                component.setLayoutRes(R.layout.qbank_guide_tika_component);
                component.setGravity(4);
                component.setOffsetX(32);
                component.setOffsetY(-5);
                component.setWidth(5);
                builder.addComponent(component);
                tikaGuide = builder.build();
                tikaGuide.setCancelable(true);
                tikaGuide.show(this);
            }
        }
        if (step == 2) {
            // The step 2 guide uses its own preferences key, so each guide is tracked separately.
            if (SharePreUtil.getBooleanData(context, "qbank-setting", "QBANK_FIRST_SHOWmQbankAnswerIvSideslip", true)) {
                final GuideBuilder builder = new GuideBuilder();
                builder.setAnchor(sideslipButton)
                        .setAngle(180)
                        .setAlign(0)
                        .setOffset(20)
                        .setShape(1)
                        .setRadius(10)
                        .setCancelable(false)
                        .setOutsideTouch(false);
                builder.setListener(new GuideBuilder.GuideListener() {
                    @Override
                    public void onShown() {
                        SharePreUtil.saveBooleanData(context, "qbank-setting", "QBANK_FIRST_SHOWmQbankAnswerIvSideslip", false);
                        guideShowing = true;
                    }


                    @Override
                    public void onDismissed() {
                        // Same replay of a queued step as in the step 1 guide.
                        guideShowing = false;
                        if (pendingPage != 0) {
                            showGuideForStep(pendingPage);
                        }
                        pendingPage = 0;
                    }
                });
                GuideComponent component = new GuideComponent();
                component.setLayoutRes(R.layout.qbank_guide_sideslip_component);
                component.setGravity(1);
                component.setOffsetX(32);
                component.setOffsetY(-10);
                component.setWidth(60);
                builder.addComponent(component);
                sideslipGuide = builder.build();
                sideslipGuide.setCancelable(true);
                sideslipGuide.show(this);
            }
        }
    }

    /**
     * Builds the answer UI once the paper is in PaperManager, or shows the no-network image when
     * there is no paper or it has no titles. It runs from the permission callback on restore and
     * presumably from the presenter after loading, so it must be safe to run more than once. A
     * repeat run refreshes the existing adapter instead of creating a new one.
     */
    public void initImmersionBar() {
        if (PaperManager.getInstance().getPaper() != null && PaperManager.getInstance().getTitles() != null && PaperManager.getInstance().getTitles().size() != 0) {
            Paper<TitleGroup> mPaper = PaperManager.getInstance().getPaper();
            // A zero creation time means the paper has not been stamped yet, so the current time
            // from TimeFormatter.now() is stored.
            if (mPaper.getCreatePaperTime() == 0L) {
                mPaper.setCreatePaperTime(TimeFormatter.now());
            }
            // Copies the paper's stored state into the presenter. States 4 and 100 clear
            // touchEnabled, and state 100 also hides the submit and answer-card buttons. Any other
            // state leaves the presenter's value unchanged.
            switch (mPaper.getPaperState()) {
                case 0:
                    presenter.paperState = 0;
                    break;
                case 2:
                    presenter.paperState = 2;
                    break;
                case 4:
                    presenter.paperState = 4;
                    presenter.touchEnabled = false;
                    break;
                case 100:
                    presenter.paperState = 100;
                    jiaojuanButton.setVisibility(View.GONE);
                    tikaButton.setVisibility(View.GONE);
                    presenter.touchEnabled = false;
                    break;
            }
            audioSeekBar.setPadding(0, 0, 0, 0);
            // Returning true from an OnTouchListener consumes the touch before the SeekBar sees
            // it. So the bar can be dragged only when touchEnabled is false, which the shown code
            // sets for states 4 and 100.
            audioSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return presenter.touchEnabled;
                }
            });
            if (tikaButton.getVisibility() == View.VISIBLE) {
                // Posted so the guide is anchored after the button has been laid out and has a
                // position on screen.
                tikaButton.post(new Runnable() {
                    @Override
                    public void run() {
                        showGuideForStep(1);
                    }
                });
            }
            if (pagerAdapter == null) {
                pagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                // indexOfTitle turns the stored title id into a pager position; the jump happens
                // only when the adapter is first attached.
                if (jumpTitleId != 0) {
                    int jumpTitlePosition = PaperManager.getInstance().indexOfTitle(jumpTitleId);
                    viewPager.setCurrentItem(jumpTitlePosition);
                }
            } else {
                // getItemPosition returns POSITION_NONE, so this notify recreates every page
                // fragment; the pager then returns to the first title.
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(0);
            }
            bindClickListeners();
            if (titleMorePopup == null) {
                titleMorePopup = new TitleMorePopup(QbankAnswerActivity.this);
            }
            // Sets the timer text once from the paper's saved time before AnswerTimer takes over
            // updates through its listener.
            updateTimeText();
            // The pager does not fire onPageSelected for the initial item, so the first title's
            // buttons and audio are set up by hand here.
            loadTitle(viewPager.getCurrentItem());
            AnswerTimer.getInstance().start(presenter.paperMode, presenter.paperState); // 计时器开始计时
        } else {
            showNoNetwork();
        }
    }

    /**
     * Shows elapsed time in modes 1 and 2, and in mode 3 a countdown equal to getTime() times 60
     * minus used time. For example, getTime() 90 and used time 600 give 5400 - 600 = 4800. Other
     * modes leave the text unchanged.
     */
    private void updateTimeText() {
        Paper<TitleGroup> mPaper = PaperManager.getInstance().getPaper();
        long usedTime = mPaper.getUsedTime();
        if (presenter.paperMode == 3) {
            usedTime = mPaper.getTime() * 60 - usedTime;
            timeText.setText(TimeFormatter.format(usedTime));
        } else if (presenter.paperMode == 2 || presenter.paperMode == 1) {
            timeText.setText(TimeFormatter.format(usedTime));
        }
    }

    /**
     * Sets up the controls for the title at pos: audio state, the question button, the discussion
     * button and the side-slide button with its icon. It is called on the first load and on every
     * page change.
     */
    public void loadTitle(int pos) {
        Title title = PaperManager.getInstance().getTitle(pos);
        String resname;
        resname = "";
        updateAudioUi(pos);
        // The question button needs template 1, 2, 3 or 10, paperState 100, a source other than
        // 12, the library flag on, and a SKU code other than 755. The discussion button below uses
        // the same templates and state, but needs source 12 and a positive paper id, so the two
        // never show together.
        if ((title.getTitleTemplate() == 1
                || title.getTitleTemplate() == 2
                || title.getTitleTemplate() == 3
                || title.getTitleTemplate() == 10)
                && presenter.paperState == 100
                && presenter.paperSource != 12
                && LibConstants.IS_SHOW_QUESTION_BUTTON && QbankConfig.getSkuInfo().getSkuCode() != 755) {
            questionText.setVisibility(View.VISIBLE);
        } else {
            questionText.setVisibility(View.GONE);
        }
        if ((title.getTitleTemplate() == 1
                || title.getTitleTemplate() == 2
                || title.getTitleTemplate() == 3
                || title.getTitleTemplate() == 10)
                && presenter.paperState == 100
                && presenter.paperSource == 12
                && presenter.paperId > 0) {
            liaoyiliaoButton.setVisibility(View.VISIBLE);
        } else {
            liaoyiliaoButton.setVisibility(View.GONE);
        }
        Log.e("QBankLog", "loadTitle: " + new Gson().toJson(title));
        // && binds tighter than ||, so templates 6, 5, 9 and 4 always show the side-slide button.
        // Templates 8 and 7 show it only when paperState is 4 or 100 or paperMode is 1. For
        // example, template 7 with paperState 0 and mode 3 hides it.
        if (title.getTitleTemplate() == 6
                || title.getTitleTemplate() == 5
                || title.getTitleTemplate() == 9
                || title.getTitleTemplate() == 4
                || (title.getTitleTemplate() == 8
                || title.getTitleTemplate() == 7)
                && (presenter.paperState == 4
                || presenter.paperState == 100
                || presenter.paperMode == 1)) {
            // The icon is chosen by state first: state 4 with mode 3, then state 4, then state
            // 100. Only in the remaining case does the template choose between the two practice
            // icons.
            if (presenter.paperState == 4 && presenter.paperMode == 3) {
                sideslipButton.setImageResource(R.drawable.qbank_answer_sideslip_grade_daynight);
            } else if (presenter.paperState == 4) {
                sideslipButton.setImageResource(R.drawable.qbank_answer_sideslip_evaluation_daynight);
            } else if (presenter.paperState == 100) {
                sideslipButton.setImageResource(R.drawable.qbank_answer_sideslip_analysis_daynight);
            } else {
                if (title.getTitleTemplate() == 8
                        || (title.getTitleTemplate() == 7)) {
                    sideslipButton.setImageResource(R.drawable.qbank_answer_sideslip_thinking_daynight);
                } else {
                    sideslipButton.setImageResource(R.drawable.qbank_answer_sideslip_do_exercise_daynight);
                    resname = "qbank_answer_sideslip_do_exercise_daynight";
                }
            }
            sideslipButton.setVisibility(View.VISIBLE);
            // resname is set only in the practice-icon branch, so the side-slide guide is offered
            // only for that icon. The 500 ms delay lets the button become visible and be laid out
            // first.
            if (resname.equals("qbank_answer_sideslip_do_exercise_daynight")) {
                sideslipButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuideForStep(2);
                    }
                }, 500);
            }
            Log.e("QBankLog", "Sideslip_show");
        } else {
            sideslipButton.setVisibility(View.GONE);
            Log.e("QBankLog", "Sideslip_gone");
        }
    }

    public void finishActivity() {
        finish();
    }

    public void showDialogType(int type) {
        showDialog(type, 0);
    }

    /**
     * Builds and shows a confirmation dialog for a type number, first dismissing any dialog still
     * showing so that only one is on screen. Buttons either finish the screen, call
     * presenter.submit with a code, or pass no listener. An unknown type creates a dialog but
     * never shows it.
     */
    public void showDialog(final int type, final int state) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        confirmDialog = new ConfirmDialog(QbankAnswerActivity.this);
        switch (type) {
            case 1:
                confirmDialog.setMessage("\u662f\u5426\u7ee7\u7eed\u4ea4\u5377");
                confirmDialog.setNegativeButton("\u68c0\u67e5", null);
                confirmDialog.setPositiveButton("\u4ea4\u5377", new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // Submits with code 4 when the paper is already in state 4 and with code 3
                        // otherwise.
                        if (presenter.paperState == 4) {
                            presenter.submit(4);
                        } else {
                            presenter.submit(3);
                        }
                    }
                });
                confirmDialog.show();
                break;
            case 2:
                confirmDialog.setSubMessage("\u60a8\u7684\u8bd5\u5377\u4e2d\u6709\u672a\u7b54\u8bd5\u9898\uff0c\u672a\u7b54\u8bd5\u9898\u5c06\u4e0d\u8bb0\u5f55\uff0c\u662f\u5426\u4ea4\u5377\uff1f");
                confirmDialog.setNegativeButton("\u4ea4\u5377", new ConfirmDialog.ButtonListener() {

                    @Override
                    public void onClick(DialogInterface dialog) {
                        finishActivity();
                    }
                });
                confirmDialog.setPositiveButton("\u7ee7\u7eed\u505a\u9898", null);
                confirmDialog.show();
                break;
            case 3:
                confirmDialog.setSubMessage("\u60a8\u7684\u8bd5\u5377\u4e2d\u6709\u672a\u8bc4\u4ef7\u8bd5\u9898\uff0c\u672a\u8bc4\u4ef7\u8bd5\u9898\u5c06\u4e0d\u8bb0\u5f55\uff0c\u662f\u5426\u4ea4\u5377\uff1f");
                confirmDialog.setNegativeButton("\u4ea4\u5377", new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        finishActivity();
                    }
                });
                confirmDialog.setPositiveButton("\u7ee7\u7eed\u8bc4\u4ef7", null);
                confirmDialog.show();
                break;
            case 4:
                confirmDialog.setMessage("\u60a8\u8fd8\u4e00\u9053\u9898\u672a\u505a");
                confirmDialog.setNegativeButton("\u4ea4\u5377", new ConfirmDialog.ButtonListener() {

                    @Override
                    public void onClick(DialogInterface dialog) {
                        presenter.submit(3);
                    }
                });
                confirmDialog.setPositiveButton("\u7ee7\u7eed\u505a\u9898", null);
                confirmDialog.show();
                break;
            case 5:
                confirmDialog.setMessage("\u60a8\u8fd8\u6709\u8bd5\u9898\u672a\u5b8c\u6210");
                confirmDialog.setNegativeButton("\u4ea4\u5377", new ConfirmDialog.ButtonListener() {

                    @Override
                    public void onClick(DialogInterface dialog) {
                        presenter.submit(3);
                    }
                });
                confirmDialog.setPositiveButton("\u7ee7\u7eed\u505a\u9898", null);
                confirmDialog.show();
                break;
            case 6:
                confirmDialog.setMessage("\u8bd5\u5377\u5df2\u63d0\u4ea4\u8fc7\uff0c\u8bf7\u52ff\u91cd\u590d\u63d0\u4ea4\u54e6\uff01");
                confirmDialog.setPositiveButton("\u786e\u8ba4", new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        finishActivity();
                    }
                });
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            case 7:
                // state both picks the message and is the code resent by the retry button, so the
                // retry repeats the submit that failed. For example, showDialog(7, 2) shows the
                // state 2 message, and its retry calls submit(2).
                if (state == 2) {
                    confirmDialog.setMessage("\u5f53\u524d\u65e0\u7f51\u7edc,\u5982\u60a8\u9000\u51fa\u505a\u9898\u8bb0\u5f55\u5c06\u4e0d\u88ab\u4fdd\u5b58,\u8bf7\u8c05\u89e3!");
                } else {
                    confirmDialog.setMessage("\u4e16\u754c\u4e0a\u6700\u95f9\u5fc3\u7684\u4e8b\u60c5\u5c31\u662f\u51c6\u5907\u63d0\u4ea4\u62a5\u544a\u4e86\uff0c\u7f51\u7edc\u5374\u65ad\u4e86\u3002");
                }
                confirmDialog.setNegativeButton("\u653e\u5f03\u7ec3\u4e60", new ConfirmDialog.ButtonListener() {

                    @Override
                    public void onClick(DialogInterface dialog) {
                        finishActivity();
                    }
                });
                confirmDialog.setPositiveButton("\u518d\u6b21\u63d0\u4ea4", new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        presenter.submit(state);
                    }
                });
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            case 8: {
                // Types 8 and 9 cannot be cancelled. Their negative button submits with code 4,
                // and their positive button passes no listener.
                confirmDialog.setSubMessage("\u672c\u6b21\u8003\u8bd5\u6709\u81ea\u4e3b\u5224\u5206\u8bd5\u9898\uff0c\u4e3a\u4e86\u5206\u6570\u7cbe\u51c6\uff0c\u8bf7\u8fdb\u884c\u5224\u5206");
                confirmDialog.setNegativeButton("\u4e0d\u9700\u8981", new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        presenter.submit(4);
                    }
                });
                confirmDialog.setPositiveButton("\u81ea\u4e3b\u8bc4\u5206", null);
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            }

            case 9: {
                confirmDialog.setSubMessage("\u672c\u6b21\u6d4b\u8bd5\u6709\u81ea\u6211\u8bc4\u4ef7\u8bd5\u9898\uff0c\u4e3a\u4e86\u4fdd\u8bc1\u6b63\u786e\u7387\u7cbe\u51c6\uff0c\u8bf7\u8fdb\u884c\u8bc4\u4ef7");
                confirmDialog.setNegativeButton("\u4e0d\u9700\u8981", new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        presenter.submit(4);
                    }
                });
                confirmDialog.setPositiveButton("\u81ea\u6211\u8bc4\u4ef7", null);
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            }
            case 10: {
                confirmDialog.setMessage("\u8003\u8bd5\u7ed3\u675f\u65f6\u95f4\u5df2\u5230\uff0c\u8bf7\u4ea4\u5377\uff01");
                confirmDialog.setPositiveButton("\u786e\u8ba4", new ConfirmDialog.ButtonListener() {

                    @Override
                    public void onClick(DialogInterface dialog) {
                        presenter.submit(3);
                    }
                });
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            }
            case 11: {
                confirmDialog.setMessage("\u62b1\u6b49,\u8bd5\u5377\u5df2\u4e0b\u67b6");
                confirmDialog.setPositiveButton("\u786e\u8ba4", new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        finishActivity();
                    }
                });
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Restores the audio bar from the values stored on the title at pos. The current time shown is
     * totalTime multiplied by progress / 1000; for example, total 120 and progress 250 give 30.
     * Blank text means the duration is still unknown (0). The audio bar is hidden when the title
     * has no audio.
     */
    public void updateAudioUi(final int pos) {
        final Title title = PaperManager.getInstance().getTitle(pos);
        audioSeekBar.setProgress(title.getCurrentProgress());
        audioCurrentTimeText.setText(title.getTotalTime() == 0 ? ""
                : title.getCurrentProgress() == 0 ? "00:00"
                : TimeFormatter.format(Long.valueOf((long) (title.getTotalTime() * (title.getCurrentProgress() / 1000.0))), false));
        audioTotalTimeText.setText(title.getTotalTime() == 0 ? "" : TimeFormatter.format(Long.valueOf(title.getTotalTime()), false));
        audioStateButton.setImageResource(R.drawable.qbank_answer_audio_start_daynight);
        audioSeekBar.setProgress(title.getCurrentProgress());
        audioLoadingBar.setVisibility(View.GONE);
        // During an exam that is being answered (mode 3, state 0 or 2), partly played audio
        // (progress between 1 and 999) resumes by itself. Fully played audio (1000) gets the start
        // icon that cannot be clicked, so it cannot be replayed.
        if (!TextUtils.isEmpty(title.getTitleAudioDes()) && title.getCurrentProgress() > 0 && title.getCurrentProgress() < 1000 && presenter.paperMode == 3 && (presenter.paperState == 0 || presenter.paperState == 2)) {
            playAudio();
        } else {
            if (presenter.paperMode == 3 && (presenter.paperState == 0 || presenter.paperState == 2) && !TextUtils.isEmpty(title.getTitleAudioDes()) && title.getCurrentProgress() == 1000) {
                audioStateButton.setImageResource(R.drawable.qbank_answer_audio_start_unclickable);
            }
        }
        // If the shared player is already on this title's URL, playAudio runs again so the new
        // callbacks update this page's views.
        if (AudioPlayer.getInstance().isPlayingUrl(title.getTitleAudioDes())) {
            playAudio();
        }
        if (TextUtils.isEmpty(title.getTitleAudioDes())) {
            audioLayout.setVisibility(View.GONE);
        } else {
            audioLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the current title's audio through the shared AudioPlayer with four callbacks. Progress
     * writes the 0 to 1000 position back to the Title. Prepared sets the duration, icon and seek.
     * Completion resets the icon. Error shows the no-network toast. Each callback looks up the
     * title at the pager's current item again, because the page may change during playback.
     */
    public void playAudio() {
        final Title title = PaperManager.getInstance().getTitle(viewPager.getCurrentItem());
        // Checked before play is called, because onPrepared uses the result to decide whether to
        // seek.
        if (AudioPlayer.getInstance().isPlayingUrl(title.getTitleAudioDes())) {
            audioWasPlaying = true;
        } else {
            audioWasPlaying = false;
        }
        AudioPlayer.getInstance().play(title.getTitleAudioDes(), new AudioPlayer.AudioProgressListener() {
            @Override
            public void onProgress(int progress, int currentTime) {
                Title title = PaperManager.getInstance().getTitle(viewPager.getCurrentItem());
                // Ignores progress from audio that belongs to another title, so a late callback
                // does not move this page's bar.
                if (title != null && AudioPlayer.getInstance().isCurrentUrl(title.getTitleAudioDes())) {
                    audioSeekBar.setProgress(progress);
                    audioCurrentTimeText.setText(TimeFormatter.format(Long.valueOf(currentTime), false));
                    // 考试作答中进度只能前进
                    if (presenter.paperMode == 3 && (presenter.paperState == 0 || presenter.paperState == 2)) {
                        // During exam answering the stored progress can only grow; for example, a
                        // report of 300 after a stored 450 is dropped and 450 is kept.
                        if (progress < title.getCurrentProgress()) {
                            return;
                        }
                    }
                    title.setCurrentProgress(progress);
                }
            }
        }, new AudioPlayer.AudioPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer, boolean complete) {
                // complete selects the branch: true shows the loading bar, while false sets up the
                // prepared player.
                if (complete) {
                    audioLoadingBar.setVisibility(View.VISIBLE);
                } else {
                    audioSeekBar.setMax(1000);
                    audioLoadingBar.setVisibility(View.GONE);
                    if (presenter.paperMode == 3 && (presenter.paperState == 0 || presenter.paperState == 2)) {
                        audioStateButton.setImageResource(R.drawable.qbank_answer_audio_pause_unclickable);
                    } else {
                        audioStateButton.setImageResource(R.drawable.qbank_answer_audio_pause_daynight);
                    }
                    // MediaPlayer.getDuration is in milliseconds, so dividing by 1000 gives the
                    // seconds that are shown and stored as the title's total time.
                    audioTotalTimeText.setText(TimeFormatter.format(Long.valueOf(mediaPlayer.getDuration() / 1000L), false));
                    PaperManager.getInstance().getTitle(viewPager.getCurrentItem()).setTotalTime(mediaPlayer.getDuration() / 1000);
                    // A fresh start seeks to the saved 0 to 1000 progress, so playback resumes
                    // where this title stopped; a player that was already playing keeps its place.
                    if (!audioWasPlaying) {
                        int seekTo = PaperManager.getInstance().getTitle(viewPager.getCurrentItem()).getCurrentProgress();
                        AudioPlayer.getInstance().seekTo(seekTo);
                    }
                }
            }
        }, new AudioPlayer.AudioCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                audioLoadingBar.setVisibility(View.GONE);
                if (presenter.paperMode == 3 && (presenter.paperState == 0 || presenter.paperState == 2)) {
                    audioStateButton.setImageResource(R.drawable.qbank_answer_audio_start_unclickable);
                } else {
                    audioStateButton.setImageResource(R.drawable.qbank_answer_audio_start_daynight);
                }
            }
        }, new AudioPlayer.AudioErrorListener() {
            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                audioLoadingBar.setVisibility(View.GONE);
                showToast(context.getString(R.string.qbank_no_network));
                Log.e("QBank", "MediaPlayerUtilError: what: " + what + "  extra: " + extra);
            }
        });
    }

    /**
     * Wires the title-bar buttons, the audio controls and the pager to their handlers. The
     * throttles of 2 or 1 seconds keep only the first click in each window.
     */
    public void bindClickListeners() {
        //点击提交按钮
        RxView.clicks(jiaojuanButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                presenter.onSubmitClicked();
            }
        });
        //点击问题按钮
        RxView.clicks(questionText).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                new QuestionDialog(QbankAnswerActivity.this.context).show(QbankAnswerActivity.this, PaperManager.getInstance().getTitle(viewPager.getCurrentItem()), "");
                MobclickAgent.onEvent(QbankAnswerActivity.this.context, "qbank_answer_questions"); //友盟
            }
        });

        //点击聊一聊按钮
        RxView.clicks(liaoyiliaoButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                Title title = PaperManager.getInstance().getTitle(viewPager.getCurrentItem());
                // Opens the discussion filter for the current title with the paper id, the title
                // id and its position in the paper.
                FilterRepository.showFilter(context, presenter.paperId, title.getTitleId(), PaperManager.getInstance().indexOfTitle(title.getTitleId()));
            }
        });

        //点击答题卡按钮
        RxView.clicks(tikaButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                // The answer card's type is 2 for state 4 in mode 3, 1 for state 4 in any other
                // mode, and 0 for every other state.
                int mode;
                if (presenter.paperState == 4) {
                    if (presenter.paperMode == 3) {
                        mode = 2;
                    } else {
                        mode = 1;
                    }
                } else {
                    mode = 0;
                }
                startActivity(new Intent(context, QbankAnswerCardActivity.class)
                        .putExtra("QBANK_PAPER_MODE", presenter.paperMode)
                        .putExtra("QBANK_PAPER_STATE", presenter.paperState)
                        .putExtra("QBANK_TIKA_TYPE", mode));
            }
        });
        //点击更多按钮
        RxView.clicks(moreButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                Title title = PaperManager.getInstance().getTitle(viewPager.getCurrentItem());
                // titleMorePopup is read when the button is clicked, so it may be created after
                // this binding.
                titleMorePopup.show(moreButton, title, presenter.paperSource);
            }
        });
        RxView.clicks(sideslipButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {

            @Override
            public void accept(@NonNull Object o) {
                openSlide();
            }
        });
        //在计时器类里设置计时器所使用的TextView
        AnswerTimer.getInstance().setTimeTextListener(new AnswerTimer.TimeTextListener() {

            @Override
            public void onTimeTextChanged(String str) {
                timeText.setText(str);
            }
        });
        //点击音频播放/暂停按钮
        RxView.clicks(audioStateButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {

            @Override
            public void accept(@NonNull Object o) {
                Title title = PaperManager.getInstance().getTitle(viewPager.getCurrentItem());
                // While an exam is being answered, the button does nothing if this title's audio
                // is playing or has finished (progress 1000), so it can neither be paused nor
                // replayed.
                if ((presenter.paperMode == 3 && (presenter.paperState == 0 || presenter.paperState == 2) && AudioPlayer.getInstance().isPlayingUrl(title.getTitleAudioDes()))
                        || (presenter.paperMode == 3 && (presenter.paperState == 0 || presenter.paperState == 2) && !TextUtils.isEmpty(title.getTitleAudioDes()) && title.getCurrentProgress() == 1000)) {
                    return;
                }
                if (AudioPlayer.getInstance().isPlayingUrl(title.getTitleAudioDes())) {
                    AudioPlayer.getInstance().pause();
                    audioStateButton.setImageResource(R.drawable.qbank_answer_audio_start_daynight);
                } else {
                    // A new play needs a network connection; without one, only a toast is shown.
                    if (NetWorkUtils.hasNetWorkConection(context)) {
                        playAudio();
                    } else {
                        showToast(getString(R.string.qbank_no_network));
                    }
                }
            }
        });
        //拖动进度条，播放相应位置的音频
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The released position is saved on the title before seeking, so the same 0 to
                // 1000 value is used when the page is revisited.
                PaperManager.getInstance().getTitle(viewPager.getCurrentItem()).setCurrentProgress(seekBar.getProgress());
                AudioPlayer.getInstance().seekTo(seekBar.getProgress());
            }
        });
        //viewPager的item滑动监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {//先暂停音频，再加载当前题目
                // Pauses first so the previous title's audio stops before loadTitle may start this
                // title's audio.
                AudioPlayer.getInstance().pause();
                loadTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isDragging = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isDragging = false;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // A toast appears only when IDLE follows DRAGGING with no SETTLING in
                        // between on the last page, which is the case of a swipe past the end. A
                        // normal swipe that lands on the last page goes through SETTLING, which
                        // clears isDragging, so no toast appears.
                        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && isDragging) {
                            showToast(getString(R.string.qbank_the_last_question));
                        }
                        isDragging = false;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //打开侧滑解析页面
    public void openSlide() {
        // Opens the slide page only while the button is visible, so a call from elsewhere has no
        // effect on titles where loadTitle hid it.
        if (sideslipButton.getVisibility() == View.VISIBLE) {
            startActivity(new Intent(context, QBankSlideActivity.class)
                    .putExtra("QBANK_TITLE_INDEX", viewPager.getCurrentItem())
                    .putExtra("QBANK_PAPER_MODE", presenter.paperMode)
                    .putExtra("QBANK_PAPER_STATE", presenter.paperState)
                    .putExtra("QBANK_PAPER_SOURCE", presenter.paperSource));
        }
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * Moves to the next title only if position is still the page shown, so a late call from a page
     * the user has left is ignored. For example, with 10 titles and position 9, 9 is not less than
     * 9, so there is no move, and the last-question toast appears unless the mode is 4 or 5.
     */
    public void advanceFrom(int position) {
        if (position == getCurrentPosition()) {
            if (PaperManager.getInstance().getTitles().size() - 1 > position) {
                viewPager.setCurrentItem(position + 1);
            } else if (presenter.paperMode != 4 && presenter.paperMode != 5) {
                showToast(getString(R.string.qbank_the_last_question));
            }
        }
    }

    /**
     * A sticky event is removed once handled, so it is not delivered again on a later
     * registration. Code 1 jumps to the title with the given id, code 2 submits, and code 3 shows
     * the time-up dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void returnResult(EventAnswerResult event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.eventCode == 1) {   //从别的页面（答题卡）跳转到viewPager的第几页
            final int titleIndex = PaperManager.getInstance().indexOfTitle(event.titleId);
            // The page change is posted to run after the current message, so the pager is ready
            // even if the event arrived during registration in onCreate.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(titleIndex);
                }
            });
        } else if (event.eventCode == 2) {   //点击交卷
            presenter.onSubmitClicked();
        } else if (event.eventCode == 3) {  //考试时间结束，弹出框
            showDialogType(10);
        }
    }

    @Override
    public void showNoNetwork() {
        Log.e("QBankLog", "home_noNetwork");
        viewPager.setVisibility(View.GONE);
        noNetworkImage.setVisibility(View.VISIBLE);
    }

    /**
     * A FragmentStatePagerAdapter whose page count is the number of titles in PaperManager. Each
     * page gets a new QbankAnswerFragment that reads its index and the paper's state, mode and
     * source from its arguments.
     */
    class AnswerPagerAdapter extends FragmentStatePagerAdapter {
        public AnswerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment restored from saved state instead of calling
            // getItem, so both cases are recorded in fragmentMap here.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentMap.put("" + position, (QbankAnswerFragment) fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, which
            // initImmersionBar needs when it refreshes the paper.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int i) {
            QbankAnswerFragment fragment = new QbankAnswerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("QBANK_PAPER_STATE", presenter.paperState);
            bundle.putInt("QBANK_PAPER_MODE", presenter.paperMode);
            bundle.putInt("QBANK_PAPER_SOURCE", presenter.paperSource);
            bundle.putInt("QBANK_TITLE_INDEX", i);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return PaperManager.getInstance().getTitles().size();
        }
    }

}
