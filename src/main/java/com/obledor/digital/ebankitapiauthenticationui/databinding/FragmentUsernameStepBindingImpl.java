/*
 * Builds the username-step binding. It finds three named views and the unnamed root in a single
 * tree walk, and keeps one dirty bit for the library's rebind cycle. With no variables or
 * expressions in the layout, executing a rebind only clears that bit, under the same lock that
 * invalidateAll and hasPendingBindings use.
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

public class FragmentUsernameStepBindingImpl extends FragmentUsernameStepBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slot 0 is the root and the three ids take slots 1 to 3, which is why mapBindings gets a length
   * of 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.personalInfoTitle, 1);
    sViewsWithIds.put(R.id.personalInfoMessage, 2);
    sViewsWithIds.put(R.id.usernameET, 3);
  }

  /**
   * The root layout has no id, so it is kept only here and not as a public field.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentUsernameStepBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentUsernameStepBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are matched by slot. personalInfoMessage, slot 2, comes before personalInfoTitle,
    // slot 1, and usernameET takes slot 3.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the marker tag that mapping matched on the root. setRootTag then stores this binding
    // on the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single pending bit; the real work happens later, when requestRebind triggers
        // executeBindings.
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
    // No variables exist in this layout, so the id and value are ignored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting to 0 is all a rebind does here; from then on, hasPendingBindings is false until
    // the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
