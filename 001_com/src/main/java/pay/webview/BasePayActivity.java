/*
 * Base of the pay module's activities. onCreate registers the page with EventBus, lets the
 * subclass build itself in init, then styles the status bar. onDestroy drops the bar and
 * unregisters.
 */
package pay.webview;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

import pay.clientZfb.R;

import unnamed.EventBusUtils;

/**
 * 支付模块页面的基类：注册 EventBus，建好页面（init）后设置沉浸式状态栏。
 */
public abstract class BasePayActivity extends FragmentActivity {
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        init();
        // Runs after init so the bar is applied to the layout the subclass has just set.
        initImmersionBar();
    }

    /**
     * 设置布局、读取 intent 参数、初始化控件
     */
    public abstract void init();

    /**
     * Dark status-bar text sits on a white bar. The adjust-resize keyboard mode lets the window
     * shrink when the soft keyboard opens.
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarEnable(false)
                .fullScreen(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        immersionBar = null;
        EventBusUtils.unregister(this);
    }
}
