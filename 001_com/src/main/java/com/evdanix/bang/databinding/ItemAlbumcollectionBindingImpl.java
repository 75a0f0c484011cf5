/*
 * Binds one album-collection list row to an AlbumCollectionItemViewModel: a cover image, a count
 * text, a name text and a click command on the root layout. setViewModel, invalidateAll and change
 * notices from the three watched ObservableField values each set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits and refreshes only the views they select.
 * The name goes to a view held only here (mboundView2), not to a base-class field.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evdanix.bang.BR;
import com.evdanix.bang.binding.simpleDraweeView.ViewAdapter;
import com.evdanix.bang.ui.radio.itemViewModel.AlbumCollectionItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.BindingCommand;
import unnamed.ClickCommandBindings;

public class ItemAlbumcollectionBindingImpl extends ItemAlbumcollectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root layout receives the row's click command.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The untagged name TextView, kept here because the base class exposes no field for it.
     */
    @NonNull
    private final TextView mboundView2;

    /**
     * mapBindings collects the layout's 4 bound views, indices 0 to 3.
     */
    public ItemAlbumcollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAlbumcollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables watched, matching ids 0 to 2 in onFieldChange.
        // Binding indices 1 and 3 become ivCover and tvNum, and index 2 is the name view.
        super(bindingComponent, root, 3
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            );
        this.ivCover.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvNum.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask in executeBindings (0x18, 0x19, 0x1a and 0x1c).
                mDirtyFlags = 0x10L;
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

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AlbumCollectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in every mask, so a new or null model re-reads all three fields, moves the
     * observers onto the new fields and rebinds the command.
     */
    @Override
    public void setViewModel(@Nullable AlbumCollectionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The local ids follow registration order (0 for tvnum, 1 for coverurl, 2 for tvname), not the
     * order of the views in the layout.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvnum((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCoverurl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTvname((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notice (BR._all) sets a bit; other field ids return false. The two
     * handlers below follow the same rule with bits 0x2 and 0x4.
     */
    private boolean onChangeViewModelTvnum(ObservableField<String> ViewModelTvnum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoverurl(ObservableField<String> ViewModelCoverurl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvname(ObservableField<String> ViewModelTvname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that lands mid-pass sets new bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTvnumGet = null;
        String viewModelCoverurlGet = null;
        AlbumCollectionItemViewModel viewModel = mViewModel;
        String viewModelTvnameGet = null;
        ObservableField<String> viewModelCoverurl = null;
        BindingCommand viewModelBindingCommand = null;
        ObservableField<String> viewModelTvnum = null;
        ObservableField<String> viewModelTvname = null;

        // Each mask is one field bit plus 0x8 (model) and 0x10 (invalidate). For example, a
        // coverurl change gives flags 0x2, which matches only 0x1a, so only ivCover is rebound.
        if ((dirtyFlags & 0x1fL) != 0) {


            // bindingCommand is not observed and is re-read only on a model swap or a full
            // invalidate.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bindingCommand
                        viewModelBindingCommand = viewModel.bindingCommand;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvnum
                        viewModelTvnum = viewModel.tvnum;
                    }
                    // Registers id 0 on the current tvnum field, replacing the previous observer.
                    // Null unregisters it when there is no model.
                    updateRegistration(0, viewModelTvnum);


                    if (viewModelTvnum != null) {
                        // read viewModel.tvnum.get()
                        viewModelTvnumGet = viewModelTvnum.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.coverurl
                        viewModelCoverurl = viewModel.coverurl;
                    }
                    updateRegistration(1, viewModelCoverurl);


                    if (viewModelCoverurl != null) {
                        // read viewModel.coverurl.get()
                        viewModelCoverurlGet = viewModelCoverurl.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvname
                        viewModelTvname = viewModel.tvname;
                    }
                    updateRegistration(2, viewModelTvname);


                    if (viewModelTvname != null) {
                        // read viewModel.tvname.get()
                        viewModelTvnameGet = viewModelTvname.get();
                    }
            }
        }
        // Unselected views keep their previous values, and missing fields reach the adapters as
        // null.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewAdapter.setImageUrl(this.ivCover, viewModelCoverurlGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ClickCommandBindings.onClickCommand(this.mboundView0, viewModelBindingCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTvnameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvNum, viewModelTvnumGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tvnum
        flag 1 (0x2L): viewModel.coverurl
        flag 2 (0x4L): viewModel.tvname
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
