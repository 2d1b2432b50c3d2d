/*
 * Maps the picker list dialog's Boolean flags onto the visibility and enabled state of its header
 * controls. The setters for hasSelectedElements, hasClearOption, isMultiPicker and areAllSelected
 * each store the value, set one bit in mDirtyFlags under the object lock, and ask for a rebind.
 * executeBindings later takes and clears those bits and recomputes only the views whose inputs
 * changed. Bit 0x20, set by invalidateAll, is part of every mask, so a full invalidation refreshes
 * every bound view. A null flag unboxes as false.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.R;

public class EbkPickerListDialogFragmentBindingImpl extends EbkPickerListDialogFragmentBinding  {

    /**
     * No included layouts, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the slot in the bindings array for each view ID that is listed here, covering
        // slots 5 to 12. Slots 0 to 4 hold the five views this class updates, and they are not
        // listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pickerSelectedLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.emptyStatePickerCl, 7);
        sViewsWithIds.put(R.id.emptyStatePickerIcon, 8);
        sViewsWithIds.put(R.id.emptyStatePickerTv, 9);
        sViewsWithIds.put(R.id.noResultsLl, 10);
        sViewsWithIds.put(R.id.animationView, 11);
        sViewsWithIds.put(R.id.noResultsTv, 12);
    }

    public EbkPickerListDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 13 slots (0 to 12),
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the superclass expects, so a slot holding another type
     * throws ClassCastException. Arguments follow the superclass parameter order, not slot order.
     * For example, the first argument is slot 11 and the view flipper is slot 0.
     */
    private EbkPickerListDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ViewFlipper) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Resets the tags of the five bound views to null once they are mapped.
        this.listViewFlipper.setTag(null);
        this.multiPickerDoneButton.setTag(null);
        this.multiPickerSelectAllText.setTag(null);
        this.multiPickerSelectedItemsText.setTag(null);
        this.pickerClearButton.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run after super() returned, so this replaces its
        // all-ones value with 0x20. The first executeBindings pass then matches every mask and
        // sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.hasSelectedElements == variableId) {
            setHasSelectedElements((java.lang.Boolean) variable);
        }
        else if (BR.hasClearOption == variableId) {
            setHasClearOption((java.lang.Boolean) variable);
        }
        else if (BR.isMultiPicker == variableId) {
            setIsMultiPicker((java.lang.Boolean) variable);
        }
        else if (BR.isSearching == variableId) {
            setIsSearching((java.lang.Boolean) variable);
        }
        else if (BR.areAllSelected == variableId) {
            setAreAllSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasSelectedElements(@Nullable java.lang.Boolean HasSelectedElements) {
        this.mHasSelectedElements = HasSelectedElements;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasSelectedElements);
        super.requestRebind();
    }
    @Override
    public void setHasClearOption(@Nullable java.lang.Boolean HasClearOption) {
        this.mHasClearOption = HasClearOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasClearOption);
        super.requestRebind();
    }
    @Override
    public void setIsMultiPicker(@Nullable java.lang.Boolean IsMultiPicker) {
        this.mIsMultiPicker = IsMultiPicker;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isMultiPicker);
        super.requestRebind();
    }
    @Override
    public void setIsSearching(@Nullable java.lang.Boolean IsSearching) {
        this.mIsSearching = IsSearching;
    }
    @Override
    public void setAreAllSelected(@Nullable java.lang.Boolean AreAllSelected) {
        this.mAreAllSelected = AreAllSelected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.areAllSelected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasSelectedElements = mHasSelectedElements;
        java.lang.Boolean hasClearOption = mHasClearOption;
        java.lang.Boolean isMultiPicker = mIsMultiPicker;
        java.lang.Boolean areAllSelected = mAreAllSelected;
        boolean hasSelectedElementsJavaLangObjectNullBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasSelectedElements = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasClearOption = false;
        int hasSelectedElementsViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxHasClearOptionViewGONEViewVISIBLE = 0;
        int isMultiPickerViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxAreAllSelected = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsMultiPicker = false;

        // Runs when hasSelectedElements, hasClearOption or a full refresh is dirty. A true value
        // sets 0x20000, and that bit later gates the read of hasClearOption.
        if ((dirtyFlags & 0x23L) != 0) {

                // read safeUnbox(hasSelectedElements)
                androidxDatabindingViewDataBindingSafeUnboxHasSelectedElements = androidx.databinding.ViewDataBinding.safeUnbox(hasSelectedElements);
            if((dirtyFlags & 0x23L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHasSelectedElements) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // A true isMultiPicker sets 0x8000, which makes the next block read hasSelectedElements
        // even when its own bits are clean. Example: only isMultiPicker changed to TRUE, so
        // dirtyFlags is 0x4 and the 0x23 block was skipped. Without that re-read,
        // hasSelectedElements would remain false and the selected-items text would wrongly go
        // GONE.
        if ((dirtyFlags & 0x25L) != 0) {

                // read safeUnbox(isMultiPicker)
                androidxDatabindingViewDataBindingSafeUnboxIsMultiPicker = androidx.databinding.ViewDataBinding.safeUnbox(isMultiPicker);
            if((dirtyFlags & 0x24L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsMultiPicker) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x25L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsMultiPicker) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // TRUE gives VISIBLE. FALSE or null gives GONE, and the same value is applied to both
            // the done button and the select-all text.
            if((dirtyFlags & 0x24L) != 0) {
                // read safeUnbox(isMultiPicker) ? View.VISIBLE : View.GONE
                isMultiPickerViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsMultiPicker) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The unboxed value is negated a few lines down, so the select-all text is enabled only
        // while not everything is selected. Example: areAllSelected TRUE gives false, so it is
        // disabled. A null value unboxes as false, which leaves it enabled.
        if ((dirtyFlags & 0x30L) != 0) {


                // read safeUnbox(areAllSelected)
                androidxDatabindingViewDataBindingSafeUnboxAreAllSelected = androidx.databinding.ViewDataBinding.safeUnbox(areAllSelected);
            if((dirtyFlags & 0x30L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxAreAllSelected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !safeUnbox(areAllSelected)
                androidxDatabindingViewDataBindingSafeUnboxAreAllSelected = !androidxDatabindingViewDataBindingSafeUnboxAreAllSelected;
        }
        // hasSelectedElements is also needed by the multi-picker visibility when only isMultiPicker changed
        if ((dirtyFlags & 0x8000L) != 0) {

                // read safeUnbox(hasSelectedElements)
                androidxDatabindingViewDataBindingSafeUnboxHasSelectedElements = androidx.databinding.ViewDataBinding.safeUnbox(hasSelectedElements);
            if((dirtyFlags & 0x23L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHasSelectedElements) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
            // Shows the selected-items text only in multi-picker mode with a selection. Example:
            // isMultiPicker TRUE with hasSelectedElements FALSE gives GONE, while both TRUE gives
            // VISIBLE. Bits 0x200 and 0x100 note the outcome.
            if((dirtyFlags & 0x25L) != 0) {


                // read safeUnbox(isMultiPicker) && safeUnbox(hasSelectedElements)
                hasSelectedElementsJavaLangObjectNullBoolean = (androidxDatabindingViewDataBindingSafeUnboxIsMultiPicker) && (androidxDatabindingViewDataBindingSafeUnboxHasSelectedElements);
                if((dirtyFlags & 0x25L) != 0) {
                    if(hasSelectedElementsJavaLangObjectNullBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read safeUnbox(isMultiPicker) && safeUnbox(hasSelectedElements) ? View.VISIBLE : View.GONE
                hasSelectedElementsViewGONEViewVISIBLE = ((hasSelectedElementsJavaLangObjectNullBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads hasClearOption only when hasSelectedElements was true in this pass, the same
            // way && would short-circuit. Otherwise the variable stays false.
            if((dirtyFlags & 0x20000L) != 0) {

                // read safeUnbox(hasClearOption)
                androidxDatabindingViewDataBindingSafeUnboxHasClearOption = androidx.databinding.ViewDataBinding.safeUnbox(hasClearOption);
            }
        // Overwrites the unboxed hasClearOption with the combined condition. Example:
        // hasSelectedElements TRUE and hasClearOption null unbox to true and false, which gives
        // GONE for the clear button.
        if ((dirtyFlags & 0x23L) != 0) {


                // read safeUnbox(hasSelectedElements) && safeUnbox(hasClearOption)
                androidxDatabindingViewDataBindingSafeUnboxHasClearOption = (androidxDatabindingViewDataBindingSafeUnboxHasSelectedElements) && (androidxDatabindingViewDataBindingSafeUnboxHasClearOption);
                if((dirtyFlags & 0x23L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxHasClearOption) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read safeUnbox(hasSelectedElements) && safeUnbox(hasClearOption) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxHasClearOptionViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxHasClearOption) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // View updates reuse the same masks as the computations above. A view is touched only when
        // one of its inputs changed or a full refresh is pending.
        if ((dirtyFlags & 0x24L) != 0) {

            this.multiPickerDoneButton.setVisibility(isMultiPickerViewGONEViewVISIBLE);
            this.multiPickerSelectAllText.setVisibility(isMultiPickerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Receives the negated areAllSelected, not the raw value.
            this.multiPickerSelectAllText.setEnabled(androidxDatabindingViewDataBindingSafeUnboxAreAllSelected);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.multiPickerSelectedItemsText.setVisibility(hasSelectedElementsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.pickerClearButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHasClearOptionViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
