/*
 * Gives typed access to the second-factor screen: eight public final view fields, plus static
 * factories that either inflate R.layout.fragment_second_factor_step or attach to a copy of it
 * that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. These hand the located views to the concrete subclass constructor.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The fields
 * are set once in the constructor, so callers can keep them for the life of the binding.
 */
package com.obledor.digital.ebankitapiauthenticationui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitapiauthenticationui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public abstract class FragmentSecondFactorStepBinding extends ViewDataBinding {
  /**
   * The shown subclass fills this field from slot 0, the root view itself, so changing its
   * visibility affects the whole screen.
   */
  @NonNull
  public final LinearLayout confirmIdentityLayout;

  @NonNull
  public final TextView confirmMessageTv;

  @NonNull
  public final TextView confirmTitleTv;

  @NonNull
  public final LinearLayout otpCredentialLayout;

  @NonNull
  public final EbkTextField otpEbkTextField;

  @NonNull
  public final TextView requestOtpInfoTv;

  @NonNull
  public final TextView requestOtpLinkTv;

  @NonNull
  public final TextView requestOtpSendingTv;

  /**
   * _localFieldCount is the number of observable fields that the subclass watches; the shown
   * subclass passes 0. The view arguments are cast by the subclass from slots in its located-view
   * array, and their order here does not follow those slots.
   */
  protected FragmentSecondFactorStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout confirmIdentityLayout, TextView confirmMessageTv,
      TextView confirmTitleTv, LinearLayout otpCredentialLayout, EbkTextField otpEbkTextField,
      TextView requestOtpInfoTv, TextView requestOtpLinkTv, TextView requestOtpSendingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmIdentityLayout = confirmIdentityLayout;
    this.confirmMessageTv = confirmMessageTv;
    this.confirmTitleTv = confirmTitleTv;
    this.otpCredentialLayout = otpCredentialLayout;
    this.otpEbkTextField = otpEbkTextField;
    this.requestOtpInfoTv = requestOtpInfoTv;
    this.requestOtpLinkTv = requestOtpLinkTv;
    this.requestOtpSendingTv = requestOtpSendingTv;
  }

  @NonNull
  public static FragmentSecondFactorStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent at once; with false, parent still
    // supplies the layout params for the root but the caller must add it later.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSecondFactorStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSecondFactorStepBinding>inflateInternal(inflater, R.layout.fragment_second_factor_step, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSecondFactorStepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so LayoutInflater ignores the root's layout_ attributes until the
    // caller places the view in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSecondFactorStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSecondFactorStepBinding>inflateInternal(inflater, R.layout.fragment_second_factor_step, null, false, component);
  }

  public static FragmentSecondFactorStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecondFactorStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for view, so view should be the
    // root of fragment_second_factor_step for the cast to match.
    return (FragmentSecondFactorStepBinding)bind(component, view, R.layout.fragment_second_factor_step);
  }
}
