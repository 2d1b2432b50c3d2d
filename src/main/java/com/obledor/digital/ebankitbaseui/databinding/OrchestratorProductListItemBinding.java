/*
 * Exposes the views of the orchestrator product list item layout as final fields: a header layout
 * with start and end labels, the root constraint layout and a product item view. It also provides
 * static factories to inflate the layout or bind a view already inflated from it. Factories
 * without a component argument delegate with DataBindingUtil's default component to their
 * deprecated twins, which pass R.layout.orchestrator_product_list_item to
 * ViewDataBinding.inflateInternal or bind. No bindable variable is declared, so the binding serves
 * only for view lookup.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView;

public abstract class OrchestratorProductListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ebkProductSelectorListItemHeaderEndLabel;

  @NonNull
  public final TextView ebkProductSelectorListItemHeaderStartLabel;

  @NonNull
  public final RelativeLayout productListHeaderLabelLayout;

  @NonNull
  public final ConstraintLayout productListItemCl;

  @NonNull
  public final EbkProductItemView productListItemProductItem;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding and stores each
   * view as given.
   */
  protected OrchestratorProductListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ebkProductSelectorListItemHeaderEndLabel,
      TextView ebkProductSelectorListItemHeaderStartLabel,
      RelativeLayout productListHeaderLabelLayout, ConstraintLayout productListItemCl,
      EbkProductItemView productListItemProductItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkProductSelectorListItemHeaderEndLabel = ebkProductSelectorListItemHeaderEndLabel;
    this.ebkProductSelectorListItemHeaderStartLabel = ebkProductSelectorListItemHeaderStartLabel;
    this.productListHeaderLabelLayout = productListHeaderLabelLayout;
    this.productListItemCl = productListItemCl;
    this.productListItemProductItem = productListItemProductItem;
  }

  @NonNull
  public static OrchestratorProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the item is added to root; otherwise root, if not null, only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrchestratorProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.orchestrator_product_list_item and returns the binding for its root, typed
    // through the explicit type argument.
    return ViewDataBinding.<OrchestratorProductListItemBinding>inflateInternal(inflater, R.layout.orchestrator_product_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrchestratorProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrchestratorProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<OrchestratorProductListItemBinding>inflateInternal(inflater, R.layout.orchestrator_product_list_item, null, false, component);
  }

  public static OrchestratorProductListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrchestratorProductListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, as the result is cast to this binding type.
    return (OrchestratorProductListItemBinding)bind(component, view, R.layout.orchestrator_product_list_item);
  }
}
