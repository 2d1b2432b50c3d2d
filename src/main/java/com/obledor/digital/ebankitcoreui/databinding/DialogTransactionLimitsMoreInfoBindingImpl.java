/*
 * Concrete binding for the transaction-limits info dialog. It declares no variables or
 * expressions, so its work is to find the views and register itself on the root. mapBindings fills
 * an 11-slot array: slot 0 is the root, and slots 1 to 10 come from the IDs in sViewsWithIds. The
 * private constructor then casts each slot into the field order the parent constructor expects.
 * The dirty-flag methods follow the usual protocol, but executeBindings has nothing to apply
 * beyond clearing the flag.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.R;

public class DialogTransactionLimitsMoreInfoBindingImpl extends DialogTransactionLimitsMoreInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each value is the view's slot in the bindings array; slot 0 is left for the root, so numbering
   * starts at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rootView, 1);
    sViewsWithIds.put(R.id.feedbackContainer, 2);
    sViewsWithIds.put(R.id.availableLimitTextArea, 3);
    sViewsWithIds.put(R.id.availableLimitLabel, 4);
    sViewsWithIds.put(R.id.availableLimitValue, 5);
    sViewsWithIds.put(R.id.validOnLabel, 6);
    sViewsWithIds.put(R.id.validOnDateValue, 7);
    sViewsWithIds.put(R.id.divider, 8);
    sViewsWithIds.put(R.id.availableLimitsInfoLabel, 9);
    sViewsWithIds.put(R.id.limitsInformation, 10);
  }

  /**
   * Starts with every bit set, so the binding counts as pending from the start; the constructor
   * then narrows it to 0x1 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public DialogTransactionLimitsMoreInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the root plus the ten IDs in sViewsWithIds; a larger ID index would fall outside the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogTransactionLimitsMoreInfoBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[8]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the "layout/..._0" tag used to match the view, and setRootTag then stores this
    // binding on the root so it can be found again from the view.
    this.scrollView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit this binding uses.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable ID and value without storing anything, and reports success.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so every call returns false and never
    // triggers a rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; no view is updated because the layout has no
      // expressions.
      mDirtyFlags = 0;
    }
  }
}
