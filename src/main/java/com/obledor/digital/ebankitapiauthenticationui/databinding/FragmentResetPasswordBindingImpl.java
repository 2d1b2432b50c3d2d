/*
 * Binds the reset-password layout's views into the parent's typed fields, with no variables.
 * mapBindings fills a six-slot array: slot 0 is the root LinearLayout, and slots 1–5 are the views
 * in sViewsWithIds. The private constructor casts those slots in the parent's parameter order.
 * invalidateAll marks a pass pending, and executeBindings only clears that mark.
 */
package com.obledor.digital.ebankitapiauthenticationui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitapiauthenticationui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public class FragmentResetPasswordBindingImpl
  extends FragmentResetPasswordBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers must match the casts below; e.g. confirmPasswordET is slot 5 but is the first
   * view passed to super.
   */
  private static final SparseIntArray sViewsWithIds;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.resetPasswordTitle, 1);
    sViewsWithIds.put(R.id.resetPasswordMessage, 2);
    sViewsWithIds.put(R.id.newPasswordET, 3);
    sViewsWithIds.put(R.id.newPasswordResetERV, 4);
    sViewsWithIds.put(R.id.confirmPasswordET, 5);
  }
  
  /**
   * The root has no parent field, so it is held here.
   */
  private final LinearLayout mboundView0;
  /**
   * -1 makes a pass pending before the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  public FragmentResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // 6 slots: the root plus five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private FragmentResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (EbkTextField)bindings[5], (EbkTextField)bindings[3], (EbkRegexValidationView)bindings[4], (TextView)bindings[2], (TextView)bindings[1]);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    // Clears the matched layout tag before setRootTag puts this binding on the root.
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
      // Resetting the flags is the whole pass, as no variables exist.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // With 0 observed fields, no change is ever handled.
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
