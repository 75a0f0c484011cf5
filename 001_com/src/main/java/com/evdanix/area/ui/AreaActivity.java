package com.evdanix.area.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdanix.area.R;
import com.evdanix.duiba.duiabang_core.view.IconFontTextView;
import com.evdanix.specialarea.view.activity.BaseActivity;
import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragment;
import com.gyf.immersionbar.ImmersionBar;

public class AreaActivity extends BaseActivity {
    SpecialAreaMainFragment mainFragment;
    private IconFontTextView backIcon;

    /**
     * Every fragment is tagged with the main fragment's class name, whatever its type.
     */
    public void addFragment(int container, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(container, fragment, SpecialAreaMainFragment.class.getName()).show(fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_activity_area);
        backIcon = (IconFontTextView) findViewById(R.id.note_iv_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a restore the fragment manager already holds the fragment, so it is reused; only
        // a fresh start marks a first start and builds a new fragment.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(SpecialAreaMainFragment.class.getName());
        if (restored instanceof SpecialAreaMainFragment) {
            mainFragment = (SpecialAreaMainFragment) restored;
        }
        if (mainFragment == null) {
            SpecialAreaMainFragment.isFirstStart = true;
            mainFragment = SpecialAreaMainFragment.newInstance(1);
            // The fragment is added and refreshed only when it is newly built; a restored one
            // loads its data in its own onStart.
            addFragment(R.id.fl_sa_content, mainFragment);
            mainFragment.refreshFragment();
        }
        // Place the title bar below the immersive status bar
        View view=findViewById(R.id.ll_title);
        // The title view may be absent from the layout, so the status bar is only styled when it
        // exists.
        if (view!=null){
            ImmersionBar.with(this)
                    .titleBar(view)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }
}
