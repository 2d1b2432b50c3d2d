/*
 * Concrete binding for fragment_group_product_selector_fragment, which has no variables, so the
 * binding keeps only a dirty flag. The constructor maps the root view, drops its layout tag,
 * stores the binding on the root and calls invalidateAll. After that, executeBindings only resets
 * the flag so hasPendingBindings turns false.
 */
package com.obledor.digital.ebankitaccountgroupsui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentGroupProductSelectorFragmentBindingImpl extends FragmentGroupProductSelectorFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * -1 keeps the binding pending from field initialization until invalidateAll narrows the flag to
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentGroupProductSelectorFragmentBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills one slot, index 0 with the root FrameLayout; the null include and id
    // tables leave nothing else to find.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentGroupProductSelectorFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    // The layout tag only identified the layout for the mapper, so it is cleared before setRootTag
    // attaches this binding to the root.
    this.groupSelectorContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Requests a rebind outside the lock, so the scheduled executeBindings can take the same lock
    // without contention.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag is nonzero from construction or invalidateAll until executeBindings resets it.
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
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to views, so resetting the flag completes the rebind.
      mDirtyFlags = 0;
    }
  }
}
