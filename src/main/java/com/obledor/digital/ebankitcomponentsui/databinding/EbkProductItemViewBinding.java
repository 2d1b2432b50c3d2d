/*
 * Exposes eleven named views of the ebk_product_item_view layout and the inflate and bind entry
 * points that build a binding for it. The views are the panels, the account selector and
 * more-options click areas with their icons, a guideline, a labels container and a status row.
 * This class declares no bindable variables, so it serves only as typed access to these views. All
 * overloads end in inflateInternal or the base bind with R.layout.ebk_product_item_view, and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public abstract class EbkProductItemViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat ebkProductItemAccountSelector;

  @NonNull
  public final ImageView ebkProductItemAccountSelectorIcon;

  @NonNull
  public final LinearLayoutCompat ebkProductItemMoreOptionsClickArea;

  @NonNull
  public final ImageView ebkProductItemMoreOptionsIcon;

  @NonNull
  public final ConstraintLayout ebkProductItemPanel;

  @NonNull
  public final ConstraintLayout ebkProductItemPanelStart;

  /**
   * A Guideline draws nothing; moving it, for example with setGuidelinePercent, shifts the views
   * constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayoutCompat productLabelsLL;

  @NonNull
  public final ConstraintLayout productStatusCL;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusLabel;

  protected EbkProductItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat ebkProductItemAccountSelector, ImageView ebkProductItemAccountSelectorIcon,
      LinearLayoutCompat ebkProductItemMoreOptionsClickArea, ImageView ebkProductItemMoreOptionsIcon,
      ConstraintLayout ebkProductItemPanel, ConstraintLayout ebkProductItemPanelStart,
      Guideline guideline, LinearLayoutCompat productLabelsLL, ConstraintLayout productStatusCL,
      ImageView statusIcon, TextView statusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkProductItemAccountSelector = ebkProductItemAccountSelector;
    this.ebkProductItemAccountSelectorIcon = ebkProductItemAccountSelectorIcon;
    this.ebkProductItemMoreOptionsClickArea = ebkProductItemMoreOptionsClickArea;
    this.ebkProductItemMoreOptionsIcon = ebkProductItemMoreOptionsIcon;
    this.ebkProductItemPanel = ebkProductItemPanel;
    this.ebkProductItemPanelStart = ebkProductItemPanelStart;
    this.guideline = guideline;
    this.productLabelsLL = productLabelsLL;
    this.productStatusCL = productStatusCL;
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
  }

  @NonNull
  public static EbkProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<EbkProductItemViewBinding>inflateInternal(inflater, R.layout.ebk_product_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static EbkProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout root detached.
    return ViewDataBinding.<EbkProductItemViewBinding>inflateInternal(inflater, R.layout.ebk_product_item_view, null, false, component);
  }

  public static EbkProductItemViewBinding bind(@NonNull View view) {
    // Uses the default component for the library lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkProductItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated ebk_product_item_view layout, because the result is
    // cast to this type.
    return (EbkProductItemViewBinding)bind(component, view, R.layout.ebk_product_item_view);
  }
}
