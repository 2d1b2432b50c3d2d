/*
 * Implements the pending operations overview total binding: it maps the layout's five views,
 * passes them to the parent, and writes the total quantity into the total items text view.
 * setTotalQuantity sets dirty bit 0x1 and invalidateAll sets 0x2, each followed by a rebind
 * request. executeBindings takes and clears the bits under the lock and, if either is set, applies
 * the text. setVariable rejects any variable id other than BR.totalQuantity.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

public class PendingOperationsOverviewTotalItemBindingImpl extends PendingOperationsOverviewTotalItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only three children are listed; the total items text view in slot 1 is found through its
   * binding tag instead, which is why the constructor clears its tag afterwards.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.pendingOperationsOverviewAlertIcon, 2);
    sViewsWithIds.put(R.id.pendingOperationsOverviewTotalTitle, 3);
    sViewsWithIds.put(R.id.pendingOperationsOverviewTotalNote, 4);
  }

  public PendingOperationsOverviewTotalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, the total items text at 1 and the three ids above at 2 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PendingOperationsOverviewTotalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.pendingOperationsOverviewTotalItemCl.setTag(null);
    this.pendingOperationsOverviewTotalItems.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 requests a full refresh, so the first pass writes the text even if
        // setTotalQuantity was never called.
        mDirtyFlags = 0x2L;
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
    // Casting a non-String value here throws ClassCastException.
    if (BR.totalQuantity == variableId) {
      setTotalQuantity((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTotalQuantity(@Nullable String TotalQuantity) {
    this.mTotalQuantity = TotalQuantity;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.totalQuantity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copy then clear under the lock so that a concurrent setter's bit is not lost.
      mDirtyFlags = 0;
    }
    java.lang.String totalQuantity = mTotalQuantity;

    // Example: after setTotalQuantity("3") the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
    // view gets "3"; the adapter skips the update when the text is unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingOperationsOverviewTotalItems, totalQuantity);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): totalQuantity
      flag 1 (0x2L): null
    flag mapping end*/
}
