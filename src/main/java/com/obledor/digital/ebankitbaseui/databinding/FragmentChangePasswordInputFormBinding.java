/*
 * Exposes the change-password form's views as typed fields: three text fields, an info message, a
 * regex validation view for the new password, and the LinearLayout that holds them. Creation goes
 * through inflate, which builds a new tree from R.layout.fragment_change_password_input_form, or
 * through bind, which wraps an existing one. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the ones that take it. The fields never
 * change after construction, so references taken early stay valid.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public abstract class FragmentChangePasswordInputFormBinding extends ViewDataBinding {
  @NonNull
  public final EbkTextField changePasswordInputFormConfirmPasswordEtf;

  @NonNull
  public final TextView changePasswordInputFormInfoMessage;

  @NonNull
  public final LinearLayout changePasswordInputFormLl;

  @NonNull
  public final EbkRegexValidationView changePasswordInputFormNewPasswordErv;

  @NonNull
  public final EbkTextField changePasswordInputFormNewPasswordEtf;

  @NonNull
  public final EbkTextField changePasswordInputFormOldPasswordEtf;

  /**
   * Parameters follow alphabetical field order. The three EbkTextField arguments share one type,
   * so only their position tells confirm, new and old apart, and swapping two would still compile.
   */
  protected FragmentChangePasswordInputFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkTextField changePasswordInputFormConfirmPasswordEtf,
      TextView changePasswordInputFormInfoMessage, LinearLayout changePasswordInputFormLl,
      EbkRegexValidationView changePasswordInputFormNewPasswordErv,
      EbkTextField changePasswordInputFormNewPasswordEtf,
      EbkTextField changePasswordInputFormOldPasswordEtf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordInputFormConfirmPasswordEtf = changePasswordInputFormConfirmPasswordEtf;
    this.changePasswordInputFormInfoMessage = changePasswordInputFormInfoMessage;
    this.changePasswordInputFormLl = changePasswordInputFormLl;
    this.changePasswordInputFormNewPasswordErv = changePasswordInputFormNewPasswordErv;
    this.changePasswordInputFormNewPasswordEtf = changePasswordInputFormNewPasswordEtf;
    this.changePasswordInputFormOldPasswordEtf = changePasswordInputFormOldPasswordEtf;
  }

  @NonNull
  public static FragmentChangePasswordInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root at once; with false, root, if
    // given, is used only to build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordInputFormBinding>inflateInternal(inflater, R.layout.fragment_change_password_input_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordInputFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and a false attach flag, the returned root carries no layout params from
    // a parent.
    return ViewDataBinding.<FragmentChangePasswordInputFormBinding>inflateInternal(inflater, R.layout.fragment_change_password_input_form, null, false, component);
  }

  public static FragmentChangePasswordInputFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordInputFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view instead of inflating; the cast narrows the base result to this
    // type.
    return (FragmentChangePasswordInputFormBinding)bind(component, view, R.layout.fragment_change_password_input_form);
  }
}
