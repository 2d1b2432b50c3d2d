/*
 * Connects the account notifications layout to typed view fields and has no data variables to
 * evaluate. The public constructor walks the inflated tree once and collects the root and six
 * views with ids into an array. The private constructor casts each slot and hands it to the
 * superclass. One dirty flag, guarded by this object's lock, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

public class FragmentNotificationsAccountBindingImpl extends FragmentNotificationsAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives each view id its slot in the bindings array; slot 0 is kept for the root, so the ids
    // use slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.groupProductInfoLLC, 1);
    sViewsWithIds.put(R.id.groupProductImage, 2);
    sViewsWithIds.put(R.id.groupProductName, 3);
    sViewsWithIds.put(R.id.notificationsAccountProductsRv, 4);
    sViewsWithIds.put(R.id.notificationsAccountDotsView, 5);
    sViewsWithIds.put(R.id.notificationsAccountGroupList, 6);
  }

  public FragmentNotificationsAccountBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 is the root plus the six mapped ids; for example, the view with id
    // notificationsAccountProductsRv is stored in bindings[4].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationsAccountBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields are declared. Each cast must match the view type found at that slot in
    // the layout, or construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[5]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.EbkGroupListView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // The root's tag is cleared once mapping is done, and setRootTag then stores this binding on
    // the root view.
    this.notificationsAccountLl.setTag(null);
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
    synchronized(this) {
      // No expressions exist, so a rebind only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
