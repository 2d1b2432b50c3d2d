/*
 * Concrete binding for the credentials page. It finds the layout's views once, in the constructor,
 * and keeps one dirty flag that drives the rebind cycle inherited from ViewDataBinding. The public
 * constructor maps the tree into an eight-slot array, and the private one casts each slot into the
 * typed fields. After that, invalidateAll, hasPendingBindings and executeBindings only set, read
 * and clear mDirtyFlags, since no variables or observed fields are declared.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public class FragmentTransactionCredentialsPageBindingImpl extends FragmentTransactionCredentialsPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is left for the layout root, so
    // confirmTitleTv lands in bindings[1] and requestSmsSendingTv in bindings[7].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.confirmTitleTv, 1);
    sViewsWithIds.put(R.id.confirmMessageTv, 2);
    sViewsWithIds.put(R.id.smsCredentialLayout, 3);
    sViewsWithIds.put(R.id.smsEbkTextField, 4);
    sViewsWithIds.put(R.id.requestSmsInfoTv, 5);
    sViewsWithIds.put(R.id.requestSmsLinkTv, 6);
    sViewsWithIds.put(R.id.requestSmsSendingTv, 7);
  }

  public FragmentTransactionCredentialsPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is one root slot plus the seven mapped ids; sIncludes is null because no included layouts
    // are resolved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentTransactionCredentialsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the id map, not field order: confirmMessageTv, mapped to 2, takes bindings[2],
    // and bindings[0] becomes confirmIdentityLayout.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[3]
        , (EbkTextField) bindings[4]
        );
    // Clears the root view's plain tag; setRootTag then attaches this binding to the root view.
    this.confirmIdentityLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single dirty bit. The field starts as all ones, but the constructor calls this
        // method, which leaves it at 1 until executeBindings resets it to 0.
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
    // With zero observed fields, no change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so clearing the flags is the whole bind; afterwards
    // hasPendingBindings returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
