/*
 * Connects the account limits layout to its typed fields and tracks whether a rebind is pending.
 * The constructor gathers the root and four identified views into a five-slot array, passes them
 * to the superclass, stores this binding on the root and marks everything dirty. With no variables
 * or observed fields, executeBindings only resets the dirty flag.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

public class FragmentNotificationsAccountLimitsBindingImpl extends FragmentNotificationsAccountLimitsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run from 1 to 4 here. Slot 0 is the root LinearLayout, which is found by its layout
    // tag rather than by an id.
    sViewsWithIds.put(R.id.notificationsAccountLimitsTitle, 1);
    sViewsWithIds.put(R.id.notificationsAccountLimitsFrequencyPv, 2);
    sViewsWithIds.put(R.id.notificationsAccountLimitsLimitPv, 3);
    sViewsWithIds.put(R.id.notificationsAccountLimitsAmountTF, 4);
  }

  public FragmentNotificationsAccountLimitsBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 5 is the root plus four ids. For example, notificationsAccountLimitsAmountTF is
    // mapped to 4, so bindings[4] becomes the EbkTextField.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationsAccountLimitsBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are not passed in numeric order. The amount field in slot 4 comes first because the
    // argument order follows the superclass constructor, not the slot numbers.
    super(bindingComponent, root, 0
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[2]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.notificationsAccountLimitsLl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, since executeBindings has nothing to update bit by bit; any nonzero
        // value counts as pending.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces that value with 1
   * before the object is returned.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
