/*
 * Binds the radio fragment's layout to a RadioFragmentViewModel. The constructor maps the inflated
 * view tree into an array of views, hands them to FragmentRadioBinding and schedules a first bind.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object's lock. When either bit is set, it wires the
 * view model's refresh command into the refresh layout and its clickNet command into the test text
 * view.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.radio.RadioFragmentViewModel;

import unnamed.BindingCommand;
import unnamed.ClickCommandBindings;

public class FragmentRadioBindingImpl extends FragmentRadioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 0 to 2 hold the root, the
        // refresh layout and the test text view, which mapBindings finds by their binding tags
        // rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_tltle, 3);
        sViewsWithIds.put(R.id.iv_skuchange, 4);
        sViewsWithIds.put(R.id.ll_loading, 5);
        sViewsWithIds.put(R.id.main_view, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is the highest slot plus one: four id slots (3 to 6) and three
        // tagged views (0 to 2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These tags are only needed for mapBindings to locate the views, so they are cleared once
        // the views are stored.
        this.mboundView0.setTag(null);
        this.smartRefresh.setTag(null);
        this.test.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so the first executeBindings pass runs even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops the initial all-ones value. 0x2 alone
                // still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted. Any other id leaves the binding untouched and returns
        // false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of the wrong type throws ClassCastException here, before any flag is set.
            setViewModel((RadioFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RadioFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given a local field count of 0, so no observable field is ever
        // registered and there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a flag set after this point waits
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evdanix.bang.ui.radio.RadioFragmentViewModel viewModel = mViewModel;
        BindingCommand refreshCommandandLoadMoreCommandandEnableRefreshandEnableLoadMoreandEnableLoadMoreWhenContentNotFulloldbindinglayout = null;
        BindingCommand functionCommand2 = null;

        // Example: after the constructor mDirtyFlags is 0x2, and setViewModel makes it 0x3. Since
        // 0x3 & 0x3 is non-zero, both bindings below run.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refresh
                    refreshCommandandLoadMoreCommandandEnableRefreshandEnableLoadMoreandEnableLoadMoreWhenContentNotFulloldbindinglayout = viewModel.refresh;
                    // read viewModel.clickNet
                    functionCommand2 = viewModel.clickNet;
                }

                // With a null view model both commands stay null, and they are still passed to the
                // adapters on this pass.
                com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.smartRefresh, refreshCommandandLoadMoreCommandandEnableRefreshandEnableLoadMoreandEnableLoadMoreWhenContentNotFulloldbindinglayout, null, false, true, false, false, false);
            ClickCommandBindings.onClickCommand(this.test, functionCommand2, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
