/*
 * Wires the base API-authentication layout to typed view fields, with no bound variables.
 * mapBindings walks the root into a nine-slot array: slot 0 is the root LinearLayout, and slots
 * 1–8 are the views listed in sViewsWithIds. The private constructor casts them into the parent's
 * fields. The dirty flags only record that a pass is pending; executeBindings clears them and
 * updates no view.
 */
package com.obledor.digital.ebankitapiauthenticationui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitapiauthenticationui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class FragmentBaseOrchestratorApiAuthenticationBindingImpl
  extends FragmentBaseOrchestratorApiAuthenticationBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers must match the casts below; e.g. continueButton is slot 6 and cancelButton slot
   * 7, yet the super call passes cancelButton first, following the parent's parameter order.
   */
  private static final SparseIntArray sViewsWithIds;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.stepLayoutAppBarLayout, 1);
    sViewsWithIds.put(R.id.apiOrchestratorToolbarLayout, 2);
    sViewsWithIds.put(R.id.apiOrchestratorToolbarTextView, 3);
    sViewsWithIds.put(R.id.stepLayout, 4);
    sViewsWithIds.put(R.id.buttonsArea, 5);
    sViewsWithIds.put(R.id.continueButton, 6);
    sViewsWithIds.put(R.id.cancelButton, 7);
    sViewsWithIds.put(R.id.recoverCredentialsButton, 8);
  }
  
  /**
   * The root is held here because the parent declares no field for it.
   */
  private final LinearLayout mboundView0;
  /**
   * Set to -1 so a pass is reported pending before the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  public FragmentBaseOrchestratorApiAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // 9 slots: the root plus eight id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private FragmentBaseOrchestratorApiAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (MaterialToolbar)bindings[2], (TextView)bindings[3], (LinearLayout)bindings[5], (EbkButton)bindings[7], (EbkButton)bindings[6], (EbkButton)bindings[8], (FrameLayout)bindings[4], (AppBarLayout)bindings[1]);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    // Clears the layout tag used for matching before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // No variables exist, so resetting the flags completes the pass.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Nothing is observed, since 0 fields were registered, so every change is ignored.
    switch (localFieldId)
    {
    default: 
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
