/*
 * Concrete binding for the generic end page. The public constructor walks the root view once
 * through mapBindings into a nine-slot array. The private constructor casts each slot into the
 * parent's typed fields. The rebind cycle inherited from ViewDataBinding runs on a single dirty
 * flag: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it. No
 * variables or observed fields exist, so setVariable and onFieldChange change nothing.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public class FragmentTransactionGenericEndPageBindingImpl extends FragmentTransactionGenericEndPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots are numbered from 1 because slot 0 holds the root; for example, doneButton is at 7 and
    // viewDetailsButton at 8.
    sViewsWithIds.put(R.id.transactionEndLayout, 1);
    sViewsWithIds.put(R.id.transactionEndMenuCampaignLayout, 2);
    sViewsWithIds.put(R.id.conclusionAlertData, 3);
    sViewsWithIds.put(R.id.transactionEndMenuRv, 4);
    sViewsWithIds.put(R.id.genericEndCampaignArea, 5);
    sViewsWithIds.put(R.id.buttonsLayout, 6);
    sViewsWithIds.put(R.id.doneButton, 7);
    sViewsWithIds.put(R.id.viewDetailsButton, 8);
  }

  public FragmentTransactionGenericEndPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 9 is the root plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentTransactionGenericEndPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root, in slot 0, becomes transactionEndLayoutScrollView, and transactionEndLayout,
    // mapped to 1, takes bindings[1]. A wrong index here would cast the wrong view.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (FrameLayout) bindings[3]
        , (EbkButton) bindings[7]
        , (FrameLayout) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (NestedScrollView) bindings[0]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[4]
        , (EbkButton) bindings[8]
        );
    // Resets the root view's plain tag before setRootTag attaches this binding to the root.
    this.transactionEndLayoutScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because no expressions are tracked. The field's all-ones start value
        // is replaced by 1 during construction.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports true from construction until the first executeBindings, because invalidateAll
        // leaves the flag at 1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing; true is returned whatever the id or value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting to 0 is the whole bind step and ends the pending state.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
