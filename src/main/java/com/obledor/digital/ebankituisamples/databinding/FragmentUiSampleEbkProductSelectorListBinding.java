/*
 * Holds typed references to four views of the fragment_ui_sample_ebk_product_selector_list layout
 * (two EbkProductItemView and two TextView) and offers static factories that either inflate that
 * layout or bind a view already inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass the
 * layout resource id to ViewDataBinding. The fields are set only through the protected
 * constructor, which FragmentUiSampleEbkProductSelectorListBindingImpl calls with the views it has
 * located.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView;
import com.obledor.digital.ebankituisamples.R;

/**
 * Binding for fragment_ui_sample_ebk_product_selector_list: the views that its sample screen sets up.
 */
public abstract class FragmentUiSampleEbkProductSelectorListBinding extends ViewDataBinding {
  /**
   * Final and non-null, and set once in the constructor, so callers can use it without a null
   * check but cannot replace it.
   */
  @NonNull
  public final EbkProductItemView ebkProductItemViewOne;

  @NonNull
  public final TextView ebkProductItemViewOnePinCodeSnippetKotlinTv;

  @NonNull
  public final EbkProductItemView ebkProductItemViewTwo;

  @NonNull
  public final TextView ebkProductItemViewTwoPinCodeSnippetKotlinTv;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to watch; the subclass
   * passes 0.
   */
  protected FragmentUiSampleEbkProductSelectorListBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkProductItemView ebkProductItemViewOne, TextView ebkProductItemViewOnePinCodeSnippetKotlinTv, EbkProductItemView ebkProductItemViewTwo, TextView ebkProductItemViewTwoPinCodeSnippetKotlinTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkProductItemViewOne = ebkProductItemViewOne;
    this.ebkProductItemViewOnePinCodeSnippetKotlinTv = ebkProductItemViewOnePinCodeSnippetKotlinTv;
    this.ebkProductItemViewTwo = ebkProductItemViewTwo;
    this.ebkProductItemViewTwoPinCodeSnippetKotlinTv = ebkProductItemViewTwoPinCodeSnippetKotlinTv;
  }

  /**
   * With attachToRoot true the inflated layout is added as a child of root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentUiSampleEbkProductSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkProductSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkProductSelectorListBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_product_selector_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkProductSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkProductSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller has to add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentUiSampleEbkProductSelectorListBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_product_selector_list, null, false, component);
  }

  public static FragmentUiSampleEbkProductSelectorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkProductSelectorListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build for the view, and the ViewDataBinding result is
    // then narrowed to this type.
    return (FragmentUiSampleEbkProductSelectorListBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_product_selector_list);
  }
}
