/*
 * Shows a popup anchored to the bottom with three fixed choice rows. Tapping a row's image logs an
 * analytics event, swaps in a pressed image, closes the popup and reports the choice by index to a
 * listener supplied by the caller. Construction inflates the layout, wires the taps, then sizes
 * the window to the full width minus margins and a height of 233 dp. show dims the activity window
 * and, after a delay, slides the three rows up one after another; dismissing restores the window's
 * opacity. bottomY is read once after inflation and sets how far below its resting place each row
 * starts.
 */
package com.evdanix.guide.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.evdanix.guide.R;
import com.evdanix.guide.bean.GuideTotalBean;
import com.evdanix.guide.bean.OptionBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProfessionPopupWindow extends PopupWindow {

    private Activity activity = null;
    private View contentView = null;
    private ProfessionContactListener clickListener = null;

    //布局资源
    private TextView cnDescView = null;
    private TextView enDescView = null;
    private SimpleDraweeView universityImage = null;
    private SimpleDraweeView workImage = null;
    private SimpleDraweeView otherImage = null;
    private RelativeLayout universityLayout = null;
    private RelativeLayout workLayout = null;
    private RelativeLayout otherLayout = null;

    private SimpleDraweeView bottomImage = null;

    private int screenWidth = 0;

    /**
     * Indexed by the tapped row: entries 0, 1 and 2 are read on taps, so the list must hold three
     * entries before any tap.
     */
    private List<OptionBean> options = new ArrayList<>();

    public ProfessionPopupWindow(Context context) {
        this(context, null);
    }

    public ProfessionPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfessionPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because setPopWindow reads the activity and contentView that it
        // assigns.
        initView(context);
        setPopWindow();
    }

    private void initView(Context context) {
        // The context must be an Activity or the cast fails; its window is the one dimmed.
        activity = (Activity) context;

        contentView = LayoutInflater.from(context).inflate(R.layout.guide_popup_bg, null);

        cnDescView = contentView.findViewById(R.id.tv_cn_desc);
        enDescView = contentView.findViewById(R.id.tv_en_desc);
        universityImage = contentView.findViewById(R.id.image_university);
        workImage = contentView.findViewById(R.id.image_work);
        otherImage = contentView.findViewById(R.id.image_other);

        universityLayout = contentView.findViewById(R.id.layout_university);
        workLayout = contentView.findViewById(R.id.layout_work);
        otherLayout = contentView.findViewById(R.id.layout_other);

        bottomImage = contentView.findViewById(R.id.sdv_img);
        // Read in a posted task rather than at once, so it sees any layout done before the task
        // runs; getBottom is 0 until the view is laid out, which would leave bottomY at 0.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                bottomY = bottomImage.getBottom();
            }
        });


        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap starts only one dismiss and one callback.
        RxView.clicks(universityImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Logs the tap before any UI change, using the activity as the analytics
                        // context.
                        MobclickAgent.onEvent(activity, "student_button");

                        universityImage.setImageResource(R.drawable.guide_university_press);
                        // Two timers follow: the window begins dismissing at 200 ms, and at 400 ms
                        // dismiss is called again, which PopupWindow ignores once the window is no
                        // longer showing, before the listener gets option 0.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProfessionPopupWindow.this.dismiss();
                            }
                        },200);
                        // Runs on a handler bound to the looper of the thread handling the click.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                // Runs 200 ms after the window began closing; the listener must
                                // already be set, since it is read only here.
                                clickListener.contactService(options.get(0), 0);
                            }
                        }, 400);
                    }
                });

        RxView.clicks(workImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(activity, "staff_button");
                        workImage.setImageResource(R.drawable.guide_work_press);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProfessionPopupWindow.this.dismiss();
                            }
                        },200);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                // Same flow as the first row, reporting option 1 with index 1.
                                clickListener.contactService(options.get(1), 1);
                            }
                        }, 400);
                    }
                });

        RxView.clicks(otherImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MobclickAgent.onEvent(activity, "other_button");
                        otherImage.setImageResource(R.drawable.guide_other_press);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProfessionPopupWindow.this.dismiss();
                            }
                        },200);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                // Same flow again for the third row, with option 2 and index 2.
                                clickListener.contactService(options.get(2), 2);
                            }
                        }, 400);
                    }
                });
    }

    private void setPopWindow() {
        //获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        //窗体属性
        setContentView(contentView);
        // The width leaves 15 dp on each side of the full display width from getRealMetrics.
        setWidth(screenWidth - SizeUtils.dp2px(15f * 2));

        //动态计算高度
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float density = dm.density;
        // A fixed height of 233 dp, rounded to pixels: at density 2.75 it is 640.75 + 0.5 =
        // 641.25, cast to 641 px.
        int height = (int) (density * 233  + 0.5f);
        setHeight(height);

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
                // The same attributes object is changed on every frame, so the alpha ends at 1.0
                // after 650 ms.
                final WindowManager.LayoutParams wa = activity.getWindow().getAttributes();

                // Brightens the window back from 0.6 to 1.0, reversing the dimming done in show.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.6f, 1.0f).setDuration(650);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        wa.alpha= (float) animation.getAnimatedValue();
                        // Reassigning the attributes is what applies the new alpha to the window.
                        activity.getWindow().setAttributes(wa);
                    }
                });
                valueAnimator.start();
            }
        });
    }

    //定义点击回调接口
    public interface ProfessionContactListener {
        /**
         * index is the row position, 0 to 2, matching the options entry passed in bean.
         */
        void contactService(OptionBean bean, int index);
    }

    //把菜单点击事件通过自定义接口暴露给调用方
    public void setMyPopWindowOnClick(ProfessionContactListener mOnClick) {
        this.clickListener = mOnClick;
    }

    /**
     * The bottom edge of the bottom image in pixels, set by the task posted in initView and used
     * as an offset in the slide-in animations.
     */
    private int bottomY = 0;

    /*在底部显示PopupWindow，使背景变暗并依次弹出选项
     * */
    public void show(final View parent) {
        // Posted to the main thread so that the window changes and showing the popup run on the UI
        // thread, whichever thread calls show.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                //设置背景色为半透明
                final WindowManager.LayoutParams wa = activity.getWindow().getAttributes();
                // Dims the activity from full opacity to 0.6 over 650 ms while the popup appears.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.6f).setDuration(650);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        wa.alpha= (float) animation.getAnimatedValue();
                        activity.getWindow().setAttributes(wa);
                    }
                });
                valueAnimator.start();
                // Shown at the bottom center of the parent's window, 15 dp above the edge, before
                // the rows start moving.
                showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SizeUtils.dp2px(15));

                //延迟开启动画
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Rows start 400 ms after the popup shows: this one at once, the second
                        // 100 ms later and the third 200 ms later, each sliding for 300 ms, so all
                        // have settled 900 ms after the popup appears.
                        AnimatorSet set = new AnimatorSet();
                        // Each row starts shifted down by SizeUtils.dp2px(233 - bottomY - 33) and slides
                        // to 0. With bottomY 150 the argument is 50.
                        ObjectAnimator anima1 = ObjectAnimator.ofFloat(universityLayout, "translationY",
                                SizeUtils.dp2px(233 - bottomY - 33), 0.0f).setDuration(300);
                        // Only the start callback does any work: it makes the row visible as its
                        // slide begins, while the row still sits at the offset position.
                        anima1.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                universityLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        set.play(anima1);
                        set.start();


                        // Repeats the slide for the second row 100 ms after the first, with the
                        // same start offset and duration.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                AnimatorSet set = new AnimatorSet();
                                // The same translationY animation as the first row, on workLayout;
                                // bottomY is read when this runs, so it uses the value it holds at
                                // that moment.
                                ObjectAnimator anima1 = ObjectAnimator.ofFloat(workLayout, "translationY",
                                        SizeUtils.dp2px(233 - bottomY - 33), 0.0f).setDuration(300);
                                anima1.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        workLayout.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                set.play(anima1);
                                set.start();


                            }
                        }, 100);
                        // The third row follows 200 ms after the first, so the slides overlap and
                        // the rows rise in a cascade.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                AnimatorSet set = new AnimatorSet();
                                // The third row uses the same offset and 300 ms duration as the
                                // others, applied to otherLayout.
                                ObjectAnimator anima1 = ObjectAnimator.ofFloat(otherLayout, "translationY",
                                        SizeUtils.dp2px(233 - bottomY - 33), 0.0f).setDuration(300);
                                anima1.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        otherLayout.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                set.play(anima1);
                                set.start();

                            }
                        }, 200);
                    }
                }, 400);
            }
        });
    }

    //更新控件内容
    public void updateDate(GuideTotalBean bean) {
        // Both text views receive the same role speech; the bean and its speech part must not be
        // null.
        cnDescView.setText(bean.getSpeeChcraftBean().getRoleSpeech());
        enDescView.setText(bean.getSpeeChcraftBean().getRoleSpeech());
    }
}
