/*
 * Dialog that only inflates the progress-bar layout into the container DialogAlarm passes to
 * getView, using a caller-chosen theme; onViewCreated is empty, so it wires no views or callbacks.
 */
package com.evdanix.living_sdk.living.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.living_sdk.R;

public class ProgressDialog extends DialogAlarm {


    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public View getView(ViewGroup mContentView) {
        return LayoutInflater.from(getContext()).inflate(R.layout.duia_living_layout_progressbar, mContentView, true);
    }

    @Override
    public void onViewCreated(View mContentView) {

    }



}
