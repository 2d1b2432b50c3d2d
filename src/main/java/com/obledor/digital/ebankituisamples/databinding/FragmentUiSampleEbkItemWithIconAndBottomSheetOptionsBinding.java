/*
 * Abstract base that holds direct, final references to the five id'd views of
 * fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options, each set once by the
 * constructor. Static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind overloads wrap an already inflated view. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), and instances come from a
 * concrete subclass that supplies the views in constructor order.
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
import androidx.recyclerview.widget.RecyclerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.EbkItemWithIconAndBottomSheetOptionsView;
import com.obledor.digital.ebankituisamples.R;

/**
 * Binding for fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options: the views that its sample screen sets up.
 */
public abstract class FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView ebkItemWithIconAndBottomSheetOptionsListCodeSnippetKotlinTv;

  /**
   * The only custom component field; the other four are three TextViews and one RecyclerView.
   */
  @NonNull
  public final EbkItemWithIconAndBottomSheetOptionsView ebkItemWithIconAndBottomSheetOptionsView;

  @NonNull
  public final TextView ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetXmlTv;

  /**
   * Exposing the RecyclerView gives callers the list directly; this class sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView ebkListWIthIconAndBottomSheetOptionsRv;

  /**
   * Parameters run in the same name order as the fields; the three TextView parameters are
   * interchangeable by type, so a subclass that swaps them still compiles but stores the wrong
   * views.
   */
  protected FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ebkItemWithIconAndBottomSheetOptionsListCodeSnippetKotlinTv, EbkItemWithIconAndBottomSheetOptionsView ebkItemWithIconAndBottomSheetOptionsView, TextView ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetKotlinTv, TextView ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetXmlTv, RecyclerView ebkListWIthIconAndBottomSheetOptionsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkItemWithIconAndBottomSheetOptionsListCodeSnippetKotlinTv = ebkItemWithIconAndBottomSheetOptionsListCodeSnippetKotlinTv;
    this.ebkItemWithIconAndBottomSheetOptionsView = ebkItemWithIconAndBottomSheetOptionsView;
    this.ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetKotlinTv = ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetKotlinTv;
    this.ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetXmlTv = ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetXmlTv;
    this.ebkListWIthIconAndBottomSheetOptionsRv = ebkListWIthIconAndBottomSheetOptionsRv;
  }

  @NonNull
  public static FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component-less overload forwards DataBindingUtil.getDefaultComponent(), so every inflate
    // path ends in inflateInternal with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root view's layout_ attributes are not turned into LayoutParams, just
    // as with LayoutInflater.inflate(id, null).
    return ViewDataBinding.<FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options, null, false, component);
  }

  /**
   * bind wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class result; bind is given this layout's id so it matches the
    // view against that layout.
    return (FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options);
  }
}
