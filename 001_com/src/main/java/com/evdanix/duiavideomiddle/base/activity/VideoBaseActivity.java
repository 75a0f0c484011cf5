package com.evdanix.duiavideomiddle.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The video pages' base: the page's layout ({@link #getLayoutId}) is set, the status bar is set up
 * ({@link #immersionBarInit}), then the page builds its views ({@link #initView}).
 */
public abstract class VideoBaseActivity extends AppCompatActivity {

    private ImmersionBar immersionBar;

    protected abstract int getLayoutId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /** The page's status-bar helper. */
    public ImmersionBar getImmersionBar() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        return immersionBar;
    }

    /** Dark status-bar text over the page. */
    protected void immersionBarInit() {
        getImmersionBar().statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        immersionBarInit();
        initView(savedInstanceState);
    }
}
