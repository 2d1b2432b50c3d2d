/*
 * Looks up the six "almost there" views by id and hands them to the base class, while holding the
 * RelativeLayout root itself. The layout has no variables, so the only flag is the invalidate bit
 * 0x1. executeBindings does nothing but clear it. The constructor's invalidateAll queues one empty
 * pass, after which hasPendingBindings returns false.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitonboardingui.R;

public class FragmentOnboardingAlmostThereBindingImpl extends FragmentOnboardingAlmostThereBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 are resolved by id and slot 0 is the root, which gives the array size of 7
    // passed to mapBindings.
    sViewsWithIds.put(R.id.onboardingAlmostThereLl, 1);
    sViewsWithIds.put(R.id.almostThereIcon, 2);
    sViewsWithIds.put(R.id.almostThereTitle, 3);
    sViewsWithIds.put(R.id.almostThereMessage, 4);
    sViewsWithIds.put(R.id.campaignArea, 5);
    sViewsWithIds.put(R.id.almostThereButton, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // variables
  private long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  public FragmentOnboardingAlmostThereBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentOnboardingAlmostThereBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the base constructor's order: button (slot 6), icon (2), message (4), title
    // (3), campaign frame (5) and container (1).
    super(bindingComponent, root, 0
        , (EbkButton) bindings[6]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (FrameLayout) bindings[5]
        , (LinearLayout) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's binding tag is cleared after mapping, before setRootTag runs.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single invalidate bit, because the binding holds no variable that could be
        // dirty on its own.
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
      // Reports true for any id and stores nothing, since the layout has no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so the pass only resets the dirty flag.
      mDirtyFlags = 0;
    }
  }
}
