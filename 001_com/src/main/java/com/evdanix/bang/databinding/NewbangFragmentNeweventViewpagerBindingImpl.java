/*
 * Concrete binding for the news-event view-pager layout that wires a NewsEventFragmentViewModel's
 * refresh and loadMore commands onto the SmartRefreshLayout. The constructor maps the tree into
 * three slots, stores the refresh layout and the RecyclerView in the superclass, and marks
 * everything dirty. setViewModel and invalidateAll raise a bit in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under a lock and, when either of the two low
 * bits is set, binds both commands again.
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
import com.evdanix.bang.ui.newevent.NewsEventFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import unnamed.BindingCommand;

public class NewbangFragmentNeweventViewpagerBindingImpl extends NewbangFragmentNeweventViewpagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout; the refresh layout gets slot 1 and the recycler slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh, 1);
        sViewsWithIds.put(R.id.newsevent_recycler, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public NewbangFragmentNeweventViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NewbangFragmentNeweventViewpagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor, recycler first and then refresh layout,
        // even though their slots are 2 and 1.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass binds the commands even when no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly the invalidate-all bit and drops any earlier bits.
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
        // Any variable id other than viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((NewsEventFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewsEventFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks the model change. If the initial 0x2 is still pending, the flags
            // become 0x3 and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsEventFragmentViewModel viewModel = mViewModel;
        BindingCommand viewModelRefresh = null;
        BindingCommand viewModelLoadMore = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves both commands null, and the adapter still receives them.
            if (viewModel != null) {
                viewModelRefresh = viewModel.refresh;
                viewModelLoadMore = viewModel.loadMore;
            }
            // The second boolean is true here, while the weekly-selection detail binding passes
            // false in that position.
            com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.smartRefresh, viewModelRefresh, viewModelLoadMore, true, true, false, false, false);
        }
    }

    /**
     * Every bit stays set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
