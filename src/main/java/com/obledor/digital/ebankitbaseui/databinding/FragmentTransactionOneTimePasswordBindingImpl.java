/*
 * Concrete binding for the one-time password page. Its public constructor maps the view tree into
 * a four-slot array, and the private constructor casts the slots into typed fields. A single dirty
 * flag then drives the rebind cycle inherited from ViewDataBinding. There are no variables or
 * observed fields, so binding only clears that flag.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup;

public class FragmentTransactionOneTimePasswordBindingImpl extends FragmentTransactionOneTimePasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is kept for the root, so the three mapped views fill slots 1 to 3.
    sViewsWithIds.put(R.id.otpSubTitle, 1);
    sViewsWithIds.put(R.id.otpSelector, 2);
    sViewsWithIds.put(R.id.sendButton, 3);
  }

  public FragmentTransactionOneTimePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus otpSubTitle, otpSelector and sendButton.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentTransactionOneTimePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0], the root, becomes otpCl; otpSelector, mapped to 2, takes bindings[2], although
    // it is the second parameter.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (EbkRadioButtonGroup) bindings[2]
        , (TextView) bindings[1]
        , (EbkButton) bindings[3]
        );
    // Clears the root's plain tag, and setRootTag then stores this binding on the root view.
    this.otpCl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves exactly one dirty bit set; since the constructor calls this, the all-ones start
        // value never survives construction.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero flag, such as the 1 set by invalidateAll, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and any variable id is reported as set.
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
        // Clearing the flags is all this bind does, because no expressions exist to evaluate.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
