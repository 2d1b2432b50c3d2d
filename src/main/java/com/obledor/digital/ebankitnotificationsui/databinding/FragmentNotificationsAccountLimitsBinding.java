/*
 * Exposes the five views of the account limits layout as final fields and offers static ways to
 * get the binding. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_notifications_account_limits; the overloads differ only in parent, attach flag
 * and binding component. The bind methods wrap a view that was already inflated from this layout.
 * FragmentNotificationsAccountLimitsBindingImpl fills the fields through the protected
 * constructor.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

/**
 * Typed access to the views of fragment_notifications_account_limits: a title, frequency and limit pickers and the amount field.
 */
public abstract class FragmentNotificationsAccountLimitsBinding extends ViewDataBinding {
  @NonNull
  public final EbkTextField notificationsAccountLimitsAmountTF;

  @NonNull
  public final EbkPickerView notificationsAccountLimitsFrequencyPv;

  @NonNull
  public final EbkPickerView notificationsAccountLimitsLimitPv;

  @NonNull
  public final LinearLayout notificationsAccountLimitsLl;

  @NonNull
  public final TextView notificationsAccountLimitsTitle;

  /**
   * Only stores the views it is given. The subclass decides which inflated view goes to which
   * parameter, so the parameter order here and the argument order there must stay in step.
   */
  protected FragmentNotificationsAccountLimitsBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkTextField notificationsAccountLimitsAmountTF, EbkPickerView notificationsAccountLimitsFrequencyPv, EbkPickerView notificationsAccountLimitsLimitPv, LinearLayout notificationsAccountLimitsLl, TextView notificationsAccountLimitsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsAccountLimitsAmountTF = notificationsAccountLimitsAmountTF;
    this.notificationsAccountLimitsFrequencyPv = notificationsAccountLimitsFrequencyPv;
    this.notificationsAccountLimitsLimitPv = notificationsAccountLimitsLimitPv;
    this.notificationsAccountLimitsLl = notificationsAccountLimitsLl;
    this.notificationsAccountLimitsTitle = notificationsAccountLimitsTitle;
  }

  @NonNull
  public static FragmentNotificationsAccountLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsAccountLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only supplies layout params, as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentNotificationsAccountLimitsBinding>inflateInternal(inflater, R.layout.fragment_notifications_account_limits, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsAccountLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsAccountLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean inflation here never touches any existing view
    // hierarchy.
    return ViewDataBinding.<FragmentNotificationsAccountLimitsBinding>inflateInternal(inflater, R.layout.fragment_notifications_account_limits, null, false, component);
  }

  /**
   * Nothing is inflated here; the view must already be the root of a view built from this layout.
   */
  public static FragmentNotificationsAccountLimitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsAccountLimitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows
    // the general result to this type.
    return (FragmentNotificationsAccountLimitsBinding)bind(component, view, R.layout.fragment_notifications_account_limits);
  }
}
