/*
 * Holds typed references to the views of the fragment_widget_overview_products_corporate layout
 * and provides static factories that build a binding either by inflating that layout or by binding
 * a view that was already inflated from it. Each factory without a component argument fetches the
 * default binding component and hands it to an overload that takes one, so every path ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id. The constructor only stores the
 * views it receives; a subclass locates them in the view tree and passes them in.
 */
package com.obledor.digital.ebankitaccountgroupsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitaccountgroupsui.R;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;

/**
 * Abstract, so only a subclass that maps this layout's views can construct it; callers get
 * instances through the static inflate and bind methods.
 */
public abstract class FragmentWidgetOverviewProductsCorporateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat corporateProductsOverviewWidgetContentPanel;

  @NonNull
  public final EbkDotView corporateProductsOverviewWidgetEdv;

  @NonNull
  public final FrameLayout corporateProductsOverviewWidgetErrorPanel;

  @NonNull
  public final ConstraintLayout corporateProductsOverviewWidgetHeaderPanel;

  @NonNull
  public final TextView corporateProductsOverviewWidgetLabel;

  @NonNull
  public final TextView corporateProductsOverviewWidgetLink;

  /**
   * The binding of an included layout rather than a View, so its own views are reached through
   * this object.
   */
  @NonNull
  public final EbkLoadingViewBinding corporateProductsOverviewWidgetLoadingPanel;

  @NonNull
  public final ConstraintLayout corporateProductsOverviewWidgetMainPanel;

  @NonNull
  public final RecyclerView corporateProductsOverviewWidgetRv;

  @NonNull
  public final TextView corporateProductsOverviewWidgetSubLabel;

  @NonNull
  public final Guideline corporateProductsOverviewWidgetSubLabelGuideline;

  @NonNull
  public final ViewFlipper corporateProductsOverviewWidgetViewFlipper;

  /**
   * _localFieldCount tells the base class how many observed slots to reserve; the subclass passes
   * 1, used for the included loading binding.
   */
  protected FragmentWidgetOverviewProductsCorporateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat corporateProductsOverviewWidgetContentPanel,
      EbkDotView corporateProductsOverviewWidgetEdv, FrameLayout corporateProductsOverviewWidgetErrorPanel,
      ConstraintLayout corporateProductsOverviewWidgetHeaderPanel,
      TextView corporateProductsOverviewWidgetLabel, TextView corporateProductsOverviewWidgetLink,
      EbkLoadingViewBinding corporateProductsOverviewWidgetLoadingPanel,
      ConstraintLayout corporateProductsOverviewWidgetMainPanel,
      RecyclerView corporateProductsOverviewWidgetRv, TextView corporateProductsOverviewWidgetSubLabel,
      Guideline corporateProductsOverviewWidgetSubLabelGuideline,
      ViewFlipper corporateProductsOverviewWidgetViewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.corporateProductsOverviewWidgetContentPanel = corporateProductsOverviewWidgetContentPanel;
    this.corporateProductsOverviewWidgetEdv = corporateProductsOverviewWidgetEdv;
    this.corporateProductsOverviewWidgetErrorPanel = corporateProductsOverviewWidgetErrorPanel;
    this.corporateProductsOverviewWidgetHeaderPanel = corporateProductsOverviewWidgetHeaderPanel;
    this.corporateProductsOverviewWidgetLabel = corporateProductsOverviewWidgetLabel;
    this.corporateProductsOverviewWidgetLink = corporateProductsOverviewWidgetLink;
    this.corporateProductsOverviewWidgetLoadingPanel = corporateProductsOverviewWidgetLoadingPanel;
    this.corporateProductsOverviewWidgetMainPanel = corporateProductsOverviewWidgetMainPanel;
    this.corporateProductsOverviewWidgetRv = corporateProductsOverviewWidgetRv;
    this.corporateProductsOverviewWidgetSubLabel = corporateProductsOverviewWidgetSubLabel;
    this.corporateProductsOverviewWidgetSubLabelGuideline = corporateProductsOverviewWidgetSubLabelGuideline;
    this.corporateProductsOverviewWidgetViewFlipper = corporateProductsOverviewWidgetViewFlipper;
  }

  @NonNull
  public static FragmentWidgetOverviewProductsCorporateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent returns whatever component was set as the default, possibly null, and
    // null is accepted by the overload that takes a component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWidgetOverviewProductsCorporateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates into parent using normal LayoutInflater rules: with attachToParent false the parent
    // only supplies layout parameters and the new root is not added to it.
    return ViewDataBinding.<FragmentWidgetOverviewProductsCorporateBinding>inflateInternal(inflater, R.layout.fragment_widget_overview_products_corporate, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWidgetOverviewProductsCorporateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below, again with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWidgetOverviewProductsCorporateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters declared on the layout's root element are not resolved
    // against any container, so the caller sizes the view when adding it.
    return ViewDataBinding.<FragmentWidgetOverviewProductsCorporateBinding>inflateInternal(inflater, R.layout.fragment_widget_overview_products_corporate, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example inside a fragment's onViewCreated.
   */
  public static FragmentWidgetOverviewProductsCorporateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWidgetOverviewProductsCorporateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind method returns the general ViewDataBinding type.
    return (FragmentWidgetOverviewProductsCorporateBinding)bind(component, view, R.layout.fragment_widget_overview_products_corporate);
  }
}
