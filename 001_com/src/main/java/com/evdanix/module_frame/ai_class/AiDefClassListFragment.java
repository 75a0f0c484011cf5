/*
 * Placeholder fragment that fills its container with a single centred red TextView reading a fixed
 * label.
 */
package com.evdanix.module_frame.ai_class;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import unnamed.CommonUtils2;

/**
 * 描述：默认班级页面
 */
public class AiDefClassListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is built in code rather than inflated, so the inflater and container are not
        // used; the match-parent size makes the text sit in the middle of the whole page.
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(CommonUtils2.dip2px(20));
        textView.setTextColor(Color.RED);
        textView.setText("默认班级页面");

        return textView;

    }
}
