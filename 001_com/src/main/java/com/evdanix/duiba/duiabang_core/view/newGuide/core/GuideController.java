/*
 * Adds a dim, clickable full-screen layer to the activity's decor view and inflates guide pages
 * into it one at a time, removing the layer after the last page. The guideLayout field also serves
 * as the "showing" flag: show() does nothing while it is set, and remove() clears it. Each display
 * is counted under the label in private SharedPreferences, and show() refuses once the count
 * reaches showCounts.
 */
package com.evdanix.duiba.duiabang_core.view.newGuide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evdanix.duiba.duiabang_core.view.newGuide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * 在 Activity 上层依次显示引导页，最后一页关闭后移除。同一 label 的引导最多显示 showCounts 次（记在
 * SharedPreferences 里）。
 */
public class GuideController {

    private static final String SP_NAME = "newbie_guide";

    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private final int showCounts;
    private FrameLayout guideLayout;
    private int current;

    public GuideController(Activity activity, String label, List<GuidePage> pages, int showCounts) {
        this.activity = activity;
        this.label = label;
        // Copies the list so later changes by the caller do not change the page order. A null list
        // throws here.
        this.pages = new ArrayList<>(pages);
        this.showCounts = showCounts;
    }

    public void show() {
        if (pages.isEmpty() || guideLayout != null) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int shown = sp.getInt(label, 0);
        // A showCounts of 0 or less means the guide never appears. For example, with showCounts 2,
        // the third call reads 2 and returns.
        if (shown >= showCounts) {
            return;
        }
        // The count is raised before anything is shown, so it counts displays started rather than
        // finished. apply() writes it in the background.
        sp.edit().putInt(label, shown + 1).apply();
        guideLayout = new FrameLayout(activity);
        guideLayout.setBackgroundColor(Color.parseColor("#b2000000"));
        // Clickable so touches stop at the layer and never reach the activity beneath it.
        guideLayout.setClickable(true);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(guideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = 0;
        showPage();
    }

    private void showPage() {
        GuidePage page = pages.get(current);
        // Clears the previous page's views before inflating the next page into the same layer.
        guideLayout.removeAllViews();
        LayoutInflater.from(activity).inflate(page.getLayoutResId(), guideLayout, true);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNext();
            }
        };
        for (int id : page.getClickToDismissIds()) {
            View view = guideLayout.findViewById(id);
            if (view != null) {
                view.setOnClickListener(next);
            }
        }
        // When the page is not cancelable everywhere, the listener is cleared so only the listed
        // views advance. The layer stays clickable, so it still blocks touches.
        guideLayout.setOnClickListener(page.isEverywhereCancelable() ? next : null);
    }

    private void showNext() {
        if (current < pages.size() - 1) {
            current++;
            showPage();
        } else {
            remove();
        }
    }

    /**
     * 移除引导层
     */
    public void remove() {
        // Leaves the view hierarchy alone when the layer was never shown or has already been
        // removed.
        if (guideLayout != null && guideLayout.getParent() != null) {
            ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
        }
        guideLayout = null;
    }
}
