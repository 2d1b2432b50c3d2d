/*
 * Gives typed access to the username screen: a title, a message and an EbkTextField. Its factories
 * inflate R.layout.fragment_username_step or attach to an existing root, passing through
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The root itself has no field and is read with getRoot().
 */
package com.obledor.digital.ebankitapiauthenticationui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitapiauthenticationui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public abstract class FragmentUsernameStepBinding extends ViewDataBinding {
  @NonNull
  public final TextView personalInfoMessage;

  @NonNull
  public final TextView personalInfoTitle;

  /**
   * usernameET is an EbkTextField from the shared components module, not a platform EditText, so
   * reading or setting its text goes through that class's API.
   */
  @NonNull
  public final EbkTextField usernameET;

  /**
   * The subclass passes 0 for _localFieldCount, since no observable fields are tracked. The views
   * are cast from array slots that do not match this parameter order.
   */
  protected FragmentUsernameStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView personalInfoMessage, TextView personalInfoTitle, EbkTextField usernameET) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personalInfoMessage = personalInfoMessage;
    this.personalInfoTitle = personalInfoTitle;
    this.usernameET = usernameET;
  }

  @NonNull
  public static FragmentUsernameStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params resolve against it even when attachToParent
    // is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUsernameStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentUsernameStepBinding>inflateInternal(inflater, R.layout.fragment_username_step, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentUsernameStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUsernameStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUsernameStepBinding>inflateInternal(inflater, R.layout.fragment_username_step, null, false, component);
  }

  public static FragmentUsernameStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUsernameStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to pick the binding class, so view should be the root of
    // fragment_username_step.
    return (FragmentUsernameStepBinding)bind(component, view, R.layout.fragment_username_step);
  }
}
