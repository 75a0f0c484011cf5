/*
 * Base activity that lets content draw under translucent status and navigation bars and switches
 * to sticky immersive fullscreen once the window is attached and focused. It also routes logging
 * to xlog under the inherited tag and reports page timing to Umeng analytics. Subclasses supply
 * the layout, view lookup, clicks, listeners and data loading through the abstract hooks.
 */
package duia.living.sdk.core.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.evdanix.tool_core.base.BaseActivity;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import duia.living.sdk.core.utils.NotchUtils;

import unnamed.OnViewClickListener2;

/**
 * Description  Activity 基类
 */
public abstract class DActivity extends BaseActivity implements OnViewClickListener2 {

    /**
     * Set to true only in onAttachedToWindow; until then, focus changes do not apply the immersive
     * flags.
     */
    public boolean ifAttachWindow = false;
    private int flags;
    /**
     * Computed once per attach by NotchUtils.
     */
    public boolean ifhasNotchScreen;


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked on attach, when the window exists, and before ifAttachWindow is raised.
        ifhasNotchScreen = NotchUtils.hasNotchScreen(this);
        ifAttachWindow = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the fullscreen flags are set again whenever the activity
        // regains focus after attaching.
        if (ifAttachWindow && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ifAttachWindow && ifhasNotchScreen) {

        }
        Window window = getWindow();
        // Translucent bars let the layout extend under the status and navigation bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public abstract void findView(View view, Bundle state);

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void resetWindowTheme(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this hook has to run
        // before the layout is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

    }

    @Override
    @LayoutRes
    public abstract int getCreateViewLayoutId();

    @Override
    public abstract void initView(View view, Bundle state);

    @Override
    public abstract void onClick(View v);

    @Override
    public abstract void initListener();

    @Override
    public abstract void initDataBeforeView();

    @Override
    public abstract void initDataAfterView();

    @Override
    protected void v(Object msg) {
        // A null message is logged as an empty string rather than calling toString on null; the
        // other levels do the same.
        Log.v(tag, msg == null ? "" : msg.toString());
    }

    @Override
    protected void d(Object msg) {
        Log.d(tag, msg == null ? "" : msg.toString());
    }

    @Override
    protected void i(Object msg) {
        Log.i(tag, msg == null ? "" : msg.toString());
    }

    @Override
    protected void w(Object msg) {
        Log.w(tag, msg == null ? "" : msg.toString());
    }

    @Override
    protected void e(Object msg) {
        Log.e(tag, msg == null ? "" : msg.toString());
    }
    @Override
    public void onPause() {
        super.onPause();
        // The page span ends before the session pauses, the reverse of onResume, so each page span
        // sits inside its session.
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }
}
