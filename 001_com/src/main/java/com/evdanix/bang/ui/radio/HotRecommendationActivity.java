/*
 * Shows the hot recommendation list in a two-column grid bound to
 * HotRecommendationActivityViewModel, which is exposed to the layout as its viewModel variable.
 * initData starts the first load with the loading dialog, then wires the error view's retry button
 * to run the same load again. While the network is still down, retry shows a toast instead of
 * reloading.
 */
package com.evdanix.bang.ui.radio;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.ActivityHotrecommendationBinding;
import com.evdanix.bang.ui.radio.itemDecoration.AlbumDetailItemDecoration;
import com.evdanix.bangcore.base.BaseActivity;
import com.evdanix.bangcore.widget.statumanager.StatusViewConvertListener;
import com.evdanix.bangcore.widget.statumanager.ViewHolder;

import unnamed.NetworkUtils;
import unnamed.BangToastUtils;

/**
 * @ClassName HotRecommendationActivity
 */
public class HotRecommendationActivity extends BaseActivity<ActivityHotrecommendationBinding, HotRecommendationActivityViewModel> {

    @Override
    public int getLoadingPostionId() {
        return R.id.ll_loading;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_hotrecommendation;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HotRecommendationActivityViewModel initViewModel() {
        // Scoped to this activity through ViewModelProviders, with the app's shared
        // AppViewModelFactory building the instance.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(HotRecommendationActivityViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // true makes this first request show the loading dialog; the list is empty and the cursor
        // is 0, so results fill it from the start.
        viewModel.loadByPage(true);
        statusView.setOnErrorViewConvertListener(new StatusViewConvertListener() {
            @Override
            public void onConvert(ViewHolder holder) {
                holder.setOnClickListener(com.evdanix.bang.R.id.sv_error_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry is refused with a toast while offline, leaving the error view in
                        // place.
                        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                            BangToastUtils.showShort(getResources().getString(R.string.new_net_error));
                            return;
                        }
                        viewModel.loadByPage(true);
                    }
                });
            }
        });
        binding.rvContent.addItemDecoration(new AlbumDetailItemDecoration());
        // canScrollVertically returning false stops this RecyclerView from scrolling vertically on
        // its own.
        binding.rvContent.setLayoutManager(new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false; //禁止recycleview滚动
            }
        });
    }
}
