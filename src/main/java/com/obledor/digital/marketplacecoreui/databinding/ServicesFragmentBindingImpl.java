/*
 * Concrete binding that locates the RecyclerView by id, marks the root view, and keeps a dirty
 * flag that the data-binding runtime polls. It has no variables and no observed fields, so a
 * rebind only clears the flag. invalidateAll sets the flag and schedules executeBindings, which
 * resets it to 0. Flag access is synchronized on this instance.
 */
package com.obledor.digital.marketplacecoreui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.marketplacecoreui.R;

public class ServicesFragmentBindingImpl extends ServicesFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 of the bindings array receives the RecyclerView. Slot 0 is the root, so the array
    // holds 2 entries.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ServicesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and fills the 2-slot array using the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ServicesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[1]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Replaces the root view's tag with a fixed string, then setRootTag attaches this binding to
    // the root.
    this.mboundView0.setTag("layout/fragment_eTransfer");
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag. Setting it and calling requestRebind schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction until executeBindings has run at least once.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
