/*
 * Concrete binding for the contract management end layout: the public constructor maps the
 * inflated tree into a seven-slot array, hands the slots to the parent constructor as typed views,
 * and then marks the binding dirty. The layout has no variables, observed fields or expressions,
 * so a rebind only clears the dirty flag.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentContractManagementEndBindingImpl extends FragmentContractManagementEndBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys each view id to its slot in the mapped array; these fill slots 1 to 6 and slot 0 holds
    // the root, giving the 7 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contractManagementEndLayout, 1);
    sViewsWithIds.put(R.id.contractManagementEndIconLayout, 2);
    sViewsWithIds.put(R.id.contractManagementEndAlertData, 3);
    sViewsWithIds.put(R.id.contractManagementEndButtonsLayout, 4);
    sViewsWithIds.put(R.id.contractManagementEndDoneButton, 5);
    sViewsWithIds.put(R.id.contractManagementEndViewDetailsButton, 6);
  }

  public FragmentContractManagementEndBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentContractManagementEndBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[6]
        );
    // Clears the root's layout tag before setRootTag stores this binding on the root, so a later
    // bind on the same view can find this instance.
    this.contractManagementEndLayoutScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag starts with all bits set; this narrows it to bit 0, the only flag in use, and
        // executeBindings resets it to 0, so hasPendingBindings stays true from construction until
        // the first executeBindings.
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
    // Accepts any variable id and returns true without storing anything, as no variable is
    // declared here.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, matching the 0 local field count given to the
        // parent.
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
