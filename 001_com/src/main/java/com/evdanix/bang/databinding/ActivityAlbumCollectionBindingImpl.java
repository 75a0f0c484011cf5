/*
 * Generated binding for the album collection screen. It keeps the refresh layout and the
 * two-column list in step with the view model. The model's four ObservableField<Boolean> values
 * and its ObservableList are registered in local field slots 0 to 4. When one changes,
 * onFieldChange sets a matching bit in mDirtyFlags and the base class schedules a rebind.
 * executeBindings takes the bits and uses masks to reapply only the affected parts. Refresh and
 * load-more state goes to the SmartRefreshLayout, the item list and item binding go to the
 * RecyclerView adapter, and the grid layout manager is set on the initial pass.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.BR;
import com.evdanix.bang.ui.radio.AlbumCollectionActivityViewModel;
import com.evdanix.bang.ui.radio.itemViewModel.AlbumCollectionItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import unnamed.BindingCommand;

public class ActivityAlbumCollectionBindingImpl extends ActivityAlbumCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityAlbumCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root ConstraintLayout, 1 LinearLayout, 2 refresh layout, 3 RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAlbumCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: hasNoMoreData (0), mViewModels (1), refreshComplete (2),
        // loadmoreComplete (3) and enableLoadmore (4), matching the onFieldChange cases and the
        // updateRegistration calls.
        super(bindingComponent, root, 5
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        this.rvContent.setTag(null);
        setRootTag(root);
        // Sets the initial flag, so the first binding pass also installs the grid layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the initial flag. It falls inside the 0x7d and 0x62 masks, so all
                // bindings run, and it alone triggers setLayoutManager.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AlbumCollectionActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any variable id other than BR.viewModel.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlbumCollectionActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 (a new view model) is in both the 0x7d and 0x62 masks, so the next pass
            // rereads every model field and updates every registration.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasNoMoreData((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMViewModels((ObservableList<AlbumCollectionItemViewModel>) object, fieldId);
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
        // Only a change reported as BR._all marks the flag; other field ids return false and leave
        // the bits as they are. The same rule holds for the four handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMViewModels(ObservableList<AlbumCollectionItemViewModel> ViewModelMViewModels, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 falls only in the 0x62 mask, so a list change rebinds the adapter
                    // without touching the refresh layout.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> viewModelHasNoMoreData = null;
        boolean viewModelRefreshCompleteGet = false;
        boolean viewModelEnableLoadmoreGet = false;
        ItemBinding<AlbumCollectionItemViewModel> viewModelItemBinding = null;
        ObservableList<AlbumCollectionItemViewModel> viewModelMViewModels = null;
        Boolean viewModelEnableLoadmoreGetValue = null;
        Boolean viewModelLoadmoreCompleteGetValue = null;
        Boolean viewModelHasNoMoreDataGetValue = null;
        Boolean viewModelRefreshCompleteGetValue = null;
        boolean viewModelHasNoMoreDataGet = false;
        BindingCommand viewModelOnRefreshCommand = null;
        boolean viewModelLoadmoreCompleteGet = false;
        ObservableField<Boolean> viewModelEnableLoadmore = null;
        AlbumCollectionActivityViewModel viewModel = mViewModel;
        ObservableField<Boolean> viewModelRefreshComplete = null;
        BindingCommand viewModelOnLoadMoreCommand = null;
        ObservableField<Boolean> viewModelLoadmoreComplete = null;

        // 0x7f is every bit in use, so the whole block runs for any pending change.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x7d is every bit except 0x2. For example, hasNoMoreData changing sets 0x1: 0x1 &
            // 0x7d is nonzero, so all four flags and both commands are reread, while 0x1 & 0x62 is
            // zero, so the adapter is left alone.
            if ((dirtyFlags & 0x7dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasNoMoreData
                        viewModelHasNoMoreData = viewModel.hasNoMoreData;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.refreshComplete
                        viewModelRefreshComplete = viewModel.refreshComplete;
                        // read viewModel.loadmoreComplete
                        viewModelLoadmoreComplete = viewModel.loadmoreComplete;
                        // read viewModel.enableLoadmore
                        viewModelEnableLoadmore = viewModel.enableLoadmore;
                    }

                    // Moves each observable into its slot so later changes reach onFieldChange;
                    // with a null model these are null, which drops any earlier registration in
                    // that slot.
                    updateRegistration(0, viewModelHasNoMoreData);
                    updateRegistration(2, viewModelRefreshComplete);
                    updateRegistration(3, viewModelLoadmoreComplete);
                    updateRegistration(4, viewModelEnableLoadmore);


                        if (viewModelHasNoMoreData != null) {
                            // read viewModel.hasNoMoreData.get()
                            viewModelHasNoMoreDataGetValue = viewModelHasNoMoreData.get();
                        }
                        if (viewModelRefreshComplete != null) {
                            // read viewModel.refreshComplete.get()
                            viewModelRefreshCompleteGetValue = viewModelRefreshComplete.get();
                        }
                        if (viewModelLoadmoreComplete != null) {
                            // read viewModel.loadmoreComplete.get()
                            viewModelLoadmoreCompleteGetValue = viewModelLoadmoreComplete.get();
                        }
                        if (viewModelEnableLoadmore != null) {
                            // read viewModel.enableLoadmore.get()
                            viewModelEnableLoadmoreGetValue = viewModelEnableLoadmore.get();
                        }

                // safeUnbox turns a null Boolean into false, so a missing model or an unset field
                // reads as false.
                viewModelHasNoMoreDataGet = ViewDataBinding.safeUnbox(viewModelHasNoMoreDataGetValue);
                viewModelRefreshCompleteGet = ViewDataBinding.safeUnbox(viewModelRefreshCompleteGetValue);
                viewModelLoadmoreCompleteGet = ViewDataBinding.safeUnbox(viewModelLoadmoreCompleteGetValue);
                viewModelEnableLoadmoreGet = ViewDataBinding.safeUnbox(viewModelEnableLoadmoreGetValue);
            }
            // 0x62 covers the list itself (0x2), a new model (0x20) and the initial pass (0x40).
            if ((dirtyFlags & 0x62L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.mViewModels
                        viewModelMViewModels = viewModel.mViewModels;
                        // read viewModel.mItemBinding
                        viewModelItemBinding = viewModel.mItemBinding;
                    }

                    // Registering the list in slot 1 makes list changes set bit 0x2 through
                    // onChangeViewModelMViewModels.
                    updateRegistration(1, viewModelMViewModels);
            }
        }
        // With only bit 0x2 set, this is skipped, so the refresh layout is not handed the default
        // false values left in the locals.
        if ((dirtyFlags & 0x7dL) != 0) {

            // Passes the refresh and load-more commands, then enableLoadmore, a fixed true, and
            // the refreshComplete, loadmoreComplete and hasNoMoreData values read above.
            com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand, viewModelEnableLoadmoreGet, true, viewModelRefreshCompleteGet, viewModelLoadmoreCompleteGet, viewModelHasNoMoreDataGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Set only when the initial flag 0x40 is present, which happens on construction and
            // after invalidateAll; the grid has two columns.
            BindingRecyclerViewAdapters.setLayoutManager(this.rvContent, LayoutManagers.grid(2));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Receives the model's item binding and item list, or nulls when no model is set; the
            // three trailing nulls leave the other adapter options unset.
            BindingRecyclerViewAdapters.setAdapter(this.rvContent, viewModelItemBinding, viewModelMViewModels, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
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
