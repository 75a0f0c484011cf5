/*
 * Binds the news-event screen's search view to the searchTopic command of
 * NewsEventActivityViewModel and hands its other seven views to the superclass. Construction fills
 * a nine-slot view array, passes slots 1 to 8 up and invalidates everything. setViewModel sets bit
 * 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock, and when
 * either bit of 0x3 is set it reattaches the command to the search view.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.newevent.NewsEventActivityViewModel;
import com.evdanix.bang.view.pagerIndicator.DynamicPagerIndicator;
import unnamed.BindingCommand;
import unnamed.ClickCommandBindings;

public class NewbangActivityNeweventBindingImpl extends NewbangActivityNeweventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every non-root view is found by its id. Slot 0 is the root layout, which is why
        // mapBindings below is given nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dynamic_pager_indicator, 1);
        sViewsWithIds.put(R.id.newbang_search_view, 2);
        sViewsWithIds.put(R.id.newbang_search_view_text, 3);
        sViewsWithIds.put(R.id.sv_error_icon, 4);
        sViewsWithIds.put(R.id.sv_error_layout, 5);
        sViewsWithIds.put(R.id.sv_error_retry, 6);
        sViewsWithIds.put(R.id.sv_error_tip, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public NewbangActivityNeweventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NewbangActivityNeweventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 8 are passed in ascending order, which must match the superclass
        // constructor's parameter order and types.
        super(bindingComponent, root, 0
                , (DynamicPagerIndicator) bindings[1]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ViewPager) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass attach the search command even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone satisfies the 0x3 test in executeBindings, so overwriting a pending
            // 0x1 bit loses nothing.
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
        // Any id other than viewModel returns false with nothing changed. A value of the wrong
        // type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((NewsEventActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewsEventActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step lets a concurrent setViewModel
            // schedule a new pass instead of being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsEventActivityViewModel viewModel = mViewModel;
        BindingCommand viewModelSearchTopic = null;
        // Example: after setViewModel(null) the flags are 0x1, so the test passes and a null
        // command is handed to onClickCommand for the search view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelSearchTopic = viewModel.searchTopic;
            }
            ClickCommandBindings.onClickCommand(this.newbangSearchView, viewModelSearchTopic, false);
        }
    }

    /**
     * Every bit is set initially, but the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
