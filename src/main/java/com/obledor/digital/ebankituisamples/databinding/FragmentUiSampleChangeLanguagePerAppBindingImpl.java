/*
 * Builds the concrete holder for the language sample layout from its view tree and keeps one
 * dirty-flag word for a pending rebind. The constructor maps the tree into a five-slot array and
 * passes slots 1 to 4 up as typed views. It keeps slot 0 as the root layout, tags the root and
 * invalidates. executeBindings then clears the flag. The methods read and change the flag only
 * inside blocks synchronized on the instance.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleChangeLanguagePerAppBindingImpl extends FragmentUiSampleChangeLanguagePerAppBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Ids take slots 1 to 4 so that slot 0 stays free for the root view.
    sViewsWithIds.put(R.id.tvHello, 1);
    sViewsWithIds.put(R.id.btnSelectEnglish, 2);
    sViewsWithIds.put(R.id.btnSelectPortuguese, 3);
    sViewsWithIds.put(R.id.btnSelectFrench, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentUiSampleChangeLanguagePerAppBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 covers the root slot plus the four ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentUiSampleChangeLanguagePerAppBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[2]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[4]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings read from the root before setRootTag stores this binding on
    // that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Setting the flag to 1 and requesting a rebind leads to executeBindings, which resets the
    // flag to 0.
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
    // Returns false in every case, matching the 0 observable fields passed to the base
    // constructor.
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
