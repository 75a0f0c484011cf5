/*
 * Binds the video list screen to VideoListActivityViewModel. setViewModel and onFieldChange each
 * set a bit in mDirtyFlags, as listed in the flag mapping at the end. requestRebind later runs
 * executeBindings, which takes and clears the flags under the lock and recomputes only the groups
 * those bits touch. One group feeds the model's refresh commands and state fields to the
 * SmartRefreshLayout adapter, another gives the RecyclerView its item binding and list, and the
 * layout manager is set only on a full rebind.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.learn.VideoListActivityViewModel;
import com.evdanix.bang.ui.learn.itemviewmodel.VideoItemViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import unnamed.BindingCommand;

public class ActivityVideolistBindingImpl extends ActivityVideolistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no bound expression get fixed slots: 2 the refresh layout, 3 the
        // title, 4 the error view; slots 0 and 1, the root and the RecyclerView, are mapped
        // without ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh, 2);
        sViewsWithIds.put(R.id.tv_center_title, 3);
        sViewsWithIds.put(R.id.sv_error_retry, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;

    public ActivityVideolistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, RecyclerView, refresh layout, title and error view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVideolistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 is the count of observed local fields, ids 0 to 4 in onFieldChange, not the view
        // count.
        super(bindingComponent, root, 5
                , (SmartRefreshLayout) bindings[2]
                , (View) bindings[4]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is flag 6, the full rebind; only it sets the layout manager, and it also
            // matches the masks of both other groups (0x7d and 0x62), so everything is recomputed.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is known; any other id returns false so the caller can tell nothing
        // was set.
        if (BR.viewModel == variableId) {
            setViewModel((VideoListActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoListActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 0x20 marks the model as replaced, which reruns both the refresh group and the
            // list group.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // hasNoMoreData, 1 the item list, 2 refreshComplete, 3 loadmoreComplete, 4 enableLoadmore.
        // Each handler sets that field's bit and returns true only for a change reported as
        // BR._all.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasNoMoreData((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMViewModels((ObservableList<VideoItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshComplete((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadmoreComplete((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelEnableLoadmore((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasNoMoreData(ObservableField<Boolean> ViewModelHasNoMoreData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMViewModels(ObservableList<VideoItemViewModel> ViewModelMViewModels, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshComplete(ObservableField<Boolean> ViewModelRefreshComplete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadmoreComplete(ObservableField<Boolean> ViewModelLoadmoreComplete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableLoadmore(ObservableField<Boolean> ViewModelEnableLoadmore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and zeroed under the lock, so a change that arrives while the views
            // update sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> viewModelHasNoMoreData = null;
        boolean viewModelRefreshCompleteGet = false;
        boolean viewModelEnableLoadmoreGet = false;
        ItemBinding<VideoItemViewModel> viewModelItemBinding = null;
        ObservableList<VideoItemViewModel> viewModelMViewModels = null;
        Boolean viewModelEnableLoadmoreGetValue = null;
        Boolean viewModelLoadmoreCompleteGetValue = null;
        Boolean viewModelHasNoMoreDataGetValue = null;
        Boolean viewModelRefreshCompleteGetValue = null;
        boolean viewModelHasNoMoreDataGet = false;
        BindingCommand viewModelOnRefreshCommand = null;
        boolean viewModelLoadmoreCompleteGet = false;
        ObservableField<Boolean> viewModelEnableLoadmore = null;
        VideoListActivityViewModel viewModel = mViewModel;
        ObservableField<Boolean> viewModelRefreshComplete = null;
        BindingCommand viewModelOnLoadMoreCommand = null;
        ObservableField<Boolean> viewModelLoadmoreComplete = null;

        // 0x7f covers flags 0 to 6, every flag this binding sets.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x7d: any of the four refresh state fields, the model, or a full rebind.
            // Example: only loadmoreComplete changing gives 0x8, which passes this mask but not
            // 0x62, so the list adapter is left alone.
            if ((dirtyFlags & 0x7dL) != 0) {

                    if (viewModel != null) {
                        viewModelHasNoMoreData = viewModel.hasNoMoreData;
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        viewModelRefreshComplete = viewModel.refreshComplete;
                        viewModelLoadmoreComplete = viewModel.loadmoreComplete;
                        viewModelEnableLoadmore = viewModel.enableLoadmore;
                    }

                    // updateRegistration moves each observer to the current field object, or drops
                    // it when the field is null, so a later change reports back under the same
                    // slot number.
                    updateRegistration(0, viewModelHasNoMoreData);
                    updateRegistration(2, viewModelRefreshComplete);
                    updateRegistration(3, viewModelLoadmoreComplete);
                    updateRegistration(4, viewModelEnableLoadmore);


                        if (viewModelHasNoMoreData != null) {
                            viewModelHasNoMoreDataGetValue = viewModelHasNoMoreData.get();
                        }
                        if (viewModelRefreshComplete != null) {
                            viewModelRefreshCompleteGetValue = viewModelRefreshComplete.get();
                        }
                        if (viewModelLoadmoreComplete != null) {
                            viewModelLoadmoreCompleteGetValue = viewModelLoadmoreComplete.get();
                        }
                        if (viewModelEnableLoadmore != null) {
                            viewModelEnableLoadmoreGetValue = viewModelEnableLoadmore.get();
                        }

                // safeUnbox turns a null Boolean, from a missing model or an unset field, into
                // false.
                viewModelHasNoMoreDataGet = ViewDataBinding.safeUnbox(viewModelHasNoMoreDataGetValue);
                viewModelRefreshCompleteGet = ViewDataBinding.safeUnbox(viewModelRefreshCompleteGetValue);
                viewModelLoadmoreCompleteGet = ViewDataBinding.safeUnbox(viewModelLoadmoreCompleteGetValue);
                viewModelEnableLoadmoreGet = ViewDataBinding.safeUnbox(viewModelEnableLoadmoreGetValue);
            }
            // Mask 0x62: the item list, the model, or a full rebind.
            if ((dirtyFlags & 0x62L) != 0) {



                    if (viewModel != null) {
                        viewModelMViewModels = viewModel.mViewModels;
                        viewModelItemBinding = viewModel.itemBinding;
                    }

                    updateRegistration(1, viewModelMViewModels);
            }
        }
        if ((dirtyFlags & 0x7dL) != 0) {

            // Gets both commands and all four unboxed states together, so it runs again whenever
            // any one of them changes; the fifth argument is always true.
            com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.smartRefresh, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand, viewModelEnableLoadmoreGet, true, viewModelRefreshCompleteGet, viewModelLoadmoreCompleteGet, viewModelHasNoMoreDataGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The layout manager does not depend on the model, so one linear manager is set only
            // on a full rebind, as the constructor's invalidateAll triggers.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // With no model, both the item binding and the list are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelItemBinding, viewModelMViewModels, null, null, null);
        }
    }

    /**
     * All bits set at construction, then replaced by 0x40 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasNoMoreData
        flag 1 (0x2L): viewModel.mViewModels
        flag 2 (0x4L): viewModel.refreshComplete
        flag 3 (0x8L): viewModel.loadmoreComplete
        flag 4 (0x10L): viewModel.enableLoadmore
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
