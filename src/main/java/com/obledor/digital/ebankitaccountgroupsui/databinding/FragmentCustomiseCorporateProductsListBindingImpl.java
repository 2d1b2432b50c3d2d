/*
 * Concrete binding for fragment_customise_corporate_products_list, whose only state is a one-bit
 * dirty flag because the layout declares no variables. Construction maps the single root view,
 * clears its layout tag, records the binding on the root and invalidates. executeBindings only
 * resets the flag, and hasPendingBindings reports whether that reset has happened.
 */
package com.obledor.digital.ebankitaccountgroupsui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentCustomiseCorporateProductsListBindingImpl extends FragmentCustomiseCorporateProductsListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts as -1, every bit set, so the binding counts as pending even before the constructor
   * finishes.
   */
  private long mDirtyFlags = -1L;

  public FragmentCustomiseCorporateProductsListBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One binding slot is requested; index 0 receives the root FrameLayout, and the null tables
    // mean there are no included layouts or id-tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentCustomiseCorporateProductsListBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    // The "layout/..._0" tag has served its purpose once the mapper chose this class, so it is
    // cleared before setRootTag stores the binding.
    this.customiseCorporateProductsListContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used, since there are no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Synchronized to match the other writers of mDirtyFlags, which also lock on this.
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
      // Binding has no values to copy into views; clearing the flag ends the pending state.
      mDirtyFlags = 0;
    }
  }
}
