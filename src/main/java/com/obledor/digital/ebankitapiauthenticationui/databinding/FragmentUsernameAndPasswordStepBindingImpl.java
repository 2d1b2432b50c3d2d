/*
 * Builds the username-and-password binding. It resolves the six identified views and the unnamed
 * root in one pass, and it tracks only whether a rebind is pending. The layout has no variables,
 * so a rebind resets the dirty bit and does nothing else. The constructor ends with invalidateAll,
 * which puts the binding into the pending state.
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

public class FragmentUsernameAndPasswordStepBindingImpl extends FragmentUsernameAndPasswordStepBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slot 0 holds the root. The six ids take slots 1 to 6, so mapBindings is asked for 7 entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.personalInfoTitle, 1);
    sViewsWithIds.put(R.id.personalInfoMessage, 2);
    sViewsWithIds.put(R.id.usernameArea, 3);
    sViewsWithIds.put(R.id.usernameTextView, 4);
    sViewsWithIds.put(R.id.usernameValueText, 5);
    sViewsWithIds.put(R.id.passwordEt, 6);
  }

  /**
   * The root is stored privately because the layout gives it no id and so no public field.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentUsernameAndPasswordStepBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentUsernameAndPasswordStepBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts follow slot numbers. passwordEt is slot 6 but the first view argument;
    // personalInfoTitle is slot 1 but comes after personalInfoMessage, which is slot 2.
    super(bindingComponent, root, 0
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the layout marker tag from the root after mapping. setRootTag then attaches this
    // binding to the view, so it can be looked up again.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the one pending binding. requestRebind defers executeBindings instead of running
        // it here.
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
    // The layout declares no variables, so every id is accepted and ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields there are no change callbacks to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // This only clears the dirty bit; the views keep whatever values the fragment sets directly.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
