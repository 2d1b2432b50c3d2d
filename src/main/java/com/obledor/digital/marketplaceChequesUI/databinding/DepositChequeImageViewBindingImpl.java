/*
 * Connects the views of the cheque image layout to typed fields without writing a value into any
 * of them. The public constructor has mapBindings walk the inflated tree once and fill a 12-slot
 * array using sViewsWithIds. The private constructor then casts each slot and hands it to the
 * parent. After construction the only state is mDirtyFlags: invalidateAll raises it, requestRebind
 * schedules executeBindings, and executeBindings clears it. So hasPendingBindings reports true
 * only between those two steps.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceChequesUI.R;

public class DepositChequeImageViewBindingImpl extends DepositChequeImageViewBinding {

    /**
     * Null means the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout. The 11 id-bearing views occupy slots 1 to 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chequeImageTitleTv, 1);
        sViewsWithIds.put(R.id.chequeNoImageLl, 2);
        sViewsWithIds.put(R.id.chequeImageMessageTv, 3);
        sViewsWithIds.put(R.id.chequeImageLl, 4);
        sViewsWithIds.put(R.id.chequeImage, 5);
        sViewsWithIds.put(R.id.nameAndDeleteLl, 6);
        sViewsWithIds.put(R.id.chequeImageName, 7);
        sViewsWithIds.put(R.id.chequeDeleteImage, 8);
        sViewsWithIds.put(R.id.errorMessageLayout, 9);
        sViewsWithIds.put(R.id.errorIcon, 10);
        sViewsWithIds.put(R.id.errorText, 11);
    }
    private final android.widget.LinearLayout mboundView0;

    public DepositChequeImageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is slot 0 for the root plus the 11 ids mapped above; the count must stay one more
        // than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DepositChequeImageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent constructor's order, not slot order. The 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Slot 0 is kept here rather than passed to the parent; like every cast above, it fails
        // with ClassCastException if the layout's view at that slot changes type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the view's binding returns
        // this object.
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; with no variables held there is nothing else to mark.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers take, so a flag set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, yet the value is neither stored nor marked
        // dirty.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; after it hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 just after the
     * field initialisers run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
