/*
 * Exposes the reset-password layout's five views as typed fields and offers static inflate and
 * bind entry points for R.layout.fragment_reset_password. The non-deprecated overloads pass
 * DataBindingUtil's default component on to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with this layout id. A concrete subclass maps the views
 * by id and hands them to the protected constructor.
 */
package com.obledor.digital.ebankitapiauthenticationui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitapiauthenticationui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public abstract class FragmentResetPasswordBinding
  extends ViewDataBinding
{
  /**
   * Fields are final and assigned once, from the views the subclass found.
   */
  public final EbkTextField confirmPasswordET;
  public final EbkTextField newPasswordET;
  public final EbkRegexValidationView newPasswordResetERV;
  public final TextView resetPasswordMessage;
  public final TextView resetPasswordTitle;
  
  /**
   * Parameters are in alphabetical order, not layout order, and the Impl must pass its casts in
   * exactly this order.
   */
  protected FragmentResetPasswordBinding(Object bindingComponent, View root, int localFieldCount, EbkTextField confirmPasswordET, EbkTextField newPasswordET, EbkRegexValidationView newPasswordResetERV, TextView resetPasswordMessage, TextView resetPasswordTitle)
  {
    super(bindingComponent, root, localFieldCount);
    this.confirmPasswordET = confirmPasswordET;
    this.newPasswordET = newPasswordET;
    this.newPasswordResetERV = newPasswordResetERV;
    this.resetPasswordMessage = resetPasswordMessage;
    this.resetPasswordTitle = resetPasswordTitle;
  }
  
  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater)
  {
    // No parent: the tree is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    // attachToRoot decides whether the tree is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
  {
    // The cast holds because the mapper builds FragmentResetPasswordBindingImpl for this layout.
    return (FragmentResetPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
  }
  
  @Deprecated
  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, Object component)
  {
    return (FragmentResetPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
  }
  
  public static FragmentResetPasswordBinding bind(View view)
  {
    // The view must be this layout's root, still tagged, or the mapper throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FragmentResetPasswordBinding bind(View view, Object component)
  {
    return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}
