/*
 * Concrete binding for the list layout. It maps a three-slot view array, keeps the root
 * LinearLayout and wires the view model's refresh and loadMore commands into smartRefresh.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, and if any bit of 0x3 is set it reapplies both commands, passing
 * nulls when the view model is null. Only the view model reference is tracked, so fields changed
 * inside it are not re-read until the next setViewModel or invalidateAll.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.BindingCommand;

public class NewbangActivityExaminalbumListBindingImpl extends NewbangActivityExaminalbumListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the recycler is found by id, at slot 2. Slot 0 is the root and slot 1 is
        // smartRefresh, both located by their binding tags.
        sViewsWithIds.put(R.id.examinalbumlist_recycler, 2);
    }

    /**
     * 0x1 marks a new view model and 0x2 a full invalidation. The all-ones start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public NewbangActivityExaminalbumListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NewbangActivityExaminalbumListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags used for mapping so these views carry no leftover tag once bound.
        this.smartRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, yet 0x2 still satisfies the 0x3 test, so both
            // commands are rebound anyway.
            mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.evdanix.bang.ui.examinalbum.ExaminalbumListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evdanix.bang.ui.examinalbum.ExaminalbumListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot then reset under the lock. A concurrent setViewModel sets its bit after
            // this point and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evdanix.bang.ui.examinalbum.ExaminalbumListViewModel viewModel = mViewModel;
        BindingCommand viewModelLoadMoreAndroidxDatabindingBindingAdapterOnLoadMoreCommand = null;
        BindingCommand viewModelRefreshAndroidxDatabindingBindingAdapterOnRefreshCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.loadMore
                viewModelLoadMoreAndroidxDatabindingBindingAdapterOnLoadMoreCommand = viewModel.loadMore;
                // read viewModel.refresh
                viewModelRefreshAndroidxDatabindingBindingAdapterOnRefreshCommand = viewModel.refresh;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Same adapter call as the detail layout but with true as the second flag. All five
            // flags are fixed constants here.
            com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.smartRefresh, viewModelRefreshAndroidxDatabindingBindingAdapterOnRefreshCommand, viewModelLoadMoreAndroidxDatabindingBindingAdapterOnLoadMoreCommand, true, true, false, false, false);
        }
    }
}
