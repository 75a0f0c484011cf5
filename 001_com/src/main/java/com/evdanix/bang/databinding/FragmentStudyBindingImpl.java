/*
 * Binds the study fragment's layout to a StudyFragmentViewModel. The constructor maps the view
 * tree into an eight-slot array and schedules a first bind. setViewModel and invalidateAll mark
 * mDirtyFlags and request a rebind. executeBindings copies and clears the flags under lock. When
 * either flag is set, it hands the view model's refresh command to the refresh layout adapter,
 * with no load-more command.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.learn.StudyFragmentViewModel;

import unnamed.BindingCommand;

public class FragmentStudyBindingImpl extends FragmentStudyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 2 to 7. Slot 0 (root LinearLayout) and slot 1 (refresh layout) are
        // located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_tltle, 2);
        sViewsWithIds.put(R.id.iv_skuchange, 3);
        sViewsWithIds.put(R.id.tv_if_message, 4);
        sViewsWithIds.put(R.id.sdv_reddot_xn, 5);
        sViewsWithIds.put(R.id.ll_loading, 6);
        sViewsWithIds.put(R.id.main_view, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 is six id slots plus the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These tags were needed only while mapBindings located the views.
        this.smartRefresh.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so the first pass runs before a view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the initial all-ones value. 0x2 alone still satisfies the 0x3
                // mask.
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
        // Only BR.viewModel is handled. Other ids return false and change nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException before any flag is touched.
            setViewModel((StudyFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StudyFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Taken under the lock that executeBindings uses, so the flag is not lost to a
            // concurrent clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable fields exist and this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step keeps flags raised later for a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evdanix.bang.ui.learn.StudyFragmentViewModel viewModel = mViewModel;
        BindingCommand refreshCommandandLoadMoreCommandandEnableRefreshandEnableLoadMoreandEnableLoadMoreWhenContentNotFulloldbindinglayout = null;

        // Example: constructor 0x2 plus setViewModel 0x1 gives 0x3. Since 0x3 & 0x3 is non-zero,
        // the adapter call runs.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refresh
                    refreshCommandandLoadMoreCommandandEnableRefreshandEnableLoadMoreandEnableLoadMoreWhenContentNotFulloldbindinglayout = viewModel.refresh;
                }

                // The third argument is always null here, so only a refresh command is wired. With
                // a null view model, that command is null too.
                com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.smartRefresh, refreshCommandandLoadMoreCommandandEnableRefreshandEnableLoadMoreandEnableLoadMoreWhenContentNotFulloldbindinglayout, null, false, true, false, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
