/*
 * Builds the second-factor binding by walking the inflated tree once and storing the found views
 * in the inherited fields. The layout declares no variables and no expressions. So the only
 * runtime state is mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings read
 * and write while holding the instance lock.
 */
package com.obledor.digital.ebankitapiauthenticationui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitapiauthenticationui.R;

public class FragmentSecondFactorStepBindingImpl extends FragmentSecondFactorStepBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
   * root, so the seven ids use slots 1 to 7 and the array length is 8.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.confirmTitleTv, 1);
    sViewsWithIds.put(R.id.confirmMessageTv, 2);
    sViewsWithIds.put(R.id.otpCredentialLayout, 3);
    sViewsWithIds.put(R.id.otpEbkTextField, 4);
    sViewsWithIds.put(R.id.requestOtpInfoTv, 5);
    sViewsWithIds.put(R.id.requestOtpLinkTv, 6);
    sViewsWithIds.put(R.id.requestOtpSendingTv, 7);
  }

  public FragmentSecondFactorStepBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings scans root a single time and returns the views indexed by slot, so no later
    // findViewById lookups are needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentSecondFactorStepBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the slots in sViewsWithIds, not the parameter names. For example,
    // confirmTitleTv is slot 1, yet the second text argument is confirmMessageTv, so that argument
    // takes bindings[2].
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[3]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    // Clears the marker tag that mapping used to find the root. setRootTag then stores this
    // binding on root so it can be found from the view.
    this.confirmIdentityLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there is a single thing to rebind. requestRebind schedules
        // executeBindings, which resets the bit.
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

  /**
   * No variables are declared, so nothing is stored and true is returned for any id.
   */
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
    // There is nothing to bind from data, so running the bindings only marks this binding clean.
    // After that, hasPendingBindings reports false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
