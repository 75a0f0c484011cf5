/*
 * Binds a hot-recommendation list item's views to a HotRecommendationActivityItemViewModel.
 * Author, time, cover URL and name come from four ObservableField<String> values, and the item
 * click comes from a BindingCommand. Setting the view model, or a change in any observed field,
 * ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views whose masks they hit. Each observed field is registered under
 * a fixed local id from 0 to 3, and onFieldChange uses the same ids to choose which bit to set, so
 * the two must stay in step.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allen.library.SuperButton;
import com.evdanix.bang.BR;
import com.evdanix.bang.binding.simpleDraweeView.ViewAdapter;
import com.evdanix.bang.ui.radio.itemViewModel.HotRecommendationActivityItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.BindingCommand;
import unnamed.ClickCommandBindings;

public class ItemHotrecommendationBindingImpl extends ItemHotrecommendationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final SuperButton mboundView5;

    /**
     * mapBindings walks the tree under root and collects the six tagged views into an array
     * indexed 0 to 5, which the private constructor then unpacks.
     */
    public ItemHotrecommendationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHotrecommendationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots and matches the four ids passed to
        // updateRegistration; bindings[2] and bindings[3] become the base class's ivCover and
        // tvName.
        super(bindingComponent, root, 4
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[3]
            );
        // The tags were only needed to locate views in mapBindings, so each is cleared once its
        // view is held; setRootTag links root to this binding, and invalidateAll queues the first
        // full bind.
        this.ivCover.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SuperButton) bindings[5];
        this.mboundView5.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x20 lies in every mask
                // executeBindings tests, so this one bit alone refreshes every view and
                // registration.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than viewModel, so a caller can tell this layout lacks
        // that variable; a value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((HotRecommendationActivityItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HotRecommendationActivityItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask, so a new view model, even null, re-reads all four fields
            // and the click command; with null, every read is skipped, listeners are dropped and
            // the views get null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was given to updateRegistration: 0 author, 1 time, 2
        // coverUrl, 3 name; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAuthor((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCoverUrl((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAuthor(ObservableField<String> ViewModelAuthor, int fieldId) {
        // ObservableField reports set() with BR._all, so only that id marks the bit; returning
        // true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(ObservableField<String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoverUrl(ObservableField<String> ViewModelCoverUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then cleared under the lock, so a change that arrives while
        // views are being written sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTime = null;
        String viewModelAuthor = null;
        BindingCommand viewModelItemClick = null;
        String viewModelCoverUrl = null;
        HotRecommendationActivityItemViewModel viewModel = mViewModel;
        String viewModelName = null;
        ObservableField<String> viewModelTimeGet = null;
        ObservableField<String> viewModelAuthorGet = null;
        ObservableField<String> viewModelCoverUrlGet = null;
        ObservableField<String> viewModelNameGet = null;

        // Example: author.set(...) leaves only 0x1, which hits 0x31 but not 0x32, 0x30, 0x34 or
        // 0x38, so only the author text is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.author
                    viewModelAuthorGet = viewModel.author;
                }
                // This runs even when the field is null, so the listener on a field from a
                // replaced view model is dropped; id 0 is what onFieldChange later receives.
                updateRegistration(0, viewModelAuthorGet);
                if (viewModelAuthorGet != null) {
                    // read viewModel.author.get()
                    viewModelAuthor = viewModelAuthorGet.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTimeGet = viewModel.time;
                }
                updateRegistration(1, viewModelTimeGet);
                if (viewModelTimeGet != null) {
                    // read viewModel.time.get()
                    viewModelTime = viewModelTimeGet.get();
                }
            }
            // itemClick is read as a plain field and is never registered, so it is re-read only
            // when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.coverUrl
                    viewModelCoverUrlGet = viewModel.coverUrl;
                }
                updateRegistration(2, viewModelCoverUrlGet);
                if (viewModelCoverUrlGet != null) {
                    // read viewModel.coverUrl.get()
                    viewModelCoverUrl = viewModelCoverUrlGet.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelNameGet = viewModel.name;
                }
                updateRegistration(3, viewModelNameGet);
                if (viewModelNameGet != null) {
                    // read viewModel.name.get()
                    viewModelName = viewModelNameGet.get();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewAdapter.setImageUrl(this.ivCover, viewModelCoverUrl);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            ClickCommandBindings.onClickCommand(this.mboundView1, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelAuthor);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelTime);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.author
        flag 1 (0x2L): viewModel.time
        flag 2 (0x4L): viewModel.coverUrl
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
