/*
 * Gives typed access to the seven views of the fragment_transaction_limits layout, and ways to
 * obtain that access. Each inflate overload ends in inflateInternal with the layout id. Each bind
 * overload wraps a view already inflated from that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and hands them to
 * the protected constructor, which stores them once in the final fields.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.R;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds fragment_transaction_limits: a ViewFlipper whose child 0 is the limits content and child 1 the loading text. No variables.
 */
public abstract class FragmentTransactionLimitsBinding extends ViewDataBinding {
  @NonNull
  public final TextView availableLimitLabel;

  @NonNull
  public final LinearLayoutCompat availableLimitTextArea;

  @NonNull
  public final TextView availableLimitValue;

  @NonNull
  public final ConstraintLayout contentArea;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ViewFlipper rootView;

  /**
   * The view arguments arrive in the order the subclass passes them. _localFieldCount is how many
   * observable fields the binding watches, and the subclass gives 0.
   */
  protected FragmentTransactionLimitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView availableLimitLabel,
      LinearLayoutCompat availableLimitTextArea, TextView availableLimitValue,
      ConstraintLayout contentArea, ImageView infoIcon, TextView loadingText, ViewFlipper rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableLimitLabel = availableLimitLabel;
    this.availableLimitTextArea = availableLimitTextArea;
    this.availableLimitValue = availableLimitValue;
    this.contentArea = contentArea;
    this.infoIcon = infoIcon;
    this.loadingText = loadingText;
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentTransactionLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionLimitsBinding>inflateInternal(inflater, R.layout.fragment_transaction_limits, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransactionLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the top view's layout parameters are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionLimitsBinding>inflateInternal(inflater, R.layout.fragment_transaction_limits, null, false, component);
  }

  public static FragmentTransactionLimitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionLimitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_transaction_limits layout; the result is cast to
    // this type.
    return (FragmentTransactionLimitsBinding)bind(component, view, R.layout.fragment_transaction_limits);
  }
}
