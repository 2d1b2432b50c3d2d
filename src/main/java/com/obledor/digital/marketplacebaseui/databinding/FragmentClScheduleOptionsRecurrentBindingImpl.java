/*
 * Connects the recurring-schedule options layout to its binding base class. The static table maps
 * four view IDs to slots 1 to 4 of the array built by mapBindings, and slot 0 holds the root
 * NestedScrollView. The private constructor casts each slot into the matching superclass field. No
 * variable is stored, so a rebind only clears the dirty flag and changes no view.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplacebaseui.R;

public class FragmentClScheduleOptionsRecurrentBindingImpl extends FragmentClScheduleOptionsRecurrentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor, for example
        // recurrentFrequencyPv is slot 3 and is cast to EbkPickerView; slot 0 is reserved for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recurrentStartDatePicker, 1);
        sViewsWithIds.put(R.id.recurrentNumberTransactionsTF, 2);
        sViewsWithIds.put(R.id.recurrentFrequencyPv, 3);
        sViewsWithIds.put(R.id.recurrentEndDatePicker, 4);
    }

    public FragmentClScheduleOptionsRecurrentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentClScheduleOptionsRecurrentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[4]
                , (NestedScrollView) bindings[0]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[3]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[2]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[1]
        );
        this.recurrentFrequencyNsv.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues a first rebind, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because there is no expression to evaluate; after this,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
