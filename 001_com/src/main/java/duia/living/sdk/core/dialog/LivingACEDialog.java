/*
 * Shows one in-class quiz question in a centered dialog, either for a recorded replay (showType 1)
 * or for a live session (showType 2). Callers first pass the question, answer id, list position
 * and mode to the static getInstance, which keeps them in static fields and returns one shared
 * instance. onActivityCreated then shows either the answer options or the result view and starts a
 * countdown. Tapping an option submits through the presenter. When the countdown ends, the
 * question list is fetched again through an interceptor, and answerAfter draws the graded result.
 * Screen-level state, such as the floating entry, its timer label and the selection code, is
 * shared through the LVDataTransfer data bean.
 */
package duia.living.sdk.core.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;

import duia.living.sdk.R;
import duia.living.sdk.core.base.BaseViewImpl;
import duia.living.sdk.core.guide.util.ScreenUtils;
import duia.living.sdk.core.helper.common.ApplicationsHelper;
import duia.living.sdk.core.helper.common.BaseDialogHelper;
import duia.living.sdk.core.helper.common.BindingClickHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import com.evdanix.library.share.ToastHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodHelper;
import duia.living.sdk.core.model.LivingPaper;
import duia.living.sdk.core.model.LivingSubmitAnswer;
import duia.living.sdk.core.model.LivingTitle;
import duia.living.sdk.core.model.LivingTitleGroup;
import duia.living.sdk.core.model.RecordFilterListEntity;
import duia.living.sdk.core.net.anytimeclassroomexamination.BaseACEModel;
import duia.living.sdk.core.net.anytimeclassroomexamination.MVPACEModelCallbacks;
import duia.living.sdk.core.presenter.AnyTimeClassRoomExaminationPresenter;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.utils.questionbankview.QbankTitleBodyTextView;
import duia.living.sdk.core.view.control.living.LivingACEQbankCallback;
import duia.living.sdk.core.view.control.record.RecordACEDismissCallback;
import duia.living.sdk.core.view.control.record.RecordACEQbankCallback;
import duia.living.sdk.core.view.control.record.RecordACESeekToCallback;
import duia.living.sdk.living.play.chain.interceptor.LivingACEQBankInterceptor;
import duia.living.sdk.record.play.chain.interceptor.RecordACEQBankInterceptor;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CommonUtils2;

/**
 * 随堂考对话框
 */
public class LivingACEDialog extends BaseDialogHelper implements BaseViewImpl.OnClickListener {
    /**
     * Marker that resetData looks for, after upper-casing and removing spaces, in replay broadcast
     * messages to find the ones that carry a question number.
     */
    public static final String CS = "CS";
    /**
     * Static, so it outlives any one dialog. It is set through onDismissListener and called from
     * onDestroy with recordIsSubmit.
     */
    static RecordACEDismissCallback dismissCallback;
    int startTime;
    static int showType = 1; //随堂考弹框类型 录播1直播2
    /**
     * In live mode this holds livingInstructionsStartTime in milliseconds, because it is added to
     * a millisecond countdown and compared with the clock. In replay it holds
     * recordInstructionsEndTime in seconds, because the difference from the start is multiplied by
     * 1000.
     */
    long timestamp;//倒计时计算用时间
    /**
     * Set to true by onStart and onActivityCreated, and reset to false by onPause, onDestroyView
     * and onDestroy.
     */
    public static boolean isshow = false;
    static LivingTitle question;
    static String userAnswerId;//随堂考id
    static int questionPostion;//测验所在列表的位置
    /**
     * Holds the same codes as status (1 to 4), written at the same places. getInstance resets it
     * to 0 for each new question.
     */
    static int reviewstatus = 0;//查看结果显示内容

    /**
     * Overwrites all four static fields before returning the shared instance. A reused dialog
     * therefore shows the new question the next time its view is created. It must run before the
     * dialog is shown, because onActivityCreated reads question.
     */
    public static LivingACEDialog getInstance(int showType, String userAnswerId, LivingTitle question, int questionPostion) {
        LivingACEDialog.showType = showType;
        LivingACEDialog.question = question;
        LivingACEDialog.userAnswerId = userAnswerId;
        LivingACEDialog.reviewstatus = 0;
        LivingACEDialog.questionPostion = questionPostion;
        return getInstance();
    }

    /**
     * Cached instance that every getInstance call returns for as long as it is non-null.
     */
    public static LivingACEDialog dialogFragment;

    /**
     * Creates and configures the instance on first use: centered, dimmed, full width, and closed
     * neither by Back nor by an outside tap, so the dialog's own controls decide when it goes
     * away.
     */
    private static LivingACEDialog getInstance() {
        if (dialogFragment != null) {
            return dialogFragment;
        } else {
            dialogFragment = new LivingACEDialog();
            dialogFragment.setGravity(Gravity.CENTER);
            dialogFragment.setDimEnabled(true);
            dialogFragment.setWidth(1.0f);
            dialogFragment.setCanceledBack(false);
            dialogFragment.setCanceledOnTouchOutside(false);
        }

        return dialogFragment;
    }

    TextView lv_ace_top_time;
    ImageView lv_ace_close;
    LinearLayout lv_ace_list_layout;
    QbankTitleBodyTextView lv_ace_question_title;
    LinearLayout answer_ll;
    LinearLayout rl_stk_dati_comment_rootview;
    RecordACESeekToCallback seekToCallback;
    TextView tv_stk_dati_finish_title, tv_stk_dati_comment_again, tv_stk_dati_finish_content, tv_stk_dati_comment_content;
    TextView tv_pack_up;
    CountDownTimer mDownTimer;
    NestedScrollView nsl_stk;
    ImageView iv_stk_top_icon;
    ConstraintLayout teacher_comment_cl;//老师点评区域
    /**
     * startTimer keeps 4 (a submitted answer that has not been graded yet) when time runs out and
     * turns any other value back into 1. answerAfter then grades again from the answer.
     */
    int status = 1;//1未答 2答对 3答错 4已作答
    /**
     * Filled in onActivityCreated from action flag 512. answerAfter uses it to choose between the
     * two comment strings.
     */
    boolean isvip = true;

    @Override
    protected int setLayoutId() {
        return R.layout.lv_dialog_ace_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        isshow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isshow = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isshow = false;
    }


    AnyTimeClassRoomExaminationPresenter examinationPresenter;// 答题
    /**
     * Holds the optionId of the tapped option. initAnsWerList resets it to 0.
     */
    int selectAnswer = 0;//用户选择的答案
    /**
     * Formats with no decimal places, so answerAfter can parse the percentage as an int. For
     * example, 33.33 becomes "33".
     */
    DecimalFormat df = new DecimalFormat("######0");

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();
        isshow = true;
        examinationPresenter = new AnyTimeClassRoomExaminationPresenter();
        isvip = LVDataTransfer.getInstance().getLvData().containAction(512);
        initView(v);
        initListener();
        if (showType == 2) {//直播
            timestamp = LVDataTransfer.getInstance().getDataBean().livingInstructionsStartTime;
            startTime = LVDataTransfer.getInstance().getDataBean().aceCountTime * 1000;//毫秒
            // The question counts as already answered only when the first stored user answer has
            // non-empty text.
            if (question.getUserAnswers() != null && question.getUserAnswers().get(0) != null && !TextUtils.isEmpty(question.getUserAnswers().get(0).getAnswer()) ) {
                onAnswerFinish();//如果有批改结果直接查看批改结果
            } else {
                initAnsWerList();
            }
            long systemTime = SystemTimeHelper.getInstance().currentTimeMillis();
            // Runs after the views are built, because startTimer may switch straight to the result
            // view when less than a second is left.
            startTimer(timestamp + startTime - systemTime);
        } else if (showType == 1) {//录播
            if (question.getUserAnswers() != null && question.getUserAnswers().get(0) != null && !TextUtils.isEmpty(question.getUserAnswers().get(0).getAnswer())) {
                status = 4;
                answerAfter();
            } else {
                // The seek takes seconds and converts them to milliseconds, so playback returns to
                // the start of the quiz while the user answers.
                if (seekToCallback != null)
                    seekToCallback.aceSeekTo(LVDataTransfer.getInstance().getDataBean().recordInstructionsStartTime * 1000L);

                timestamp = LVDataTransfer.getInstance().getDataBean().recordInstructionsEndTime;
                long startTime = LVDataTransfer.getInstance().getDataBean().recordInstructionsStartTime;
                startTimer((timestamp - startTime) * 1000);
                initAnsWerList();
            }
        }
    }

    //监听
    public void initListener() {
        // Only the close icon, the retry text and the pack-up text go to onClick. Option rows get
        // their own listeners in initAnsWerList.
        BindingClickHelper.setOnClickListener(lv_ace_close, this);
        BindingClickHelper.setOnClickListener(tv_stk_dati_comment_again, this);
        BindingClickHelper.setOnClickListener(tv_pack_up, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lv_ace_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_stk_dati_comment_again) {//重新答题
            teacher_comment_cl.setVisibility(View.GONE);
            initAnsWerList();
            timestamp = LVDataTransfer.getInstance().getDataBean().recordInstructionsEndTime;
            long startTime = LVDataTransfer.getInstance().getDataBean().recordInstructionsStartTime;
            startTimer((timestamp - startTime) * 1000);
            if (seekToCallback != null)
                seekToCallback.aceSeekTo(LVDataTransfer.getInstance().getDataBean().recordInstructionsStartTime * 1000L);
            record_qBack_status = false;
            record_qBack_result_status = false;
        } else if (v.getId() == R.id.tv_pack_up) {//收起
            // Shrinks the dialog into the floating entry instead of dismissing it, so the
            // countdown and answer state stay.
            hideAnim();
        }

    }


    /**
     * Whole seconds since the countdown started, updated on every tick and sent with the answer.
     * For example, mil 120000 with 95000 left gives 25.
     */
    long timeOfUse;

    /**
     * mil is in milliseconds. Below one second the result view is shown and any timer is cancelled
     * at once, and no new timer is started.
     */
    private void startTimer(long mil) {
        // Goes straight to the result view from local data. Unlike onFinish, it does not fetch the
        // question list again.
        if (mil < 1000) {
            lv_ace_top_time.setText("00:00");
            LVDataTransfer.getInstance().getDataBean().stkTime.setText("查看结果");
            LVDataTransfer.getInstance().getDataBean().stkClose.setVisibility(View.VISIBLE);
            if (status != 4) status = 1;
            answerAfter();
            stopTimer();
            return;
        }
        mDownTimer = new CountDownTimer(mil, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    // The remaining milliseconds are formatted as a date showing only minutes and
                    // seconds. For example, 95000 shows "01:35".
                    String min = format.format(new Date(Long.parseLong(String.valueOf(millisUntilFinished))));
                    lv_ace_top_time.setText(min);
                    // The floating label in the data bean is updated only when it exists.
                    if (ToolUtils.NonNull(LVDataTransfer.getInstance().getDataBean().stkTime))
                        LVDataTransfer.getInstance().getDataBean().stkTime.setText(min);
                    timeOfUse = (mil - millisUntilFinished) / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // The placeholder text stays until requestQuestionList brings back fresh data and
                // answerAfter hides the timer.
                lv_ace_top_time.setText("解析中");
                if (ToolUtils.NonNull(LVDataTransfer.getInstance().getDataBean().stkTime, LVDataTransfer.getInstance().getDataBean().stkClose)) {
                    LVDataTransfer.getInstance().getDataBean().stkTime.setText("查看结果");
                    LVDataTransfer.getInstance().getDataBean().stkClose.setVisibility(View.VISIBLE);
                }
                if (status != 4) status = 1;
                requestQuestionList();
                stopTimer();
            }
        };
        mDownTimer.start();
    }


    /**
     * Does nothing when no countdown has been created yet.
     */
    private void stopTimer() {
        if (mDownTimer != null) mDownTimer.cancel();
    }


    /**
     * 答题完成进入批改页面
     */
    public void onAnswerFinish() {
        lv_ace_close.setVisibility(View.GONE);
        answer_ll.setVisibility(View.GONE);
        tv_stk_dati_finish_title.setVisibility(View.VISIBLE);
        tv_pack_up.setVisibility(View.VISIBLE);
        rl_stk_dati_comment_rootview.setVisibility(View.VISIBLE);
        tv_stk_dati_finish_content.setVisibility(View.VISIBLE);
        lv_ace_question_title.setTitleBody("");
    }


    /**
     * 展示随堂测信息
     */
    @SuppressLint("SetTextI18n")
    private void initAnsWerList() {
        // Status, reviewstatus and the bean's notLoginLivingUserSelect are all set back to 1
        // (unanswered), so a retry starts from a clean state.
        status = 1;//重置状态
        reviewstatus = 1;
        LVDataTransfer.getInstance().getDataBean().notLoginLivingUserSelect = 1;
        selectAnswer = 0;//每次进来变为未选中状态
        if (showType == 2) {//直播
            // In live mode the close icon is hidden, so the user can only answer or collapse the
            // dialog.
            lv_ace_close.setVisibility(View.GONE);//隐藏关闭 强制答题
        }
        lv_ace_top_time.setVisibility(View.VISIBLE);//显示倒计时
        answer_ll.setVisibility(View.VISIBLE);//展示问题
        iv_stk_top_icon.setImageResource(R.drawable.lv_icon_stk_top);

        rl_stk_dati_comment_rootview.setVisibility(View.GONE);//隐藏批改结果
        tv_stk_dati_finish_title.setVisibility(View.GONE);
        tv_pack_up.setVisibility(View.GONE);
        tv_stk_dati_finish_content.setVisibility(View.GONE);
        tv_stk_dati_comment_content.setVisibility(View.GONE);
        tv_stk_dati_comment_again.setVisibility(View.GONE);
        lv_ace_list_layout.removeAllViews();
        lv_ace_question_title.setTitleBody(question.getTitleDes());
        for (int i = 0; i < question.getOptions().size(); i++) {
            final View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_anytime_classroom_selected, null);
            TextView tv_option = (TextView) v.findViewById(R.id.item_ace_option);
            QbankTitleBodyTextView tv_bodytext = (QbankTitleBodyTextView) v.findViewById(R.id.item_ace_body_text);
            // The tag keeps the row index, because the click listener below reads its position
            // from the tapped view.
            tv_bodytext.setTag(i);

            tv_option.setText(ToolUtils.getQbankOption(question.getOptions().get(i).getOptionId()) + ". ");
            tv_bodytext.setTitleBody(ToolUtils.removeOuterPTag(question.getOptions().get(i).getOptionDes()));
            // Clicks are ignored when there is no network. Otherwise the code marks status 4,
            // stores the chosen optionId and submits. Live mode switches to the waiting view. In
            // replay, the submit success path redraws through resetData and answerAfter.
            BindingClickHelper.setOnClickListenerNetRequest(tv_bodytext, new BaseViewImpl.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LivingUtils.hasNetWorkConection(getActivity())) {
                        ToastHelper.showCenterMessage("网络连接失败，请检查网络设置");
                        return;
                    }
                    int position = (int) v.getTag();
                    status = 4;
                    reviewstatus = 4;
                    LVDataTransfer.getInstance().getDataBean().notLoginLivingUserSelect = 4;
                    selectAnswer = question.getOptions().get(position).getOptionId();
                    submitAnswer();
                    if (showType == 2)  onAnswerFinish();//答题完成展示批改过程
                }
            });
            lv_ace_list_layout.addView(v);
        }
    }


    /**
     * Grades locally when the server cannot be reached. It takes the stored user answer if there
     * is one (status 4); otherwise it turns selectAnswer into its text form for type 1 or type 3
     * questions. Grading happens only when status is not 1. The answer is compared with the first
     * right answer: a match sets 2, anything else sets 3. Any exception is printed and the status
     * stays as it was.
     */
    public void requestAnswer() {
        try {
            String rightans = question.getRightAnswers().get(0).getAnswer(); //正解
            String ans = "";
            if (question.getUserAnswers() != null && question.getUserAnswers().get(0) != null && !TextUtils.isEmpty(question.getUserAnswers().get(0).getAnswer())) {
                ans = question.getUserAnswers().get(0).getAnswer();
                status = 4;
                reviewstatus = 4;
            } else {
                if (question.getQuestionType() == 1) {
                    ans = ToolUtils.getQbankOption(selectAnswer);
                } else if (question.getQuestionType() == 3) {
                    ans = ToolUtils.getQbankOptionJudge(selectAnswer);
                }
            }
            if (status != 1) {
                if (rightans.equals(ans)) {
                    status = 2;
                    reviewstatus = 2;
                    LVDataTransfer.getInstance().getDataBean().notLoginLivingUserSelect = 2;
                } else {
                    status = 3;
                    reviewstatus = 3;
                    LVDataTransfer.getInstance().getDataBean().notLoginLivingUserSelect = 3;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批改完成展示答案
     */
    public void answerAfter() {
        // Builds the result view. It restores the close icon and the option area, hides the
        // waiting views, and rebuilds every option row with its percentage and colour.
        try {
            lv_ace_close.setVisibility(View.VISIBLE);
            answer_ll.setVisibility(View.VISIBLE);

            rl_stk_dati_comment_rootview.setVisibility(View.GONE);
            tv_stk_dati_finish_title.setVisibility(View.GONE);
            tv_pack_up.setVisibility(View.GONE);
            tv_stk_dati_finish_content.setVisibility(View.GONE);
            tv_stk_dati_comment_content.setVisibility(View.GONE);
            tv_stk_dati_comment_again.setVisibility(View.GONE);

            lv_ace_list_layout.removeAllViews();
            String ans = "";//用户答案
            // In replay, the user's answer is read only when an answer was given (status not 1).
            // In live mode it is always read, because the live flow reaches this point only after
            // the countdown.
            if (showType == 1)//录播答案获取
            {
                if (status != 1) {
                    if (question.getUserAnswers() != null && question.getUserAnswers().get(0) != null && !TextUtils.isEmpty(question.getUserAnswers().get(0).getAnswer())) {
                        ans = question.getUserAnswers().get(0).getAnswer();
                        status = 4;
                        reviewstatus = 4;
                        LVDataTransfer.getInstance().getDataBean().notLoginLivingUserSelect = 4;
                    } else {
                        if (question.getQuestionType() == 1) {
                            ans = ToolUtils.getQbankOption(selectAnswer);
                        } else if (question.getQuestionType() == 3) {
                            ans = ToolUtils.getQbankOptionJudge(selectAnswer);
                        }
                    }
                }

            } else //直播答案获取
            {
                if (question.getUserAnswers() != null && question.getUserAnswers().get(0) != null && !TextUtils.isEmpty(question.getUserAnswers().get(0).getAnswer())) {
                    ans = question.getUserAnswers().get(0).getAnswer();
                    status = 4;
                    reviewstatus = 4;
                    LVDataTransfer.getInstance().getDataBean().notLoginLivingUserSelect = 4;
                } else {
                    if (question.getQuestionType() == 1) {
                        ans = ToolUtils.getQbankOption(selectAnswer);
                    } else if (question.getQuestionType() == 3) {
                        ans = ToolUtils.getQbankOptionJudge(selectAnswer);
                    }
                }
            }
            // Total number of responders, taken as a double so the percentage division below is
            // done in floating point.
            double allAnswers = question.getTruePeople() + question.getFalsePeople();//总人数
            String rightans = question.getRightAnswers().get(0).getAnswer(); //正解
            lv_ace_top_time.setVisibility(View.GONE);//隐藏倒计时
            // The countdown is stopped here, because this view may be reached before the timer
            // finishes, either through startTimer or through resetData.
            stopTimer();

            // Picks the right, wrong or unanswered icon. Status and the two mirrors are set to 2
            // or 3 to match.
            if (status != 1) {
                if (rightans.equals(ans)) {
                    iv_stk_top_icon.setImageResource(R.drawable.lv_icon_stk_dadui);//答对
                    status = 2;
                    reviewstatus = 2;
                    LVDataTransfer.getInstance().getDataBean().notLoginLivingUserSelect = 2;
                } else {
                    iv_stk_top_icon.setImageResource(R.drawable.lv_icon_stk_dacuo);//答错
                    status = 3;
                    reviewstatus = 3;
                    LVDataTransfer.getInstance().getDataBean().notLoginLivingUserSelect = 3;
                }
            } else {//未答
                iv_stk_top_icon.setImageResource(R.drawable.lv_icon_stk_weida);//未答
            }

            // The teacher comment area and the retry button appear only in replay mode.
            if (showType == 1) {
                teacher_comment_cl.setVisibility(View.VISIBLE);
                tv_stk_dati_comment_again.setVisibility(View.VISIBLE);
            } else {
                teacher_comment_cl.setVisibility(View.GONE);
                tv_stk_dati_comment_again.setVisibility(View.GONE);
            }

            if (isvip) {
                tv_stk_dati_comment_content.setText(R.string.v5_living_stk_vipdadui);
            } else
                tv_stk_dati_comment_content.setText(R.string.v5_living_stk_notvipdadui);
            lv_ace_question_title.setTitleBody(question.getTitleDes());
            for (int i = 0; i < question.getOptions().size(); i++) {
                final View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_anytime_classroom_selected, null);
                TextView tv_precise = (TextView) v.findViewById(R.id.item_ace_prece);
                QbankTitleBodyTextView tv_bodytext = (QbankTitleBodyTextView) v.findViewById(R.id.item_ace_body_text);
                TextView tv_option = (TextView) v.findViewById(R.id.item_ace_option);

                // The share of responders who picked this option is the option's fallibility
                // divided by the total, times 100. For example, 7 out of 20 gives 35.0, which
                // shows as "35%". When nobody has answered, the percentage view is shown with its
                // default text.
                if (allAnswers > 0) {
                    double d = ((double) question.getOptions().get(i).getFallibility()) / allAnswers * 100;
                    tv_precise.setText(Integer.parseInt(df.format(d)) + "%");
                }
                tv_precise.setVisibility(View.VISIBLE);
                tv_option.setText(ToolUtils.getQbankOption(question.getOptions().get(i).getOptionId()) + ". ");
                tv_bodytext.setTitleBody(ToolUtils.removeOuterPTag(question.getOptions().get(i).getOptionDes()));

                // The user's choice is coloured red first, and the right answer green after it.
                // When they are the same option, green wins because it is applied last.
                if (question.getQuestionType() == 1) {
                    if (i == ToolUtils.getQbankOption(ans)) {
                        tv_bodytext.setTextColor(getResources().getColor(R.color.cl_f06770));
                        tv_option.setTextColor(getResources().getColor(R.color.cl_f06770));
                        tv_precise.setTextColor(getResources().getColor(R.color.cl_f06770));
                    }
                } else if (question.getQuestionType() == 3) {
                    if (i == ToolUtils.getQbankOptionJudge(ans)) {
                        tv_bodytext.setTextColor(getResources().getColor(R.color.cl_f06770));
                        tv_option.setTextColor(getResources().getColor(R.color.cl_f06770));
                        tv_precise.setTextColor(getResources().getColor(R.color.cl_f06770));
                    }
                }

                if (question.getQuestionType() == 1) {
                    if (i == ToolUtils.getQbankOption(rightans)) {
                        tv_bodytext.setTextColor(getResources().getColor(R.color.lv_cl_47c88a));
                        tv_option.setTextColor(getResources().getColor(R.color.lv_cl_47c88a));
                        tv_precise.setTextColor(getResources().getColor(R.color.lv_cl_47c88a));
                    }
                } else if (question.getQuestionType() == 3) {
                    if (i == ToolUtils.getQbankOptionJudge(rightans)) {
                        tv_bodytext.setTextColor(getResources().getColor(R.color.lv_cl_47c88a));
                        tv_option.setTextColor(getResources().getColor(R.color.lv_cl_47c88a));
                        tv_precise.setTextColor(getResources().getColor(R.color.lv_cl_47c88a));
                    }
                }
                lv_ace_list_layout.addView(v);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dismissCallback != null) {
            dismissCallback.dismiss(recordIsSubmit);
        }
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        question = null;
        userAnswerId = null;
        isshow = false;
        remove();
    }

    private void initView(View v) {
        lv_ace_top_time = (TextView) v.findViewById(R.id.lv_ace_top_time);
        lv_ace_close = (ImageView) v.findViewById(R.id.lv_ace_close);
        lv_ace_list_layout = (LinearLayout) v.findViewById(R.id.lv_ace_list_layout);
        lv_ace_question_title = (QbankTitleBodyTextView) v.findViewById(R.id.lv_ace_question_title);
        answer_ll = (LinearLayout) v.findViewById(R.id.answer_ll);
        rl_stk_dati_comment_rootview = (LinearLayout) v.findViewById(R.id.rl_stk_dati_comment_rootview);
        // The field tv_stk_dati_finish_title is bound to the view whose id is
        // tv_stk_dati_comment_title.
        tv_stk_dati_finish_title = (TextView) v.findViewById(R.id.tv_stk_dati_comment_title);
        tv_stk_dati_comment_again = (TextView) v.findViewById(R.id.tv_stk_dati_comment_again);
        tv_stk_dati_finish_content = (TextView) v.findViewById(R.id.tv_stk_dati_finish_content);
        tv_stk_dati_comment_content = (TextView) v.findViewById(R.id.tv_stk_dati_comment_content);
        tv_pack_up = (TextView) v.findViewById(R.id.tv_pack_up);
        nsl_stk = (NestedScrollView) v.findViewById(R.id.nsl_stk);
        iv_stk_top_icon = (ImageView) v.findViewById(R.id.lv_ace_top_icon);
        teacher_comment_cl = (ConstraintLayout) v.findViewById(R.id.teacher_comment_cl);
    }


    /**
     * Set to true only in the submit success callback, and passed to dismissCallback in onDestroy.
     */
    boolean recordIsSubmit = false;

    /**
     * 正常作答提交答案
     */
    public void submitAnswer() {
        LVDataTransfer.getInstance().resetAnyTimeClassRoomExaminationView();
        LivingSubmitAnswer answer = new LivingSubmitAnswer();
        answer.setDeviceId(CommonUtils2.getUniqueID(ApplicationsHelper.context()));
        answer.setTime(timeOfUse);
        String stu_id = LVDataTransfer.getInstance().getLvData().courseId + "";
        // In replay, flag 4 gives "O_"; in live mode, flag 1 gives "O_". Otherwise flag 65536
        // gives "M_", and "C_" is the fallback. For example, a replay of course 123 without flag 4
        // but with 65536 gives "M_123".
        String ansid = showType == 1 ?
                (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 4) ?
                        "O_" + stu_id :
                        LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 16384) ?
                                LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536) ? "M_" + stu_id : "C_" + stu_id :
                                LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536) ? "M_" + stu_id : "C_" + stu_id) :
                (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 1) ?
                        "O_" + stu_id :
                        LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 16384) ?
                                LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536) ? "M_" + stu_id : "C_" + stu_id :
                                LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536) ? "M_" + stu_id : "C_" + stu_id);
        answer.setExaminationId(ansid);
        answer.setQuestionId(userAnswerId);

        List<LivingSubmitAnswer.AsBeanX> answerlist = new ArrayList<LivingSubmitAnswer.AsBeanX>();
        LivingSubmitAnswer.AsBeanX asbeanx = new LivingSubmitAnswer.AsBeanX();
        asbeanx.setTestQuestionId(question.getTitleId() + "");
        answerlist.add(asbeanx);

        ArrayList<LivingSubmitAnswer.AsBeanX.AsBean> asbean = new ArrayList<LivingSubmitAnswer.AsBeanX.AsBean>();
        LivingSubmitAnswer.AsBeanX.AsBean bean = new LivingSubmitAnswer.AsBeanX.AsBean();
        if (question.getQuestionType() == 1) {
            bean.setUserAnswer(ToolUtils.getQbankOption(selectAnswer));
        } else if (question.getQuestionType() == 3) {
            bean.setUserAnswer(ToolUtils.getQbankOptionJudge(selectAnswer));
        }
        asbean.add(bean);
        asbeanx.setUserAnswerList(asbean);
        answer.setAnswerList(answerlist);

        // On success, replay rebuilds the question list and redraws; recordIsSubmit is set to true
        // in both modes. On failure, requestAnswer only sets the status codes and does not redraw.
        examinationPresenter.submitAnswer(answer, new MVPACEModelCallbacks<LivingPaper<LivingTitleGroup>>() {
            @Override
            public void onSuccess(LivingPaper<LivingTitleGroup> livingTitleGroupLivingPaper) {
                if (showType == 1) {
                    resetData(livingTitleGroupLivingPaper);
                }
                recordIsSubmit = true;
            }

            @Override
            public void onException(BaseACEModel baseModel) {
                requestAnswer();//提交失败时使用本地答案批改
            }

            @Override
            public void onError(Throwable e) {
                requestAnswer();//提交失败时使用本地答案批改

            }
        });
    }

    /**
     * 录播跳转回调
     */
    public void setSeekTo(RecordACESeekToCallback seekToCallback) {
        this.seekToCallback = seekToCallback;
    }

    /**
     * 随堂考关闭监听
     */
    public static void onDismissListener(RecordACEDismissCallback dismissCallback) {
        LivingACEDialog.dismissCallback = dismissCallback;
    }


    /**
     * 答题成功之后重新构建录播数据结构
     */
    public void resetData(LivingPaper<LivingTitleGroup> livingTitleGroupLivingPaper) {
        List<LivingTitle> questionList = ToolUtils.resetQuestionList(livingTitleGroupLivingPaper);
        List<RecordFilterListEntity> reslist = new ArrayList<RecordFilterListEntity>();
        for (ReplayBroadCastMsg msg : LVDataTransfer.getInstance().getDataBean().broadCastMsgList) {
            try {
                if (ToolUtils.removeAllSpace(msg.getContent()).toUpperCase().contains(CS)) {
                    int questionid = Integer.parseInt(ToolUtils.removeAllSpace(msg.getContent()).substring(2));
                    if (questionid != 0) {
                        RecordFilterListEntity entity = new RecordFilterListEntity();
                        entity.setLivingTitle(questionList.get(questionid - 1));
                        entity.setRecordStartTime(msg.getTime());
                        entity.setContent(ToolUtils.removeAllSpace(msg.getContent()));
                        reslist.add(entity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LVDataTransfer.getInstance().getDataBean().record_question_list = reslist;
        // questionPostion indexes the filtered list, so it has to follow the same order as the
        // matching broadcast messages.
        question = reslist.get(questionPostion).getLivingTitle();
        answerAfter();
    }

    //请求习题列表
    private void requestQuestionList() {
        if (showType == 2) {//直播
            new LivingACEQBankInterceptor(null, new LivingACEQbankCallback() {
                @Override
                public void onSuccess() {
                    for (LivingTitle title : ToolUtils.resetQuestionList(LVDataTransfer.getInstance().getDataBean().questionList)) {
                        // Matching is by titleId only. If no title matches, the old question
                        // object is kept.
                        if (title.getTitleId() == question.getTitleId()) question = title;
                    }
                    answerAfter();
                }

                @Override
                public void onError() {
                    requestAnswer();//请求失败时使用本地答案批改
                    answerAfter();
                }

                @Override
                public void onException() {
                    requestAnswer();//请求失败时使用本地答案批改
                    answerAfter();
                }
            }).intercept(null, null);

        } else {//录播
            new RecordACEQBankInterceptor(null, new RecordACEQbankCallback() {
                @Override
                public void onSuccess() {
                    for (LivingTitle title : ToolUtils.resetQuestionList(LVDataTransfer.getInstance().getDataBean().questionList)) {
                        if (title.getTitleId() == question.getTitleId()) question = title;
                    }
                    answerAfter();
                }

                @Override
                public void onError() {
                    requestAnswer();//请求失败时使用本地答案批改
                    answerAfter();
                }

                @Override
                public void onException() {
                    requestAnswer();//请求失败时使用本地答案批改
                    answerAfter();
                }
            }).intercept(null, null);
        }
    }


    /**
     * Hides the dialog without dismissing it, so the fragment, its timer and its fields stay
     * alive.
     */
    public void hideDialog() {
        if (ToolUtils.NonNull(getDialog())) getDialog().hide();
    }

    /**
     * Cleared when the user retries.
     */
    boolean record_qBack_status = false;//表示该题查看了上一个结果，回到本题隐藏状态

    boolean record_qBack_result_status = false;//表示该题查看了上一个结果，回到本题隐藏状态，但处于结果页面，（切屏使用）

    /**
     * 最小化动画
     */
    public void hideAnim() {
        try {
            LVDataTransfer.getInstance().getDataBean().isShowSTKDialog = true;
            ObjectAnimator animator1_y = ObjectAnimator.ofFloat(getView(), "scaleY", 1f, 0.2f);
            ObjectAnimator animator1_x = ObjectAnimator.ofFloat(getView(), "scaleX", 1f, 0.2f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(getView(), "alpha", 1f, 0f);
            // The target offset is half the screen size minus a fixed inset. For example, a width
            // of 1080 gives 540 - 110 = 430.
            ObjectAnimator translate_x = ObjectAnimator.ofFloat(getView(), "translationX", 0, ScreenUtils.getScreenWidth(getActivity()) / 2 - 110);
            ObjectAnimator translate_y = ObjectAnimator.ofFloat(getView(), "translationY", 0, ScreenUtils.getScreenHeight(getActivity()) / 2 - 350);
            AnimatorSet set = new AnimatorSet();
            set.play(animator1_y).with(animator1_x).with(translate_x).with(translate_y).with(alpha);
            set.setDuration(500);
            set.start();
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (ToolUtils.NonNull(getDialog())) getDialog().hide();
                    LVDataTransfer.getInstance().getDataBean().stkcl.setVisibility(View.VISIBLE);
                    SPUtils sp = new SPUtils(getActivity(), "duia_living_markTime");
                    // This local variable hides the static isshow. A value of -1 means the guide
                    // preference was never written, so the guide animation plays.
                    int isshow = sp.getInt("stk_suide_show", -1);
                    if (isshow < 0)
                        ToolUtils.guideShowAnim(getActivity(), LVDataTransfer.getInstance().getDataBean().stkGuide);
                    LVDataTransfer.getInstance().getDataBean().stkcl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAnim();
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LVDataTransfer.getInstance().getDataBean().stkcl.setOnClickListener(null);
            LVDataTransfer.getInstance().getDataBean().stkcl.setVisibility(View.GONE);
        }
    }


    /**
     * 显示动画
     */
    public void showAnim() {
        // Reverses hideAnim. It clears the minimized flag, hides the entry and shows the dialog
        // before animating back to full size. It then removes the entry's click listener so
        // further taps do nothing, and hides the guide.
        try {
            LVDataTransfer.getInstance().getDataBean().isShowSTKDialog = false;
            LVDataTransfer.getInstance().getDataBean().stkcl.setVisibility(View.GONE);
            if (ToolUtils.NonNull(getDialog())) getDialog().show();
            ObjectAnimator animator1_y = ObjectAnimator.ofFloat(getView(), "scaleY", 0.2f, 1f);
            ObjectAnimator animator1_x = ObjectAnimator.ofFloat(getView(), "scaleX", 0.2f, 1f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(getView(), "alpha", 0f, 1f);

            ObjectAnimator translate_x = ObjectAnimator.ofFloat(getView(), "translationX", ScreenUtils.getScreenWidth(getActivity()) / 2 - 110, 0);
            ObjectAnimator translate_y = ObjectAnimator.ofFloat(getView(), "translationY", ScreenUtils.getScreenHeight(getActivity()) / 2 - 350, 0);
            AnimatorSet set = new AnimatorSet();
            set.play(animator1_y).with(animator1_x).with(translate_x).with(translate_y).with(alpha);
            set.setDuration(500);
            set.start();
            LVDataTransfer.getInstance().getDataBean().stkcl.setOnClickListener(null);
            LVDataTransfer.getInstance().getDataBean().stkGuide.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            LVDataTransfer.getInstance().getDataBean().stkcl.setOnClickListener(null);
            LVDataTransfer.getInstance().getDataBean().stkcl.setVisibility(View.GONE);
            LVDataTransfer.getInstance().getDataBean().stkGuide.setVisibility(View.GONE);
        }
    }


}
