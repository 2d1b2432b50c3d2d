/*
 * Binds the pending-operations filters layout, which declares no variables and no observable
 * fields, so the binding only hands out typed references to its views. A static table maps each
 * view ID to a slot index. mapBindings walks the inflated tree into a 55-slot array whose slot 0
 * is the root, and the private constructor casts each slot to its view type and passes it to the
 * superclass. Construction ends with invalidateAll, which sets a dirty bit and requests a rebind;
 * executeBindings then only clears that bit, since nothing is bound. Every read and write of the
 * flag is synchronized on the binding instance.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentPendingOperationsFiltersBindingImpl extends FragmentPendingOperationsFiltersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings receives a null include table.
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array: slots run 1 to 54 with no gaps, and
        // slot 0 is kept for the root, so the size of 55 passed to mapBindings must grow with any
        // ID added here. For example, R.id.fragmentPendingOperationsFiltersDoneButton lands in
        // slot 54 and is read back in the constructor as bindings[54] cast to EbkButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentPendingOperationsFiltersLl, 1);
        sViewsWithIds.put(R.id.ebkExpandableCreationDateLayout, 2);
        sViewsWithIds.put(R.id.ebkExpandableCreationDateLayoutHeader, 3);
        sViewsWithIds.put(R.id.ebkGroupListCreationDateItemHeaderPanel, 4);
        sViewsWithIds.put(R.id.ebkGroupListCreationDateItemHeaderTitle, 5);
        sViewsWithIds.put(R.id.ebkGroupListCreationDateItemHeaderDescription, 6);
        sViewsWithIds.put(R.id.ebkGroupListCreationDateItemHeaderExpandIcon, 7);
        sViewsWithIds.put(R.id.ebkExpandableCreationDateLineDivider, 8);
        sViewsWithIds.put(R.id.ebkExpandableCreationDateLayoutContent, 9);
        sViewsWithIds.put(R.id.ebkCreationDateStartDatePicker, 10);
        sViewsWithIds.put(R.id.ebkCreationDateEndDatePicker, 11);
        sViewsWithIds.put(R.id.ebkExpandableExpirationDateLayout, 12);
        sViewsWithIds.put(R.id.ebkExpandableExpirationDateLayoutHeader, 13);
        sViewsWithIds.put(R.id.ebkGroupListExpirationDateItemHeaderPanel, 14);
        sViewsWithIds.put(R.id.ebkGroupListExpirationDateItemHeaderTitle, 15);
        sViewsWithIds.put(R.id.ebkGroupListExpirationDateItemHeaderDescription, 16);
        sViewsWithIds.put(R.id.ebkGroupListExpirationDateItemHeaderExpandIcon, 17);
        sViewsWithIds.put(R.id.ebkExpandableExpirationDateLineDivider, 18);
        sViewsWithIds.put(R.id.ebkExpandableExpirationDateLayoutContent, 19);
        sViewsWithIds.put(R.id.ebkExpirationDateStartDatePicker, 20);
        sViewsWithIds.put(R.id.ebkExpirationDateEndDatePicker, 21);
        sViewsWithIds.put(R.id.ebkExpandableOperationLayout, 22);
        sViewsWithIds.put(R.id.ebkExpandableOperationLayoutHeader, 23);
        sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderPanel, 24);
        sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderTitle, 25);
        sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderDescription, 26);
        sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderExpandIcon, 27);
        sViewsWithIds.put(R.id.ebkExpandableOperationLineDivider, 28);
        sViewsWithIds.put(R.id.ebkExpandableOperationLayoutContent, 29);
        sViewsWithIds.put(R.id.fragmentPendingOperationsFiltersStatusPv, 30);
        sViewsWithIds.put(R.id.fragmentPendingOperationsFiltersTypePv, 31);
        sViewsWithIds.put(R.id.fragmentPendingOperationsFiltersCreatorPv, 32);
        sViewsWithIds.put(R.id.ebkExpandableAccountLayout, 33);
        sViewsWithIds.put(R.id.ebkExpandableAccountLayoutHeader, 34);
        sViewsWithIds.put(R.id.ebkGroupListAccountItemHeaderPanel, 35);
        sViewsWithIds.put(R.id.ebkGroupListAccountItemHeaderTitle, 36);
        sViewsWithIds.put(R.id.ebkGroupListAccountItemHeaderDescription, 37);
        sViewsWithIds.put(R.id.ebkGroupListAccountItemHeaderExpandIcon, 38);
        sViewsWithIds.put(R.id.ebkExpandableAccountLineDivider, 39);
        sViewsWithIds.put(R.id.ebkExpandableAccountLayoutContent, 40);
        sViewsWithIds.put(R.id.fragmentPendingOperationsFiltersSourceAccountPv, 41);
        sViewsWithIds.put(R.id.fragmentPendingOperationsFiltersBeneficiaryAccountTf, 42);
        sViewsWithIds.put(R.id.ebkExpandableAmountLayout, 43);
        sViewsWithIds.put(R.id.ebkExpandableAmountLayoutHeader, 44);
        sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderPanel, 45);
        sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderTitle, 46);
        sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderDescription, 47);
        sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderExpandIcon, 48);
        sViewsWithIds.put(R.id.ebkExpandableAmountLineDivider, 49);
        sViewsWithIds.put(R.id.ebkExpandableAmountLayoutContent, 50);
        sViewsWithIds.put(R.id.fragmentPendingOperationsFiltersCurrencyPv, 51);
        sViewsWithIds.put(R.id.fragmentPendingOperationsFiltersMinimumAmountTf, 52);
        sViewsWithIds.put(R.id.fragmentPendingOperationsFiltersMaximumAmountTf, 53);
        sViewsWithIds.put(R.id.fragmentPendingOperationsFiltersDoneButton, 54);
    }

    /**
     * Public entry point once the layout is inflated: mapBindings fills the slot array from the
     * root view, then the private constructor unpacks it.
     */
    public FragmentPendingOperationsFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is the slot count, one for the root plus the 54 entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments to super follow the superclass constructor's parameter order, not slot order: the
     * first view passed is slot 11, the creation-date end picker, then slot 10, the start picker.
     * A cast that names the wrong type for a slot fails with ClassCastException while the binding
     * is built.
     */
    private FragmentPendingOperationsFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: the binding observes no fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[11]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[10]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[33]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.view.View) bindings[39]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[43]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.view.View) bindings[49]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[18]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[22]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.view.View) bindings[28]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[21]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[32]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[51]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[54]
            , (android.widget.LinearLayout) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[53]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[52]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[41]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[30]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[31]
            );
        // Clears the layout tag the inflated root carried, then setRootTag stores this binding on
        // the root view, so a later lookup from that view finds this instance.
        this.fragmentPendingOperationsFiltersCl.setTag(null);
        setRootTag(root);
        // The dirty flag starts as -1, with every bit set; this call replaces it with 0x1 and
        // schedules the first rebind, whose executeBindings resets it to 0.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the instance lock; requestRebind runs outside the lock and
     * leads to a later bind pass that clears the bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the next executeBindings and again after each invalidateAll,
     * since only those methods write the flag.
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
     * The layout declares no variables, so the id and value are ignored and nothing is stored; the
     * method returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change is handled here and no rebind is requested
     * from this path.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a bind pass only resets the flag to 0, which makes
     * hasPendingBindings return false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
