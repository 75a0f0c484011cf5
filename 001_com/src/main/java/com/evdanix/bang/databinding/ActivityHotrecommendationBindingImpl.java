/*
 * Keeps the hot-recommendation screen in step with its view model. It reads the view model's
 * observable flags, its commands and its item list, then pushes them into the refresh layout, the
 * RecyclerView adapter and a click handler on a RelativeLayout. Changes arrive through
 * onFieldChange, setViewModel or invalidateAll; each marks bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and reapplies only the
 * view groups whose mask the bits touch. The five observable slots (0–4) are registered inside
 * executeBindings, so no listener exists until a binding pass has run with a non-null view model.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.binding.smartrefresh.ViewAdapter;
import com.evdanix.bang.ui.radio.HotRecommendationActivityViewModel;
import com.evdanix.bang.ui.radio.itemViewModel.HotRecommendationActivityItemViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.BindingCommand;
import unnamed.ClickCommandBindings;

public class ActivityHotrecommendationBindingImpl extends ActivityHotrecommendationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no sub-bindings to create.
        sIncludes = null;
        // Only ll_loading is located by id, at index 5; indices 0–4 are found through binding
        // tags, which is why the constructor clears those views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_loading, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * mboundView3 receives the searchClick command in executeBindings.
     */
    @NonNull
    private final RelativeLayout mboundView3;

    // dirty flags: 0x1 hasNoMoreData, 0x2 mViewModels, 0x4 refreshComplete,
    // 0x8 loadmoreComplete, 0x10 enableLoadmore, 0x20 viewModel, 0x40 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects six views (indices 0–5) from the root, and the private constructor then
     * assigns them.
     */
    public ActivityHotrecommendationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHotrecommendationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count and matches slots 0–4 used by updateRegistration and
        // onFieldChange. bindings[5], [2] and [4] fill the base class's llLoading, refreshLayout
        // and rvContent in that order.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[5]
            , (SmartRefreshLayout) bindings[2]
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // After mapping, the tags that mapBindings used to find views 0–4 are reset to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.refreshLayout.setTag(null);
        this.rvContent.setTag(null);
        // setRootTag attaches this binding to the root view, so a later bind on that view can find
        // it.
        setRootTag(root);
        // invalidateAll leaves 0x40, which falls in every mask in executeBindings, so the first
        // pass binds all three view groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses no work, because 0x40 alone already selects
                // every branch in executeBindings.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.viewModel is accepted. For any other id nothing is stored, and the false
            // result tells the caller the variable does not belong to this layout.
            if (BR.viewModel == variableId) {
                setViewModel((HotRecommendationActivityViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotRecommendationActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in masks 0x7d, 0x62 and 0x60, so a new view model rebinds the refresh
            // layout, the list and the click handler together.
            mDirtyFlags |= 0x20L;
        }
        // Lets listeners on the @Bindable viewModel property see the swap.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 hasNoMoreData, 1 mViewModels, 2
        // refreshComplete, 3 loadmoreComplete, 4 enableLoadmore. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasNoMoreData((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMViewModels((ObservableList<HotRecommendationActivityItemViewModel>) object, fieldId);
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
        // Only a whole-object notification (BR._all), as sent when the ObservableField value is
        // set, marks the bit; any other field id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMViewModels(ObservableList<HotRecommendationActivityItemViewModel> ViewModelMViewModels, int fieldId) {
        // The list follows the same rule. 0x2 appears only in mask 0x62, so list changes reset the
        // RecyclerView adapter and leave the refresh layout alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x1, 0x4, 0x8 and 0x10 appear only in mask 0x7d among the work masks, so each of these
     * flags rebinds just the refresh layout.
     */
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
            // The flags are copied and zeroed inside the lock, so a change that arrives while
            // views are being updated sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false, so with a null view model the adapters receive null
        // commands and false flags.
        java.lang.Boolean viewModelHasNoMoreDataGet = null;
        java.lang.Boolean viewModelRefreshCompleteGet = null;
        BindingCommand viewModelOnRefreshCommand = null;
        BindingCommand viewModelOnLoadMoreCommand = null;
        BindingCommand viewModelSearchClick = null;
        java.lang.Boolean viewModelLoadmoreCompleteGet = null;
        boolean viewModelHasNoMoreDataGetJavaLangBooleanFalse = false;
        // mViewModel is read once, so every read below in this pass uses the same object even if
        // setViewModel runs meanwhile.
        com.evdanix.bang.ui.radio.HotRecommendationActivityViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRefreshComplete = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoadmoreComplete = null;
        androidx.databinding.ObservableList<com.evdanix.bang.ui.radio.itemViewModel.HotRecommendationActivityItemViewModel> viewModelMViewModels = null;
        boolean viewModelRefreshCompleteGetJavaLangBooleanFalse = false;
        boolean viewModelLoadmoreCompleteGetJavaLangBooleanFalse = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasNoMoreData = null;
        boolean viewModelEnableLoadmoreGetJavaLangBooleanFalse = false;
        ItemBinding<com.evdanix.bang.ui.radio.itemViewModel.HotRecommendationActivityItemViewModel> viewModelItemBinding = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnableLoadmore = null;
        java.lang.Boolean viewModelEnableLoadmoreGet = null;

        // 0x7f covers every bit, and the inner masks pick the work. 0x7d (all but the list bit)
        // drives the refresh layout, 0x62 (list, view model, invalidate) drives the adapter, and
        // 0x60 (view model, invalidate) drives the click.
        if ((dirtyFlags & 0x7fL) != 0) {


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
                    // updateRegistration moves each slot's listener onto the current observable
                    // and drops the old one; when the value is null (no view model), the slot is
                    // left without a listener.
                    updateRegistration(0, viewModelHasNoMoreData);
                    updateRegistration(2, viewModelRefreshComplete);
                    updateRegistration(3, viewModelLoadmoreComplete);
                    updateRegistration(4, viewModelEnableLoadmore);


                    // Each get() is guarded, so a missing field leaves its Boolean null.
                    if (viewModelHasNoMoreData != null) {
                        // read viewModel.hasNoMoreData.get()
                        viewModelHasNoMoreDataGet = viewModelHasNoMoreData.get();
                    }
                    if (viewModelRefreshComplete != null) {
                        // read viewModel.refreshComplete.get()
                        viewModelRefreshCompleteGet = viewModelRefreshComplete.get();
                    }
                    if (viewModelLoadmoreComplete != null) {
                        // read viewModel.loadmoreComplete.get()
                        viewModelLoadmoreCompleteGet = viewModelLoadmoreComplete.get();
                    }
                    // After these reads, safeUnbox turns each null Boolean into false; a view
                    // model whose enableLoadmore is null, for instance, passes false to the
                    // refresh layout.
                    if (viewModelEnableLoadmore != null) {
                        // read viewModel.enableLoadmore.get()
                        viewModelEnableLoadmoreGet = viewModelEnableLoadmore.get();
                    }


                    // read viewModel.hasNoMoreData.get()
                    viewModelHasNoMoreDataGetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasNoMoreDataGet);
                    // read viewModel.refreshComplete.get()
                    viewModelRefreshCompleteGetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshCompleteGet);
                    // read viewModel.loadmoreComplete.get()
                    viewModelLoadmoreCompleteGetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadmoreCompleteGet);
                    // read viewModel.enableLoadmore.get()
                    viewModelEnableLoadmoreGetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableLoadmoreGet);
            }
            // Worked example: a list change alone gives dirtyFlags 0x2. Since 0x2 & 0x7d is 0 and
            // 0x2 & 0x62 is 0x2, only this branch runs and only setAdapter is called.
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mViewModels
                        viewModelMViewModels = viewModel.mViewModels;
                        // read viewModel.mItemBinding
                        viewModelItemBinding = viewModel.mItemBinding;
                    }
                    // Slot 1 watches the item list, so its change notifications reach
                    // onChangeViewModelMViewModels.
                    updateRegistration(1, viewModelMViewModels);
            }
            // searchClick is not observed, so it is re-read only when the view model is set or
            // everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.searchClick
                        viewModelSearchClick = viewModel.searchClick;
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            ClickCommandBindings.onClickCommand(this.mboundView3, viewModelSearchClick, false);
        }
        if ((dirtyFlags & 0x7dL) != 0) {

            // Example: setting refreshComplete gives flags 0x4, which hits 0x7d. All seven refresh
            // inputs are then sent again together, with the other flags carrying the values just
            // read above.
            ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand, viewModelEnableLoadmoreGetJavaLangBooleanFalse, true, viewModelRefreshCompleteGetJavaLangBooleanFalse, viewModelLoadmoreCompleteGetJavaLangBooleanFalse, viewModelHasNoMoreDataGetJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The item binding and list come from the 0x62 branch; both are null when the view
            // model is null.
            BindingRecyclerViewAdapters.setAdapter(this.rvContent, viewModelItemBinding, viewModelMViewModels, null, null, null);
        }
    }
}
