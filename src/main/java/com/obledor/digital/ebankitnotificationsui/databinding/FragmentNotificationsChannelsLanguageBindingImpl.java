/*
 * Fills the channels-and-language binding's fields from the inflated views and keeps the rebind
 * state. mapBindings uses sViewsWithIds to place each view in an array slot. The private
 * constructor casts each slot to the type its superclass parameter needs, and the binding then
 * starts with one pending rebind. There are no variables or observed fields, so a rebind only
 * clears mDirtyFlags.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

public class FragmentNotificationsChannelsLanguageBindingImpl extends FragmentNotificationsChannelsLanguageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids take slots 1 to 6. Slot 0 holds the root LinearLayout, which has no entry
    // here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notificationsChannelsTitle, 1);
    sViewsWithIds.put(R.id.notificationsChannelsMessage, 2);
    sViewsWithIds.put(R.id.notificationsChannelsLanguageChannelsRv, 3);
    sViewsWithIds.put(R.id.notificationsLanguageTitle, 4);
    sViewsWithIds.put(R.id.notificationsLanguageMessage, 5);
    sViewsWithIds.put(R.id.notificationsLanguageOptions, 6);
  }

  public FragmentNotificationsChannelsLanguageBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 sizes the array: the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationsChannelsLanguageBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must agree with sViewsWithIds. For example, the RecyclerView id was put at 3, so
    // bindings[3] is cast to RecyclerView; a disagreement throws ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    this.notificationsChannelsLanguageLl.setTag(null);
    // Marks the root view with this binding.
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
    // Any id is accepted and reported as set; the value is not stored.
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
   * Starts with all bits set, but the constructor's invalidateAll turns it into 1. Any nonzero
   * value counts as a pending rebind.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
