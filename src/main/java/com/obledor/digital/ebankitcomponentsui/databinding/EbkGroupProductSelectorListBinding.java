/*
 * Holds typed references to the views of the ebk_group_product_selector_list layout. These include
 * a scrolling container, a selector view, a RecyclerView, two animated state panels and a
 * multi-select bar with an apply button. The binding declares no @Bindable variable and no setter,
 * so no model data flows into these views through it; they are reached only through the public
 * fields. The static inflate methods create the tree from that layout and return the binding, and
 * bind wraps a view already inflated from it.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView;

public abstract class EbkGroupProductSelectorListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat groupProductSelectorContent;

  @NonNull
  public final LinearLayoutCompat groupProductSelectorLL;

  /**
   * LottieAnimationView comes from the Lottie library. This one sits with the state container and
   * state text declared below it.
   */
  @NonNull
  public final LottieAnimationView groupProductSelectorListStateAv;

  @NonNull
  public final LinearLayoutCompat groupProductSelectorListStateLl;

  @NonNull
  public final AppCompatTextView groupProductSelectorListStateTv;

  /**
   * The only RecyclerView in the binding. Its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView groupProductSelectorRV;

  /**
   * Second Lottie animation, grouped with the no-results container and no-results text that
   * follow.
   */
  @NonNull
  public final LottieAnimationView groupProductSelectorSearchNoResultsAv;

  @NonNull
  public final LinearLayoutCompat groupProductSelectorSearchNoResultsLl;

  @NonNull
  public final AppCompatTextView groupProductSelectorSearchNoResultsTv;

  /**
   * Custom selector component, typed so callers can use its own API without casting.
   */
  @NonNull
  public final EbkSelectorView groupProductSelectorView;

  @NonNull
  public final AppCompatTextView multiClearText;

  @NonNull
  public final AppCompatTextView multiSelectAllText;

  /**
   * Custom EbkButton in the multi-select bar. It is grouped with the select-all, clear and
   * selected-count texts in multiSelectedLayout.
   */
  @NonNull
  public final EbkButton multiSelectedApplyButton;

  @NonNull
  public final AppCompatTextView multiSelectedItemsText;

  @NonNull
  public final LinearLayoutCompat multiSelectedLayout;

  /**
   * This is the NestedScrollView found by id. It is a separate field from getRoot(), which returns
   * the _root passed to the constructor.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Receives all sixteen views already resolved. _localFieldCount is the number of observable
   * fields the base class tracks for this layout.
   */
  protected EbkGroupProductSelectorListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat groupProductSelectorContent,
      LinearLayoutCompat groupProductSelectorLL, LottieAnimationView groupProductSelectorListStateAv,
      LinearLayoutCompat groupProductSelectorListStateLl,
      AppCompatTextView groupProductSelectorListStateTv, RecyclerView groupProductSelectorRV,
      LottieAnimationView groupProductSelectorSearchNoResultsAv,
      LinearLayoutCompat groupProductSelectorSearchNoResultsLl,
      AppCompatTextView groupProductSelectorSearchNoResultsTv,
      EbkSelectorView groupProductSelectorView, AppCompatTextView multiClearText,
      AppCompatTextView multiSelectAllText, EbkButton multiSelectedApplyButton,
      AppCompatTextView multiSelectedItemsText, LinearLayoutCompat multiSelectedLayout,
      NestedScrollView rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupProductSelectorContent = groupProductSelectorContent;
    this.groupProductSelectorLL = groupProductSelectorLL;
    this.groupProductSelectorListStateAv = groupProductSelectorListStateAv;
    this.groupProductSelectorListStateLl = groupProductSelectorListStateLl;
    this.groupProductSelectorListStateTv = groupProductSelectorListStateTv;
    this.groupProductSelectorRV = groupProductSelectorRV;
    this.groupProductSelectorSearchNoResultsAv = groupProductSelectorSearchNoResultsAv;
    this.groupProductSelectorSearchNoResultsLl = groupProductSelectorSearchNoResultsLl;
    this.groupProductSelectorSearchNoResultsTv = groupProductSelectorSearchNoResultsTv;
    this.groupProductSelectorView = groupProductSelectorView;
    this.multiClearText = multiClearText;
    this.multiSelectAllText = multiSelectAllText;
    this.multiSelectedApplyButton = multiSelectedApplyButton;
    this.multiSelectedItemsText = multiSelectedItemsText;
    this.multiSelectedLayout = multiSelectedLayout;
    this.rootView = rootView;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated tree is added to
   * root, following LayoutInflater rules.
   */
  @NonNull
  public static EbkGroupProductSelectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.ebk_group_product_selector_list through the library and returns it typed as
   * this binding. The component may be null.
   */
  @NonNull
  @Deprecated
  public static EbkGroupProductSelectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EbkGroupProductSelectorListBinding>inflateInternal(inflater, R.layout.ebk_group_product_selector_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against a container
   * until it is added.
   */
  @NonNull
  public static EbkGroupProductSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component. It passes a null parent and false for
   * attachToRoot.
   */
  @NonNull
  @Deprecated
  public static EbkGroupProductSelectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EbkGroupProductSelectorListBinding>inflateInternal(inflater, R.layout.ebk_group_product_selector_list, null, false, component);
  }

  /**
   * The view must have been inflated from ebk_group_product_selector_list, because the lookup uses
   * that layout id.
   */
  public static EbkGroupProductSelectorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the library lookup for this layout id to the selector-list binding type.
   */
  @Deprecated
  public static EbkGroupProductSelectorListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EbkGroupProductSelectorListBinding)bind(component, view, R.layout.ebk_group_product_selector_list);
  }
}
