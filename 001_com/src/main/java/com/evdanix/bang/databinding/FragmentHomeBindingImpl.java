/*
 * Connects the home fragment's three expression-bound image views and its login row to click
 * handlers taken from HomeFragmentViewModel. The constructor fills a nine-slot view array with
 * mapBindings, hands the named views to the superclass and calls invalidateAll. setViewModel sets
 * bit 0x1 in mDirtyFlags and requests a rebind. executeBindings later reads and clears the flags
 * under the object lock. When bit 0x1 or bit 0x2 is set, it reapplies every click handler from the
 * current model, or passes nulls when there is no model.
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
import com.evdanix.bang.ui.home.HomeFragmentViewModel;
import com.flyco.tablayout.SlidingTabLayout;
import unnamed.BindingCommand;
import unnamed.ClickCommandBindings;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to their slots in the bindings array. Slots 1 to 3 hold the image views
        // found by their binding tags, and slot 0 is the root, so those slots have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_tip_login_tv, 4);
        sViewsWithIds.put(R.id.homefragment_vg, 5);
        sViewsWithIds.put(R.id.home_rl_login, 6);
        sViewsWithIds.put(R.id.slidingtab, 7);
        sViewsWithIds.put(R.id.sdv_reddot_xn, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, three tagged image views and five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order. Each index
        // must therefore match the id map above: slot 6 is the login row and slot 4 is the tip
        // text. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[4]
                , (ViewPager) bindings[5]
                , (ImageView) bindings[8]
                , (SlidingTabLayout) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked the view for mapping, so later code can use the tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Makes the first binding pass install the click handlers even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags instead of OR-ing them in. Bit 0x2 alone passes the 0x3 test in
            // executeBindings, so a pending 0x1 bit does not need to be kept.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included child bindings, so only this binding's own flags decide the
            // answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted, and any other id returns false with nothing
        // changed. A value of the wrong type fails at the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((HomeFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a setViewModel call made during
            // this pass sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFragmentViewModel viewModel = mViewModel;
        BindingCommand viewModelLeftDrawerClick = null;
        BindingCommand viewModelWeChartClick = null;
        BindingCommand viewModelLiveMessageClick = null;
        View.OnClickListener viewModelToLogin = null;
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so all four
        // handlers are applied again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelLeftDrawerClick = viewModel.leftDrawerClick;
                viewModelWeChartClick = viewModel.weChartClick;
                viewModelLiveMessageClick = viewModel.liveMessageClick;
                final HomeFragmentViewModel target = viewModel;
                // Creates a new listener on every pass. It calls toLogin on the model captured
                // here, not on any model set later.
                viewModelToLogin = target::toLogin;
            }
            ClickCommandBindings.onClickCommand(this.mboundView1, viewModelLeftDrawerClick, false);
            ClickCommandBindings.onClickCommand(this.mboundView2, viewModelWeChartClick, false);
            ClickCommandBindings.onClickCommand(this.mboundView3, viewModelLiveMessageClick, false);
            // With a null model this passes null, which removes any click listener from the login
            // row.
            this.homeRlLogin.setOnClickListener(viewModelToLogin);
        }
    }

    /**
     * Starts with every bit set, but the invalidateAll call in the constructor replaces the value
     * with 0x2 before any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
