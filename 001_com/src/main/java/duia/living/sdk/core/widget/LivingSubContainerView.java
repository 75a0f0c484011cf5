/*
 * Floating small video window that the user drags inside a clamped rectangle, with a close button
 * that hides itself after five seconds. showView and hideView animate the window's horizontal
 * scale from its left edge. Before growing, showView sizes and places the window for the current
 * orientation through resetPos or setLandscapeConfig, and these set the border rectangle after a
 * layout pass. Touch moves go through scrollView, which clamps to that border, and then
 * updateMoving, which reports LEFT or CENTER to the move listener only when the result differs
 * from mCurrentPos. subViewForLitterPhone hides or shows the window in portrait depending on
 * whether it overlaps the bottom menu.
 */
package duia.living.sdk.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.common.DensityHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl;

import unnamed.CommonUtils2;

public class LivingSubContainerView extends RelativeLayout {

    private ImageView view_living_close;

    private ViewGroup view_living_container;

    private View view_living_placeholder;

    /**
     * Read once when the class loads; setLandscapeConfig reads it again if it is zero or negative.
     */
    public static int controlViewWith = CommonUtils2.getAllScreenWith();

    /**
     * Allowed range for the view's top-left corner in parent coordinates. It stays null until
     * setBorder runs, and until then drags are ignored.
     */
    private Rect boder;

    /**
     * Raw pointer position and view position captured on ACTION_DOWN, used as the origin for every
     * ACTION_MOVE.
     */
    private float DownX, DownY, xPoint, yPoint;

    // 记录当前的位置：LEFT 或 CENTER
    private int mCurrentPos;
    /**
     * mCurrentPos starts at 0, which is neither LEFT nor CENTER, so the first report always
     * reaches a set listener.
     */
    private onMoveListener mOnMoveListener;
    /**
     * Top of the border, kept by setBorder as the reference for updateMoving's 45dp threshold.
     */
    private int mMaxTop;


    public interface onMoveListener {
        void onMove(int pos);
    }

    public LivingSubContainerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LivingSubContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivingSubContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this view, so the children found below belong to this layout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.lv_layout_subcontainer, this);
        view_living_container = (ViewGroup) rootView.findViewById(R.id.view_living_container);
        view_living_placeholder = (View) rootView.findViewById(R.id.view_living_placeholder);
        view_living_close = (ImageView) rootView.findViewById(R.id.view_living_close);
    }

    /**
     * Each coordinate is clamped on its own, so a drag past a corner slides along the edge instead
     * of stopping.
     */
    private void scrollView(float x, float y) {
        if (boder == null) {
            LoggerHelper.e("scrollView>>[x, y]>>boder空了", "", false, "直播LivingSubContainerView>>" + "行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        if (x < boder.left) x = boder.left;
        if (x > boder.right) x = boder.right;
        if (y < boder.top) y = boder.top;
        if (y > boder.bottom) y = boder.bottom;
        setX(x);
        setY(y);
    }

    CountDownTimer mSmallControlTimer;

    /**
     * 开启隐藏关闭按钮计时器
     */
    private void startTimerForSmallControl() {
        stopTimerForSmallControl();
        // Runs 5000 ms with 1000 ms ticks; only onFinish acts, hiding the close button if it is
        // still shown. Cancelling the old timer first keeps one timer running, so each show
        // restarts the full five seconds.
        mSmallControlTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (view_living_close.getVisibility() == View.VISIBLE) {
                    view_living_close.setVisibility(View.GONE);
                }
            }
        };
        mSmallControlTimer.start();
    }

    /**
     * 停止按钮计时
     */
    private void stopTimerForSmallControl() {
        if (mSmallControlTimer != null) {
            mSmallControlTimer.cancel();
        }
    }

    public void changeCloseState() {
        // Hiding does not cancel the timer; its onFinish only hides a visible button, so a finish
        // after a manual hide changes nothing.
        if (view_living_close.getVisibility() == View.VISIBLE) {
            view_living_close.setVisibility(View.GONE);
        } else {
            view_living_close.setVisibility(View.VISIBLE);
            startTimerForSmallControl();
        }
    }

    public ImageView getView_living_close() {
        return view_living_close;
    }

    public ViewGroup getView_living_container() {
        return view_living_container;
    }

    public View getView_living_placeholder() {
        return view_living_placeholder;
    }

    public void hideSubContainerClose() {
        if (view_living_close.getVisibility() == View.VISIBLE) {
            view_living_close.setVisibility(View.GONE);
        }
    }


    public interface animationListener {
        void callback();
    }

    public void hideView(final animationListener listener) {
        LoggerHelper.e("hideView>>[listener]>>桌面共享4", "", false, "直播LivingSubContainerView>>" + "行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        // A pivot at x 0 makes the window shrink toward its left edge over 200 ms.
        setPivotX(0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(LivingSubContainerView.this, "scaleX", 1f, 0f);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the collapse, the content and container are hidden first. scaleX is then
                // set back to 1 with a zero-length animation, so the view is full size again for
                // the next showView while its content stays hidden. The view itself is not set to
                // GONE here; the caller's callback does that where needed. A hidden window is
                // reported as LEFT.
                try {
                    if (getView_living_container().getChildAt(0) != null) {
                        getView_living_container().getChildAt(0).setVisibility(GONE);
                    }
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(LivingSubContainerView.this, "scaleX", 0f, 1f);
                    objectAnimator.setDuration(0);
                    objectAnimator.start();
                    if (getView_living_container() != null)
                        getView_living_container().setVisibility(GONE);
                    if (listener != null)
                        listener.callback();
                    if (mOnMoveListener != null) {
                        if (mCurrentPos != LEFT) {
                            mCurrentPos = LEFT;
                            mOnMoveListener.onMove(LEFT);
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, so the whole gesture comes to this view. Each move places
        // the view at its down position plus the pointer's raw travel, e.g. down at (100, 600) and
        // a pointer moved by (40, 30) gives (140, 630) before clamping.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DownX = event.getRawX();
                DownY = event.getRawY();
                xPoint = getX();
                yPoint = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollView(event.getRawX() - DownX + xPoint, event.getRawY() - DownY + yPoint);
                updateMoving();
                break;
            default:
                break;
        }
        return true;
    }


    public void resetPos() {
        // skuID 775 uses a 9/16 ratio and a 120 by 67.5dp window (16:9); other values use 10/16
        // and 120 by 90dp (4:3). Y puts the window just below a screen-width area of that ratio,
        // e.g. a width of 1080 with 9 gives about 607 px.
        int targetScale;
        if (LVDataTransfer.getInstance().getLvData().skuID == 775) {
            targetScale = 9; //高度比例为 9:16
        } else {
            targetScale = 10;
        }
        float dipHeight;
        if (LVDataTransfer.getInstance().getLvData().skuID == 775) {
            dipHeight = 67.5f; //16:9
        } else {
            dipHeight = 90;
        }
        setY((int) Math.ceil(CommonUtils2.getScreenWidth() * targetScale / 16));
        setLayoutParams(new LayoutParams(CommonUtils2.dip2px(120), CommonUtils2.dip2px(dipHeight)));
        setX(0);
        int finalTargetScale = targetScale;
        // Posted so that getWidth and getHeight reflect the new layout params after layout. The
        // border runs from x 0 to the window width minus the view width, and from that same top to
        // the window height minus the view height. updateMoving then reports CENTER, because the
        // view sits at the top and at x 0.
        post(new Runnable() {
            @Override
            public void run() {
                setBorder(0, (int) Math.ceil(CommonUtils2.getScreenWidth() * finalTargetScale / 16), DensityHelper.getWindow_W() - getWidth(), DensityHelper.getWindow_H() - getHeight());

                updateMoving();
            }
        });
    }

    public void setBorder(int left, int top, int right, int bottom) {
        // Callers pass pixel coordinates for the allowed top-left corner; storing top as mMaxTop
        // moves updateMoving's threshold with the border.
        Rect rect = new Rect(left, top, right, bottom);
        mMaxTop = top;
        boder = rect;
    }

    public static final int LEFT = 1;
    public static final int CENTER = 2;

    /**
     * 横屏下初始配置
     */
    public void setLandscapeConfig() {
        if (controlViewWith <= 0)
            controlViewWith = CommonUtils2.getAllScreenWith();
        // ** 横屏情况下 **//
        // 移动到顶点
        float dipHeight;
        // Same height rule as resetPos: 67.5dp for skuID 775, 90dp otherwise, always 120dp wide.
        if (LVDataTransfer.getInstance().getLvData().skuID == 775) {
            dipHeight = 67.5f; //16:9
        } else {
            dipHeight = 90;
        }
        setLayoutParams(new LayoutParams(CommonUtils2.dip2px(120), CommonUtils2.dip2px(dipHeight)));
        // After layout the window goes to the bottom-right corner: X is controlViewWith minus
        // 120dp and Y is the window height minus the window's dp height. The border starts at (0,
        // 0), so mMaxTop becomes 0; no move is reported here.
        post(new Runnable() {
            @Override
            public void run() {
                int bottomHeight = DensityHelper.getWindow_H();
                //右下位置
                setX(controlViewWith - CommonUtils2.dip2px(120));
                setY(bottomHeight - CommonUtils2.dip2px(dipHeight));
                setBorder(0, 0, controlViewWith - getWidth(), bottomHeight - getHeight());
            }
        });
    }

    public void setOnMoveListener(onMoveListener onMoveListener) {
        mOnMoveListener = onMoveListener;
    }

    public void showView(final animationListener listener) {
        // Scales from 0 to 1 from the left edge over 200 ms. The work runs in onAnimationStart, so
        // position, content visibility and the caller's callback, which may set this view VISIBLE,
        // are in place while the window grows.
        setPivotX(0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(LivingSubContainerView.this, "scaleX", 0f, 1f);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (LivingUtils.isPortrait()) {
                    //竖屏
                    resetPos();
                } else {
                    //横屏
                    setLandscapeConfig();
                }

                if (getView_living_container().getChildAt(0) != null) {
                    getView_living_container().getChildAt(0).setVisibility(VISIBLE);
                }
                getView_living_container().setVisibility(VISIBLE);
                if (listener != null)
                    listener.callback();
                if (mOnMoveListener != null) {
                    // CENTER is reported only while ifZMGX is false in the shared data bean.
                    if (mCurrentPos != CENTER && !LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                        mCurrentPos = CENTER;
                        mOnMoveListener.onMove(CENTER);
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * 底部菜单弹起的时候被遮挡的区域
     */
    public void subViewForLitterPhone(BottomMenuControl bottomMenuControl) {
        // Acts only in portrait and when ifZMGX is false. It compares the window's bottom edge on
        // screen with the menu's top on screen: window top 600 and height 300 give a bottom of
        // 900, which overlaps a menu top of 850, so the window is hidden and then set GONE. A menu
        // top of 0 never causes a hide.
        if (LVDataTransfer.getInstance().getDataBean().ifZMGX) {
            return;
        }
        if (!LivingUtils.isPortrait()) {
            // 横屏状态不做动画
            return;
        }
        int[] subViewLocation = new int[2];
        getLocationOnScreen(subViewLocation);
        int sumViewTop = subViewLocation[1];

        int[] menuLocationOnScreen = new int[2];
        bottomMenuControl.getLocationOnScreen(menuLocationOnScreen);
        int menuLocationTop = menuLocationOnScreen[1];

        Log.e("LivingSubContainerView", "直播小窗口的底边高度:" + (getHeight() + sumViewTop));
        Log.e("LivingSubContainerView", "底部按钮弹起来时的上边缘高度:" + menuLocationTop);


        if ((sumViewTop + getHeight() > menuLocationTop && menuLocationTop != 0)) {
            // sumViewTop是屏幕绘制的坐标
            // menuLocationTop是底部按钮view坐标，为0时不处理

            if (this.getVisibility() != GONE) {
                Log.e("LivingSubContainerView", "隐藏小窗口1:");
                hideView(new animationListener() {
                    @Override
                    public void callback() {
                        setVisibility(GONE);
                    }
                });
            }
        } else {
            // With no overlap, a GONE window is shown again only when currentFragmentMode is 1 or
            // less.
            boolean visible = LVDataTransfer.getInstance().getDataBean().currentFragmentMode > 1;
            if (visible) {
                return;
            }
            if (this.getVisibility() == GONE) {
                showView(new animationListener() {
                    @Override
                    public void callback() {
                        setVisibility(VISIBLE);
                    }
                });
            }
        }
    }

    public void updateMoving() {
        // Y more than 45dp below mMaxTop, or X more than 60dp from the left, reports LEFT;
        // anything else reports CENTER. E.g. with mMaxTop 607 and 45dp converting to 135 px, any Y
        // above 742 is LEFT. Nothing is sent when no listener is set or the result equals
        // mCurrentPos.
        if (getY() > mMaxTop + CommonUtils2.dip2px(45)) {
            if (mOnMoveListener != null) {
                if (mCurrentPos != LEFT) {
                    mCurrentPos = LEFT;
                    mOnMoveListener.onMove(LEFT);
                }
            }
        } else if (getX() > CommonUtils2.dip2px(60)) {
            if (mOnMoveListener != null) {
                if (mCurrentPos != LEFT) {
                    mCurrentPos = LEFT;
                    mOnMoveListener.onMove(LEFT);
                }
            }
        } else {
            if (mOnMoveListener != null) {
                if (mCurrentPos != CENTER) {
                    mCurrentPos = CENTER;
                    mOnMoveListener.onMove(CENTER);
                }
            }
        }
    }
}
