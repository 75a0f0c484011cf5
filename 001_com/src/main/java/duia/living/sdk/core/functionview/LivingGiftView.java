/*
 * Lets the user pick a gift and a count of 1, 5 or 10, then sends it through the live control
 * view. updaView lays the panel out for the current orientation, rebuilds the gift list from the
 * chat resource map and resets the count to 1. Clicking an item stores its position in giftIndex,
 * and the send button checks network, selection, cooldown and count before handing the entity to
 * the control view's action callback. On a successful send a CodeTimer repeatedly calls
 * TimerCallBack, which drives the countdown overlay that onClick reads as the cooldown lock.
 */
package duia.living.sdk.core.functionview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.core.commonadapter.CommonAdapter;
import duia.living.sdk.core.commonadapter.OnItemClickListener;
import duia.living.sdk.core.commonadapter.ViewHolder;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.model.LivingSendGiftEntity;
import duia.living.sdk.core.utils.CodeTimer;
import duia.living.sdk.core.view.control.living.LivingControlCallBack;
import duia.living.sdk.core.view.control.living.LivingControlView;
import duia.living.sdk.core.view.control.living.LivingGiftTimeCallBack;
import duia.living.sdk.core.widget.CircleProgressbar;
import duia.living.sdk.core.widget.LivingFunctionLayout;
import duia.living.sdk.living.chat.kit.ChatContract;
import duia.living.sdk.skin.load.SkinManager;

import java.util.ArrayList;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener;
import unnamed.ToastUtils;
import unnamed.AppContextHolder;

/**
 * 直播礼物View
 */
public class LivingGiftView extends FrameLayout implements OnViewClickListener, LivingGiftTimeCallBack {

    RecyclerView rv_living_gift;
    private TextView mTv_gift_title;
    private TextView mTv_lv_gift_count1;
    private TextView mTv_lv_gift_count5;
    private TextView mTv_lv_gift_count10;
    private RelativeLayout rl_gift_count_group;
    private TextView mTv_lv_send_gift;
    private RelativeLayout mRl_gift_rootView;
    private View mV_gift_line;
    private View mV_gift_line3;
    private ImageView mIv_gift_close;//礼物界面关闭按钮

    /**
     * Count sent with the gift; the count buttons set it to 1, 5 or 10, and updaView resets it to
     * 1.
     */
    private int giftNum = 1;//礼物数
    /**
     * -1 means no gift is selected, and onClick then refuses to send; otherwise it is an adapter
     * position used both to index mGiftEntitys and to find the item view whose overlay shows the
     * cooldown.
     */
    private int giftIndex = -1;//点击的item下标

    ArrayList<LivingSendGiftEntity> mGiftEntitys;
    CommonAdapter<LivingSendGiftEntity> mCommonAdapter;
    public static LivingGiftView dialogFragment;
    protected ImmersionBar mImmersionBar;
    /**
     * Screen size read once in initView; the width chooses the progress ring's line width in
     * convert.
     */
    int mHeightPixels;
    int mWidthPixels;
    private Context mContext;
    /**
     * Must be set before the send button is clicked: onClick casts its action callback to
     * LivingControlCallBack and calls onGift on it.
     */
    LivingControlView mLivingControlView;
    /**
     * Used by dismiss in portrait and by onConfigurationChanged; while it is null a portrait
     * dismiss hides nothing, but dismiss still resets the send button's colours.
     */
    LivingFunctionLayout mLivingFunctionLayout;


    public LivingGiftView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public LivingGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public LivingGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }


    /**
     * Hides the panel through the function layout in portrait or through the control view in
     * landscape, then greys the send button again, because an item click turns it green.
     */
    private void dismiss() {
        if (LivingUtils.isPortrait()) {
            if (null != mLivingFunctionLayout) {
                mLivingFunctionLayout.hideFunctionLayout();
            }
        } else {
            if (null != mLivingControlView) {
                mLivingControlView.hideFunctionLayout();
            }
        }
        mTv_lv_send_gift.setTextColor(CommonUtils.getColor(R.color.cl_999999));
        mTv_lv_send_gift.setBackgroundResource(R.drawable.lv_shape_oval_eee3);
    }


    /**
     * 切换绘制礼物数的背景
     */
    private void setGiftCountBg(TextView view) {
        // Every count button is reset first, so only the chosen one keeps the green outline.
        resetCountBg();
        view.setBackground(SkinManager.getInstance().getDrawable(R.drawable.lv_shape_greenline_gift_item_bg));
    }

    private void resetCountBg() {
        if (rl_gift_count_group.getChildCount() > 0) {
            if (AppContextHolder.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Only children from index 1 to childCount - 2 are reset; with five children that
                // is indexes 1, 2 and 3, and the first and last child keep their background.
                for (int i = 1; i < rl_gift_count_group.getChildCount() - 1; i++) {
                    // isSkinStatus picks between the two outline drawables, taking the _night one
                    // when it is false.
                    if (LVDataTransfer.getInstance().getDataBean().isSkinStatus) {
                        rl_gift_count_group.getChildAt(i).setBackground(AppContextHolder.context().getResources().getDrawable(R.drawable.lv_shape_oval_line_cldc));
                    } else {
                        rl_gift_count_group.getChildAt(i).setBackground(AppContextHolder.context().getResources().getDrawable(R.drawable.lv_shape_oval_line_cldc_night));
                    }
                }
            } else {
                // Landscape uses one outline drawable whatever the skin status is.
                for (int i = 1; i < rl_gift_count_group.getChildCount() - 1; i++) {
                    rl_gift_count_group.getChildAt(i).setBackground(AppContextHolder.context().getResources().getDrawable(R.drawable.lv_shape_oval_line_cl444));
                }
            }
        }
    }

    public void initView(Context context) {
        // Inflating with this as the root attaches the layout directly to this FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.lv_dialog_gift, this);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) AppContextHolder.context().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        mWidthPixels = dm.widthPixels;
        mHeightPixels = dm.heightPixels;
        LoggerHelper.e("onActivityCreated>>[savedInstanceState]>>当前手机的分辨率宽" + mWidthPixels + "高度" + mHeightPixels, "", false,
                "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        rv_living_gift = rootView.findViewById(R.id.rv_living_gift);
        mTv_gift_title = rootView.findViewById(R.id.tv_gift_title);
        mTv_lv_gift_count1 = rootView.findViewById(R.id.tv_lv_gift_count1);
        mTv_lv_gift_count5 = rootView.findViewById(R.id.tv_lv_gift_count5);
        mTv_lv_gift_count10 = rootView.findViewById(R.id.tv_lv_gift_count10);
        rl_gift_count_group = rootView.findViewById(R.id.rl_gift_count_group);
        mTv_lv_send_gift = rootView.findViewById(R.id.tv_lv_send_gift);
        mRl_gift_rootView = rootView.findViewById(R.id.rl_gift_rootView);
        mV_gift_line = rootView.findViewById(R.id.v_gift_line);
        mV_gift_line3 = rootView.findViewById(R.id.v_gift_line3);
        mIv_gift_close = rootView.findViewById(R.id.iv_gift_close);
        // All five clickable views route to onClick, which tells them apart by id.
        ViewClickUtils.setOnClickListener(mTv_lv_gift_count1, this);
        ViewClickUtils.setOnClickListener(mTv_lv_gift_count5, this);
        ViewClickUtils.setOnClickListener(mTv_lv_gift_count10, this);
        ViewClickUtils.setOnClickListener(mTv_lv_send_gift, this);
        ViewClickUtils.setOnClickListener(mIv_gift_close, this);
        // Runs last because it needs every view looked up above.
        updaView();
    }

    /**
     * Called by the send cooldown timer. index is the gift's adapter position, so a detached item
     * is skipped instead of throwing. The gift_panel overlay stays visible while
     * time is above 0 and hides at 0, which onClick uses as the cooldown lock.
     */
    @Override
    public void TimerCallBack(int index, int time) {
        if (null == rv_living_gift) {
            return;
        }
        View giftItem = rv_living_gift.getLayoutManager().findViewByPosition(index);
        if (giftItem == null) {
            return;
        }
        CircleProgressbar giftProgress = (CircleProgressbar) giftItem.findViewById(R.id.gift_progress);
        giftProgress.setText(time + "s");
        giftProgress.setProgress(time);
        if (time == 0) {
            giftItem.findViewById(R.id.gift_panel).setVisibility(GONE);
        } else {
            giftItem.findViewById(R.id.gift_panel).setVisibility(VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the three count branches fall through to setGiftCountBg with this set; every other
        // branch returns first.
        TextView originCountText = null;
        int i = v.getId();
        if (i == R.id.tv_lv_gift_count1) {
            originCountText = mTv_lv_gift_count1;
            giftNum = 1;
        } else if (i == R.id.tv_lv_gift_count5) {
            originCountText = mTv_lv_gift_count5;
            giftNum = 5;
        } else if (i == R.id.tv_lv_gift_count10) {
            originCountText = mTv_lv_gift_count10;
            giftNum = 10;
        } else if (i == R.id.tv_lv_send_gift) {
            // The checks run in this order: network, selection, cooldown, count. Each failure
            // shows a centred toast and returns without sending.
            if (!CommonUtils.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,AppContextHolder.context().getResources().getString(R.string.net_error_tip));
                return;
            }
            if (giftIndex == -1) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,"请选择礼物样式~");
                return;
            }

            // If the selected item is not laid out, findViewByPosition returns null and the
            // cooldown check is passed.
            View giftItem = rv_living_gift.getLayoutManager().findViewByPosition(giftIndex);
            if (giftItem != null && giftItem.findViewById(R.id.gift_panel).getVisibility() != GONE) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,"操作太快了,请稍后重试~");
                return;
            }
            if (giftNum <= 0) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,"请选择礼物数量~");
                return;
            }
            // The count is written into the list entry itself before the entry is handed to the
            // callback.
            LivingSendGiftEntity livingSendGiftEntity = mGiftEntitys.get(giftIndex);
            livingSendGiftEntity.setGiftNum(giftNum);
            ((LivingControlCallBack) mLivingControlView.getActionCallBack()).onGift(livingSendGiftEntity, new ChatContract.ChatSendCallBack() {
                @Override
                public void sendMsgCallBack(DuiaChatMessage duiaMessage, boolean success, boolean canRetry) {
                    // Only a successful send starts the cooldown. The timer uses giftIndex as it
                    // stands when the callback runs, and its 60000 matches the
                    // setTimeMillis(60000) given to each item's progress ring in convert.
                    if (success) {
                        CodeTimer codeTimer = new CodeTimer(60000, 300, giftIndex, LivingGiftView.this);
                        codeTimer.start();
                    }
                }
            });
            // The panel closes right after the send is handed off; it does not wait for the send
            // result.
            dismiss();
            return;
        } else if (i == R.id.iv_gift_close) {
            dismiss();
            return;
        } else {
            return;
        }
        // Highlights the chosen count button. giftNum was already set in the matching branch
        // above.
        setGiftCountBg(originCountText);
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mLivingFunctionLayout) {
            mLivingFunctionLayout.hideFunctionLayout();
        }
        if (null != mLivingControlView) {
            mLivingControlView.hideFunctionLayout();
        }
    }


    public void setLivingControlView(LivingControlView livingControlView) {
        mLivingControlView = livingControlView;
    }

    public void setLivingFunctionLayout(LivingFunctionLayout livingFunctionLayout) {
        mLivingFunctionLayout = livingFunctionLayout;
    }

    /**
     * Each call re-selects count 1, lays the panel out for the current orientation and rebuilds
     * mGiftEntitys, so a later send reads from the new list.
     */
    public void updaView() {
        setGiftCountBg(mTv_lv_gift_count1);
        giftNum = 1;
        // Portrait uses a 4-column grid in a full-width, 273dp tall panel pinned to the bottom,
        // with skin-dependent colours and the close button shown.
        if (AppContextHolder.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rv_living_gift.setLayoutManager(new GridLayoutManager(mContext, 4));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(273));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mRl_gift_rootView.setLayoutParams(layoutParams);
            mRl_gift_rootView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.skin_ffffff_n000000));
            mV_gift_line.setBackgroundColor(SkinManager.getInstance().getColor(R.color.skin_dcdcdc_1F1E1E));
            mV_gift_line3.setBackgroundColor(SkinManager.getInstance().getColor(R.color.skin_dcdcdc_1F1E1E));
            mTv_gift_title.setTextColor(SkinManager.getInstance().getColor(R.color.skin_333333_nffffff));


            mTv_lv_gift_count1.setTextColor(SkinManager.getInstance().getColor(R.color.skin_999999_nffffff));
            mTv_lv_gift_count5.setTextColor(SkinManager.getInstance().getColor(R.color.skin_999999_nffffff));
            mTv_lv_gift_count10.setTextColor(SkinManager.getInstance().getColor(R.color.skin_999999_nffffff));

            mIv_gift_close.setVisibility(VISIBLE);
        } else {
            // Landscape uses a 3-column grid in a 280dp wide, full-height panel pinned to the
            // right, with fixed dark colours and the close button hidden.
            rv_living_gift.setLayoutManager(new GridLayoutManager(mContext, 3));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(280), RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mRl_gift_rootView.setLayoutParams(layoutParams);
            mRl_gift_rootView.setBackgroundColor(Color.parseColor("#cc252525"));
            mIv_gift_close.setVisibility(GONE);
            mV_gift_line.setBackgroundColor(Color.parseColor("#444444"));
            mV_gift_line3.setBackgroundColor(Color.parseColor("#444444"));
            mTv_gift_title.setTextColor(CommonUtils.getColor(R.color.cl_ffffff));
        }
        //礼物窗口图片样式
        Map<String, Drawable> sendgiftmap = ChatResourceManager.get().getShowSendGiftMap();
        mGiftEntitys = new ArrayList<>();
        // The map's iteration order decides each gift's position in the grid. Each name has its
        // 【礼物_ prefix and 】 suffix stripped, so a key 【礼物_X】 becomes X.
        for (Map.Entry<String, Drawable> entry : sendgiftmap.entrySet()) {
            LivingSendGiftEntity livingSendGiftEntity = new LivingSendGiftEntity();
            livingSendGiftEntity.setGiftName(entry.getKey().replace("【礼物_", "").replace("】", ""));
            livingSendGiftEntity.setGiftDrawable(entry.getValue());
            // Each entity carries the current user's name and avatar from LVDataTransfer.
            livingSendGiftEntity.setUsername(LVDataTransfer.getInstance().getLvData().username);
            livingSendGiftEntity.setHeadImg(LVDataTransfer.getInstance().getLvData().picUrl);
            mGiftEntitys.add(livingSendGiftEntity);
        }
        // The adapter is created only on the first call; later calls set the existing adapter
        // again.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<LivingSendGiftEntity>(mContext, mGiftEntitys, R.layout.lv_living_gift_item_layout) {
                @Override
                public void convert(ViewHolder helper, LivingSendGiftEntity item, int position) {
                    CircleProgressbar giftProgress = (CircleProgressbar) helper.getView(R.id.gift_progress);
                    giftProgress.setOutLineColor(Color.TRANSPARENT);
                    giftProgress.setInCircleColor(Color.parseColor("#77000000"));
                    giftProgress.setProgressColor(Color.parseColor("#7ED8AD"));
                    // On screens 720 px wide or narrower the line width is px2dip(15); wider
                    // screens use 11.
                    giftProgress.setProgressLineWidth(mWidthPixels <= 720 ? CommonUtils.px2dip(15) : 11);
                    // The ring counts down from 60000 ms, which matches the 60000 passed to the
                    // send cooldown timer.
                    giftProgress.setProgressType(CircleProgressbar.ProgressType.COUNT_BACK);
                    giftProgress.setTimeMillis(60000);
                    if (AppContextHolder.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        ((TextView) helper.getView(R.id.tv_living_gift_name)).setTextColor(SkinManager.getInstance().getColor(R.color.skin_333333_nffffff));
                    } else {
                        ((TextView) helper.getView(R.id.tv_living_gift_name)).setTextColor(ContextCompat.getColor(LivingGiftView.this.getContext(), R.color.cl_ffffff));
                    }

                    helper.setImageDrawable(R.id.iv_living_gift_res, item.getGiftDrawable());
                    helper.setText(R.id.tv_living_gift_name, item.getGiftName());
                }
            };
        }
        rv_living_gift.setAdapter(mCommonAdapter);
        mCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Selecting a gift turns the send button green; dismiss turns it grey again.
                mTv_lv_send_gift.setBackground(AppContextHolder.context().getResources().getDrawable(R.drawable.lv_shape_oval_green3));
                mTv_lv_send_gift.setTextColor(Color.parseColor("#FEFEFE"));
                // Only child views currently attached to the RecyclerView have their outline
                // cleared, so the clicked item is left as the only one outlined.
                if (rv_living_gift.getChildCount() > 0) {
                    for (int i = 0; i < rv_living_gift.getChildCount(); i++) {
                        if (rv_living_gift.getChildAt(i) != null) {
                            rv_living_gift.getChildAt(i).setBackground(null);
                        }
                    }
                }
                // The adapter position is stored and later used both to index mGiftEntitys and as
                // the cooldown timer's index.
                giftIndex = position;
                if (AppContextHolder.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    view.setBackground(SkinManager.getInstance().getDrawable(R.drawable.lv_shape_greenline_gift_item_bg));
                } else {
                    view.setBackground(AppContextHolder.context().getResources().getDrawable(R.drawable.lv_shape_greenline_gift_item_bg));
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }


}
