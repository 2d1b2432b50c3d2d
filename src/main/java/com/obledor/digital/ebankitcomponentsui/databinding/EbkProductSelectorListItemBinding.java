/*
 * Declares the views of the product selector list item layout as final fields, plus static
 * factories for the binding. The non-deprecated factories fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated forms. Those go to
 * ViewDataBinding.inflateInternal or bind with R.layout.ebk_product_selector_list_item.
 * EbkProductSelectorListItemBindingImpl passes the found views in through the protected
 * constructor.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView;

/**
 * Binding for ebk_product_selector_list_item: a section header or one product item.
 */
public abstract class EbkProductSelectorListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ebkProductSelectorListItemHeaderStartLabel;

  /**
   * The subclass fills this from slot 0 and clears its tag after mapping.
   */
  @NonNull
  public final LinearLayout ebkProductSelectorListItemLl;

  /**
   * Typed as EbkProductItemView, so that view's own API can be reached without a cast.
   */
  @NonNull
  public final EbkProductItemView ebkProductSelectorListItemProductItem;

  @NonNull
  public final ConstraintLayout productListHeaderLabelLayout;

  /**
   * Parameters come in alphabetical field order, not layout order; the subclass passes slots 2, 0,
   * 3 and 1 to them, in that sequence.
   */
  protected EbkProductSelectorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ebkProductSelectorListItemHeaderStartLabel, LinearLayout ebkProductSelectorListItemLl, EbkProductItemView ebkProductSelectorListItemProductItem, ConstraintLayout productListHeaderLabelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkProductSelectorListItemHeaderStartLabel = ebkProductSelectorListItemHeaderStartLabel;
    this.ebkProductSelectorListItemLl = ebkProductSelectorListItemLl;
    this.ebkProductSelectorListItemProductItem = ebkProductSelectorListItemProductItem;
    this.productListHeaderLabelLayout = productListHeaderLabelLayout;
  }

  @NonNull
  public static EbkProductSelectorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static EbkProductSelectorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root is only used for
    // layout parameters and may be null.
    return ViewDataBinding.<EbkProductSelectorListItemBinding>inflateInternal(inflater, R.layout.ebk_product_selector_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static EbkProductSelectorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkProductSelectorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and the caller must attach it.
    return ViewDataBinding.<EbkProductSelectorListItemBinding>inflateInternal(inflater, R.layout.ebk_product_selector_list_item, null, false, component);
  }

  public static EbkProductSelectorListItemBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkProductSelectorListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from ebk_product_selector_list_item.
    return (EbkProductSelectorListItemBinding)bind(component, view, R.layout.ebk_product_selector_list_item);
  }
}
