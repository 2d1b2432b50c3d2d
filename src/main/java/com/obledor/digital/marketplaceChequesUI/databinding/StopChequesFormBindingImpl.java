/*
 * Binds the stop-cheques form: it finds the root LinearLayout and eight id-tagged child views by
 * walking the inflated tree, then hands the children to StopChequesFormBinding. The layout has no
 * variables or observed fields, so the only binding state is a dirty flag. invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceChequesUI.R;

public class StopChequesFormBindingImpl extends StopChequesFormBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which is
     * why the slots run 1 to 8 and the array size is 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reasonPicker, 1);
        sViewsWithIds.put(R.id.payeeEbkTxtField, 2);
        sViewsWithIds.put(R.id.chequeDate, 3);
        sViewsWithIds.put(R.id.chequeNumber, 4);
        sViewsWithIds.put(R.id.firstCheque, 5);
        sViewsWithIds.put(R.id.lastCheque, 6);
        sViewsWithIds.put(R.id.amountEbkTxtField, 7);
        sViewsWithIds.put(R.id.description, 8);
    }
    /**
     * Root LinearLayout taken from slot 0; the parent class does not expose it.
     */
    private final android.widget.LinearLayout mboundView0;

    public StopChequesFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[9]: index 0 is the root, and indexes 1 to 8 hold the views
        // listed in sViewsWithIds. For example, R.id.amountEbkTxtField lands at bindings[7], and
        // that slot is passed first to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StopChequesFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which matches onFieldChange
        // returning false; arguments are reordered from slot order into the superclass parameter
        // order.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[3]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared and setRootTag records this binding on the root, so
        // later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass is due.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since there are no variables needing bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings next clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs after the ViewDataBinding constructor but before the rest of this
     * class's constructor body, so the constructor's invalidateAll then narrows the all-ones start
     * value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
