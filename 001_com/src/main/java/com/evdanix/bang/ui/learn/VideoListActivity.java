/*
 * Activity that shows the study video list, bound through data binding to
 * VideoListActivityViewModel. It loads the list once with a dialog in initData. On every resume it
 * refreshes each item's history and resets the title from the current SKU. The error view's retry
 * button reloads only when the network is available.
 */
package com.evdanix.bang.ui.learn;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.ActivityVideolistBinding;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bangcore.base.BaseActivity;

import unnamed.AppContextHolder2;
import unnamed.NetworkUtils;
import unnamed.MemberInfoFacade;
import unnamed.BangToastUtils;

public class VideoListActivity extends BaseActivity<ActivityVideolistBinding, VideoListActivityViewModel> {

    @Override
    public int getLoadingPostionId() {
        return R.id.smart_refresh;
    }

    /**
     * The title is looked up from the current SKU id on every resume, so a SKU change made
     * elsewhere shows when the user returns.
     */
    private void setTitle() {
        String title = AppUtils.getTitleforVideoListBySkuId((int) MemberInfoFacade.getSkuId(AppContextHolder2.getContext()));
        TextView textView = findViewById(R.id.tv_center_title);
        textView.setText(title);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_videolist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VideoListActivityViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建VideoListActivityViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The factory is needed because the view model's constructor takes a repository. The
        // instance is scoped to this activity.
        return ViewModelProviders.of(this, factory).get(VideoListActivityViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the list is still empty, so this call does nothing until items are
        // loaded.
        viewModel.updateHistory();
        setTitle();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.loadDataByPage(false);
        statusView.setOnErrorViewConvertListener(holder -> {
            holder.setOnClickListener(R.id.sv_error_retry, v -> {
                // When offline, it shows a toast and stays on the error view instead of calling
                // loadDataByPage, which would just show the error dialog again.
                if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                    BangToastUtils.showShort(getResources().getString(R.string.new_net_error));
                    return;
                }
                viewModel.loadDataByPage(false);
            });
        });
    }
}
