/*
 * Gives typed, final references to the two views of the credit cards widget sample layout, an
 * EbkDotView and a RecyclerView, both set once through the protected constructor. The inflate
 * overloads create R.layout.fragment_ui_sample_ebk_credit_cards_widget, and the bind overloads
 * wrap an existing tree of it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.obledor.digital.ebankituisamples.R;

public abstract class FragmentUiSampleEbkCreditCardsWidgetBinding extends ViewDataBinding {
  @NonNull
  public final EbkDotView sampleCreditCardsWidgetDotsView;

  @NonNull
  public final RecyclerView sampleCreditCardsWidgetRv;

  /**
   * Parameters follow field-name order, dots view before RecyclerView, which is the reverse of
   * their slot order in the concrete binding's map.
   */
  protected FragmentUiSampleEbkCreditCardsWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkDotView sampleCreditCardsWidgetDotsView,
      RecyclerView sampleCreditCardsWidgetRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sampleCreditCardsWidgetDotsView = sampleCreditCardsWidgetDotsView;
    this.sampleCreditCardsWidgetRv = sampleCreditCardsWidgetRv;
  }

  /**
   * As with LayoutInflater.inflate, the tree joins root only when attachToRoot is true and root is
   * not null.
   */
  @NonNull
  public static FragmentUiSampleEbkCreditCardsWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkCreditCardsWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkCreditCardsWidgetBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_credit_cards_widget, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkCreditCardsWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, so the returned root is detached.
   */
  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkCreditCardsWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkCreditCardsWidgetBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_credit_cards_widget, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, found by the layout id, rather than creating a
   * new one.
   */
  public static FragmentUiSampleEbkCreditCardsWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkCreditCardsWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentUiSampleEbkCreditCardsWidgetBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_credit_cards_widget);
  }
}
