/*
 * Hosts the news-event screen as a ViewPager of topic lists, one page per category label. On start
 * it checks connectivity and either shows an error layout with a retry button or asks the view
 * model for the labels. When the labels arrive through LiveData it prepends a fixed "全部" label,
 * builds one NewsEventViewPagerFragment per label and binds them to the pager and its indicator.
 * The view model is created through the app factory and is handed this activity so its search
 * command can start another screen.
 */
package com.evdanix.bang.ui.newevent;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.NewbangActivityNeweventBinding;
import com.evdanix.bang.ui.newevent.adapter.NewsEventFragmentPagerAdapter;
import com.evdanix.bang.ui.newevent.bean.NewEventCategoryLabelBean;
import com.evdanix.bangcore.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;
import unnamed.ToastUtils;

/**
 * description：新闻动态主页面
 *
 */

public class NewsEventActivity extends BaseActivity<NewbangActivityNeweventBinding, NewsEventActivityViewModel> {
    /**
     * Pager labels in page order. The fixed "全部" entry is always added first, so page 0 is that
     * entry and page i+1 is the i-th label from the server.
     */
    private List<NewEventCategoryLabelBean> mNewEventCategoryLabelBeans = new ArrayList<>();

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.newbang_activity_newevent;
    }

    @Override
    public void initParam() {
        super.initParam();

    }

    @Override
    public void initData() {
        //网络未连接状态------点击重试
        binding.svErrorRetry.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                ToastUtils.showShort(getResources().getString(R.string.new_net_error));
            } else {
                //显示界面
                binding.svErrorLayout.setVisibility(View.GONE);
                binding.newbangSearchView.setVisibility(View.VISIBLE);
                viewModel.getCategoryLabelList();
            }
        });


        // On an offline start no request is made at all. The labels load only after the retry
        // button succeeds.
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            binding.svErrorLayout.setVisibility(View.VISIBLE);
            binding.newbangSearchView.setVisibility(View.GONE);
        } else {
            viewModel.getCategoryLabelList();
        }

    }

    @Override
    public void initViewObservable() {
        viewModel.mCategoryLabelBeanList.observe(this, new Observer<List<NewEventCategoryLabelBean>>() {
            @Override
            public void onChanged(List<NewEventCategoryLabelBean> topiclabelBeen) {
                // A null or empty label list leaves the pager without an adapter, so no page is
                // built. For a server list of three labels, the pager gets four pages: "全部"
                // followed by those three.
                if (topiclabelBeen != null && topiclabelBeen.size() != 0) {
                    mNewEventCategoryLabelBeans.add(new NewEventCategoryLabelBean("全部"));
                    mNewEventCategoryLabelBeans.addAll(topiclabelBeen);
                    NewsEventFragmentPagerAdapter pagerAdapter = new NewsEventFragmentPagerAdapter(getSupportFragmentManager(), creatFragments(mNewEventCategoryLabelBeans), mNewEventCategoryLabelBeans);
                    // Keeps one page on each side of the current page alive, so the neighbouring
                    // fragments keep their views while the user swipes.
                    binding.viewPager.setOffscreenPageLimit(1);
                    binding.viewPager.setAdapter(pagerAdapter);
                    binding.viewPager.addOnPageChangeListener(mPageChangeListener);
                    binding.dynamicPagerIndicator.setViewPager(binding.viewPager);
                }
            }
        });
    }

    /*
     *creat fragment list
     * */
    private List<NewsEventViewPagerFragment> creatFragments(List<NewEventCategoryLabelBean> labels) {
        // Builds exactly one fragment per label, in the same order, so the adapter's fragment list
        // and label list line up index for index.
        List<NewsEventViewPagerFragment> fragments = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            fragments.add(NewsEventViewPagerFragment.createFragment(labels.get(i)));
        }
        return fragments;
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public boolean statuBarWhite() {
        return true;
    }


    @Override
    public NewsEventActivityViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        NewsEventActivityViewModel activityViewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(NewsEventActivityViewModel.class);
        // The view model keeps this activity so its search binding command has a context from
        // which to launch the search screen.
        activityViewModel.setActivity(this);
        return activityViewModel;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

    }

}
