/*
 * Exposes the eleven views of the ebk_credit_cards_widget_adapter_view layout as final fields.
 * These are five text views for card name, card number, amount used, its label and privacy mode,
 * plus an options image button, a progress bar, a view flipper, two guidelines and the panel
 * ConstraintLayout. EbkCreditCardsWidgetAdapterViewBindingImpl maps that panel as the layout root.
 * Static inflate overloads create the layout, and bind overloads wrap a view already inflated from
 * it. Each path resolves through ViewDataBinding, which constructs the concrete subclass, and
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

/**
 * Abstract so the view lookup lives in the Impl subclass; the fields are final and assigned once,
 * so they always reference the views of one inflated layout.
 */
public abstract class EbkCreditCardsWidgetAdapterViewBinding extends ViewDataBinding {
  public final TextView creditCardsWidgetAmountUsed;

  public final TextView creditCardsWidgetAmountUsedLabel;

  public final TextView creditCardsWidgetCardNameTv;

  public final TextView creditCardsWidgetCardNumberTv;

  public final ImageButton creditCardsWidgetMoreOptionsBtn;

  /**
   * The subclass fills this from slot 0, the root view of the layout, so it is the same view the
   * binding treats as its root.
   */
  public final ConstraintLayout creditCardsWidgetPanelCl;

  public final TextView creditCardsWidgetPrivacyMode;

  public final ProgressBar creditCardsWidgetProgressBar;

  public final Guideline creditCardsWidgetVerticalGl1;

  public final Guideline creditCardsWidgetVerticalGl2;

  /**
   * Shows one child at a time; which children it holds is fixed by the layout, not by this class.
   */
  public final ViewFlipper creditCardsWidgetVf;

  /**
   * Only assigns the views handed in by the subclass, in declaration order; _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected EbkCreditCardsWidgetAdapterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView creditCardsWidgetAmountUsed,
      TextView creditCardsWidgetAmountUsedLabel, TextView creditCardsWidgetCardNameTv,
      TextView creditCardsWidgetCardNumberTv, ImageButton creditCardsWidgetMoreOptionsBtn,
      ConstraintLayout creditCardsWidgetPanelCl, TextView creditCardsWidgetPrivacyMode,
      ProgressBar creditCardsWidgetProgressBar, Guideline creditCardsWidgetVerticalGl1,
      Guideline creditCardsWidgetVerticalGl2, ViewFlipper creditCardsWidgetVf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardsWidgetAmountUsed = creditCardsWidgetAmountUsed;
    this.creditCardsWidgetAmountUsedLabel = creditCardsWidgetAmountUsedLabel;
    this.creditCardsWidgetCardNameTv = creditCardsWidgetCardNameTv;
    this.creditCardsWidgetCardNumberTv = creditCardsWidgetCardNumberTv;
    this.creditCardsWidgetMoreOptionsBtn = creditCardsWidgetMoreOptionsBtn;
    this.creditCardsWidgetPanelCl = creditCardsWidgetPanelCl;
    this.creditCardsWidgetPrivacyMode = creditCardsWidgetPrivacyMode;
    this.creditCardsWidgetProgressBar = creditCardsWidgetProgressBar;
    this.creditCardsWidgetVerticalGl1 = creditCardsWidgetVerticalGl1;
    this.creditCardsWidgetVerticalGl2 = creditCardsWidgetVerticalGl2;
    this.creditCardsWidgetVf = creditCardsWidgetVf;
  }

  @NonNull
  public static EbkCreditCardsWidgetAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that need a custom DataBindingComponent must call the
    // deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkCreditCardsWidgetAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; when false, root only provides
    // layout parameters and may be null.
    return ViewDataBinding.<EbkCreditCardsWidgetAdapterViewBinding>inflateInternal(inflater, R.layout.ebk_credit_cards_widget_adapter_view, root, attachToRoot, component);
  }

  @NonNull
  public static EbkCreditCardsWidgetAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which always inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkCreditCardsWidgetAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller must attach the returned binding's root, which suits
    // containers that add item views themselves.
    return ViewDataBinding.<EbkCreditCardsWidgetAdapterViewBinding>inflateInternal(inflater, R.layout.ebk_credit_cards_widget_adapter_view, null, false, component);
  }

  public static EbkCreditCardsWidgetAdapterViewBinding bind(@NonNull View view) {
    // Does not inflate; view must already be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkCreditCardsWidgetAdapterViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only because ViewDataBinding builds the binding registered for this layout
    // id, which is this class's subclass.
    return (EbkCreditCardsWidgetAdapterViewBinding)bind(component, view, R.layout.ebk_credit_cards_widget_adapter_view);
  }
}
