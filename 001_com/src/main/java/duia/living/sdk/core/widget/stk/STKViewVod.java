/*
 * Shows the in-class practice questions for a recorded lesson inside one inflated layout: a
 * history list of practices, an answering screen, and a result screen with per-option percentages.
 * Picking a practice from the list, or reaching its time through linkSTKItem, goes to
 * practicePublish. That method stores the practice, sets voteType and status STK_PUBLISH, and asks
 * resetSTKUI to show the two-button judge layout or the option list. An answer, or the
 * multi-choice submit button, is posted through STKCoreHelper.vodPracticeSubmitInfo, and its
 * success callback passes the statistics to practicStatis, which switches to result mode. The
 * fields practice, voteType, stkstatus and the three option lists are shared by every path, so
 * practicePublish must run before any answer click, because onClick dereferences practice without
 * a check.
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

import duia.living.sdk.R;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.commonadapter.CommonAdapter;
import duia.living.sdk.core.commonadapter.OnItemClickListener;
import duia.living.sdk.core.commonadapter.ViewHolder;
import duia.living.sdk.core.guide.util.ViewUtils;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.common.TimeUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.model.VodSTKEntity;
import duia.living.sdk.core.model.VodSTKInfoEntity;
import duia.living.sdk.core.utils.LivingDialogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;

/**
 * 回放随堂考视图
 */
public class STKViewVod extends RelativeLayout implements OnViewClickListener2 {
    /**
     * Used to inflate the layout and, on the login paths, cast to DActivity to reach its fragment
     * manager, so any host that lets a logged-out user answer must be a DActivity.
     */
    private Context context;
    private RelativeLayout lv_include_stk_info;
    private ImageView iv_skt_title;
    private TextView tv_stk_info_status;
    private TextView tv_stk_info_allInfo;
    private TextView tv_stk_info;
    private RelativeLayout lv_include_stk_judge;
    private ImageView iv_stk_judge_one;
    private TextView tv_skt_judgetj_one;
    private ImageView iv_stk_judge_two;
    private TextView tv_skt_judgetj_two;
    private ImageView iv_leftbotton;
    private ImageView iv_rightbotton;
    private RelativeLayout r_stk_judge_one;
    private RelativeLayout r_stk_judge_two;
    private TextView tv_submit;
    /**
     * Root of the inflated layout; its visibility decides whether the whole panel is on screen,
     * and STKCoreHelper's global show state is kept in step with it.
     */
    View parenView;
    private RecyclerView rv_stk_selector;
    private RecyclerView r_historys;
    /**
     * Total answer count from the last statistics, kept as float so a per-option count divided by
     * it gives a fractional share rather than integer division.
     */
    private float answerNum;
    /**
     * Overlay shown with the spinner while an answer is being posted; init makes it 60% opaque so
     * the panel stays faintly visible underneath.
     */
    private View r_progress;
    private ProgressBar pro;
    //公共集合数据
    List<VodSelectorOptionEntity> selectorOptionList = new ArrayList<>();
    /**
     * Option indices sent as the answer. The single-choice and judge paths fill it with the
     * options flagged isCorrect 1, and the multi-choice submit fills it with the options the user
     * selected; it is cleared before each rebuild.
     */
    ArrayList<Integer> selectorOption = new ArrayList<>();
    /**
     * Indices of every option of the current practice, rebuilt from scratch before each submission
     * and sent alongside selectorOption.
     */
    List<Integer> optionsList = new ArrayList<>();
    /**
     * Statistics of the last submitted practice; its getOptionsInfo map, keyed by the option index
     * as a string, supplies per-option counts when setSelectorData builds the result list.
     */
    VodSTKInfoEntity practiceStatisInfo;
    /**
     * Practices shown in the history list; the history adapter is built over this same list and
     * onItemClick indexes into it by row position.
     */
    List<VodSTKEntity.Practice> stkVodSTKEntity;

    /**
     * STK_PUBLISH lets the option list and judge buttons accept answers; practicStatis and the
     * judge callbacks set STK_END_ANSWER, after which those clicks return at once.
     */
    STKContract.STKSTATUS stkstatus;
    /**
     * Created once on the first setSelectorData call and reused afterwards; it renders
     * selectorOptionList according to stkSelector.
     */
    CommonAdapter<VodSelectorOptionEntity> selectorAdapter;
    CommonAdapter<VodSTKEntity.Practice> vodSTKEntityCommonAdapter;
    /**
     * The show status the option adapter renders with; convert reads it on every bind, so it must
     * be set before notifyDataSetChanged is called.
     */
    STKContract.STKShowStatus stkSelector;
    /**
     * Question currently displayed; replaced by each practicePublish call and read by the submit
     * paths and by practicStatis.
     */
    VodSTKEntity.Practice practice;
    /**
     * Question kind taken from the practice: 1 single choice, 0 judge, 2 multiple choice, as the
     * branch comments below mark; it picks both the answering layout and the result layout.
     */
    int voteType;
    /**
     * Number of options of the current practice, recorded by practicePublish.
     */
    int voteCount;
    /**
     * Set from onPracticeShowHistory and notified after a history row publishes its practice.
     */
    STKContract.STKVodItemClickListener stkVodItemClickListener;//如果为vod 设置点击题目回调

    /**
     * All three constructors finish in init, so the panel starts hidden and wired whichever way it
     * is created.
     */
    public STKViewVod(@NonNull Context context) {
        super(context);
        init(context);
    }

    public STKViewVod(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public STKViewVod(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //格式化数字
    private String formatNum(float number) {
        // Adding 0.0 to the long-truncated value and comparing tests for a whole number: 50.0
        // gives "50", while 33.333 goes through "#.0" and gives "33.3". Because "#" makes the
        // integer digit optional, 0.5 formats as ".5".
        if ((long) number + 0.0 == number) {
            return "" + (int) number;
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            return df.format(number);
        }
    }

    /**
     * Finds every child view before setListener runs, because the listeners are attached to those
     * fields and would fail on nulls if the order were swapped.
     */
    private void init(Context context) {
        this.context = context;
        // Inflated with no parent and added by addView below, so this RelativeLayout supplies the
        // root's layout params.
        parenView = LayoutInflater.from(context).inflate(R.layout.lv_view_stk, null);
        tv_submit = (TextView) parenView.findViewById(R.id.tv_submit);
        iv_leftbotton = (ImageView) parenView.findViewById(R.id.iv_leftbotton);
        iv_skt_title = (ImageView) parenView.findViewById(R.id.iv_skt_title);

        iv_rightbotton = (ImageView) parenView.findViewById(R.id.iv_rightbotton);

        lv_include_stk_info = (RelativeLayout) parenView.findViewById(R.id.r_info);
        tv_stk_info_status = (TextView) parenView.findViewById(R.id.tv_stk_info_status);
        tv_stk_info_allInfo = (TextView) parenView.findViewById(R.id.tv_stk_info_allInfo);
        tv_stk_info = (TextView) parenView.findViewById(R.id.tv_stk_info);

        rv_stk_selector = (RecyclerView) parenView.findViewById(R.id.rv_stk_selector);
        r_historys = (RecyclerView) parenView.findViewById(R.id.r_historys);
        lv_include_stk_judge = (RelativeLayout) parenView.findViewById(R.id.r_judge);
        iv_stk_judge_one = (ImageView) parenView.findViewById(R.id.iv_stk_judge_one);
        tv_skt_judgetj_one = (TextView) parenView.findViewById(R.id.tv_skt_judgetj_one);
        iv_stk_judge_two = (ImageView) parenView.findViewById(R.id.iv_stk_judge_two);
        tv_skt_judgetj_two = (TextView) parenView.findViewById(R.id.tv_skt_judgetj_two);
        r_stk_judge_one = (RelativeLayout) parenView.findViewById(R.id.r_stk_judge_one);
        r_stk_judge_two = (RelativeLayout) parenView.findViewById(R.id.r_stk_judge_two);


        r_progress = parenView.findViewById(R.id.r_progress);
        // Only the overlay's transparency is set here; showLoadingDialog and dismissLoadingDialog
        // toggle it later.
        r_progress.setAlpha(0.6f);
        pro = (ProgressBar) parenView.findViewById(R.id.pro);


        // Both lists declare a fixed size so that adapter content changes do not force their own
        // size to be measured again.
        rv_stk_selector.setHasFixedSize(true);
        r_historys.setHasFixedSize(true);

        LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_stk_selector.setLayoutManager(linearLayout);
        // Adds 15 dp of spacing between option rows, converted to pixels with the application
        // context.
        rv_stk_selector.addItemDecoration(new STKSpacesItemDecoration(0, LivingUtils.dip2px(AppContextHolder5.context(), 15)));

        LinearLayoutManager linearLayout2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        r_historys.setLayoutManager(linearLayout2);

        // The panel is attached but hidden, and the global show state is set to GONE to match,
        // until resetSTKUI or onPracticeShowHistory shows it.
        addView(parenView);
        parenView.setVisibility(View.GONE);
        STKCoreHelper.getInstance().setSTKShowState(View.GONE);//将全局随堂考状态设为隐藏
        setListener();
    }

    //重新设置界面
    private void resetData(STKContract.STKSTATUS STKSTATUS) {
        // Acts only for STK_PUBLISH. Clearing the tags on both judge buttons removes the
        // "STK_JUDGE_SELECTED" mark that onClick uses to ignore repeat answers, so a newly
        // published judge question can be answered again.
        if (STKSTATUS == STKContract.STKSTATUS.STK_PUBLISH) {
            r_stk_judge_one.setTag("");
            r_stk_judge_two.setTag("");
            tv_stk_info_status.setText("答题结束");
        }

    }

    //重置回放随堂考数据
    private void resetVodSTKData() {
        // Does nothing for a null or empty practice list. Otherwise it creates the history adapter
        // on the first call and on later calls only notifies it of changes.
        if (stkVodSTKEntity == null) return;
        if (stkVodSTKEntity.size() == 0) return;
        if (vodSTKEntityCommonAdapter == null) {
            (vodSTKEntityCommonAdapter = new CommonAdapter<VodSTKEntity.Practice>(AppContextHolder5.context(), stkVodSTKEntity, R.layout.item_vod_stk) {
                @Override
                public void convert(ViewHolder holder, VodSTKEntity.Practice item, int position) {
                    ((TextView) holder.getView(R.id.v_stkvod_round)).setText(position + 1 + "");
                    ((TextView) holder.getView(R.id.tv_time)).setText(TimeUtils.getTime((int) (new Long(item.getTime()).intValue())));
                    if (null != item.getOptions()) {
                        // Labels depend on type and option count: type 0 or 1 with exactly two
                        // options reads as judge, type 1 with more than two as single choice, and
                        // type 2 as multiple choice. Other combinations leave the label text as it
                        // was.
                        if ((item.getType() == 1 || item.getType() == 0) && item.getOptions().size() == 2) {
                            ((TextView) holder.getView(R.id.tv_stkvod)).setText("判断题");
                        } else if (item.getType() == 1 && item.getOptions().size() > 2) {
                            ((TextView) holder.getView(R.id.tv_stkvod)).setText("单选题");
                        }
                        if (item.getType() == 2) {
                            ((TextView) holder.getView(R.id.tv_stkvod)).setText("多选题");
                        }
                    }

                    // The divider under a row is shown for every row except the last; with a
                    // single practice it is always hidden. For example, with three practices rows
                    // 0 and 1 show it and row 2 does not.
                    if (stkVodSTKEntity.size() > 1) {
                        //如果 位置不是最后一个  显示
                        if (position != stkVodSTKEntity.size() - 1) {
                            holder.getView(R.id.v_stkvod_line).setVisibility(View.VISIBLE);
                        } else {
                            LoggerHelper.e("convert>>position:位置：" + position + ">>stkVodSTKEntity：" + stkVodSTKEntity.size(), "", false, "回放随堂考>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                            holder.getView(R.id.v_stkvod_line).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.getView(R.id.v_stkvod_line).setVisibility(View.INVISIBLE);
                    }
                }

            }).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                    // Rows whose practice has no options do nothing. Otherwise the practice is
                    // published first and the external listener is notified afterwards.
                    if (stkVodSTKEntity.get(position).getOptions() != null) {
                        practicePublish(stkVodSTKEntity.get(position));
                        if (stkVodItemClickListener != null) {
                            stkVodItemClickListener.stkItemClick(stkVodSTKEntity.get(position));
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                    return false;
                }
            });
            r_historys.setAdapter(vodSTKEntityCommonAdapter);
            // The entry animation runs only when the adapter is first attached, not on later
            // refreshes.
            r_historys.scheduleLayoutAnimation();
        } else {
            vodSTKEntityCommonAdapter.notifyDataSetChanged();
        }
        // Made visible again after filling, in case an earlier resetSTKUI call hid the list.
        r_historys.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        // The five clickable views all route to onClick, which tells them apart by view id.
        ViewClickUtils.setOnClickListener(r_stk_judge_one, this);
        ViewClickUtils.setOnClickListener(r_stk_judge_two, this);
        ViewClickUtils.setOnClickListener(iv_rightbotton, this);
        ViewClickUtils.setOnClickListener(iv_leftbotton, this);
        ViewClickUtils.setOnClickListener(tv_submit, this);
    }

    //设置选择题UI
    private void setSelectorData(STKContract.STKShowStatus s) {
        // The status is stored and the list cleared before the null check, so with no practice the
        // adapter still redraws as empty rather than showing the previous options.
        this.stkSelector = s;
        selectorOptionList.clear();
        if (practice == null) return;
        // Options are built only for the four selector statuses; with any other status the list
        // stays empty.
        if ((stkSelector == STKContract.STKShowStatus.STK_SELECTOR_O || stkSelector == STKContract.STKShowStatus.STK_SELECTOR_M || stkSelector == STKContract.STKShowStatus.STK_SELECTOR_O_INFOEND || stkSelector == STKContract.STKShowStatus.STK_SELECTOR_M_INFOEND)
                && practice != null && practice.getOptions() != null) {
            LayoutAnimationController animation =
                    AnimationUtils.loadLayoutAnimation(
                            context, R.anim.layout_animation_right_comming);
            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            // New rows fade in over 100 ms, and old rows vanish with no remove animation so that
            // they do not overlap the replacement options.
            defaultItemAnimator.setRemoveDuration(0);
            defaultItemAnimator.setAddDuration(100);
            rv_stk_selector.setItemAnimator(defaultItemAnimator);
            rv_stk_selector.setLayoutAnimation(animation);

            for (VodSTKEntity.Option option : practice.getOptions()) {
                // In the two result statuses each option takes its respondent count from the
                // statistics map, keyed by the index as a string: an option with index 2 reads key
                // "2".
                if (stkSelector == STKContract.STKShowStatus.STK_SELECTOR_O_INFOEND || stkSelector == STKContract.STKShowStatus.STK_SELECTOR_M_INFOEND) {
                    if (practiceStatisInfo != null && practiceStatisInfo.getOptionsInfo() != null)
                        option.setNumPerson(practiceStatisInfo.getOptionsInfo().get("" + option.getIndex()));
                }
                // A fresh wrapper is made per option on every call, so selection flags from the
                // previous question never carry over.
                VodSelectorOptionEntity selectorOption = new VodSelectorOptionEntity(option);
                selectorOptionList.add(selectorOption);
            }

        }
        // The adapter keeps the selectorOptionList reference, which is why the method clears and
        // refills that list rather than replacing it.
        if (selectorAdapter == null) {
            (selectorAdapter = new CommonAdapter<VodSelectorOptionEntity>(AppContextHolder5.context(), selectorOptionList, R.layout.lv_stk_selector_item) {
                @Override
                public void convert(ViewHolder holder, VodSelectorOptionEntity item, int position) {
                    // Answering mode shows the option letter from indexTranslate, hides the
                    // percentage, and colours the row by the user's selected flag.
                    if (stkSelector == STKContract.STKShowStatus.STK_SELECTOR_O || stkSelector == STKContract.STKShowStatus.STK_SELECTOR_M) {
                        if (item.getOption() == null) return;
                        ((TextView) holder.getView(R.id.tv_stk_question_one)).setText(STKCoreHelper.getInstance().indexTranslate(item.getOption().getIndex()));
                        holder.getView(R.id.tv_skt_tj_one).setVisibility(View.GONE);
                        if (item.selected) {
                            holder.getView(R.id.r_stk_select_one).setBackgroundResource(R.drawable.lv_stk_bt_select);
                            ((TextView) holder.getView(R.id.tv_skt_tj_one)).setTextColor(getResources().getColor(R.color.cl_ffffff));
                            ((TextView) holder.getView(R.id.tv_stk_question_one)).setTextColor(getResources().getColor(R.color.cl_ffffff));
                        } else {
                            holder.getView(R.id.r_stk_select_one).setBackgroundResource(R.drawable.lv_stk_bt_normal);
                            ((TextView) holder.getView(R.id.tv_skt_tj_one)).setTextColor(getResources().getColor(R.color.cl_000000));
                            ((TextView) holder.getView(R.id.tv_stk_question_one)).setTextColor(getResources().getColor(R.color.cl_000000));
                        }

                    } else if (stkSelector == STKContract.STKShowStatus.STK_SELECTOR_O_INFOEND || stkSelector == STKContract.STKShowStatus.STK_SELECTOR_M_INFOEND) {
                        ((TextView) holder.getView(R.id.tv_stk_question_one)).setText(STKCoreHelper.getInstance().indexTranslate(item.getOption().getIndex()));
                        // Result mode shows each option's share as numPerson / answerNum × 100: 3
                        // of 8 answers gives 37.5, displayed as "37.5%选择". When answerNum is 0 it
                        // prints "0%选择" rather than dividing by zero.
                        holder.getView(R.id.tv_skt_tj_one).setVisibility(View.VISIBLE);
                        if (answerNum > 0)
                            ((TextView) holder.getView(R.id.tv_skt_tj_one)).setText(formatNum((float) (item.getOption().getNumPerson() / answerNum) * 100) + "%选择");
                        else
                            ((TextView) holder.getView(R.id.tv_skt_tj_one)).setText("0%选择");
                        // In result mode the highlight marks the options flagged isCorrect 1,
                        // whatever the user picked.
                        if (1 == item.getOption().getIsCorrect()) {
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


            }).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                    // Once stkstatus has moved to STK_END_ANSWER, option taps are ignored.
                    if (stkstatus != STKContract.STKSTATUS.STK_PUBLISH) return;
                    // Single choice submits on the first tap. Tapping an option that is already
                    // selected clears the two lists and stops there.
                    if (voteType == 1) {
                        selectorOption.clear();
                        optionsList.clear();
                        if (!selectorOptionList.get(position).selected) {
                            // The login and network checks run before any selection changes, so a
                            // refused tap leaves the list exactly as it was.
                            if (!UserInfoHelper.isLogin()) {
                                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, ((DActivity) context).getSupportFragmentManager(), "", "登录后才能做题哦");
                                return;
                            }
                            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "请检查网络");
                                return;
                            }
                            // Every option is cleared before the tapped one is marked, which keeps
                            // at most one option selected.
                            if (practice != null && practice.getOptions() != null) {
                                for (VodSelectorOptionEntity selectorOptionEntity : selectorOptionList) {
                                    selectorOptionEntity.selected = false;
                                }
                            }
                            selectorOptionList.get(position).selected = true;

                            for (VodSelectorOptionEntity option : selectorOptionList) {
                                optionsList.add(option.getOption().getIndex());
                                if (option.getOption().getIsCorrect() == 1) {
                                    selectorOption.add(option.getOption().getIndex());
                                }
                            }
                            selectorAdapter.notifyDataSetChanged();
                            // The tapped position is recorded with STKCoreHelper before the
                            // request is posted.
                            STKCoreHelper.getInstance().stkVodOneChooseAnswer(position, practice);
                            showLoadingDialog();

                            // Type 1 is sent with the live id taken from LVDataTransfer. On error
                            // only the spinner is hidden, so stkstatus stays STK_PUBLISH and
                            // another option can be tapped; on success practicStatis switches to
                            // result mode.
                            STKCoreHelper.getInstance().vodPracticeSubmitInfo(LVDataTransfer.getInstance().getLvData().vodccLiveId, practice.getId(), 1, selectorOption, optionsList, new STKContract.STKVodDataPostCallBack() {
                                @Override
                                public void backVodSTKErro() {
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void backVodSTKInfo(VodSTKInfoEntity vodSTKInfoEntity) {
                                    dismissLoadingDialog();
                                    practicStatis(vodSTKInfoEntity);
                                }
                            });

                        }
                    } else if (voteType == 2) {
                        // Multiple choice only toggles the tapped option's flag; nothing is posted
                        // until tv_submit is pressed.
                        if (selectorOptionList.get(position).selected) {
                            selectorOptionList.get(position).selected = false;
                        } else {
                            selectorOptionList.get(position).selected = true;
                        }
                        selectorAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                    return false;
                }
            });
            rv_stk_selector.setAdapter(selectorAdapter);
            rv_stk_selector.scheduleLayoutAnimation();
        } else {
            selectorAdapter.notifyDataSetChanged();
        }
        // Runs after the adapter is set up so the list becomes visible with its data already in
        // place.
        resetSTKUI(stkSelector);
    }

    /**
     * Hides both the overlay and the spinner; each submit path calls it from its error callback
     * and from its success callback.
     */
    public void dismissLoadingDialog() {
        r_progress.setVisibility(View.GONE);
        pro.setVisibility(View.GONE);
    }

    //按时间关联随堂考题目
    public void linkSTKItem(int time) {
        // Matches by exact equality on the playback time. Every practice whose time equals the
        // given value is published in turn, so when two share a time the later one in the list
        // ends up displayed.
        if (stkVodSTKEntity == null) return;
        for (VodSTKEntity.Practice practice : stkVodSTKEntity) {
            if (practice.getTime() == time) {
                practicePublish(practice);
                LoggerHelper.e("linkSTKItem>>[currentPos]>>随堂考自动", "", false, "直播STKViewVod>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

            }
        }
    }

    /**
     * Dispatches on the clicked view's id: the two judge buttons, close, back to history, and
     * multi-choice submit.
     */
    @Override
    public void onClick(View view) {
        if (R.id.r_stk_judge_one == view.getId()) {
            // Judge answers need STK_PUBLISH and no "STK_JUDGE_SELECTED" tag, which the success
            // callback below sets on both buttons.
            if (stkstatus != STKContract.STKSTATUS.STK_PUBLISH) return;
            if (null != r_stk_judge_one.getTag() && r_stk_judge_one.getTag().equals("STK_JUDGE_SELECTED")) {
                return;
            }
            if (!UserInfoHelper.isLogin()) {
                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, ((DActivity) context).getSupportFragmentManager(), "", "登录后才能做题哦");
                return;
            }
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "请检查网络");
                return;
            }
            selectorOption.clear();
            optionsList.clear();
            // practice must already be set by practicePublish, since its options are read here
            // without a null check.
            for (VodSTKEntity.Option option : practice.getOptions()) {
                optionsList.add(option.getIndex());
                if (option.getIsCorrect() == 1) {
                    selectorOption.add(option.getIndex());
                }
            }
            // The first judge button is recorded as choice 0 and the second, below, as choice 1.
            STKCoreHelper.getInstance().stkVodOneChooseAnswer(0, practice);
            showLoadingDialog();
            STKCoreHelper.getInstance().vodPracticeSubmitInfo(LVDataTransfer.getInstance().getLvData().vodccLiveId, practice.getId(), 1, selectorOption, optionsList, new STKContract.STKVodDataPostCallBack() {
                @Override
                public void backVodSTKErro() {
                    dismissLoadingDialog();
                }

                @Override
                public void backVodSTKInfo(VodSTKInfoEntity vodSTKInfoEntity) {
                    // Tagging both buttons locks the question against a second answer until
                    // resetData clears the tags. The highlight set here lasts only until
                    // practicStatis calls resetSTKUI, which redraws the backgrounds from the
                    // answer string when it is "A" or "B".
                    r_stk_judge_one.setTag("STK_JUDGE_SELECTED");
                    r_stk_judge_two.setTag("STK_JUDGE_SELECTED");

                    stkstatus = STKContract.STKSTATUS.STK_END_ANSWER;
                    lv_include_stk_info.setVisibility(View.VISIBLE);

                    r_stk_judge_one.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_select));
                    r_stk_judge_two.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_normal));

                    practicStatis(vodSTKInfoEntity);
                    dismissLoadingDialog();
                }
            });
        } else if (R.id.r_stk_judge_two == view.getId()) {
            // Mirrors the first judge button with choice index 1 and the opposite highlight.
            if (stkstatus != STKContract.STKSTATUS.STK_PUBLISH) return;
            if ((null != r_stk_judge_one.getTag() && r_stk_judge_two.getTag().equals("STK_JUDGE_SELECTED"))) {
                return;
            }
            if (!UserInfoHelper.isLogin()) {
                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, ((DActivity) context).getSupportFragmentManager(), "", "登录后才能做题哦");
                return;
            }
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "请检查网络");
                return;
            }

            selectorOption.clear();
            optionsList.clear();
            for (VodSTKEntity.Option option : practice.getOptions()) {
                optionsList.add(option.getIndex());
                if (option.getIsCorrect() == 1) {
                    selectorOption.add(option.getIndex());
                }
            }
            STKCoreHelper.getInstance().stkVodOneChooseAnswer(1, practice);
            showLoadingDialog();
            STKCoreHelper.getInstance().vodPracticeSubmitInfo(LVDataTransfer.getInstance().getLvData().vodccLiveId, practice.getId(), 1, selectorOption, optionsList, new STKContract.STKVodDataPostCallBack() {
                @Override
                public void backVodSTKErro() {
                    dismissLoadingDialog();
                }

                @Override
                public void backVodSTKInfo(VodSTKInfoEntity vodSTKInfoEntity) {
                    r_stk_judge_one.setTag("STK_JUDGE_SELECTED");
                    r_stk_judge_two.setTag("STK_JUDGE_SELECTED");


                    stkstatus = STKContract.STKSTATUS.STK_END_ANSWER;
                    lv_include_stk_info.setVisibility(View.VISIBLE);

                    r_stk_judge_one.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_normal));
                    r_stk_judge_two.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_select));

                    practicStatis(vodSTKInfoEntity);
                    dismissLoadingDialog();
                }
            });

        } else if (R.id.iv_rightbotton == view.getId()) {//关闭随堂测
            //如果  布局显示
            if (parenView != null) {
                if (parenView.getVisibility() == View.VISIBLE) {
                    ViewUtils.fadeOut(parenView, 0);
                }
            }
            parenView.setVisibility(GONE);
            dismissLoadingDialog();
            STKCoreHelper.getInstance().setSTKShowState(View.GONE);
        } else if (R.id.iv_leftbotton == view.getId()) {
            // The back button goes to the history list without clearing the current practice or
            // its state.
            resetSTKUI(STKContract.STKShowStatus.STK_VOD_HISTORY);
        } else if (R.id.tv_submit == view.getId()) {
            // Multi-choice submission is not gated on stkstatus. optionsList takes every option,
            // while selectorOption takes only those marked selected, so with nothing selected it
            // is sent empty.
            if (!UserInfoHelper.isLogin()) {
                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, ((DActivity) context).getSupportFragmentManager(), "", "登录后才能做题哦");
                return;
            }
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "请检查网络");
                return;
            }
            selectorOption.clear();
            optionsList.clear();
            for (VodSelectorOptionEntity option : selectorOptionList) {
                optionsList.add(option.getOption().getIndex());
                if (option.selected) {
                    selectorOption.add(option.getOption().getIndex());
                }
            }
            STKCoreHelper.getInstance().stkVodMoreOneChooseAnswer(selectorOption, practice);
            showLoadingDialog();
            // Posted as type 2; on success practicStatis redraws the list in
            // STK_SELECTOR_M_INFOEND mode.
            STKCoreHelper.getInstance().vodPracticeSubmitInfo(LVDataTransfer.getInstance().getLvData().vodccLiveId, practice.getId(), 2, selectorOption, optionsList, new STKContract.STKVodDataPostCallBack() {
                @Override
                public void backVodSTKErro() {
                    dismissLoadingDialog();
                }

                @Override
                public void backVodSTKInfo(VodSTKInfoEntity vodSTKInfoEntity) {
                    practicStatis(vodSTKInfoEntity);
                    dismissLoadingDialog();
                }
            });


        }
    }


    //随堂测历史
    public void onPracticeShowHistory(List<VodSTKEntity.Practice> practices, STKContract.STKVodItemClickListener stkVodItemClickListener) {
        // Stores the list and listener before anything is drawn, because the adapter created in
        // resetVodSTKData reads both.
        this.stkVodSTKEntity = practices;
        this.stkVodItemClickListener = stkVodItemClickListener;
        ViewUtils.fadeIn(parenView, 0);
        // resetSTKUI makes the history section visible even when resetVodSTKData then returns
        // early on an empty list.
        resetSTKUI(STKContract.STKShowStatus.STK_VOD_HISTORY);
        resetVodSTKData();
    }

    //统计
    public void practicStatis(VodSTKInfoEntity vodSTKInfoEntity) {
        // The landscape prompt is raised before anything else, then the statistics and
        // STK_END_ANSWER are stored, so later taps on the options are ignored.
        STKCoreHelper.getInstance().checkLandScreen(context, "随堂测已经结束了！", "查看答案需要回到竖屏模式哦", "取消", "看答案");
        practiceStatisInfo = vodSTKInfoEntity;
        stkstatus = STKContract.STKSTATUS.STK_END_ANSWER;
        answerNum = vodSTKInfoEntity.getCount();
        // The two strings from STKCoreHelper drive the result icons; each is passed through
        // subStrNull before it is compared.
        String vodYchoose = STKCoreHelper.getInstance().getVodYchoose(practice);
        String vodRchoose = STKCoreHelper.getInstance().getVodRchoose(practice);
        tv_stk_info.setText("");
        int x = 0;
        int y = 0;
        // A single-choice result whose statistics hold exactly two options is drawn with the judge
        // layout; otherwise the option list is shown in single-choice result mode.
        if (voteType == 1) {//单选题
            if (vodSTKInfoEntity.getOptionsInfo() != null && vodSTKInfoEntity.getOptionsInfo().size() == 2) {
                resetSTKUI(STKContract.STKShowStatus.STK_JUDGE_INFOEND);
                // y is the icon for the answer string and x is the icon for the other string: x
                // stays 0 when that string is empty, becomes the opposite icon when the two
                // strings differ, and equals y when they match. Example: answer "B" and other "A"
                // give y = lv_icon_stk_wrong and x = lv_icon_stk_right. Any answer other than "A"
                // or "B" leaves both at 0.
                if (StringUtils.subStrNull(vodRchoose).equals("A")) {
                    r_stk_judge_one.setBackgroundResource(R.drawable.lv_stk_bt_select);
                    r_stk_judge_two.setBackgroundResource(R.drawable.lv_stk_bt_normal);
                    iv_stk_judge_one.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_right_white));
                    iv_stk_judge_two.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_false));
                    tv_skt_judgetj_one.setTextColor(getResources().getColor(R.color.cl_ffffff));
                    tv_skt_judgetj_two.setTextColor(getResources().getColor(R.color.cl_000000));
                    y = R.drawable.lv_icon_stk_right;
                    if (StringUtils.subStrNull(vodYchoose).equals("")) {
                        x = 0;
                    } else if (!StringUtils.subStrNull(vodYchoose).equals(vodRchoose)) {
                        x = R.drawable.lv_icon_stk_wrong;
                    } else {
                        x = y;
                    }
                } else if (StringUtils.subStrNull(vodRchoose).equals("B")) {
                    iv_stk_judge_one.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_right_green));
                    iv_stk_judge_two.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_false_white));
                    r_stk_judge_one.setBackgroundResource(R.drawable.lv_stk_bt_normal);
                    r_stk_judge_two.setBackgroundResource(R.drawable.lv_stk_bt_select);
                    tv_skt_judgetj_one.setTextColor(getResources().getColor(R.color.cl_000000));
                    tv_skt_judgetj_two.setTextColor(getResources().getColor(R.color.cl_ffffff));
                    y = R.drawable.lv_icon_stk_wrong;
                    if (StringUtils.subStrNull(vodYchoose).equals("")) {
                        x = 0;
                    } else if (!StringUtils.subStrNull(vodYchoose).equals(vodRchoose)) {
                        x = R.drawable.lv_icon_stk_right;
                    } else {
                        x = y;
                    }
                }
                if (answerNum > 0) {
                    // The judge percentages read keys "0" and "1" of the statistics map: 6 of 8
                    // answers under "0" prints "75%选择".
                    tv_skt_judgetj_one.setText(formatNum((float) (vodSTKInfoEntity.getOptionsInfo().get("0") / answerNum) * 100) + "%选择");
                    tv_skt_judgetj_two.setText(formatNum((float) (vodSTKInfoEntity.getOptionsInfo().get("1") / answerNum) * 100) + "%选择");
                    STKCoreHelper.showAnswer(tv_stk_info, x, y);
                } else {
                    tv_skt_judgetj_one.setText("0%选择");
                    tv_skt_judgetj_two.setText("0%选择");
                    STKCoreHelper.showAnswer(tv_stk_info, x, y);
                }
            } else {
                // The result layout is shown first, then the answer text, then setSelectorData
                // rebuilds the options with their counts and applies the same status through
                // resetSTKUI once more.
                STKContract.STKShowStatus stkShowStatus = STKContract.STKShowStatus.STK_SELECTOR_O_INFOEND;
                resetSTKUI(stkShowStatus);
                STKCoreHelper.showAnswer(tv_stk_info, vodYchoose, vodRchoose);
                setSelectorData(stkShowStatus);
            }


        } else if (voteType == 0) {//判断题
            // Judge results stop here without statistics, and draw nothing further unless the map
            // holds exactly two options.
            if (vodSTKInfoEntity.getOptionsInfo() == null) return;
            if (vodSTKInfoEntity.getOptionsInfo().size() == 2) {
                resetSTKUI(STKContract.STKShowStatus.STK_JUDGE_INFOEND);
                if (StringUtils.subStrNull(vodRchoose).equals("A")) {
                    r_stk_judge_one.setBackgroundResource(R.drawable.lv_stk_bt_select);
                    r_stk_judge_two.setBackgroundResource(R.drawable.lv_stk_bt_normal);
                    iv_stk_judge_one.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_right_white));
                    iv_stk_judge_two.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_false));
                    tv_skt_judgetj_one.setTextColor(getResources().getColor(R.color.cl_ffffff));
                    tv_skt_judgetj_two.setTextColor(getResources().getColor(R.color.cl_000000));
                    y = R.drawable.lv_icon_stk_right;
                    if (StringUtils.subStrNull(vodYchoose).equals("")) {
                        x = 0;
                    } else if (!StringUtils.subStrNull(vodYchoose).equals(vodRchoose)) {
                        x = R.drawable.lv_icon_stk_wrong;
                    } else {
                        x = y;
                    }
                } else if (StringUtils.subStrNull(vodRchoose).equals("B")) {
                    iv_stk_judge_one.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_right_green));
                    iv_stk_judge_two.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_false_white));
                    r_stk_judge_one.setBackgroundResource(R.drawable.lv_stk_bt_normal);
                    r_stk_judge_two.setBackgroundResource(R.drawable.lv_stk_bt_select);
                    tv_skt_judgetj_one.setTextColor(getResources().getColor(R.color.cl_000000));
                    tv_skt_judgetj_two.setTextColor(getResources().getColor(R.color.cl_ffffff));
                    y = R.drawable.lv_icon_stk_wrong;
                    if (StringUtils.subStrNull(vodYchoose).equals("")) {
                        x = 0;
                    } else if (!StringUtils.subStrNull(vodYchoose).equals(vodRchoose)) {
                        x = R.drawable.lv_icon_stk_right;
                    } else {
                        x = y;
                    }
                }
                if (answerNum > 0) {
                    tv_skt_judgetj_one.setText(formatNum((float) (vodSTKInfoEntity.getOptionsInfo().get("0") / answerNum) * 100) + "%选择");
                    tv_skt_judgetj_two.setText(formatNum((float) (vodSTKInfoEntity.getOptionsInfo().get("1") / answerNum) * 100) + "%选择");
                    STKCoreHelper.showAnswer(tv_stk_info, x, y);
                } else {
                    tv_skt_judgetj_one.setText("0%选择");
                    tv_skt_judgetj_two.setText("0%选择");
                    STKCoreHelper.showAnswer(tv_stk_info, x, y);
                }
            }


        } else if (voteType == 2) {//多选题
            // Multiple-choice results always use the option list, with per-option percentages and
            // the correct options highlighted.
            STKContract.STKShowStatus stkShowStatus = STKContract.STKShowStatus.STK_SELECTOR_M_INFOEND;
            resetSTKUI(stkShowStatus);
            STKCoreHelper.showAnswer(tv_stk_info, vodYchoose, vodRchoose);
            setSelectorData(stkShowStatus);
        }
    }

    //开始随堂测
    public void practicePublish(VodSTKEntity.Practice practiceInfo) {
        // The landscape prompt is raised before validation, so it fires even for a practice that
        // then returns early.
        STKCoreHelper.getInstance().checkLandScreen(context, "老师开始随堂考测验啦！", "做测验需要回到竖屏模式哦", "取消", "做测验");
        // A null or empty options list returns before any state changes, so the previous
        // practice stays on screen.
        if (practiceInfo != null) {
            if (practiceInfo.getOptions() == null) return;
            if (practiceInfo.getOptions() != null) {
                LoggerHelper.e("onPracticePublish>>[practiceInfo]>>选项个数：" + practiceInfo.getOptions().size(), "", false, "直播STKView>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (practiceInfo.getOptions().size() == 0) return;
            }
        }
        // Status, the lists and the judge tags are reset before the new practice is stored, so an
        // answer still in progress for the previous question cannot lock the new one.
        stkstatus = STKContract.STKSTATUS.STK_PUBLISH;
        selectorOption.clear();
        optionsList.clear();
        resetData(stkstatus);
        this.practice = practiceInfo;
        // Reached only with a practice that has at least one option, because the checks above
        // return for a null or empty list.
        voteCount = (practiceInfo.getOptions().size());
        voteType = practiceInfo.getType();
        // Type 1 with two options uses the judge buttons and with any other count the
        // single-choice list; type 0 shows the judge buttons only with exactly two options; type 2
        // always uses the multi-choice list. Any other combination changes state without
        // redrawing.
        if (voteType == 1) {//单选
            if (practiceInfo.getOptions() == null) {
                return;
            }
            if (practiceInfo.getOptions().size() == 2) {
                resetSTKUI(STKContract.STKShowStatus.STK_JUDGE);
            } else {
                STKContract.STKShowStatus stkShowStatus = STKContract.STKShowStatus.STK_SELECTOR_O;
                setSelectorData(stkShowStatus);
            }

        } else if (voteType == 0) {//判断
            if (practiceInfo.getOptions() == null) {
                return;
            }
            if (practiceInfo.getOptions().size() == 2) {
                resetSTKUI(STKContract.STKShowStatus.STK_JUDGE);
            }
        } else if (voteType == 2) {//多选
            STKContract.STKShowStatus stkShowStatus = STKContract.STKShowStatus.STK_SELECTOR_M;
            setSelectorData(stkShowStatus);
        }

    }


    //重新设置UI
    public void resetSTKUI(STKContract.STKShowStatus stkShowStatus) {
        // Showing any status makes the panel visible and marks the global show state VISIBLE.
        // Every section is then hidden, the title is cleared and the judge backgrounds are reset,
        // so only the sections for the requested status come back.
        if (parenView != null && parenView.getVisibility() != View.VISIBLE)
            parenView.setVisibility(View.VISIBLE);
        STKCoreHelper.getInstance().setSTKShowState(View.VISIBLE);
        parenView.setClickable(true);

        lv_include_stk_info.setVisibility(View.GONE);
        rv_stk_selector.setVisibility(View.GONE);
        r_historys.setVisibility(View.GONE);
        lv_include_stk_judge.setVisibility(View.GONE);
        tv_submit.setVisibility(View.GONE);
        iv_skt_title.setImageDrawable(null);

        iv_leftbotton.setVisibility(View.VISIBLE);
        iv_rightbotton.setVisibility(View.VISIBLE);

        // A loading spinner left over from an earlier request is hidden whenever the layout
        // switches.
        dismissLoadingDialog();

        r_stk_judge_one.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_normal));
        r_stk_judge_two.setBackground(getResources().getDrawable(R.drawable.lv_stk_bt_normal));

        if (stkShowStatus == STKContract.STKShowStatus.STK_SELECTOR_O) {
            rv_stk_selector.setVisibility(View.VISIBLE);
            // The cast assumes the list sits in a LinearLayout in the inflated layout. The
            // multi-choice answering mode below uses a 50 dp bottom margin to leave room for
            // tv_submit; the other list modes use 0.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rv_stk_selector.getLayoutParams();
            linearParams.bottomMargin = (int) (Math.ceil(CommonUtils2.dip2px(0)));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_one));
            rv_stk_selector.setVisibility(View.VISIBLE);
        } else if (stkShowStatus == STKContract.STKShowStatus.STK_SELECTOR_O_INFOEND) {
            rv_stk_selector.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rv_stk_selector.getLayoutParams();
            linearParams.bottomMargin = (int) (Math.ceil(CommonUtils2.dip2px(0)));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_one));
            rv_stk_selector.setVisibility(View.VISIBLE);
            lv_include_stk_info.setVisibility(View.VISIBLE);
        } else if (stkShowStatus == STKContract.STKShowStatus.STK_SELECTOR_M) {
            rv_stk_selector.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rv_stk_selector.getLayoutParams();
            linearParams.bottomMargin = (int) (Math.ceil(CommonUtils2.dip2px(50)));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_more));
            rv_stk_selector.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.VISIBLE);
        } else if (stkShowStatus == STKContract.STKShowStatus.STK_SELECTOR_M_INFOEND) {
            rv_stk_selector.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rv_stk_selector.getLayoutParams();
            linearParams.bottomMargin = (int) (Math.ceil(CommonUtils2.dip2px(0)));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_more));
            rv_stk_selector.setVisibility(View.VISIBLE);
            lv_include_stk_info.setVisibility(View.VISIBLE);
        } else if (stkShowStatus == STKContract.STKShowStatus.STK_JUDGE) {

            tv_skt_judgetj_one.setTextColor(getResources().getColor(R.color.cl_ffffff));
            tv_skt_judgetj_two.setTextColor(getResources().getColor(R.color.cl_ffffff));

            lv_include_stk_judge.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lv_include_stk_judge.getLayoutParams();
            // The judge block sits 86 dp down while answering and 40 dp down in result mode, where
            // the info section is also shown.
            linearParams.topMargin = (int) (Math.ceil(CommonUtils2.dip2px(86)));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_judge));
            r_stk_judge_one.setVisibility(View.VISIBLE);
            r_stk_judge_two.setVisibility(View.VISIBLE);
            iv_stk_judge_one.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_right_green));
            r_stk_judge_one.setBackgroundResource(R.drawable.lv_stk_bt_normal);
            iv_stk_judge_two.setImageDrawable(getResources().getDrawable(R.drawable.lv_icon_stk_false));
            r_stk_judge_two.setBackgroundResource(R.drawable.lv_stk_bt_normal);
        } else if (stkShowStatus == STKContract.STKShowStatus.STK_JUDGE_INFOEND) {
            lv_include_stk_judge.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lv_include_stk_judge.getLayoutParams();
            linearParams.topMargin = (int) (Math.ceil(CommonUtils2.dip2px(40)));
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title_judge));
            lv_include_stk_info.setVisibility(View.VISIBLE);
            r_stk_judge_one.setVisibility(View.VISIBLE);
            r_stk_judge_two.setVisibility(View.VISIBLE);
        } else if (stkShowStatus == STKContract.STKShowStatus.STK_VOD_HISTORY) {
            r_historys.setVisibility(View.VISIBLE);
            // The history view is the top level, so the back button is hidden and only close
            // remains.
            iv_leftbotton.setVisibility(View.GONE);
            iv_skt_title.setImageDrawable(getResources().getDrawable(R.drawable.lv_stk_title));
        }
    }

    /**
     * Every submit path shows the overlay before posting and hides it in both callbacks;
     * resetSTKUI and close also hide it.
     */
    public void showLoadingDialog() {
        r_progress.setVisibility(View.VISIBLE);
        pro.setVisibility(View.VISIBLE);
    }
}
