/*
 * Shows a lesson's chapters and their sections as an expandable list. The lesson arrives as a
 * parcelable intent extra. initData sets up the RecyclerView and adapter over the datas list,
 * fills the header from the lesson and asks LessonDetailActivityViewModel to load its sections.
 * The view model's dataload event delivers the chapter-grouped list, which is copied into datas
 * and shown with the first chapter expanded. The error view's retry button reloads the same lesson
 * id.
 */
package com.evdanix.bang.ui.radio;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.ActivityLessondetailBinding;
import com.evdanix.bang.entity.resentity.ResLessonBean;
import com.evdanix.bang.ui.radio.adapter.itemAdapter.LessonDetailItemAdapter;
import com.evdanix.bang.ui.radio.itemDecoration.LessonItemDecoration;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bangcore.base.BaseActivity;
import com.evdanix.bangcore.widget.statumanager.StatusViewConvertListener;
import com.evdanix.bangcore.widget.statumanager.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;
import unnamed.BangToastUtils;

/**
 * @ClassName LessonDetailActivity
 */
public class LessonDetailActivity extends BaseActivity<ActivityLessondetailBinding, LessonDetailActivityViewModel> {
    /**
     * 点击课程过来的model
     */
    private ResLessonBean mResLessonBean;
    private LessonDetailItemAdapter mLessonDetailItemAdapter;
    private List<MultiItemEntity> datas = new ArrayList<>();

    @Override
    public void initParam() {
        super.initParam();
        // Read under the key EXTRA_PARCELABLE_DATA; when the extra is absent the bean is null, and
        // initData then skips both the header and the load.
        mResLessonBean = getIntent().getParcelableExtra("EXTRA_PARCELABLE_DATA");
    }

    @Override
    public int getLoadingPostionId() {
        return R.id.ll_loading;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_lessondetail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LessonDetailActivityViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LessonDetailActivityViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The event fires once per load, from the view model's doAfterTerminate step.
        viewModel.mUIChangeData.dataload.observe(this, new Observer<List<MultiItemEntity>>() {
            @Override
            public void onChanged(@Nullable List<MultiItemEntity> data) {
                // datas is the list handed to the adapter, so it is refilled in place instead of
                // being reassigned.
                datas.clear();
                datas.addAll(data);
                mLessonDetailItemAdapter.notifyDataSetChanged();
                // Expands the group at position 0 without animation, so the first chapter's
                // sections are visible at once.
                mLessonDetailItemAdapter.expand(0, false);
            }
        });
    }

    /**
     * 绑定头布局
     */
    public void bindHeaderView() {
        // Cover URL is the image host prefix plus the lesson's detail image path.
        binding.ivCover.setImageURI(AppUtils.getImageUrl() + mResLessonBean.getDetailUrl());
        //课程标题
        binding.tvName.setText(mResLessonBean.getTitle());
        //共多少课
        binding.tvNum.setText("共" + mResLessonBean.getChapterNum() + "章"
                + mResLessonBean.getSectionTotalNum() + "节课");
    }

    @Override
    public void initData() {
        super.initData();

        binding.mainView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built before loadData runs, because results arrive through the observer
        // that notifies it.
        mLessonDetailItemAdapter = new LessonDetailItemAdapter(datas);
        binding.mainView.setAdapter(mLessonDetailItemAdapter);
        binding.mainView.addItemDecoration(new LessonItemDecoration());
        // Draws the list using a software layer instead of hardware acceleration.
        binding.mainView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Both the header and the load need the bean; without it the list stays empty.
        if (mResLessonBean != null) {
            bindHeaderView();
            viewModel.loadData(mResLessonBean.getId());
        }
        // The retry hook is only installed when a status view exists.
        if (statusView != null){
            statusView.setOnErrorViewConvertListener(new StatusViewConvertListener() {
                @Override
                public void onConvert(ViewHolder holder) {
                    holder.setOnClickListener(com.evdanix.bang.R.id.sv_error_retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While offline, retry shows a toast and keeps the error view.
                            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                                BangToastUtils.showShort(getResources().getString(R.string.new_net_error));
                                return;
                            }
                            viewModel.loadData(mResLessonBean.getId());
                        }
                    });
                }
            });
        }
    }
}
