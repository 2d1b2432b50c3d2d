/*
 * Finds the views of fragment_transaction_limits in one pass and keeps a dirty-flag word that
 * records whether a bind is pending. The constructor maps the views into a seven-slot array, hands
 * them to the parent's fields, tags the root and calls invalidateAll. That sets the flag and
 * schedules executeBindings, which only clears the flag, as no expression is bound.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.R;

/**
 * Binds fragment_transaction_limits; the root ViewFlipper is slot 0, the other views are found by
 * id. It has no variables and nothing observed.
 */
public class FragmentTransactionLimitsBindingImpl extends FragmentTransactionLimitsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers index the bindings array that mapBindings fills; for example infoIcon's id goes
    // to slot 5, which the constructor casts to ImageView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentArea, 1);
    sViewsWithIds.put(R.id.availableLimitTextArea, 2);
    sViewsWithIds.put(R.id.availableLimitLabel, 3);
    sViewsWithIds.put(R.id.availableLimitValue, 4);
    sViewsWithIds.put(R.id.infoIcon, 5);
    sViewsWithIds.put(R.id.loadingText, 6);
  }

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings clears them.
   */
  private long mDirtyFlags = -1L;

  public FragmentTransactionLimitsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentTransactionLimitsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ViewFlipper) bindings[0]
        );
    // setRootTag then records this binding on the root view so it can be found from the view.
    this.rootView.setTag(null);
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
    // Returns false since the binding watches no observable field, so no change schedules a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
