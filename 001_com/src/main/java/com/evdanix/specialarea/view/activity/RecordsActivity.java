/*
 * Shows 30 days of study as text lines in a scrolled column built in code. The view model comes
 * from the dependency component rather than from a provider call; then the calendar for the 30
 * days ending now is observed. Every result clears the column and writes either one line a day or
 * a single placeholder line when the answer is missing, failed (state not 0) or empty.
 */
package com.evdanix.specialarea.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evdanix.specialarea.ViewModel.SpecialAreaModel;
import com.evdanix.specialarea.model.bean.SpecialLearnCalendarBean;

import java.util.List;

import unnamed.AppInjector;
import unnamed.SpecialAreaComponent;
import unnamed.SpecialAreaModule;

/**
 * The special area's study record (opened from the main page's record row): the last 30 days'
 * study calendar, one line a day with its live, question and video counts.
 */
public class RecordsActivity extends BaseActivity {
    /**
     * 30 × 86,400,000 = 2,592,000,000 ms, above Integer.MAX_VALUE (2,147,483,647), so the 30L
     * literal is needed; in int arithmetic the product would wrap to a negative number.
     */
    private static final long DAYS_30 = 30L * 24 * 60 * 60 * 1000;

    SpecialAreaModel model;
    LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        setContentView(scroll);
        setTitle("学习记录");

        // Must run before getLearnCalendar below, which reads model; the component is built from
        // the app-wide component plus a module made with this page.
        SpecialAreaComponent.builder()
                .appComponent(AppInjector.instance.getComponent())
                .specialAreaModule(new SpecialAreaModule(this))
                .build()
                .inject(this);
        long now = System.currentTimeMillis();
        model.getLearnCalendar(now - DAYS_30, now).observe(this, resultBean -> {
            // Cleared on every emission, so lines never pile up across results.
            list.removeAllViews();
            if (resultBean == null || resultBean.getState() != 0 || resultBean.getResInfo() == null
                    || resultBean.getResInfo().isEmpty()) {
                addLine("暂无学习记录");
                return;
            }
            List<SpecialLearnCalendarBean> days = resultBean.getResInfo();
            for (SpecialLearnCalendarBean day : days) {
                addLine(day.getLearnTime() + "  直播" + day.getLiveDayTotal() + "  做题" + day.getTiDayTotal()
                        + "  视频" + day.getVideoDayTotal());
            }
        });
    }

    /**
     * Each line is a padded TextView appended at the end, so the order of calls is the order on
     * screen.
     */
    private void addLine(String text) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setPadding(32, 24, 32, 24);
        list.addView(line);
    }
}
