/*
 * Builds the global-limits binding from an inflated view. mapBindings fills a three-slot array:
 * the title at 1 and the picker at 2, as listed in sViewsWithIds, and the root LinearLayout at 0.
 * The private constructor hands the cast views to the superclass in its parameter order. Rebinding
 * only clears mDirtyFlags, as there are no variables or observed fields.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

public class FragmentNotificationsGlobalLimitsBindingImpl extends FragmentNotificationsGlobalLimitsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notificationsGlobalLimitsTitle, 1);
    sViewsWithIds.put(R.id.notificationsGlobalLimitsFrequencyPv, 2);
  }

  public FragmentNotificationsGlobalLimitsBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationsGlobalLimitsBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are taken in the order 2, 0, 1 because the superclass parameters run picker, layout,
    // title. Each index must stay in step with sViewsWithIds.
    super(bindingComponent, root, 0
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.notificationsGlobalLimitsLl.setTag(null);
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
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // With nothing to apply, marking the binding clean is the whole rebind, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
