/*
 * Shows a live-class quiz panel in one of three forms: a true/false pair of buttons, a
 * single-choice list or a multiple-choice list with a submit button. The host forwards SDK
 * callbacks into it. onPracticePublish stores the PracticeInfo, resets state and either shows the
 * answering UI or starts a 2-second timer that requests statistics through DWLive. onPracticStatis
 * then renders the results, and onPracticeStop and onPracticeClose end polling. The stkstatus
 * field gates user input (answers are accepted only in STK_PUBLISH), voteType picks the rendering
 * branch, and answerNum is the denominator for every percentage. Clicks submit through
 * STKCoreHelper and raise a loading overlay that the next statistics callback or resetSTKUI hides.
 */
package duia.living.sdk.core.widget.stk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;

import duia.living.sdk.R;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.commonadapter.CommonAdapter;
import duia.living.sdk.core.commonadapter.OnItemClickListener;
import duia.living.sdk.core.commonadapter.ViewHolder;
import duia.living.sdk.core.guide.util.ViewUtils;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.utils.LivingDateUtils;
import duia.living.sdk.core.utils.LivingDialogUtils;
import duia.living.sdk.core.utils.TimeCount;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener;
import unnamed.ToastUtils;
import unnamed.AppContextHolder;
import unnamed.UserInfoHelper;

/**
 * 随堂测
 */
public class STKView extends RelativeLayout implements OnViewClickListener {
    /**
     * Kept for dialogs: the login prompt casts it to DActivity, so the view must be hosted by a
     * DActivity or a click by a logged-out user fails with a ClassCastException.
     */
    private Context context;
    /**
     * Statistics polling timer; null whenever nothing is polling, because cancleTimer both cancels
     * and clears it.
     */
    TimeCount tongjiCount;
    /**
     * The practice from the latest onPracticePublish; click handlers and the submit path read it,
     * and setSelectorData turns its options into answering rows.
     */
    PracticeInfo practiceInfo;
    /**
     * Statistics from the latest onPracticStatis; setSelectorData turns its option stats into
     * result rows.
     */
    PracticeStatisInfo practiceStatisInfo;
    /**
     * Root inflated from lv_view_stk and added as this layout's child; showing or hiding the quiz
     * means toggling this view, never the STKView itself.
     */
    View parenView;
    private RecyclerView rv_stk_selector;
    /**
     * Created lazily on the first setSelectorData call and bound to selectorOptionList itself, so
     * the list is cleared and refilled in place rather than replaced.
     */
    CommonAdapter<SelectorOptionEntity> selectorAdapter;
    List<SelectorOptionEntity> selectorOptionList = new ArrayList<>();

    private RelativeLayout lv_include_stk_info;//答案
    private TextView tv_stk_info_status;//随堂测状态状态，答题中，答题结束
    private TextView tv_stk_info_allInfo;//答题总人数
    private TextView tv_stk_info;//正确答案

    /**
     * Container for the two true/false buttons; r_stk_judge_one submits index 0 and
     * r_stk_judge_two index 1, and their tags record whether an answer was already given.
     */
    private RelativeLayout lv_include_stk_judge;
    private RelativeLayout r_stk_judge_one;
    private ImageView iv_stk_judge_one;
    private TextView tv_skt_judgetj_one;
    private RelativeLayout r_stk_judge_two;
    private ImageView iv_stk_judge_two;
    private TextView tv_skt_judgetj_two;

    private ImageView iv_leftbotton, iv_rightbotton, iv_skt_title;
    private TextView tv_submit;
    /**
     * Row index chosen in single-choice mode, or -1 when none is chosen.
     */
    int selectorOption = -1;
    /**
     * Question type from PracticeInfo.getType(): 0 is drawn as true/false, 1 as true/false when
     * there are exactly two options and as single choice otherwise, and 2 as multiple choice.
     */
    int voteType;
    /**
     * Practice id that the polling callback reads on each tick; every startTimer call overwrites
     * it.
     */
    String pid;
    /**
     * STK_PUBLISH while answers are accepted; STK_END_ANSWER once the user answered a true/false
     * question or results arrived, which blocks further true/false and list-row clicks.
     */
    STKContract.STKSTATUS stkstatus;
    /**
     * Number of options in the published practice, 0 when the option list is null.
     */
    int voteCount;
    /**
     * Display mode that the adapter's convert reads at bind time to decide between answering rows
     * and result rows.
     */
    STKContract.STKShowStatus stkSelector;
    /**
     * Kept as float so count / answerNum divides without truncation; every percentage is computed
     * only when it is above 0, which avoids dividing by zero.
     */
    private float answerNum;//回答人数
    /**
     * Semi-transparent overlay shown with the progress bar while a submission or statistics
     * request is pending.
     */
    private View r_progress;
    private ProgressBar pro;

    /**
     * All three constructors defer to init, so the view works the same whether it is created in
     * code or inflated from XML.
     */
    public STKView(@NonNull Context context) {
        super(context);
        init(context);
    }


    public STKView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public STKView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Turns a percentage into display text: whole values print with no decimals, for example 50.0
     * gives "50", and others are rounded to one decimal by "#.0", for example 200/3 ≈ 66.667 gives
     * "66.7".
     */
    private String formatNum(float count) {
        // Casting to long drops the fraction, so equality holds only for whole numbers.
        if ((((long) count) + 0.0) == count) {
            return "" + (int) count;
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            return df.format(count);
        }
    }

    /**
     * Builds the panel once: inflates the layout, looks up every child view, sets up the vertical
     * option list with 15dp spacing, attaches the root, starts it hidden and registers the click
     * handlers.
     */
    private void init(Context context0) {
        context = context0;
        // Inflated with a null parent, so layout_ attributes on the XML root are not applied and
        // addView later gives the root default layout params.
        parenView = LayoutInflater.from(context).inflate(R.layout.lv_view_stk, null);
        tv_submit = parenView.findViewById(R.id.tv_submit);
        iv_leftbotton = parenView.findViewById(R.id.iv_leftbotton);
        iv_skt_title = parenView.findViewById(R.id.iv_skt_title);
        iv_rightbotton = parenView.findViewById(R.id.iv_rightbotton);

        lv_include_stk_info = parenView.findViewById(R.id.r_info);
        tv_stk_info_status = parenView.findViewById(R.id.tv_stk_info_status);
        tv_stk_info_allInfo = parenView.findViewById(R.id.tv_stk_info_allInfo);
        tv_stk_info = parenView.findViewById(R.id.tv_stk_info);

        rv_stk_selector = parenView.findViewById(R.id.rv_stk_selector);

        lv_include_stk_judge = parenView.findViewById(R.id.r_judge);
        iv_stk_judge_one = parenView.findViewById(R.id.iv_stk_judge_one);
        tv_skt_judgetj_one = parenView.findViewById(R.id.tv_skt_judgetj_one);
        iv_stk_judge_two = parenView.findViewById(R.id.iv_stk_judge_two);
        tv_skt_judgetj_two = parenView.findViewById(R.id.tv_skt_judgetj_two);
        r_stk_judge_one = parenView.findViewById(R.id.r_stk_judge_one);
        r_stk_judge_two = parenView.findViewById(R.id.r_stk_judge_two);

        //初始化弹窗
        r_progress = parenView.findViewById(R.id.r_progress);
        // Partial alpha lets the quiz stay visible behind the loading overlay.
        r_progress.setAlpha(0.6F);
        pro = parenView.findViewById(R.id.pro);

        // Declares that content changes do not resize the RecyclerView, so notifyDataSetChanged
        // does not remeasure it.
        rv_stk_selector.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_stk_selector.setLayoutManager(linearLayoutManager);
        rv_stk_selector.addItemDecoration(new STKSpacesItemDecoration(0, LivingUtils.dip2px(AppContextHolder.context(), 15)));
        addView(parenView);
        // The quiz starts hidden, and STKCoreHelper is told the same so its shared show state
        // matches the view until resetSTKUI fades it in.
        parenView.setVisibility(View.GONE);
        STKCoreHelper.getInstance().setSTKShowState(View.GONE);
        // Runs after every view is looked up, because the listeners are attached to those fields.
        setListener();
    }

    /*初始化数据*/
    private void resetData(STKContract.STKSTATUS stat) {
        if (stat == STKContract.STKSTATUS.STK_PUBLISH) {
            r_stk_judge_one.setTag("");
            r_stk_judge_two.setTag("");
            tv_stk_info_status.setText("答案统计中...");
        }
    }

    /**
     * Only the two true/false buttons, the close button and the submit button go through onClick;
     * list rows are handled by the adapter's item listener instead.
     */
    private void setListener() {
        ViewClickUtils.setOnClickListener(r_stk_judge_one, this);
        ViewClickUtils.setOnClickListener(r_stk_judge_two, this);
        ViewClickUtils.setOnClickListener(iv_rightbotton, this);
        ViewClickUtils.setOnClickListener(tv_submit, this);
    }

    /**
     * 设置随堂测选择题的数据
     *
     * @param selectorEnum
     */
    private void setSelectorData(STKContract.STKShowStatus selectorEnum) {
        stkSelector = selectorEnum;
        // Cleared even when the new source is null, so stale rows from an earlier question never
        // remain.
        selectorOptionList.clear();
        if (selectorEnum == STKContract.STKShowStatus.STK_SELECTOR_O ||//单选
                selectorEnum == STKContract.STKShowStatus.STK_SELECTOR_M) {//多选
            if (practiceInfo != null && practiceInfo.getOptions() != null) {
                // The right-entry layout animation and item animator are set only for answering
                // modes; removals are instant and additions take 100 ms.
                final LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_right_comming);
                RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                animator.setRemoveDuration(0L);
                animator.setAddDuration(100L);
                rv_stk_selector.setItemAnimator(animator);
                rv_stk_selector.setLayoutAnimation(animation);
                for (PracticeInfo.Option option : practiceInfo.getOptions()) {
                    SelectorOptionEntity selectorOptionEntity = new SelectorOptionEntity(option);
                    selectorOptionList.add(selectorOptionEntity);
                }
            }

        } else if (selectorEnum == STKContract.STKShowStatus.STK_SELECTOR_O_INFOEND ||//单选结束
                selectorEnum == STKContract.STKShowStatus.STK_SELECTOR_M_INFOEND) {//多选结束
            // Result rows come from the per-option statistics, so they follow the server's option
            // order and counts.
            if (practiceStatisInfo != null && practiceStatisInfo.getOptionStatis() != null) {
                List<PracticeStatisInfo.OptionStatis> OptionList = practiceStatisInfo.getOptionStatis();
                for (PracticeStatisInfo.OptionStatis option : OptionList) {
                    SelectorOptionEntity selectorOptionEntity = new SelectorOptionEntity(option);
                    selectorOptionList.add(selectorOptionEntity);
                }
            }
        }

        // The listener is attached only once, but it reads stkstatus, voteType and the list at
        // click time, so it stays valid when later questions reuse the adapter.
        if (selectorAdapter == null) {
            selectorAdapter = new CommonAdapter<SelectorOptionEntity>(AppContextHolder.context(), selectorOptionList, R.layout.lv_stk_selector_item) {
                @Override
                public void convert(ViewHolder holder, SelectorOptionEntity selectorOptionEntity, int position) {
                    if (stkSelector == STKContract.STKShowStatus.STK_SELECTOR_O ||//单选
                            stkSelector == STKContract.STKShowStatus.STK_SELECTOR_M) {//多选
                        // Rows built from statistics carry no PracticeInfo option, so binding
                        // stops here if the mode and the data ever disagree.
                        if (selectorOptionEntity.getOption() == null) {
                            return;
                        }
                        ((TextView) holder.getView(R.id.tv_stk_question_one)).setText(STKCoreHelper.getInstance().indexTranslate(selectorOptionEntity.getOption().getIndex()));
                        holder.getView(R.id.tv_skt_tj_one).setVisibility(View.GONE);
                        if (selectorOptionEntity.selected) {
                            holder.getView(R.id.r_stk_select_one).setBackgroundResource(R.drawable.lv_stk_bt_select);
                            ((TextView) holder.getView(R.id.tv_skt_tj_one)).setTextColor(getResources().getColor(R.color.cl_ffffff));
                            ((TextView) holder.getView(R.id.tv_stk_question_one)).setTextColor(getResources().getColor(R.color.cl_ffffff));
                        } else {
                            holder.getView(R.id.r_stk_select_one).setBackgroundResource(R.drawable.lv_stk_bt_normal);
                            ((TextView) holder.getView(R.id.tv_skt_tj_one)).setTextColor(getResources().getColor(R.color.cl_000000));
                            ((TextView) holder.getView(R.id.tv_stk_question_one)).setTextColor(getResources().getColor(R.color.cl_000000));
                        }
                    } else if (stkSelector == STKContract.STKShowStatus.STK_SELECTOR_O_INFOEND ||//单选结束
                            stkSelector == STKContract.STKShowStatus.STK_SELECTOR_M_INFOEND) {//多选结束
                        // The reverse case: rows built from PracticeInfo carry no statistics, so
                        // result binding skips them.
                        if (selectorOptionEntity.getAwsered_option() == null) {
                            return;
                        }
                        holder.getView(R.id.tv_skt_tj_one).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_stk_question_one)).setText(STKCoreHelper.getInstance().indexTranslate(selectorOptionEntity.getAwsered_option().getIndex()));
                        // Example: an option picked by 3 of 8 respondents shows 3 / 8 × 100 =
                        // 37.5, that is "37.5%选择"; with no respondents the percentage text is not
                        // set.
                        if (answerNum > 0)
                            ((TextView) holder.getView(R.id.tv_skt_tj_one)).setText(formatNum((selectorOptionEntity.getAwsered_option().getCount() / answerNum) * 100) + "%选择");
                        if (selectorOptionEntity.getAwsered_option().isCorrect()) {
                            holder.getView(R.id.r_stk_select_one).setBackgroundResource(R.drawable.lv_stk_bt_select);
                            ((TextView) holder.getView(R.id.tv_skt_tj_one)).setTextColor(getResources().getColor(R.color.cl_ffffff));
                            ((TextView) holder.getView(R.id.tv_stk_question_one)).setTextColor(getResources().getColor(R.color.cl_ffffff));
                        } else {
                            holder.getView(R.id.r_stk_select_one).setBackgroundResource(R.drawable.lv_stk_bt_normal);
                            ((TextView) holder.getView(R.id.tv_skt_tj_one)).setTextColor(getResources().getColor(R.color.cl_000000));
                            ((TextView) holder.getView(R.id.tv_stk_question_one)).setTextColor(getResources().getColor(R.color.cl_000000));
                        }
                    }
                }

            };
            selectorAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    if (stkstatus == STKContract.STKSTATUS.STK_PUBLISH) {
                        // In single-choice mode a tap submits immediately.
                        if (voteType == 1) {//单选
                            // Cleared before the checks, so a tap that fails a check leaves no
                            // recorded choice.
                            selectorOption = -1;
                            // Tapping the row that is already selected neither resubmits nor
                            // changes anything.
                            if (selectorOptionList.get(position).selected) {//如果已经选中
                                return;
                            }
                            // Logged-out users get the login dialog and the tap is dropped; the
                            // network check that follows drops it with a toast.
                            if (!UserInfoHelper.isLogin()) {
                                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, ((DActivity) context).getSupportFragmentManager(), "", "登录后才能做题哦");
                                return;
                            }
                            if (!LivingUtils.hasNetWorkConection(AppContextHolder.context())) {
                                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "请检查网络");
                                return;
                            }
                            // All selections are cleared first, so exactly one row is selected
                            // after this tap.
                            if (practiceInfo != null && practiceInfo.getOptions() != null) {
                                for (SelectorOptionEntity selectorOptionEntity : selectorOptionList) {
                                    selectorOptionEntity.selected = false;
                                }
                            }

                            selectorOptionList.get(position).selected = true;
                            selectorOption = position;
                            selectorAdapter.notifyDataSetChanged();
                            // Sends the row index together with practiceInfo, then shows the
                            // overlay until the next statistics callback or resetSTKUI hides it.
                            STKCoreHelper.stkOneChooseAnswer(selectorOption, practiceInfo);
                            showLoadingDialog();

                        } else if (voteType == 2) {//多选
                            if (selectorOptionList.get(position).selected) {
                                selectorOptionList.get(position).selected = false;
                            } else {
                                selectorOptionList.get(position).selected = true;
                            }
                            selectorAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
            // The adapter is attached first, then the layout animation is scheduled so the first
            // rows animate in.
            rv_stk_selector.setAdapter(selectorAdapter);
            rv_stk_selector.scheduleLayoutAnimation();
        } else {
            // Later calls reuse the adapter, which already holds the refilled list, so a notify is
            // enough.
            selectorAdapter.notifyDataSetChanged();
        }

        // Called after the rows are ready, so the section becomes visible with its data in place.
        resetSTKUI(selectorEnum);
    }

    /**
     * 查询随堂测统计数据
     *
     * @param pid0
     */
    private void startTimer(final String pid0) {
        pid = pid0;
        cancleTimer();
        // Built with Long.MAX_VALUE as the total and 2000 as the interval; each intervalTime
        // callback requests statistics, and it keeps running until cancleTimer.
        tongjiCount = new TimeCount(Long.MAX_VALUE, 2000);
        tongjiCount.setintervalCall(new TimeCount.intervalCall() {
            @Override
            public void intervalTime() {
                // Ticks in landscape send no request; polling resumes on the next tick once the
                // screen is portrait again.
                if (LivingUtils.isPortrait()) {//是竖屏模式
                    LoggerHelper.e("intervalTime>>[]>>" + "随堂考定时请求统计信息", "", false, "直播STKView>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // Reads the field rather than pid0, so the id always comes from the latest
                    // startTimer call.
                    DWLive.getInstance().getPracticeStatis(pid);
                }
            }
        });
        tongjiCount.start();
    }

    /**
     * Safe to call repeatedly: once the timer is cleared to null, later calls do nothing.
     */
    public void cancleTimer() {
        if (null != tongjiCount) {
            tongjiCount.cancel();
            tongjiCount = null;
        }
    }


    /**
     * Hides both the dimmed overlay and the spinner; every statistics and publish callback calls
     * it, as does resetSTKUI.
     */
    public void dismissLoadingDialog() {
        r_progress.setVisibility(View.GONE);
        pro.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The first true/false button submits answer index 0.
        if (R.id.r_stk_judge_one == v.getId()) {//判断，答对了
            if (stkstatus != STKContract.STKSTATUS.STK_PUBLISH) {
                return;
            }
            // Both tags are set on any true/false answer, so this check blocks a second answer
            // from either button.
            if (r_stk_judge_one.getTag() != null && r_stk_judge_one.getTag().equals("STK_JUDGE_SELECTED")) {//如果已经选择了
                return;
            }
            if (!UserInfoHelper.isLogin()) {
                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, ((DActivity) context).getSupportFragmentManager(), "", "登录后才能做题哦");
                return;
            }
            if (!LivingUtils.hasNetWorkConection(AppContextHolder.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "请检查网络");
                return;
            }
            // Locks both buttons, switches to STK_END_ANSWER so no other click is taken, shows the
            // result panel and highlights the chosen button before the request is sent.
            r_stk_judge_one.setTag("STK_JUDGE_SELECTED");
            r_stk_judge_two.setTag("STK_JUDGE_SELECTED");
            stkstatus = STKContract.STKSTATUS.STK_END_ANSWER;
            lv_include_stk_info.setVisibility(View.VISIBLE);
            r_stk_judge_one.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_select));
            r_stk_judge_two.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_normal));
            showLoadingDialog();
            // Same submit path as a single-choice row, with a fixed index of 0.
            STKCoreHelper.stkOneChooseAnswer(0, practiceInfo);

        } else if (R.id.r_stk_judge_two == v.getId()) {//判断，答错了
            // The second true/false button mirrors the first, but submits index 1 and highlights
            // itself.
            if (stkstatus != STKContract.STKSTATUS.STK_PUBLISH) {
                return;
            }
            if (r_stk_judge_one.getTag() != null && r_stk_judge_two.getTag().equals("STK_JUDGE_SELECTED")) {//如果已经选择了
                return;
            }
            if (!UserInfoHelper.isLogin()) {
                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, ((DActivity) context).getSupportFragmentManager(), "", "登录后才能做题哦");
                return;
            }
            if (!LivingUtils.hasNetWorkConection(AppContextHolder.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "请检查网络");
                return;
            }
            r_stk_judge_one.setTag("STK_JUDGE_SELECTED");
            r_stk_judge_two.setTag("STK_JUDGE_SELECTED");
            stkstatus = STKContract.STKSTATUS.STK_END_ANSWER;
            lv_include_stk_info.setVisibility(View.VISIBLE);
            r_stk_judge_one.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_normal));
            r_stk_judge_two.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_select));
            showLoadingDialog();
            // Index 1 matches the second button's position in the option list.
            STKCoreHelper.stkOneChooseAnswer(1, practiceInfo);
        } else if (R.id.iv_rightbotton == v.getId()) {//关闭随堂测组件
            if (null != parenView && parenView.getVisibility() == View.VISIBLE) {
                ViewUtils.fadeOut(parenView, 0);
            }
            parenView.setVisibility(View.GONE);
            STKCoreHelper.getInstance().setSTKShowState(View.GONE);
            cancleTimer();
        } else if (R.id.tv_submit == v.getId()) {

            if (!UserInfoHelper.isLogin()) {
                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, ((DActivity) context).getSupportFragmentManager(), "", "登录后才能做题哦");
                return;
            }
            if (!LivingUtils.hasNetWorkConection(AppContextHolder.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "请检查网络");
                return;
            }
            // The overlay is shown before the selection check and hidden again when nothing is
            // selected, so the user sees the "choose an answer" toast with no spinner left behind.
            showLoadingDialog();
            boolean hasSelected = false;
            for (SelectorOptionEntity selectorOptionEntity : selectorOptionList) {
                if (selectorOptionEntity.isSelected()) {
                    hasSelected = true;
                }
            }
            if (hasSelected) {
                // Passes the whole list; STKCoreHelper reads the selected flags from it together
                // with practiceInfo.
                STKCoreHelper.getInstance().stkMoreOneChooseAnswer(selectorOptionList, practiceInfo);
            } else {
                dismissLoadingDialog();
                ToastUtils.showCenterMessage("请选择答案");
            }

        }
    }


    /**
     * 随堂测统计信息
     */
    public void onPracticStatis(PracticeStatisInfo practicSta) {
        dismissLoadingDialog();
        // Status 1 (running) and status 2 (ended) give STKCoreHelper.checkLandScreen different
        // prompt texts for the screen-orientation check.
        if (practicSta.getStatus() == 1) {
            STKCoreHelper.getInstance().checkLandScreen(context, "老师开始随堂考测验啦！", "做测验需要回到竖屏模式哦", "取消", "做测验");
        } else if (practicSta.getStatus() == 2) {
            STKCoreHelper.getInstance().checkLandScreen(context, "随堂测已经结束了！", "查看答案需要回到竖屏模式哦", "取消", "看答案");
        }
        practiceStatisInfo = practicSta;
        stkstatus = STKContract.STKSTATUS.STK_END_ANSWER;
        // Sets the shared denominator before setSelectorData or the percentage lines below use it.
        answerNum = practiceStatisInfo.getAnswerPersonNum();
        // ystr is the user's answer and rstr the correct one; for true/false questions they are
        // compared with "A" and "B", and ystr is empty if the user did not answer.
        String ystr = STKCoreHelper.getInstance().getYchoose(practicSta);//选择答案
        String rstr = STKCoreHelper.getInstance().getRchoose(practicSta);//正确答案
        // Cleared so text left over from an earlier question never shows while a branch returns
        // early.
        tv_stk_info.setText("");
        int result = 0;
        int ychoose = 0;
        switch (voteType) {
            case 0:
                // True/false results need exactly two option stats; otherwise nothing more is
                // drawn.
                if (practicSta.getOptionStatis() == null || practicSta.getOptionStatis().size() != 2) {
                    return;
                }
                // resetSTKUI resets both button backgrounds, so it has to run before the
                // highlighting below.
                resetSTKUI(STKContract.STKShowStatus.STK_JUDGE_INFOEND);
                // Correct answer "A": the first button is highlighted. Example: 6 correct out of 8
                // respondents gives "75%选择" on the first button and (8 − 6) / 8 → "25%选择" on the
                // second.
                if (StringUtils.subStrNull(rstr).equals("A")) {//判断，正确
                    r_stk_judge_one.setBackgroundResource(R.drawable.lv_stk_bt_select);
                    r_stk_judge_two.setBackgroundResource(R.drawable.lv_stk_bt_normal);
                    iv_stk_judge_one.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_right_white));
                    iv_stk_judge_two.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_false));
                    tv_skt_judgetj_one.setTextColor(getResources().getColor(R.color.cl_ffffff));
                    tv_skt_judgetj_two.setTextColor(getResources().getColor(R.color.cl_000000));
                    result = R.drawable.lv_icon_stk_right;
                    // ychoose shows which button the user picked, not whether it was right: the
                    // right icon means the first button, the wrong icon the second, and 0 means no
                    // answer; result uses the same icons for the correct button.
                    if (StringUtils.subStrNull(ystr).equals("")) {//没有回答
                        ychoose = 0;
                    } else if (StringUtils.subStrNull(ystr).equals(rstr)) {//选择正确
                        ychoose = R.drawable.lv_icon_stk_right;
                    } else {
                        ychoose = R.drawable.lv_icon_stk_wrong;
                    }
                    if (answerNum > 0) {

                        tv_skt_judgetj_one.setText(formatNum((practicSta.getCorrectPersonNum() / answerNum) * 100) + "%选择");
                        tv_skt_judgetj_two.setText(formatNum(((answerNum - practicSta.getCorrectPersonNum()) / answerNum) * 100) + "%选择");
                    }

                } else if (StringUtils.subStrNull(rstr).equals("B")) {//判断，错误
                    iv_stk_judge_one.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_right_green));
                    iv_stk_judge_two.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_false_white));
                    r_stk_judge_one.setBackgroundResource(R.drawable.lv_stk_bt_normal);
                    r_stk_judge_two.setBackgroundResource(R.drawable.lv_stk_bt_select);
                    tv_skt_judgetj_one.setTextColor(getResources().getColor(R.color.cl_000000));
                    tv_skt_judgetj_two.setTextColor(getResources().getColor(R.color.cl_ffffff));
                    result = R.drawable.lv_icon_stk_wrong;
                    if (StringUtils.subStrNull(ystr).equals("")) {//没有回答
                        ychoose = 0;
                    } else if (StringUtils.subStrNull(ystr).equals(rstr)) {//选择了“错误”
                        ychoose = R.drawable.lv_icon_stk_wrong;
                    } else {
                        ychoose = R.drawable.lv_icon_stk_right;
                    }
                    // Same guard as answerNum > 0, because answerNum was just copied from this
                    // value.
                    if (practicSta.getAnswerPersonNum() > 0) {
                        tv_skt_judgetj_one.setText(formatNum(((answerNum - practicSta.getCorrectPersonNum()) / answerNum) * 100) + "%选择");
                        tv_skt_judgetj_two.setText(formatNum((practicSta.getCorrectPersonNum() / answerNum) * 100) + "%选择");
                    }
                }

                break;
            // Type 1 with exactly two option stats is drawn as true/false; any other count is
            // single-choice results, which return early so the icon form of showAnswer at the end
            // is skipped.
            case 1:
                if (practicSta.getOptionStatis() == null || practicSta.getOptionStatis().size() != 2) {//不是判断
                    resetSTKUI(STKContract.STKShowStatus.STK_SELECTOR_O_INFOEND);
                    STKCoreHelper.showAnswer(tv_stk_info, ystr, rstr);
                    setSelectorData(STKContract.STKShowStatus.STK_SELECTOR_O_INFOEND);
                    return;
                }
                resetSTKUI(STKContract.STKShowStatus.STK_JUDGE_INFOEND);
                if (StringUtils.subStrNull(rstr).equals("A")) {//判断，正确
                    r_stk_judge_one.setBackgroundResource(R.drawable.lv_stk_bt_select);
                    r_stk_judge_two.setBackgroundResource(R.drawable.lv_stk_bt_normal);
                    iv_stk_judge_one.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_right_white));
                    iv_stk_judge_two.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_false));
                    tv_skt_judgetj_one.setTextColor(getResources().getColor(R.color.cl_ffffff));
                    tv_skt_judgetj_two.setTextColor(getResources().getColor(R.color.cl_000000));
                    result = R.drawable.lv_icon_stk_right;
                    if (StringUtils.subStrNull(ystr).equals("")) {//没有回答
                        ychoose = 0;
                    } else if (StringUtils.subStrNull(ystr).equals(rstr)) {//选择正确
                        ychoose = R.drawable.lv_icon_stk_right;
                    } else {
                        ychoose = R.drawable.lv_icon_stk_wrong;
                    }
                    if (answerNum > 0) {

                        tv_skt_judgetj_one.setText(formatNum((practicSta.getCorrectPersonNum() / answerNum) * 100) + "%选择");
                        tv_skt_judgetj_two.setText(formatNum(((answerNum - practicSta.getCorrectPersonNum()) / answerNum) * 100) + "%选择");
                    }

                } else if (StringUtils.subStrNull(rstr).equals("B")) {//判断，错误
                    iv_stk_judge_one.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_right_green));
                    iv_stk_judge_two.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_false_white));
                    r_stk_judge_one.setBackgroundResource(R.drawable.lv_stk_bt_normal);
                    r_stk_judge_two.setBackgroundResource(R.drawable.lv_stk_bt_select);
                    tv_skt_judgetj_one.setTextColor(getResources().getColor(R.color.cl_000000));
                    tv_skt_judgetj_two.setTextColor(getResources().getColor(R.color.cl_ffffff));
                    result = R.drawable.lv_icon_stk_wrong;
                    if (StringUtils.subStrNull(ystr).equals("")) {//没有回答
                        ychoose = 0;
                    } else if (StringUtils.subStrNull(ystr).equals(rstr)) {//选择了“错误”
                        ychoose = R.drawable.lv_icon_stk_wrong;
                    } else {
                        ychoose = R.drawable.lv_icon_stk_right;
                    }
                    if (practicSta.getAnswerPersonNum() > 0) {
                        tv_skt_judgetj_one.setText(formatNum(((answerNum - practicSta.getCorrectPersonNum()) / answerNum) * 100) + "%选择");
                        tv_skt_judgetj_two.setText(formatNum((practicSta.getCorrectPersonNum() / answerNum) * 100) + "%选择");
                    }
                }
                break;
            // Multiple-choice results always use the row list and the text form of showAnswer,
            // then return.
            case 2:
                resetSTKUI(STKContract.STKShowStatus.STK_SELECTOR_M_INFOEND);
                STKCoreHelper.showAnswer(tv_stk_info, ystr, rstr);
                setSelectorData(STKContract.STKShowStatus.STK_SELECTOR_M_INFOEND);
                return;
            // Unknown types draw nothing beyond the dismissed overlay.
            default:
                return;

        }
        // Reached only by the true/false paths; it passes the picked-button icon and the
        // correct-button icon, with 0 for "not answered".
        STKCoreHelper.showAnswer(tv_stk_info, ychoose, result);

    }

    /**
     * Ends the quiz display whatever id is passed: stops polling, fades out the panel if it is
     * visible, and hides it and marks it hidden in STKCoreHelper.
     */
    public void onPracticeClose(String id) {
        cancleTimer();
        if (null != parenView && parenView.getVisibility() == View.VISIBLE) {
            ViewUtils.fadeOut(parenView, 0);
        }
        parenView.setVisibility(View.GONE);
        STKCoreHelper.getInstance().setSTKShowState(View.GONE);
    }

    /*
      老师发布随堂测信息
     */
    public void onPracticePublish(PracticeInfo practiceInfo0) {
        dismissLoadingDialog();
        // Uses the same status-based prompts as onPracticStatis.
        if (practiceInfo0.getStatus() == 1) {
            STKCoreHelper.getInstance().checkLandScreen(context, "老师开始随堂考测验啦！", "做测验需要回到竖屏模式哦", "取消", "做测验");
        } else if (practiceInfo0.getStatus() == 2) {
            STKCoreHelper.getInstance().checkLandScreen(context, "随堂测已经结束了！", "查看答案需要回到竖屏模式哦", "取消", "看答案");
        }
        // An empty option list returns before any state changes; a null list continues and is
        // rejected per type below.
        if (practiceInfo0.getOptions() != null) {
            LoggerHelper.e("onPracticePublish>>[practiceInfo]>>" + "选项个数：" + practiceInfo0.getOptions().size(), "", false, "直播STKView>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (practiceInfo0.getOptions().size() == 0) {
                return;
            }
        }
        // The close button stays hidden while answering; onPracticeStop shows it again.
        iv_rightbotton.setVisibility(GONE);
        stkstatus = STKContract.STKSTATUS.STK_PUBLISH;
        selectorOption = -1;
        // resetData runs after stkstatus is set to STK_PUBLISH, so the true/false tags really are
        // cleared.
        resetData(stkstatus);
        practiceInfo = practiceInfo0;
        voteCount = practiceInfo0.getOptions() == null ? 0 : practiceInfo0.getOptions().size();
        voteType = practiceInfo0.getType();
        switch (voteType) {//问题类型
            case 0:
                // Type 0 is drawn only as true/false, so any count other than two options leaves
                // the panel untouched.
                if (practiceInfo.getOptions() == null || practiceInfo.getOptions().size() != 2) {//不是判断
                    return;
                }

                // A running practice the user has not answered is shown only if it is fresh.
                // Example with startPlayTime 100000 ms: published at 95000 gives a gap of 5000 <
                // 10000, so it is shown; published at 80000 gives 20000, so it falls through to
                // polling.
                if (practiceInfo.getStatus() == 1) {//随堂测已经开始
                    if (!practiceInfo.isAnswered()) {
                        String publishTime = practiceInfo.getPublishTime();
                        Date publishDate = LivingDateUtils.getDateTime(publishTime);
                        long time = publishDate.getTime();
                        STKCoreHelper stkPlayTimeHelper = STKCoreHelper.getInstance();
                        long startPlayTime = stkPlayTimeHelper.startPlayTime;
                        // Answering UI returns here without a timer; polling starts only after a
                        // submission, through onPracticeSubmitResult.
                        if (time > startPlayTime || startPlayTime - time < 10000) {//开始播放后发布、或开始播放前10秒内发布的随堂测才显示出来。
                            resetSTKUI(STKContract.STKShowStatus.STK_JUDGE);
                            return;
                        }
                    }
                    // Answered or stale practices get no answering UI; the panel appears once
                    // polled statistics reach onPracticStatis, which calls resetSTKUI.
                    startTimer(practiceInfo.getId());
                } else if (practiceInfo.getStatus() == 2) {//随堂测已经结束,显示统计结果
                    // An ended practice asks for statistics once instead of polling.
                    onPracticeStop(practiceInfo.getId());

                }
                break;
            case 1:
                // Type 1 needs options to tell true/false from single choice.
                if (practiceInfo.getOptions() == null) {
                    return;
                }
                // Two options are handled exactly like type 0.
                if (practiceInfo.getOptions().size() == 2) {//判断
                    if (practiceInfo.getStatus() == 1) {//随堂测已经开始
                        if (!practiceInfo.isAnswered()) {
                            String publishTime = practiceInfo.getPublishTime();
                            Date publishDate = LivingDateUtils.getDateTime(publishTime);
                            long time = publishDate.getTime();
                            STKCoreHelper stkPlayTimeHelper = STKCoreHelper.getInstance();
                            long startPlayTime = stkPlayTimeHelper.startPlayTime;
                            if (time > startPlayTime || startPlayTime - time < 10000) {//开始播放后发布、或开始播放前10秒内发布的随堂测才显示出来。
                                resetSTKUI(STKContract.STKShowStatus.STK_JUDGE);
                                return;
                            }
                        }
                        startTimer(practiceInfo.getId());
                    } else if (practiceInfo.getStatus() == 2) {//随堂测已经结束,显示统计结果
                        onPracticeStop(practiceInfo.getId());

                    }
                } else {//单选
                    // Single choice follows the same freshness rule, but builds the option rows
                    // through setSelectorData instead of showing the true/false buttons.
                    if (practiceInfo.getStatus() == 1) {//随堂测已经开始
                        if (practiceInfo.isAnswered()) {
                            LoggerHelper.e("onPracticePublish>>[practiceInfo]>>" + "单选,已经答题", "", false, "直播STKView>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else {
                            LoggerHelper.e("onPracticePublish>>[practiceInfo]>>" + "单选,未答题", "", false, "直播STKView>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                            String publishTime = practiceInfo.getPublishTime();
                            Date publishDate = LivingDateUtils.getDateTime(publishTime);
                            long time = publishDate.getTime();
                            STKCoreHelper stkPlayTimeHelper = STKCoreHelper.getInstance();
                            long startPlayTime = stkPlayTimeHelper.startPlayTime;
                            if (time > startPlayTime || startPlayTime - time < 10000) {//开始播放后发布、或开始播放前10秒内发布的随堂测才显示出来。
                                setSelectorData(STKContract.STKShowStatus.STK_SELECTOR_O);
                                return;
                            }
                        }
                        startTimer(practiceInfo.getId());
                    } else if (practiceInfo.getStatus() == 2) {//随堂测已经结束,显示统计结果
                        onPracticeStop(practiceInfo.getId());

                    }
                }
                break;
            // Multiple choice has no option-count check; an empty list was already rejected at the
            // top, and a null list gives an empty row list.
            case 2:
                if (practiceInfo.getStatus() == 1) {//随堂测已经开始
                    if (!practiceInfo.isAnswered()) {
                        String publishTime = practiceInfo.getPublishTime();
                        Date publishDate = LivingDateUtils.getDateTime(publishTime);
                        long time = publishDate.getTime();
                        STKCoreHelper startPlayTimeHelper = STKCoreHelper.getInstance();
                        long startPlayTime = startPlayTimeHelper.startPlayTime;
                        if (time > startPlayTime || startPlayTime - time < 10000) {//开始播放后发布、或开始播放前10秒内发布的随堂测才显示出来。
                            setSelectorData(STKContract.STKShowStatus.STK_SELECTOR_M);
                            return;
                        }
                    }
                    startTimer(practiceInfo.getId());
                } else if (practiceInfo.getStatus() == 2) {//随堂测已经结束,显示统计结果
                    onPracticeStop(practiceInfo.getId());

                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the final statistics once, blocks answering, swaps the header buttons so the panel
     * can be closed and stops any polling. The result arrives later through onPracticStatis.
     */
    public void onPracticeStop(String id) {
        DWLive.getInstance().getPracticeStatis(id);
        stkstatus = STKContract.STKSTATUS.STK_END_ANSWER;
        iv_leftbotton.setVisibility(View.GONE);
        iv_rightbotton.setVisibility(View.VISIBLE);
        tv_stk_info_status.setText("答题结束");
        cancleTimer();
    }


    /**
     * After a submission, statistics are polled every 2 seconds so the percentages stay current;
     * the loading overlay stays until the first onPracticStatis hides it.
     */
    public void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmit) {
        startTimer(practiceSubmit.getId());

    }

    /*
    显示或者隐藏组件
     */
    public void resetSTKUI(STKContract.STKShowStatus stkEnum) {

        if (null != parenView && parenView.getVisibility() != View.VISIBLE) {//隐藏
            ViewUtils.fadeIn(parenView, 0);
            STKCoreHelper.getInstance().setSTKShowState(View.VISIBLE);
        }
        // A clickable root takes the touches on the panel, so they do not reach views underneath.
        parenView.setClickable(true);
        lv_include_stk_info.setVisibility(View.GONE);
        rv_stk_selector.setVisibility(View.GONE);
        lv_include_stk_judge.setVisibility(View.GONE);
        tv_submit.setVisibility(View.GONE);
        iv_skt_title.setImageDrawable(null);
        dismissLoadingDialog();
        // Both true/false backgrounds go back to normal here, which is why callers apply
        // highlights only after calling this method.
        r_stk_judge_one.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_normal));
        r_stk_judge_two.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_normal));
        if (stkEnum == STKContract.STKShowStatus.STK_SELECTOR_O) {//单选
            rv_stk_selector.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) rv_stk_selector.getLayoutParams()).bottomMargin = (int) Math.ceil(CommonUtils.dip2px(0));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_one));
            rv_stk_selector.setVisibility(View.VISIBLE);
        } else if (stkEnum == STKContract.STKShowStatus.STK_SELECTOR_O_INFOEND) {//单选结束
            rv_stk_selector.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) rv_stk_selector.getLayoutParams()).bottomMargin = (int) Math.ceil(CommonUtils.dip2px(0));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_one));
            rv_stk_selector.setVisibility(View.VISIBLE);
            lv_include_stk_info.setVisibility(View.VISIBLE);
        } else if (stkEnum == STKContract.STKShowStatus.STK_SELECTOR_M) {//多选
            rv_stk_selector.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) rv_stk_selector.getLayoutParams()).bottomMargin = (int) Math.ceil(CommonUtils.dip2px(40));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_more));
            rv_stk_selector.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.VISIBLE);
        } else if (stkEnum == STKContract.STKShowStatus.STK_SELECTOR_M_INFOEND) {//多选结束
            rv_stk_selector.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) rv_stk_selector.getLayoutParams()).bottomMargin = (int) Math.ceil(CommonUtils.dip2px(0));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_more));
            rv_stk_selector.setVisibility(View.VISIBLE);
            lv_include_stk_info.setVisibility(View.VISIBLE);

        } else if (stkEnum == STKContract.STKShowStatus.STK_JUDGE) {//判断
            tv_skt_judgetj_one.setTextColor(getResources().getColor(R.color.cl_ffffff));
            tv_skt_judgetj_two.setTextColor(getResources().getColor(R.color.cl_ffffff));
            lv_include_stk_judge.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) lv_include_stk_judge.getLayoutParams()).topMargin = (int) Math.ceil(CommonUtils.dip2px(80));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_judge));
            r_stk_judge_one.setVisibility(View.VISIBLE);
            r_stk_judge_two.setVisibility(View.VISIBLE);
            iv_stk_judge_one.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_right_green));
            r_stk_judge_one.setBackgroundResource(R.drawable.lv_stk_bt_normal);
            iv_stk_judge_two.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_false));
            r_stk_judge_two.setBackgroundResource(R.drawable.lv_stk_bt_normal);
        } else if (stkEnum == STKContract.STKShowStatus.STK_JUDGE_INFOEND) {
            lv_include_stk_judge.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) lv_include_stk_judge.getLayoutParams()).topMargin = (int) Math.ceil(CommonUtils.dip2px(30));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_judge));
            lv_include_stk_info.setVisibility(View.VISIBLE);
            r_stk_judge_one.setVisibility(View.VISIBLE);
            r_stk_judge_two.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paired with dismissLoadingDialog; both views are toggled together so the overlay and the
     * spinner never get out of step.
     */
    public void showLoadingDialog() {
        r_progress.setVisibility(View.VISIBLE);
        pro.setVisibility(View.VISIBLE);
    }

}
