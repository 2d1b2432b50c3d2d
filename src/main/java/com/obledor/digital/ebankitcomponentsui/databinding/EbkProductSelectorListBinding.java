/*
 * Declares the product selector list's views as final fields, together with the static factories
 * that create the binding. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those inflate
 * R.layout.ebk_product_selector_list through ViewDataBinding.inflateInternal, or bind an existing
 * view through ViewDataBinding.bind. EbkProductSelectorListBindingImpl supplies the views through
 * the protected constructor.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obledor.digital.ebankitcomponentsui.R;

/**
 * Binding for ebk_product_selector_list: the product list and its empty state.
 */
public abstract class EbkProductSelectorListBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor, so it keeps pointing at the view that was
   * found when the binding was made.
   */
  @NonNull
  public final LinearLayout ebkProductSelectorListMainLayout;

  @NonNull
  public final RecyclerView ebkProductSelectorListRecyclerView;

  @NonNull
  public final ConstraintLayout emptyStateSelectorCl;

  @NonNull
  public final AppCompatImageView emptyStateSelectorIcon;

  @NonNull
  public final TextView emptyStateSelectorTv;

  /**
   * _localFieldCount goes straight to ViewDataBinding; EbkProductSelectorListBindingImpl passes 0
   * because it observes no fields.
   */
  protected EbkProductSelectorListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ebkProductSelectorListMainLayout, RecyclerView ebkProductSelectorListRecyclerView, ConstraintLayout emptyStateSelectorCl, AppCompatImageView emptyStateSelectorIcon, TextView emptyStateSelectorTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkProductSelectorListMainLayout = ebkProductSelectorListMainLayout;
    this.ebkProductSelectorListRecyclerView = ebkProductSelectorListRecyclerView;
    this.emptyStateSelectorCl = emptyStateSelectorCl;
    this.emptyStateSelectorIcon = emptyStateSelectorIcon;
    this.emptyStateSelectorTv = emptyStateSelectorTv;
  }

  @NonNull
  public static EbkProductSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static EbkProductSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<EbkProductSelectorListBinding>inflateInternal(inflater, R.layout.ebk_product_selector_list, root, attachToRoot, component);
  }

  @NonNull
  public static EbkProductSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkProductSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned view is detached, and its root's layout_
    // attributes have no parent to build LayoutParams from.
    return ViewDataBinding.<EbkProductSelectorListBinding>inflateInternal(inflater, R.layout.ebk_product_selector_list, null, false, component);
  }

  public static EbkProductSelectorListBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkProductSelectorListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from ebk_product_selector_list.
    return (EbkProductSelectorListBinding)bind(component, view, R.layout.ebk_product_selector_list);
  }
}
