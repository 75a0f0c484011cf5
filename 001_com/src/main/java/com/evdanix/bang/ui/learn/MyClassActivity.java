/*
 * Shows the course hub. initData configures the shared CoursesMainFragment settings, then either
 * reuses the fragment already tagged SSX_COURSE or creates one and adds it into fl_content.
 * EventBus subscriptions, registered in initData and removed in onDestroy, refresh the fragment
 * after login and queue tab switches. A queued tab index waits in setTabIndex until onResume
 * applies it and resets it to -1.
 */
package com.evdanix.bang.ui.learn;

import android.os.Bundle;

import com.android.duia.courses.ui.CoursesMainFragment;
import com.android.duia.courses.ui.SSXCourseAIClassFragment;
import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.databinding.NewbangActivityMyclassBinding;
import com.evdanix.bang.entity.event.CourseSwitchTabEvent;
import com.evdanix.bangcore.base.BaseActivity;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.SettingsStore;

public class MyClassActivity extends BaseActivity<NewbangActivityMyclassBinding, BaseViewModel> {

    /**
     * This tag is used both to find a restored fragment and to add a new one, so the two uses must
     * stay equal.
     */
    final String SSX_COURSE = "SSX_COURSE";
    private CoursesMainFragment coursesMainFragment;
    /**
     * -1 means no tab switch is pending.
     */
    private int setTabIndex = -1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.newbang_activity_myclass;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Registration comes before super.initData(), so events posted synchronously during base
        // initialization already reach this activity.
        EventBus.getDefault().register(this);
        super.initData();

        // These companion setters change CoursesMainFragment's shared settings and run on every
        // initData, before the fragment is looked up or created; the ad position is set to 14.
        CoursesMainFragment.Companion settings = CoursesMainFragment.Companion;
        settings.setEnablePublicClassFragment(true);
        settings.setEnableSpecialSystemCoursesFragment(true);
        settings.setSpecialSystemClassAdPosition(14);
        SSXCourseAIClassFragment.Companion.setSystemClassEnable(true);

        coursesMainFragment = (CoursesMainFragment) getSupportFragmentManager().findFragmentByTag(SSX_COURSE);
        if (coursesMainFragment == null) {
            // Tab indexes are set only when a new fragment will be built: public classes at 0,
            // special system courses at 1, my classes at 2.
            settings.setPublicClassIndex(0);
            settings.setSpecialSystemCoursesIndex(1);
            settings.setMyClassFragmentIndex(2);

            // Each stored SKU string is parsed to an int, and the list follows the set's iteration
            // order. A non-numeric entry makes Integer.parseInt throw. A null or empty set falls
            // back to the no-argument constructor.
            Set<String> skuList = SettingsStore.getInstance().getStringSet("SP_SKU_LIST", null);

            if (skuList != null && skuList.size() > 0) {
                List<Integer> result = new ArrayList<>();
                for (String s : skuList) {
                    result.add(Integer.parseInt(s));
                }
                coursesMainFragment = CoursesMainFragment.Companion.newInstance(result);
            } else {
                coursesMainFragment = new CoursesMainFragment();
            }
            // Only a newly built fragment is added; a restored one is already in place.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_content, coursesMainFragment, SSX_COURSE)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        if (coursesMainFragment != null) {
            coursesMainFragment.refresh();
        }
    }

    @Subscribe
    public void switchTab(CourseSwitchTabEvent event) {
        // Only records the index; the switch is applied on the next onResume, so a request made
        // while this activity is in the background takes effect when it returns.
        setTabIndex = event.getIndex();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (-1 != setTabIndex) {
            coursesMainFragment.setCurrentTab(setTabIndex);
            setTabIndex = -1;
        }
    }
}
