/*
 * Binding type for the dialog_transaction_limits_more_info layout, exposing eleven of its views as
 * final fields so callers can reach them without findViewById. The inflate overloads inflate the
 * layout through ViewDataBinding.inflateInternal. bind wraps a view that already exists by handing
 * it and the layout ID to ViewDataBinding.bind, which resolves
 * DialogTransactionLimitsMoreInfoBindingImpl through the module mapper. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.R;

public abstract class DialogTransactionLimitsMoreInfoBinding extends ViewDataBinding {
  public final TextView availableLimitLabel;

  public final LinearLayoutCompat availableLimitTextArea;

  public final TextView availableLimitValue;

  public final TextView availableLimitsInfoLabel;

  public final View divider;

  public final FrameLayout feedbackContainer;

  public final LinearLayoutCompat limitsInformation;

  /**
   * Despite its name, this is an inner ConstraintLayout and not the layout's root. The Impl fills
   * it from bindings[1], while the root, bindings[0], is scrollView.
   */
  public final ConstraintLayout rootView;

  public final NestedScrollView scrollView;

  public final TextView validOnDateValue;

  public final TextView validOnLabel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the Impl passes 0
   * because this layout observes nothing.
   */
  protected DialogTransactionLimitsMoreInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView availableLimitLabel,
      LinearLayoutCompat availableLimitTextArea, TextView availableLimitValue,
      TextView availableLimitsInfoLabel, View divider, FrameLayout feedbackContainer,
      LinearLayoutCompat limitsInformation, ConstraintLayout rootView, NestedScrollView scrollView,
      TextView validOnDateValue, TextView validOnLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableLimitLabel = availableLimitLabel;
    this.availableLimitTextArea = availableLimitTextArea;
    this.availableLimitValue = availableLimitValue;
    this.availableLimitsInfoLabel = availableLimitsInfoLabel;
    this.divider = divider;
    this.feedbackContainer = feedbackContainer;
    this.limitsInformation = limitsInformation;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.validOnDateValue = validOnDateValue;
    this.validOnLabel = validOnLabel;
  }

  @NonNull
  public static DialogTransactionLimitsMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When attachToRoot is true
    // the inflated tree is added to root; otherwise root supplies only the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTransactionLimitsMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID is fixed here, so the caller chooses only the parent, the attach mode and the
    // component.
    return ViewDataBinding.<DialogTransactionLimitsMoreInfoBinding>inflateInternal(inflater, R.layout.dialog_transaction_limits_more_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTransactionLimitsMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTransactionLimitsMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the XML root
    // until the view is added somewhere.
    return ViewDataBinding.<DialogTransactionLimitsMoreInfoBinding>inflateInternal(inflater, R.layout.dialog_transaction_limits_more_info, null, false, component);
  }

  @NonNull
  public static DialogTransactionLimitsMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTransactionLimitsMoreInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the mapper returning this type. A view whose tag is not
    // "layout/dialog_transaction_limits_more_info_0" makes the mapper throw an
    // IllegalArgumentException before the cast is reached.
    return (DialogTransactionLimitsMoreInfoBinding)bind(component, view, R.layout.dialog_transaction_limits_more_info);
  }
}
