/*
 * Shows a placeholder page: a centered red text view with a fixed label that fills its container,
 * built in code without a layout file.
 */
package com.evdanix.ai_class.frame;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.tool_core.utils.PicUtils;

/**
 * 默认班级Fragment
 */
public class AiDefClassListFragment  extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The TextView itself is the fragment's root view; the inflater and container are not
        // used.
        TextView textView = new TextView(getContext());
        // MATCH_PARENT in both directions lets the view fill the container, so centered gravity
        // places the label in the middle of the page.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(PicUtils.dip2px(20.0F));
        textView.setTextColor(Color.RED);
        textView.setText("默认班级页面");

        return textView;
    }
}
