/*
 * Builds a scrolling column in code, gets the area's view model, gives it a repository, then asks
 * for the ranking of the seven days ending now and redraws the column on each result. The column
 * holds rows only while the latest answer has state 0 and a non-null list; any other answer leaves
 * it empty.
 */
package com.evdanix.specialarea.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.evdanix.specialarea.ViewModel.SpecialAreaModel;
import com.evdanix.specialarea.model.bean.SpecialRankingBean;

import unnamed.AppInjector;
import unnamed.ExerciseRepository;

/**
 * The special area's diligence ranking of the last seven days (opened from the main page's rank
 * row): one line a user, rank, name and diligence value.
 */
public class RankActivity extends BaseActivity {
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the long literal keeps the whole product in long
     * arithmetic.
     */
    private static final long DAYS_7 = 7L * 24 * 60 * 60 * 1000;

    LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        setContentView(scroll);
        setTitle("排行榜");

        // ViewModelProviders ties the model to this page, so a recreated page, for example after
        // rotation, gets the same instance back.
        SpecialAreaModel model = ViewModelProviders.of(this).get(SpecialAreaModel.class);
        // Assigned before the ranking request below is made.
        model.learningService = new ExerciseRepository(AppInjector.instance.getComponent().repositoryManager());
        long now = System.currentTimeMillis();
        model.requestRanking(now - DAYS_7, now).observe(this, resultBean -> {
            // Cleared first so that a repeated result replaces the rows instead of appending to
            // them.
            list.removeAllViews();
            if (resultBean == null || resultBean.getState() != 0 || resultBean.getResInfo() == null) {
                return;
            }
            for (SpecialRankingBean row : resultBean.getResInfo()) {
                TextView line = new TextView(this);
                line.setText(row.getRank() + "  " + row.getUserName() + "  " + row.getDiligenceValue());
                line.setPadding(32, 24, 32, 24);
                list.addView(line);
            }
        });
    }
}
