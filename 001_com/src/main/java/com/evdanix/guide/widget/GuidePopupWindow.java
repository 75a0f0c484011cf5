/*
 * Shows a popup anchored to the bottom that lists SKU options and forwards the tapped option to a
 * listener supplied by the caller. Construction inflates the layout and wires the list before
 * window properties are applied, and updateDate must fill the list and size the window before show
 * is called. Showing and dismissing each animate the host activity's window alpha between 1 and
 * 0.6 over 650 ms by editing the same window attributes.
 */
package com.evdanix.guide.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.evdanix.guide.R;
import com.evdanix.guide.adapter.GuideSkuAdapter;
import com.evdanix.guide.bean.GuideTotalBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class GuidePopupWindow extends PopupWindow {

    private Activity activity = null;
    private View contentView = null;
    private OptionClickListener clickListener = null;

    //布局资源
    private TextView cnDescView = null;
    private TextView enDescView = null;

    private int screenWidth = 0;

    private RecyclerView categoryRecyclerView = null;
    private GuideSkuAdapter skuAdapter = null;

    public GuidePopupWindow(Context context) {
        this(context, null);
    }

    public GuidePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initView sets activity and contentView, and setPopWindow reads both.
     */
    public GuidePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setPopWindow();
    }

    private void initView(Context context) {
        // The context must be an Activity or this cast throws ClassCastException; its window is
        // the one dimmed later.
        activity = (Activity) context;

        contentView = LayoutInflater.from(context).inflate(R.layout.guide_sku_popup_bg, null);

        cnDescView = contentView.findViewById(R.id.tv_cn_desc);
        enDescView = contentView.findViewById(R.id.tv_en_desc);
        categoryRecyclerView = contentView.findViewById(R.id.rv_category);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        skuAdapter = new GuideSkuAdapter(context);
        skuAdapter.setClickListener(new GuideSkuAdapter.OnItemClickListener() {
            @Override
            public void onClick(GuideTotalBean.OptionsBean bean, int pos) {
                //延迟点击
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read only when this runs, so it must be set before the
                        // first tap.
                        clickListener.contactService(bean, pos);
                    }
                }, 400);

                // Dismissal starts at once, and the callback follows 400 ms later on a handler
                // bound to the looper of the thread that handled the click.
                dismiss();
            }
        });

        categoryRecyclerView.setAdapter(skuAdapter);
    }

    private void setPopWindow() {
        //获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics cover the full display, including areas taken by system bars, so
        // screenWidth is the whole physical width.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        //窗体属性
        setContentView(contentView);
        //设置动画
        setAnimationStyle(R.style.GuidePopAnimStyle);
        //外部不可触摸
        setOutsideTouchable(false);
        //设置背景透明
        setBackgroundDrawable(new ColorDrawable(0x00000FFF));
        //PopupWindow消失的监听
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams wa = activity.getWindow().getAttributes();
                // Brings the dimmed window from 0.6 back to full opacity, reversing the dimming in
                // show.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.6f, 1.0f).setDuration(650);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        wa.alpha= (float) animation.getAnimatedValue();
                        // Changed attributes take effect only when they are reassigned to the
                        // window, hence this call on every frame.
                        activity.getWindow().setAttributes(wa);
                    }
                });
                valueAnimator.start();
            }
        });
    }

    //定义点击回调接口
    public interface OptionClickListener {
        void contactService(GuideTotalBean.OptionsBean bean, int skuId);
    }

    //把菜单点击事件通过自定义接口暴露给调用方
    public void setMyPopWindowOnClick(OptionClickListener mOnClick) {
        this.clickListener = mOnClick;
    }

    /*在底部显示PopupWindow并使背景变暗
     * */
    public void show(final View parent) {
        // Scheduled on the main thread so that callers on other threads can use it; window
        // attribute changes and showAtLocation need the UI thread.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                //设置背景色为半透明

                final WindowManager.LayoutParams wa = activity.getWindow().getAttributes();
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.6f).setDuration(650);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        wa.alpha= (float) animation.getAnimatedValue();
                        activity.getWindow().setAttributes(wa);
                    }
                });
                valueAnimator.start();
                // Anchored at the bottom center of the parent's window, 15 dp above the bottom
                // edge.
                showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SizeUtils.dp2px(15));
            }
        });
    }

    //更新控件内容
    public void updateDate(GuideTotalBean.PopBean bean) {

        skuAdapter.setList(bean.getOptionBeans());

        // Leaves a 15 dp margin on each side; for example, a 1080 px screen at density 3 gives
        // 1080 - 90 = 990 px.
        setWidth(screenWidth - SizeUtils.dp2px(15f * 2));

        //动态计算高度
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        float density = dm.density;
        // One 88 dp row per option plus one extra, rounded to pixels: 3 options at density 2 give
        // 2 * 88 * 4 + 0.5 = 704.5, which becomes 704 px.
        int height = (int) (density * (88 * (bean.getOptionBeans().size() + 1) )  + 0.5f);

        setHeight(height);
    }
}
