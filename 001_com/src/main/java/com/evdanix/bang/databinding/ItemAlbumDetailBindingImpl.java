/*
 * Binds one album-detail list row to an AlbumDetailItemViewModel: a cover image, a title, a listen
 * count and a time text, plus a click command on the row's root layout. Changes are recorded as
 * bits in mDirtyFlags. The bits are set by setViewModel, by invalidateAll, or by a change notice
 * from one of the four watched ObservableField values, and each is followed by requestRebind.
 * executeBindings later takes and clears the bits and refreshes only the views they select. Until
 * a model is supplied through setViewModel or setVariable, every view is bound with null values.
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
import com.evdanix.bang.ui.radio.itemViewModel.AlbumDetailItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.BindingCommand;
import unnamed.ClickCommandBindings;

public class ItemAlbumDetailBindingImpl extends ItemAlbumDetailBinding  {

    /**
     * Both lookup tables are null, so mapBindings collects no included layouts and no extra
     * id-only views for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root ConstraintLayout is held here rather than in the base class, and it receives the
     * row's click command.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings collects the layout's 5 bound views (indices 0 to 4) from root before the
     * private constructor hands them out.
     */
    public ItemAlbumDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAlbumDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of observables this binding can watch, matching local ids
        // 0 to 3 in onFieldChange. Binding indices 1, 3, 4 and 2 become ivCover, tvListennum,
        // tvTime and tvTitle.
        super(bindingComponent, root, 4
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.ivCover.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvListennum.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        // Each collected view's tag is reset to null, then setRootTag marks the root view with
        // this binding.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones, and invalidateAll
        // replaces that with 0x20, so the first executeBindings pass touches every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in. 0x20 alone matches every mask in
                // executeBindings (0x31, 0x32, 0x34, 0x38 and 0x30), so a full refresh needs no
                // other bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Pending work is reported while any dirty bit remains, that is, until executeBindings has
     * cleared them.
     */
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
     * Only BR.viewModel is accepted; any other id changes nothing and returns false. A value of
     * the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AlbumDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 matches every mask in executeBindings. Swapping the model therefore re-reads all
     * four fields, moves the observers onto the new model's fields and rebinds the click command.
     * Passing null clears every view to null.
     */
    @Override
    public void setViewModel(@Nullable AlbumDetailItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs when a watched observable reports a change. localFieldId is the id given to
     * updateRegistration: 0 for cover, 1 for listennum, 2 for title and 3 for time. Returning true
     * signals that a rebind is needed, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCover((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelListennum((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notice (BR._all, the id ObservableField.set sends) sets the cover bit
     * 0x1. Any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelCover(ObservableField<String> ViewModelCover, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the cover handler, setting bit 0x2.
     */
    private boolean onChangeViewModelListennum(ObservableField<String> ViewModelListennum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(ObservableField<String> ViewModelTime, int fieldId) {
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
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCoverGet = null;
        String viewModelListennumGet = null;
        String viewModelTitleGet = null;
        // mViewModel is read once, so every view in this pass sees the same model even if
        // setViewModel runs meanwhile.
        AlbumDetailItemViewModel viewModel = mViewModel;
        String viewModelTimeGet = null;
        BindingCommand viewModelItemClick = null;

        // 0x3f is the union of all six bits. Each inner mask is one field's own bit plus 0x10
        // (model swapped) and 0x20 (invalidateAll). For example, when only the title changed the
        // flags are 0x4, which matches 0x34 alone, so only tvTitle is re-read and set.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.cover
                    ObservableField<String> viewModelCover = null;
                    if (viewModel != null) {
                        viewModelCover = viewModel.cover;
                    }
                    // This ties local id 0 to the current cover field and replaces any earlier
                    // observer. With a null model it passes null, which drops the observer.
                    updateRegistration(0, viewModelCover);


                    if (viewModelCover != null) {
                        // read viewModel.cover.get()
                        viewModelCoverGet = viewModelCover.get();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.listennum
                    ObservableField<String> viewModelListennum = null;
                    if (viewModel != null) {
                        viewModelListennum = viewModel.listennum;
                    }
                    updateRegistration(1, viewModelListennum);


                    if (viewModelListennum != null) {
                        // read viewModel.listennum.get()
                        viewModelListennumGet = viewModelListennum.get();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.title
                    ObservableField<String> viewModelTitle = null;
                    if (viewModel != null) {
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.time
                    ObservableField<String> viewModelTime = null;
                    if (viewModel != null) {
                        viewModelTime = viewModel.time;
                    }
                    updateRegistration(3, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
                }
                // itemClick is a plain field with no observer, so it is re-read only when the
                // model is replaced or everything is invalidated. Reassigning it on the same model
                // has no effect until then.
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemClick
                        viewModelItemClick = viewModel.itemClick;
                    }
                }
          }
        // Views are written only for the bits that selected them above, so a skipped view keeps
        // its last value. A null string is passed to the adapter when the model or field is null.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewAdapter.setImageUrl(this.ivCover, viewModelCoverGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // With no model the command handed to the root layout is null.
            ClickCommandBindings.onClickCommand(this.mboundView0, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.tvListennum, viewModelListennumGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cover
        flag 1 (0x2L): viewModel.listennum
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.time
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
