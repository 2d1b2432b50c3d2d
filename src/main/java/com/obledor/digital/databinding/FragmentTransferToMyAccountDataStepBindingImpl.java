/*
 * Concrete binding for the transfer data-step layout: it looks up eleven views with ids plus the
 * root by slot, and keeps a one-bit pending flag. The static table assigns slots 1 to 11, and
 * mapBindings fills a twelve-entry array with the root ConstraintLayout at slot 0. The private
 * constructor casts each slot into the parent's constructor in the parent's parameter order. No
 * expressions are bound, so invalidateAll sets bit 0, requestRebind schedules a pass, and
 * executeBindings only clears the flag.
 */
package com.obledor.digital.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.R;

public class FragmentTransferToMyAccountDataStepBindingImpl extends FragmentTransferToMyAccountDataStepBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot here must agree with the casts below. For example, the amount field gets slot
        // 7 and becomes the first argument as bindings[7], while the description field at 9 and
        // the email field at 10 share its type, so a mismatch would not be caught at compile time.
        sViewsWithIds.put(R.id.groupProductInfoLLC, 1);
        sViewsWithIds.put(R.id.groupProductImage, 2);
        sViewsWithIds.put(R.id.groupProductName, 3);
        sViewsWithIds.put(R.id.sourceAccountsRv, 4);
        sViewsWithIds.put(R.id.sourceAccountsDotsView, 5);
        sViewsWithIds.put(R.id.beneficiaryAccountEbkPicker, 6);
        sViewsWithIds.put(R.id.amountEbkTextField, 7);
        sViewsWithIds.put(R.id.limitsInfoArea, 8);
        sViewsWithIds.put(R.id.descriptionEbkTextField, 9);
        sViewsWithIds.put(R.id.emailEbkTextField, 10);
        sViewsWithIds.put(R.id.scheduleSelector, 11);
    }

    public FragmentTransferToMyAccountDataStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: index 0 for the root and 1 to 11 for the table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTransferToMyAccountDataStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: slot 1, the group product container, is the sixth
        // argument, and slot 0 is the tenth.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[9]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The root is also sourceAccountsCl, so its tag is cleared through that field before
        // setRootTag records this binding on the view.
        this.sourceAccountsCl.setTag(null);
        setRootTag(root);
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
            // The flag is non-zero from construction until the first executeBindings, and again
            // after every invalidateAll.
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
        // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent when
        // these are called from different threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
