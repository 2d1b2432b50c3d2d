/*
 * Gives typed access to the username-and-password screen through six child views. It inflates
 * R.layout.fragment_username_and_password_step, or it binds to a root of that layout that already
 * exists. All factories go through ViewDataBinding.inflateInternal or ViewDataBinding.bind, with
 * DataBindingUtil.getDefaultComponent() filling in when no component is given. The root container
 * has no field here and is reached through getRoot().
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

public abstract class FragmentUsernameAndPasswordStepBinding extends ViewDataBinding {
  /**
   * The fields are listed in name order, not layout order; the subclass takes each one from its
   * own numbered slot.
   */
  @NonNull
  public final EbkTextField passwordEt;

  @NonNull
  public final TextView personalInfoMessage;

  @NonNull
  public final TextView personalInfoTitle;

  /**
   * usernameArea is a child container that holds usernameTextView and usernameValueText in the
   * layout. It is not the root, so hiding it leaves the password field on screen.
   */
  @NonNull
  public final LinearLayout usernameArea;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final TextView usernameValueText;

  /**
   * The subclass passes 0 for _localFieldCount, because the layout watches no observable fields.
   */
  protected FragmentUsernameAndPasswordStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkTextField passwordEt, TextView personalInfoMessage,
      TextView personalInfoTitle, LinearLayout usernameArea, TextView usernameTextView,
      TextView usernameValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordEt = passwordEt;
    this.personalInfoMessage = personalInfoMessage;
    this.personalInfoTitle = personalInfoTitle;
    this.usernameArea = usernameArea;
    this.usernameTextView = usernameTextView;
    this.usernameValueText = usernameValueText;
  }

  @NonNull
  public static FragmentUsernameAndPasswordStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument form is for adapters and fragments that need parent's layout params but
    // may add the view themselves.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUsernameAndPasswordStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentUsernameAndPasswordStepBinding>inflateInternal(inflater, R.layout.fragment_username_and_password_step, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentUsernameAndPasswordStepBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent. Its layout_ attributes take effect only once a caller
    // adds it to a ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUsernameAndPasswordStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUsernameAndPasswordStepBinding>inflateInternal(inflater, R.layout.fragment_username_and_password_step, null, false, component);
  }

  public static FragmentUsernameAndPasswordStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUsernameAndPasswordStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, so view is expected to be the root of
    // fragment_username_and_password_step.
    return (FragmentUsernameAndPasswordStepBinding)bind(component, view, R.layout.fragment_username_and_password_step);
  }
}
