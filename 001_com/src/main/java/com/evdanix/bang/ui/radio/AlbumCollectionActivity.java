/*
 * Screen that shows a paged, two-column grid of recommended album compilations through data
 * binding, with all loading and paging state kept in its view model. It starts the first page load
 * from initData and, on the error view, offers a retry that is skipped with a toast when the
 * network is down.
 */
package com.evdanix.bang.ui.radio;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.ActivityAlbumCollectionBinding;
import com.evdanix.bang.ui.radio.itemDecoration.AlbumDetailItemDecoration;
import com.evdanix.bangcore.base.BaseActivity;
import com.evdanix.bangcore.widget.statumanager.StatusViewConvertListener;
import com.evdanix.bangcore.widget.statumanager.ViewHolder;

import unnamed.NetworkUtils;
import unnamed.BangToastUtils;

/**
 * 专辑集合
 */

public class AlbumCollectionActivity extends BaseActivity<ActivityAlbumCollectionBinding, AlbumCollectionActivityViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_album_collection;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AlbumCollectionActivityViewModel initViewModel() {
        // Gets the view model from the shared app factory, so the same instance survives
        // configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AlbumCollectionActivityViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        ((ActivityAlbumCollectionBinding) binding).rvContent.addItemDecoration(new AlbumDetailItemDecoration());
        ((ActivityAlbumCollectionBinding) binding).rvContent.setLayoutManager(new GridLayoutManager(this,2));
        // Passing true shows the loading dialog for this first request only; pull-to-refresh and
        // load-more pass false.
        viewModel.loadDataByPage(true);
        statusView.setOnErrorViewConvertListener(new StatusViewConvertListener() {
            @Override
            public void onConvert(ViewHolder holder) {
                holder.setOnClickListener(R.id.sv_error_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the network before retrying, so a tap while offline shows a toast
                        // and does not re-enter the error path.
                        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                            BangToastUtils.showShort(getResources().getString(R.string.new_net_error));
                            return;
                        }
                        viewModel.loadDataByPage(true);
                    }
                });
            }
        });
    }

    @Override
    public int getLoadingPostionId() {
        // Tells the base class which view the loading and status overlays cover.
        return R.id.refresh_layout;
    }
}
