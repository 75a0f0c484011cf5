package com.evdanix.specialarea.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.specialarea.R;

/**
 * The special area's diligence rules (opened from the top card's tag).
 */
public class RuleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView rules = new TextView(this);
        rules.setPadding(32, 32, 32, 32);
        rules.setText(R.string.special_area_rule);
        setContentView(rules);
        setTitle("努力值规则");
    }
}
