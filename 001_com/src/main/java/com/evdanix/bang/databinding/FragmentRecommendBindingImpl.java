/*
 * Binds the recommend fragment's layout to a RecommendFragmentViewModel. The constructor maps the
 * view tree into a seven-slot array and schedules a first bind. setViewModel and invalidateAll
 * mark mDirtyFlags and request a rebind. executeBindings then copies and clears the flags under
 * lock. When either flag is set, it passes the view model's refresh and loadMore commands to the
 * refresh layout adapter in one call.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.home.RecommendFragmentViewModel;

import unnamed.BindingCommand;

public class FragmentRecommendBindingImpl extends FragmentRecommendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Layout ids map to slots 2 to 6. Slot 0 (root RelativeLayout) and slot 1 (refresh layout)
        // are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_recycler, 2);
        sViewsWithIds.put(R.id.footer, 3);
        sViewsWithIds.put(R.id.recommend_pop, 4);
        sViewsWithIds.put(R.id.fl_robot_zx, 5);
        sViewsWithIds.put(R.id.recommend_robot, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 7 covers five id slots plus the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.evdanix.bang.view.pagerIndicator.HomeRecommendLoadMoreFooter) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These tags only served mapBindings, so they are cleared once the views are stored.
        this.smartRefresh.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, so a first pass runs even with no view model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the initial all-ones value. 0x2 still passes the 0x3
                // check in executeBindings.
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
        // Accepts only BR.viewModel. Any other id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RecommendFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecommendFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock that executeBindings takes, so the flag is either seen by a
            // running pass or kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps later flag changes for a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evdanix.bang.ui.home.RecommendFragmentViewModel viewModel = mViewModel;
        BindingCommand refreshCommandandLoadMoreCommandandEnableRefreshandEnableLoadMoreandEnableLoadMoreWhenContentNotFulloldbindinglayout = null;
        BindingCommand functionCommand2 = null;

        // Example: the constructor leaves 0x2, and setViewModel ORs in 0x1 to give 0x3. Since 0x3
        // & 0x3 is non-zero, the adapter call runs and mDirtyFlags is left at 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refresh
                    refreshCommandandLoadMoreCommandandEnableRefreshandEnableLoadMoreandEnableLoadMoreWhenContentNotFulloldbindinglayout = viewModel.refresh;
                    // read viewModel.loadMore
                    functionCommand2 = viewModel.loadMore;
                }

                // Unlike the radio and study bindings, a load-more command is passed as the third
                // argument, and the fourth argument is true. With a null view model, both commands
                // are null.
                com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.smartRefresh, refreshCommandandLoadMoreCommandandEnableRefreshandEnableLoadMoreandEnableLoadMoreWhenContentNotFulloldbindinglayout, functionCommand2, true, true, false, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
