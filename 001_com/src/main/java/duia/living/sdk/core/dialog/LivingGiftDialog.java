/*
 * Shows a gift picker for a live session: one grid entry per gift in ChatResourceManager's
 * send-gift map, a count choice of 1, 5 or 10, and a send button that passes the chosen gift to
 * the control view's action callback. The layout follows the current orientation: in portrait it
 * is a dimmed bottom sheet with a 4-column grid, and otherwise a 3-column right-side panel without
 * dim. After a successful send, a CodeTimer is started for the chosen position, with this dialog
 * as its callback. Each TimerCallBack tick updates that row's progress ring and keeps its
 * gift_panel visible, and onClick refuses to resend that gift while the panel is showing. onClick
 * reads mParam, so setParam must supply the control view before a gift can be sent.
 */
package duia.living.sdk.core.dialog;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.gyf.barlibrary.ImmersionBar;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.core.base.BaseViewImpl;
import duia.living.sdk.core.commonadapter.CommonAdapter;
import duia.living.sdk.core.commonadapter.OnItemClickListener;
import duia.living.sdk.core.commonadapter.ViewHolder;
import duia.living.sdk.core.helper.common.ApplicationsHelper;
import duia.living.sdk.core.helper.common.BaseDialogHelper;
import duia.living.sdk.core.helper.common.BindingClickHelper;
import unnamed.CommonUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;
import com.evdanix.library.share.ToastHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.model.LivingSendGiftEntity;
import duia.living.sdk.core.utils.CodeTimer;
import duia.living.sdk.core.utils.NotchUtils;
import duia.living.sdk.core.view.control.living.LivingControlCallBack;
import duia.living.sdk.core.view.control.living.LivingControlViewImpl;
import duia.living.sdk.core.view.control.living.LivingGiftTimeCallBack;
import duia.living.sdk.core.widget.CircleProgressbar;
import duia.living.sdk.living.chat.kit.ChatContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 礼物对话框
 */
public class LivingGiftDialog extends BaseDialogHelper implements BaseViewImpl.OnClickListener, LivingGiftTimeCallBack {


    private RelativeLayout mRl_gift_rootView;
    private ImageView mIv_gift_close;

    private View mV_gift_line;
    private View mV_gift_line3;
    /**
     * Count sent with the gift; onStart sets it back to 1 and the count buttons set it to 1, 5 or
     * 10.
     */
    private int giftNum = 1;
    /**
     * Adapter position of the selected gift, or -1 while nothing has been picked; onStart does not
     * reset it.
     */
    private int giftIndex = -1;
    RecyclerView rv_living_gift;


    /**
     * Display size in pixels, read in onActivityCreated; the width picks the progress ring's line
     * width in convert.
     */
    int mWidthPixels;
    int mHeightPixels;
    /**
     * Built only on the first onActivityCreated and reused after that.
     */
    CommonAdapter<LivingSendGiftEntity> mCommonAdapter;
    /**
     * onClick looks up the selected gift here by giftIndex.
     */
    ArrayList<LivingSendGiftEntity> mGiftEntitys;
    public static LivingGiftDialog dialogFragment;

    /**
     * Creates the shared static instance lazily and sets its gravity again on every call: BOTTOM
     * in portrait, RIGHT otherwise. This matches the window size that onStart picks for the same
     * orientation.
     */
    public static LivingGiftDialog getInstance() {
        if (dialogFragment == null) {
            dialogFragment = new LivingGiftDialog();
        }
        if (ApplicationsHelper.context().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            dialogFragment.setGravity(Gravity.BOTTOM);
        } else {
            dialogFragment.setGravity(Gravity.RIGHT);
        }
        return dialogFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.lv_dialog_gift;
    }

    /**
     * Control view whose action callback receives the gift in onClick; it is cast to
     * LivingControlCallBack there.
     */
    private LivingControlViewImpl mParam;

    public void setParam(LivingControlViewImpl param) {
        this.mParam = param;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this fragment instance when the activity is recreated, so fields such as the
        // adapter and giftIndex survive a rotation.
        setRetainInstance(true);
        View view = getView();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidthPixels = metrics.widthPixels;
        mHeightPixels = metrics.heightPixels;
        LoggerHelper.e("onActivityCreated>>[savedInstanceState]>>当前手机的分辨率宽"
                        + mWidthPixels + "高度" + mHeightPixels,
                "", false,
                "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        rv_living_gift = view.findViewById(R.id.rv_living_gift);
        mTv_gift_title = view.findViewById(R.id.tv_gift_title);
        mTv_lv_gift_count1 = view.findViewById(R.id.tv_lv_gift_count1);
        mTv_lv_gift_count5 = view.findViewById(R.id.tv_lv_gift_count5);
        mTv_lv_gift_count10 = view.findViewById(R.id.tv_lv_gift_count10);
        rl_gift_count_group = view.findViewById(R.id.rl_gift_count_group);
        mTv_lv_send_gift = view.findViewById(R.id.tv_lv_send_gift);
        mRl_gift_rootView = view.findViewById(R.id.rl_gift_rootView);
        mV_gift_line = view.findViewById(R.id.v_gift_line);
        mV_gift_line3 = view.findViewById(R.id.v_gift_line3);
        mIv_gift_close = view.findViewById(R.id.iv_gift_close);

        BindingClickHelper.setOnClickListener(mTv_lv_gift_count1, this);
        BindingClickHelper.setOnClickListener(mTv_lv_gift_count5, this);
        BindingClickHelper.setOnClickListener(mTv_lv_gift_count10, this);
        BindingClickHelper.setOnClickListener(mTv_lv_send_gift, this);
        BindingClickHelper.setOnClickListener(mIv_gift_close, this);//关闭礼物列表
        // Portrait uses 4 columns and dims the background; landscape uses 3 columns without dim.
        // onStart sets isDimEnabled again on each show.
        if (ApplicationsHelper.context().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rv_living_gift.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            isDimEnabled = true;
        } else {
            rv_living_gift.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            isDimEnabled = false;
        }

        // Creates one entity per map entry, in the map's iteration order, which then becomes the
        // adapter position. A key such as "【礼物_rose】" becomes the name "rose". The sender's
        // username and picture are copied from LVDataTransfer into every entity.
        Map<String, Drawable> giftMap = ChatResourceManager.get().getShowSendGiftMap();
        mGiftEntitys = new ArrayList<>();
        Iterator<Map.Entry<String, Drawable>> iterator = giftMap.entrySet().iterator();
        while (iterator.hasNext()) {
            LivingSendGiftEntity giftEntity = new LivingSendGiftEntity();
            Map.Entry<String, Drawable> entry = iterator.next();
            giftEntity.setGiftName(entry.getKey().replace("【礼物_", "").replace("】", ""));
            giftEntity.setGiftDrawable(entry.getValue());
            giftEntity.setUsername(LVDataTransfer.getInstance().getLvData().username);
            giftEntity.setHeadImg(LVDataTransfer.getInstance().getLvData().picUrl);
            mGiftEntitys.add(giftEntity);
        }
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<LivingSendGiftEntity>(getActivity(), mGiftEntitys, R.layout.lv_living_gift_item_layout) {
                @Override
                public void convert(ViewHolder holder, LivingSendGiftEntity livingSendGiftEntity, int position) {
                    CircleProgressbar gp_gift_item_time = holder.getView(R.id.gift_progress);
                    gp_gift_item_time.setOutLineColor(Color.TRANSPARENT);
                    gp_gift_item_time.setInCircleColor(Color.parseColor("#77000000"));
                    gp_gift_item_time.setProgressColor(Color.parseColor("#7ED8AD"));
                    // A screen width of 720 px or less uses px2dip(15) for the ring's line width;
                    // for example, a 1080 px wide screen takes the fixed value 11 instead.
                    if (mWidthPixels <= 720) {
                        gp_gift_item_time.setProgressLineWidth(CommonUtils.px2dip(15));
                    } else {
                        gp_gift_item_time.setProgressLineWidth(11);
                    }
                    gp_gift_item_time.setProgressType(CircleProgressbar.ProgressType.COUNT_BACK);
                    // A 60-second count-back, the same span that onClick passes to CodeTimer.
                    gp_gift_item_time.setTimeMillis(60 * 1000);

                    // The name is black in portrait and white otherwise, to stay readable on the
                    // white or dark background that onStart sets.
                    if (ApplicationsHelper.context().getResources()
                            .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        holder.<TextView>getView(R.id.tv_living_gift_name).setTextColor(ContextCompat.getColor(LivingGiftDialog.this.getContext(), R.color.cl_000000));
                    } else {
                        holder.<TextView>getView(R.id.tv_living_gift_name).setTextColor(ContextCompat.getColor(LivingGiftDialog.this.getContext(), R.color.cl_ffffff));
                    }
                    holder.setImageDrawable(R.id.iv_living_gift_res, livingSendGiftEntity.getGiftDrawable());
                    holder.setText(R.id.tv_living_gift_name, livingSendGiftEntity.getGiftName());
                }
            };
        }
        rv_living_gift.setAdapter(mCommonAdapter);
        // A click makes the send button active, clears the highlight from every row, then
        // highlights the clicked row and stores its position.
        mCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                mTv_lv_send_gift.setBackground(ApplicationsHelper.context().getResources().getDrawable(R.drawable.lv_shape_oval_green3));
                mTv_lv_send_gift.setTextColor(Color.parseColor("#FEFEFE"));

                // Only rows that are currently attached as children get their background cleared.
                if (rv_living_gift.getChildCount() > 0) {
                    for (int i = 0; i < rv_living_gift.getChildCount(); i++) {
                        if (rv_living_gift.getChildAt(i) != null) {
                            rv_living_gift.getChildAt(i).setBackground(null);
                        }
                    }
                }
                giftIndex = position;
                view.setBackground(getActivity().getResources().getDrawable(R.drawable.lv_shape_greenline_gift_item_bg));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every show starts with a count of 1 and the 1 button highlighted.
        giftNum = 1;
        setGiftCountBg(mTv_lv_gift_count1);

        //竖屏底部弹出，横屏右侧栏礼物列表
        if (ApplicationsHelper.context().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isDimEnabled = true;
            // Portrait: full application screen width by 273dp, sliding up from the bottom.
            // Landscape below: 280dp wide by full screen height, animated from the right.
            mWindow.setLayout(ScreenUtil.getScreenWidth(ApplicationsHelper.context()),
                    CommonUtils.dip2px(273));//这里是用了应用的上下文宽度
            mWindow.setWindowAnimations(R.style.BottomDialogAnim);
            mRl_gift_rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
            mV_gift_line.setBackgroundColor(CommonUtils.getColor(R.color.cl_dcdcdc));
            mV_gift_line3.setBackgroundColor(CommonUtils.getColor(R.color.cl_dcdcdc));
            mIv_gift_close.setVisibility(View.VISIBLE);
            mTv_gift_title.setTextColor(CommonUtils.getColor(R.color.cl_333333));
        } else {
            isDimEnabled = false;
            mWindow.setWindowAnimations(R.style.RightDialog);
            mWindow.setLayout(CommonUtils.dip2px(280), ScreenUtil.getScreenHeight(ApplicationsHelper.context()));//这里是用了应用的上下文高度
            mRl_gift_rootView.setBackgroundColor(Color.parseColor("#cc252525"));
            mIv_gift_close.setVisibility(View.GONE);
            mV_gift_line.setBackgroundColor(Color.parseColor("#444444"));
            mV_gift_line3.setBackgroundColor(Color.parseColor("#444444"));
            mTv_gift_title.setTextColor(CommonUtils.getColor(R.color.cl_ffffff));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the count buttons change only giftNum and the
        // highlight.
        int i = view.getId();
        if (i == R.id.tv_lv_gift_count1) {
            giftNum = 1;
            setGiftCountBg(mTv_lv_gift_count1);

        } else if (i == R.id.tv_lv_gift_count5) {
            giftNum = 5;
            setGiftCountBg(mTv_lv_gift_count5);

        } else if (i == R.id.tv_lv_gift_count10) {
            giftNum = 10;
            setGiftCountBg(mTv_lv_gift_count10);

        } else if (i == R.id.tv_lv_send_gift) {
            //发送礼物
            if (CommonUtils.hasNetWorkConection()) {
                // Checks run in order: network, then a selected gift, then the cooldown, then the
                // count. Each failed check shows its own toast.
                if (giftIndex != -1) {
                    //判断礼物列表是否是倒计时
                    View giftItem = rv_living_gift.getLayoutManager().findViewByPosition(giftIndex);
                    // findViewByPosition returns null when the row is not laid out, and that case
                    // counts as not cooling down. A visible gift_panel means the row's countdown
                    // is still running.
                    if (giftItem == null || giftItem.findViewById(R.id.gift_panel).getVisibility() == View.GONE) {
                        if (giftNum > 0) {
                            LivingSendGiftEntity sendGiftEntity = mGiftEntitys.get(giftIndex);
                            sendGiftEntity.setGiftNum(giftNum);
                            ((LivingControlCallBack) mParam.getActionCallBack()).onGift(sendGiftEntity, new ChatContract.ChatSendCallBack() {
                                @Override
                                public void sendMsgCallBack(DuiaChatMessage message, boolean isSuccess, boolean isShowTime) {
                                    if (isSuccess) {
                                        // The timer reports back through TimerCallBack on this
                                        // dialog, passing the stored position as index.
                                        CodeTimer codeTimer = new CodeTimer(60 * 1000, 500, giftIndex, LivingGiftDialog.this);
                                        codeTimer.start();
                                    }
                                }
                            });
                            // Closes the dialog right after asking for the send, without waiting
                            // for the result.
                            dismiss();
                        } else {
                            ToastHelper.showCenterMessage("请选择礼物数量~");
                        }
                    } else {
                        ToastHelper.showCenterMessage("操作太快了,请稍后重试~");
                    }
                } else {
                    ToastHelper.showCenterMessage("请选择礼物样式~");
                }
            } else {
                ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.net_error_tip));
            }
        } else if (i == R.id.iv_gift_close) {//只有竖屏才有
            dismiss();

        }
    }

    //设置礼物数量样式
    private void setGiftCountBg(TextView giftCountTV) {
        // Resets all count buttons first, so only one stays highlighted.
        resetCountBg();
        giftCountTV.setBackground(ApplicationsHelper.context().getResources().getDrawable(R.drawable.lv_shape_greenline_gift_item_bg));
    }

    //重置礼物数量样式
    private void resetCountBg() {
        if (rl_gift_count_group.getChildCount() > 0) {
            if (ApplicationsHelper.context().getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Only children 1 through childCount-2 are reset, so the first and last child keep
                // their background; with 5 children, indices 1, 2 and 3 are reset. Portrait and
                // landscape differ only in the outline drawable.
                for (int i = 1; i < rl_gift_count_group.getChildCount() - 1; i++) {
                    rl_gift_count_group.getChildAt(i).setBackground(ApplicationsHelper.context().getResources().getDrawable(R.drawable.lv_shape_oval_line_cldc));
                }
            } else {
                for (int i = 1; i < rl_gift_count_group.getChildCount() - 1; i++) {
                    rl_gift_count_group.getChildAt(i).setBackground(ApplicationsHelper.context().getResources().getDrawable(R.drawable.lv_shape_oval_line_cl444));
                }
            }

        }

    }

    //----使用沉浸式
    protected ImmersionBar mImmersionBar;

    private TextView mTv_gift_title;
    private TextView mTv_lv_gift_count1;
    private TextView mTv_lv_gift_count5;
    private TextView mTv_lv_gift_count10;
    private TextView mTv_lv_send_gift;
    private RelativeLayout rl_gift_count_group;

    /**
     * 是否可以使用沉浸式,默认为true
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        if (NotchUtils.hasNotchScreen(getActivity())) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bar is released only if one was assigned.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void TimerCallBack(int index, int secondsUntilFinished) {
        // Each tick writes the remaining seconds as both ring text and progress. For example, 42
        // shows "42s" with the panel visible, and 0 hides the panel, which lets onClick send that
        // gift again.
        if (rv_living_gift != null) {
            // index is the gift's adapter position; while its row is not attached the tick is
            // skipped.
            View giftItem = rv_living_gift.getLayoutManager().findViewByPosition(index);
            if (giftItem != null) {
                CircleProgressbar mCircleProgressbar = giftItem.findViewById(R.id.gift_progress);
                mCircleProgressbar.setText(secondsUntilFinished + "s");
                mCircleProgressbar.setProgress(secondsUntilFinished);
                if (secondsUntilFinished == 0) {
                    giftItem.findViewById(R.id.gift_panel).setVisibility(View.GONE);
                } else {
                    giftItem.findViewById(R.id.gift_panel).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
