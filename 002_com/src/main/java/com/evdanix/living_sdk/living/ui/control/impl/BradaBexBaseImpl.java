/*
 * Minimal control set, chosen when both removal flags are present: it only finishes through the
 * back action and toggles orientation, hiding the PPT view on entering landscape.
 */
package com.evdanix.living_sdk.living.ui.control.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.view.CustomGSPPT;

public class BradaBexBaseImpl implements BradaBexControlView.BradaBexControlInterface {

    private Activity activity;
    private CustomGSPPT gsppt;

    public BradaBexBaseImpl(Activity activity, CustomGSPPT gsppt) {
        this.activity = activity;
        this.gsppt = gsppt;
    }

    @Override
    public void btnFinish() {
        activity.onBackPressed();
    }

    @Override
    public void btnFullScreen(View view) {
        // In landscape this requests portrait and shows the full-screen icon; in portrait it hides
        // the PPT view and requests landscape with the exit icon. Any other orientation value does
        // nothing, and the view must be an ImageView.
        if (activity.getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {//横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ImageView) view).setImageResource(R.drawable.living_btn_full_seletor);
        } else if (activity.getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {//竖屏
            if (gsppt != null) {
                gsppt.setVisibility(View.GONE);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ImageView) view).setImageResource(R.drawable.living_btn_unfull_seletor);
        }
    }
}
