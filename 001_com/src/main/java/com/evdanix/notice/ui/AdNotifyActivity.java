/*
 * Shows the important-notice screen. It sets window features and a white immersive status bar,
 * inflates a layout with a title bar, and places one ImportanceNoticeFragment in the list
 * container. The title's right icon asks that fragment to offer clearing all notices, and the left
 * icon closes the screen.
 */
package com.evdanix.notice.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.notice.R;
import com.evdanix.tool_core.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

public class AdNotifyActivity extends FragmentActivity {

    public ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, because
        // Android rejects requestFeature once content exists.
        requestWindowFeature(1);
        getWindow().requestFeature(12);
        super.onCreate(savedInstanceState);
        if (useImmersionBar()) {
            initImmersionBar();
        }
        setContentView(R.layout.notice_activity_ad_notify);

        // Created before the title bar so the delete callback reaches the same instance that is
        // committed below.
        ImportanceNoticeFragment fragment = new ImportanceNoticeFragment();
        //标题
        TitleView titleView = findViewById(R.id.notice_list_title);
        titleView.setBgColor(R.color.cl_ffffff)
                .setMiddleTv("重要通知", R.color.cl_333333)
                .setRightImageView(R.drawable.notice_delete, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View v) {
                        fragment.showClearAllDialog();
                    }
                })
                .setLeftImageView(R.drawable.notice_title_back, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container, so a recreated activity still
        // ends up with a single list.
        transaction.replace(R.id.notice_list_root, fragment, "");
        transaction.commit();
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cl_ffffff)
                .navigationBarEnable(false)
                .fullScreen(false)
                .init();
    }

    /**
     * Always true here; a subclass can override it to skip initImmersionBar.
     */
    protected boolean useImmersionBar() {
        return true;
    }
}
