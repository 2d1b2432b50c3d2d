/*
 * Gives typed access to the six views of the account-details screen: a progress tracker inside its
 * own container, header and info messages, and a text field for the account name, all under a root
 * linear layout. No data variable is declared, so screen code fills these views directly through
 * the public fields. Each static inflate and bind overload without a component fetches
 * DataBindingUtil's default one and passes it to the overload that takes one, so every path
 * reaches the library with the same layout id.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public abstract class FragmentOpenAccountAccountDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountDetailsHeaderMessage;

  @NonNull
  public final TextView accountDetailsInfoMessage;

  /**
   * Root view of the layout.
   */
  @NonNull
  public final LinearLayout accountDetailsLl;

  /**
   * Account-name input, a custom EbkTextField component.
   */
  @NonNull
  public final EbkTextField accountDetailsNameTf;

  @NonNull
  public final EbkProgressTrackerView accountDetailsProgressTracker;

  @NonNull
  public final LinearLayout accountDetailsTrackerLl;

  /**
   * Views arrive already located by the subclass, in this fixed parameter order; _localFieldCount
   * is the number of observed fields the superclass tracks, and the subclass passes 0.
   */
  protected FragmentOpenAccountAccountDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountDetailsHeaderMessage,
      TextView accountDetailsInfoMessage, LinearLayout accountDetailsLl,
      EbkTextField accountDetailsNameTf, EbkProgressTrackerView accountDetailsProgressTracker,
      LinearLayout accountDetailsTrackerLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetailsHeaderMessage = accountDetailsHeaderMessage;
    this.accountDetailsInfoMessage = accountDetailsInfoMessage;
    this.accountDetailsLl = accountDetailsLl;
    this.accountDetailsNameTf = accountDetailsNameTf;
    this.accountDetailsProgressTracker = accountDetailsProgressTracker;
    this.accountDetailsTrackerLl = accountDetailsTrackerLl;
  }

  /**
   * When attachToParent is false, parent only supplies layout parameters and the caller adds the
   * root view itself.
   */
  @NonNull
  public static FragmentOpenAccountAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the account-details layout and returns its binding typed to this class.
    return ViewDataBinding.<FragmentOpenAccountAccountDetailsBinding>inflateInternal(inflater, R.layout.fragment_open_account_account_details, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentOpenAccountAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountAccountDetailsBinding>inflateInternal(inflater, R.layout.fragment_open_account_account_details, null, false, component);
  }

  public static FragmentOpenAccountAccountDetailsBinding bind(@NonNull View view) {
    // view is expected to be the root of a view inflated from the account-details layout; the
    // result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenAccountAccountDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOpenAccountAccountDetailsBinding)bind(component, view, R.layout.fragment_open_account_account_details);
  }
}
