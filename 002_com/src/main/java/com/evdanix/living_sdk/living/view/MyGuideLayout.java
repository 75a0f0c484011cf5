package com.evdanix.living_sdk.living.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evdanix.living_sdk.R;

/**
 * A first-use guide laid over the whole window (duia_living_layout_guide): the page adds it to
 * the window's decor view and removes it when the guide picture is clicked.
 */
public class MyGuideLayout extends FrameLayout {

    public MyGuideLayout(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.duia_living_layout_guide, this, true);
    }

    public void setGuideMargin(int id, int left, int top, int right, int bottom) {
        View view = findViewById(id);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    public void setGuideClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }
}
