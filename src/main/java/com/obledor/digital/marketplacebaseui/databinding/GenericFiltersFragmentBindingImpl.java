/*
 * Concrete binding for the filter layout. The public constructor calls `mapBindings`, which walks
 * the root view once and fills a 48-slot array. Each view with an id lands at the slot given in
 * `sViewsWithIds`, and the root goes to slot 0. The private constructor then casts each slot and
 * passes it to the base class in that class's parameter order. The layout declares no variables
 * and no observable fields, so the only state is `mDirtyFlags`: `invalidateAll` sets it and
 * `executeBindings` clears it, both under this object's lock.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplacebaseui.R;

public class GenericFiltersFragmentBindingImpl extends GenericFiltersFragmentBinding  {

    /**
     * Null because the layout includes no other layouts through `<include>`, so `mapBindings` has
     * no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. Slots run from 1 to 47, and
     * slot 0 is kept for the root, which has no entry here and is read directly as `bindings[0]`.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of the views in the layout, not the base class's parameter order.
        // For example, `accountsTypePicker` is slot 28 here but the first argument in the super
        // call.
        sViewsWithIds.put(R.id.expandableCreationDateLayout, 1);
        sViewsWithIds.put(R.id.expandableCreationDateLayoutHeader, 2);
        sViewsWithIds.put(R.id.groupListCreationDateItemHeaderPanel, 3);
        sViewsWithIds.put(R.id.groupListCreationDateItemHeaderTitle, 4);
        sViewsWithIds.put(R.id.groupListCreationDateItemHeaderDescription, 5);
        sViewsWithIds.put(R.id.groupListCreationDateItemHeaderExpandIcon, 6);
        sViewsWithIds.put(R.id.expandableCreationDateLayoutContent, 7);
        sViewsWithIds.put(R.id.startDatePicker, 8);
        sViewsWithIds.put(R.id.endDatePicker, 9);
        sViewsWithIds.put(R.id.expandableOperationLayout, 10);
        sViewsWithIds.put(R.id.expandableOperationLayoutHeader, 11);
        sViewsWithIds.put(R.id.groupListOperationItemHeaderPanel, 12);
        sViewsWithIds.put(R.id.groupListOperationItemHeaderTitle, 13);
        sViewsWithIds.put(R.id.groupListOperationItemHeaderDescription, 14);
        sViewsWithIds.put(R.id.groupListOperationItemHeaderExpandIcon, 15);
        sViewsWithIds.put(R.id.expandableOperationLayoutContent, 16);
        sViewsWithIds.put(R.id.statusPicker, 17);
        sViewsWithIds.put(R.id.scheduleTypePicker, 18);
        sViewsWithIds.put(R.id.transferMethodPicker, 19);
        sViewsWithIds.put(R.id.targetAccountsPicker, 20);
        sViewsWithIds.put(R.id.expandableAccountLayout, 21);
        sViewsWithIds.put(R.id.expandableAccountLayoutHeader, 22);
        sViewsWithIds.put(R.id.groupListAccountItemHeaderPanel, 23);
        sViewsWithIds.put(R.id.groupListAccountItemHeaderTitle, 24);
        sViewsWithIds.put(R.id.groupListAccountItemHeaderDescription, 25);
        sViewsWithIds.put(R.id.groupListAccountItemHeaderExpandIcon, 26);
        sViewsWithIds.put(R.id.expandableAccountLayoutContent, 27);
        sViewsWithIds.put(R.id.accountsTypePicker, 28);
        sViewsWithIds.put(R.id.expandableAmountLayout, 29);
        sViewsWithIds.put(R.id.expandableAmountLayoutHeader, 30);
        sViewsWithIds.put(R.id.groupListAmountItemHeaderPanel, 31);
        sViewsWithIds.put(R.id.groupListAmountItemHeaderTitle, 32);
        sViewsWithIds.put(R.id.groupListAmountItemHeaderDescription, 33);
        sViewsWithIds.put(R.id.groupListAmountItemHeaderExpandIcon, 34);
        sViewsWithIds.put(R.id.expandableAmountLayoutContent, 35);
        // The amount fields take slots 36 (min) and 37 (max), and the cheque number fields below
        // take 45 (min) and 46 (max); the super call depends on these numbers.
        sViewsWithIds.put(R.id.minAmountEbkTxtField, 36);
        sViewsWithIds.put(R.id.maxAmountEbkTxtField, 37);
        sViewsWithIds.put(R.id.expandableChequeNumberLayout, 38);
        sViewsWithIds.put(R.id.expandableChequeNumberLayoutHeader, 39);
        sViewsWithIds.put(R.id.groupListChequeNumberItemHeaderPanel, 40);
        sViewsWithIds.put(R.id.groupListChequeNumberItemHeaderTitle, 41);
        sViewsWithIds.put(R.id.groupListChequeNumberItemHeaderDescription, 42);
        sViewsWithIds.put(R.id.groupListChequeNumberItemHeaderExpandIcon, 43);
        sViewsWithIds.put(R.id.expandableChequeNumberLayoutContent, 44);
        sViewsWithIds.put(R.id.minChequeNumberEbkTxtField, 45);
        sViewsWithIds.put(R.id.maxChequeNumberEbkTxtField, 46);
        // Highest slot is 47, which is why the array size passed to `mapBindings` is 48.
        sViewsWithIds.put(R.id.fragmentFiltersDoneButton, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * `bindingComponent` may be null and is forwarded untouched; `root` must be the top view of a
     * `generic_filters_fragment` tree so that the ids above resolve.
     */
    public GenericFiltersFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 48 covers slots 0 to 47. A new id added to `sViewsWithIds` with slot 48 would
        // need this size raised, or `mapBindings` has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private GenericFiltersFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in the layout is observed. Arguments follow the base
        // constructor's alphabetical order. Traced for the text fields: max amount takes
        // `bindings[37]`, max cheque number `bindings[46]`, min amount `bindings[36]` and min
        // cheque number `bindings[45]`. This matches slots 37, 46, 36 and 45 in `sViewsWithIds`.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[28]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[9]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[29]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[38]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[47]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[37]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[46]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[36]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[45]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[18]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[17]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[20]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[19]
            );
        // Slot 0 is the layout's root `ConstraintLayout`, which `mapBindings` stores even though
        // it has no id entry.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root before `setRootTag` stores this binding on `root`, so a later
        // `bind` on the same view can find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so `hasPendingBindings` reports true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing in the layout can change independently; this
                // replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling the rebind never happens while this
        // object's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; the read is done under the same lock that
            // `invalidateAll` and `executeBindings` use to write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled, so the value is not stored anywhere and the result is true
        // whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is registered, so reporting no change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work here is resetting the flags. After it, `hasPendingBindings` returns
            // false until `invalidateAll` is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
