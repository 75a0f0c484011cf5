/*
 * Moves a live player view out of its page into a floating window, through one shared helper
 * instance. showWindow detaches the given content view from its parent and sizes the window from
 * it; a landscape TextureView child gets a fixed 200 dp width and its own aspect ratio. It then
 * puts the view into the float layout and adds a FloatView to the window. It also hooks app
 * foreground and background changes, the close button and taps on the window. removeWindow and the
 * close button tear this down and reset the singleton; showEnd swaps the player for an end view
 * while the window is shown.
 */
package duia.living.sdk.core.helper.common;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ConfigFacade;
import com.evdanix.tool_core.helper.ActivityHelper;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.utils.PicUtils;

import duia.living.sdk.R;
import duia.living.sdk.core.guide.util.ScreenUtils;
import duia.living.sdk.core.helper.init.LivingCreater;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.utils.ForegroundCallbacks;
import duia.living.sdk.core.utils.LivingJumpAppUtils;
import duia.living.sdk.core.utils.tongji.UmengTJHelper;
import duia.living.sdk.core.view.control.floatview.view.FloatView;
import duia.living.sdk.living.play.view.LivingActivity;

import java.text.NumberFormat;
import java.util.Locale;

public class FloatWindowHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile FloatWindowHelper singleton = null;
    /**
     * Static, so it outlives the singleton reset in removeWindow; getView keeps returning it until
     * the close button clears it.
     */
    private static View mContentView;
    /**
     * Inflated once and reused by later showWindow calls; closing or removing nulls it, so the
     * next show inflates a fresh layout.
     */
    private View mV;
    OnFloatWindowCloseListener mOnFloatWindowClose;
    private FrameLayout mRl_play_container;

    private boolean mIsClose;  //标记是不是手动关闭

    private TextView mIv_fl_end;

    private FloatWindowHelper() {
    }

    public static FloatWindowHelper getInstance() {
        if (singleton == null) {   // 第一次检测
            synchronized (FloatWindowHelper.class) {
                if (singleton == null) {  // 第二次检测
                    singleton = new FloatWindowHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * Created on the first showWindow around that call's mV, then reused until close or
     * removeWindow drops it.
     */
    private FloatView mFloatView;

    /**
     * 获取小窗内容视图
     */
    public View getView() {
        return mContentView;
    }

    /**
     * True while the window is meant to be shown; the close button and removeWindow clear it, and
     * showEnd and the lifecycle callbacks check it.
     */
    private boolean isadd;

    public boolean isAdd() {
        return isadd;
    }

    public void setFloatWindowBgColor(boolean isStretch) {
        if (mContentView != null) {
            mContentView.setBackgroundColor(AppContextHolder5.context().getResources().getColor(isStretch ? R.color.black : R.color.white));
        }
    }

    public void showWindow(View mView, OnFloatWindowCloseListener onFloatWindowClose) {
        if (!ConfigFacade.getChannel().equals("") && !ConfigFacade.getChannel().equals("debug")) {//如果是第三方无法获取渠道的就不进统计类里面
            UmengTJHelper.tjShowFloatWindow();//小窗显示
        }
        mOnFloatWindowClose = onFloatWindowClose;
        mContentView = mView;
        if (null == mV) {
            mV = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.lv_layout_float_window, null);
        }
        mV.setVisibility(View.VISIBLE);

        mRl_play_container = mV.findViewById(R.id.rl_play_container);

        //小窗的宽等于直播原本宽的一半
        int w = mView.getWidth() / 2;
        int h = mView.getHeight() / 2;

        float scale = 1;

        if (mView instanceof RelativeLayout) {
            RelativeLayout viewContainer = (RelativeLayout) mView;
            if (viewContainer.getChildAt(0) instanceof TextureView) {
                //宽 统一为200dp
                w = LivingUtils.dip2px(AppContextHolder5.context(), 200);

                // Only landscape video changes the scale; portrait or square keeps scale 1, so h
                // equals w.
                if (viewContainer.getChildAt(0).getMeasuredHeight() < viewContainer.getChildAt(0).getMeasuredWidth()) {//横屏时才进去
                    NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                    // 设置精确到小数点后0位
                    numberFormat.setMaximumFractionDigits(0);
                    // Example: a 1920x1080 TextureView gives 1080*100/1920 = 56 in integer maths;
                    // Locale.US keeps the digits ASCII so the string below parses.
                    String floatValue = numberFormat.format(viewContainer.getChildAt(0).getMeasuredHeight() * 100 / viewContainer.getChildAt(0).getMeasuredWidth());

                    // Continuing the example, scale becomes 0.56, and with w = 400 px, h becomes
                    // 224.
                    scale = Float.parseFloat("0." + floatValue);
                }

                h = (int) (w * scale);
            }
        }

        //播放器显示区域的宽
        int viewWidth = (int) (w / scale);
        int viewHeight = h;

        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        vlp.gravity = Gravity.CENTER;

        mRl_play_container.setLayoutParams(vlp);
        //背景修改
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        mV.setLayoutParams(lp);

        mIv_fl_end = mV.findViewById(R.id.iv_fl_end);
        FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        ilp.gravity = Gravity.CENTER;
        mIv_fl_end.setLayoutParams(ilp);
        ImageView mIvClose = mV.findViewById(R.id.iv_fl_close);
        // The starting position is the screen size minus half the content view's size, with the
        // status bar height also taken off the vertical coordinate.
        if (mFloatView == null)
            mFloatView = new FloatView(AppContextHolder5.context(),
                    PicUtils.getScreenWidth() - mView.getWidth() / 2,
                    PicUtils.getScreenHeight() - mView.getHeight() / 2 - ScreenUtils.getStatusBarHeight(AppContextHolder5.context()),
                    mV);
        mFloatView.setVisibility(View.VISIBLE);
        ((ViewGroup) mContentView.getParent()).removeAllViews();
        if (mView != null) {
            LoggerHelper.e("showWindow>>[mView]>>" + mView.getHeight() + ">>w:" + mView.getWidth(), "", false, "直播FloatWindowHelper>>" + "行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        // The content view must have no parent before it is added here, which the removeAllViews
        // on its old parent above ensures; that call also drops any sibling views there.
        mRl_play_container.addView(mView);
        //将视图添加到window上面
        if (!mFloatView.addToWindow()) {
            if (onFloatWindowClose != null)
                onFloatWindowClose.onWindowClose();
        }
        mFloatView.setIsAllowTouch(false);
        isadd = true;
        // On foreground the window is added again unless the user closed it or LivingActivity is
        // on top; on background it is hidden and removed, with isadd left set so it can come back.
        ForegroundCallbacks.init(AppContextHolder5.context());
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {//切换到前台
                if (!mIsClose && isadd) {
                    mV.setVisibility(View.VISIBLE);
                    if (mFloatView != null && !(ActivityHelper.getInstance().getTopActivity() instanceof LivingActivity))
                        mFloatView.addToWindow();
                }
            }

            @Override
            public void onBecameBackground() {//切换到后台
                if (isadd && mV != null) {
                    mV.setVisibility(View.GONE);
                    if (mFloatView != null) {
                        mFloatView.removeFromWindow();
                    }
                }
            }
        });
        //视图关闭按钮的点击事件
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every field, including the singleton, so the next getInstance builds a
                // fresh helper; then it notifies the listener and shuts the live activity.
                mIsClose = true;
                isadd = false;
                if (mFloatView != null) {
                    mFloatView.removeFromWindow();
                    mFloatView = null;
                }
                if (mV != null)
                    mV = null;
                if (mContentView != null)
                    mContentView = null;
                if (mOnFloatWindowClose != null) {
                    mOnFloatWindowClose.onWindowClose();
                }
                if (singleton != null) {
                    singleton = null;
                }
                LivingJumpAppUtils.shutLivingActivity();
                LivingJumpAppUtils.jump_living = false;

            }
        });
        mFloatView.setFloatViewClickListener(new FloatView.IFloatViewClick() {
            @Override
            public void onFloatViewClick() {
                // The external callback runs first; then the goods page is finished if the user
                // came there from the live page, otherwise the live page is launched again.
                if (LivingCreater.getInstance().floatViewClickCallBack != null)
                    LivingCreater.getInstance().floatViewClickCallBack.onFloatViewClickCallback();
                if (LVDataTransfer.getInstance().getDataBean().fromLivingToGoods) {
                    if (LivingJumpAppUtils.goodsInfoActivity != null) {
                        LivingJumpAppUtils.goodsInfoActivity.finish();
                        LivingJumpAppUtils.goodsInfoActivity = null;
                    }
                } else {//重新拉起直播页面
                    Intent intent = new Intent(AppContextHolder5.context(), LivingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder5.context().startActivity(intent);
                }
                if (mFloatView != null) {
                    // Only detaches the window; isadd stays true, so a later background and
                    // foreground cycle can add it again.
                    mFloatView.removeFromWindow();
                }
            }
        });
    }

    /**
     * 小窗关闭后的回调
     */
    public interface OnFloatWindowCloseListener {
        void onWindowClose();
    }

    /**
     * 移除window
     */
    public void removeWindow() {
        // Does nothing unless a window is shown; isadd is cleared first so the lifecycle callbacks
        // stop acting.
        if (mFloatView != null && isadd) {
            isadd = false;
            ViewGroup viewGroup = null;
            if (getView() != null) {
                viewGroup = (ViewGroup) getView().getParent();
                if (viewGroup != null) {
                    // Removing all children of the content view's parent detaches the player from
                    // the float container.
                    viewGroup.removeAllViews();
                    if (mV != null) {
                    }
                }
            }
            if (mV != null) {
                mV.setVisibility(View.GONE);
                mV = null;
            }
            if (mFloatView != null) {
                mFloatView.setVisibility(View.GONE);
                mFloatView.removeFromWindow();
            }
            // Resetting singleton makes the next getInstance start over, while the static content
            // view stays set.
            mFloatView = null;
            singleton = null;
        }
    }

    /**
     * 显示结束视图
     */
    public void showEnd() {
        // Only while shown: the player is removed from its container and the end view, sized in
        // showWindow, takes its place.
        if (mIv_fl_end != null && isadd) {
            if (mRl_play_container != null) {
                mRl_play_container.removeAllViews();
            }
            mIv_fl_end.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取播放区域container
     */
    public View getViewContainer() {
        return mRl_play_container;
    }
}
