/*
 * Fills the abstract holder from the inflated view tree and tracks a pending rebind with one
 * dirty-flag word. Construction maps the tree into a seven-slot array, passes the cast slots up,
 * tags the root and calls invalidateAll. invalidateAll sets the flag to 1 and requests a rebind.
 * executeBindings later clears the flag, and hasPendingBindings returns true exactly while it is
 * non-zero.
 */
package com.obledor.digital.ebankitsecuremessagesui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitsecuremessagesui.R;

public class FragmentSendNewMessageBindingImpl extends FragmentSendNewMessageBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.nestedScrollView, 1);
    sViewsWithIds.put(R.id.messageTypeEbkPicker, 2);
    sViewsWithIds.put(R.id.messageSubjectTypeEbkPicker, 3);
    sViewsWithIds.put(R.id.messageSubSubjectTypeEbkPicker, 4);
    sViewsWithIds.put(R.id.subjectEbkTextField, 5);
    sViewsWithIds.put(R.id.messageEbkLargeTextField, 6);
  }

  public FragmentSendNewMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: the root at index 0 plus the six id slots mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentSendNewMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField) bindings[6]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[4]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[3]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[5]
        );
    // messageCl is bindings[0], the root layout, so this clears the root's tag after mapBindings
    // has read it and before setRootTag stores this binding there.
    this.messageCl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting 1 makes hasPendingBindings return true until executeBindings runs. For example,
      // right after construction the flag is 1, and after executeBindings it is 0.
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
      // Returns true for any id without storing the value.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false in every case, consistent with the 0 observable fields passed to the base
    // constructor.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so the only work is clearing the flag. hasPendingBindings then
      // returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
