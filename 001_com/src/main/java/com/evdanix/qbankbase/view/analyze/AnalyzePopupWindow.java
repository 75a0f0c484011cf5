package com.evdanix.qbankbase.view.analyze;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbankbase.R;

/**
 * Written for the older answer and analysis pages: what the analysis' self appraisal means (the
 * analysis view's help icon), over a dimmed page; a tap anywhere closes it.
 */
public class AnalyzePopupWindow extends PopupWindow {

    public AnalyzePopupWindow(Activity activity) {
        super(activity);
        TextView text = new TextView(activity);
        text.setText(R.string.qbank_analyze_appraisal_explain);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xB3000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
