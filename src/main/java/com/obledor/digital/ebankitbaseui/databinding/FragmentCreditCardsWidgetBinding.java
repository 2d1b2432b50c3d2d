/*
 * Gives typed access to ten views of the fragment_credit_cards_widget layout, which a concrete
 * subclass locates and passes to the protected constructor in parameter order. The static inflate
 * overloads build the tree from that layout id through ViewDataBinding.inflateInternal, and bind
 * attaches to a tree already inflated from it. Calls without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one. The fields are
 * final, so the view set is fixed for the life of the binding.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;

public abstract class FragmentCreditCardsWidgetBinding extends ViewDataBinding {
  @NonNull
  public final EbkDotView creditCardsWidgetDotsView;

  @NonNull
  public final FrameLayout creditCardsWidgetErrorPanel;

  @NonNull
  public final ConstraintLayout creditCardsWidgetHeaderPanel;

  @NonNull
  public final TextView creditCardsWidgetLabel;

  /**
   * A ConstraintLayout Guideline is never drawn; it only gives other views in the layout a line to
   * constrain to.
   */
  @NonNull
  public final Guideline creditCardsWidgetLabelMaxWidthGuideline;

  @NonNull
  public final TextView creditCardsWidgetLink;

  @NonNull
  public final FrameLayout creditCardsWidgetLoadingView;

  @NonNull
  public final ConstraintLayout creditCardsWidgetPanelCl;

  /**
   * A RecyclerView shows nothing until an adapter and layout manager are set on it, which nothing
   * in this class does.
   */
  @NonNull
  public final RecyclerView creditCardsWidgetRv;

  @NonNull
  public final TextView creditCardsWidgetSubLabel;

  /**
   * Arguments map one-to-one onto the fields of the same name in the listed order, and the local
   * field count tells the parent how many observable fields the binding tracks.
   */
  protected FragmentCreditCardsWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkDotView creditCardsWidgetDotsView,
      FrameLayout creditCardsWidgetErrorPanel, ConstraintLayout creditCardsWidgetHeaderPanel,
      TextView creditCardsWidgetLabel, Guideline creditCardsWidgetLabelMaxWidthGuideline,
      TextView creditCardsWidgetLink, FrameLayout creditCardsWidgetLoadingView,
      ConstraintLayout creditCardsWidgetPanelCl, RecyclerView creditCardsWidgetRv,
      TextView creditCardsWidgetSubLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardsWidgetDotsView = creditCardsWidgetDotsView;
    this.creditCardsWidgetErrorPanel = creditCardsWidgetErrorPanel;
    this.creditCardsWidgetHeaderPanel = creditCardsWidgetHeaderPanel;
    this.creditCardsWidgetLabel = creditCardsWidgetLabel;
    this.creditCardsWidgetLabelMaxWidthGuideline = creditCardsWidgetLabelMaxWidthGuideline;
    this.creditCardsWidgetLink = creditCardsWidgetLink;
    this.creditCardsWidgetLoadingView = creditCardsWidgetLoadingView;
    this.creditCardsWidgetPanelCl = creditCardsWidgetPanelCl;
    this.creditCardsWidgetRv = creditCardsWidgetRv;
    this.creditCardsWidgetSubLabel = creditCardsWidgetSubLabel;
  }

  @NonNull
  public static FragmentCreditCardsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned tree is not added to root, though root still supplies
    // layout parameters for the top view.
    return ViewDataBinding.<FragmentCreditCardsWidgetBinding>inflateInternal(inflater, R.layout.fragment_credit_cards_widget, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreditCardsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the top view's layout attributes have no parent to
    // resolve against and the caller must attach the tree itself.
    return ViewDataBinding.<FragmentCreditCardsWidgetBinding>inflateInternal(inflater, R.layout.fragment_credit_cards_widget, null, false, component);
  }

  public static FragmentCreditCardsWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreditCardsWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout; the cast expects
    // the binding registry to return this layout's binding type.
    return (FragmentCreditCardsWidgetBinding)bind(component, view, R.layout.fragment_credit_cards_widget);
  }
}
