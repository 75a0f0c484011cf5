/*
 * Shows a progress bar in a dialog that uses the theme passed to the constructor; it only inflates
 * the progress layout and does no setup once the view is created.
 */
package com.evdanix.living_sdk.living.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.living_sdk.LivingResIds;

/**
 * Content: 进度条
 */
public class ProgressDialog extends DialogAlarm{
    public ProgressDialog(Context context,int theme) {
        super(context,theme);
    }

    @Override
    public View getView(ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Because attachToRoot is true, the returned view is viewGroup with the progress layout
        // added as its child.
        View progressView = layoutInflater.inflate(LivingResIds.LayoutRes.duia_view_progressbar, viewGroup, true);
        return progressView;
    }

    @Override
    public void onViewCreated(View view) {

    }
}
