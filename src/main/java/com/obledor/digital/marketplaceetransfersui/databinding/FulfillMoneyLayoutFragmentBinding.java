/*
 * Exposes the views of the fulfill-money layout (R.layout.fulfill_money_layout_fragment) as final
 * fields and provides the same inflate and bind factories as the filters binding, all keyed on
 * that layout id. The overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated ones, which call ViewDataBinding.
 * FulfillMoneyLayoutFragmentBindingImpl resolves the views and hands them to the protected
 * constructor once.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Abstract; the subclass supplies the view lookup and an empty rebinding cycle.
 */
public abstract class FulfillMoneyLayoutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EbkCheckBox acknowledgeCheckBox;

  /**
   * This container's children and constraints come from the XML; the binding only exposes it.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * Nothing in this binding sets an adapter on detailsRv or sourceAccountsRv, so callers must
   * attach one before either list shows items.
   */
  @NonNull
  public final RecyclerView detailsRv;

  @NonNull
  public final RelativeLayout disclaimerBottomView;

  @NonNull
  public final TextView fulfillDetailsLabel;

  /**
   * This is also the layout root: the implementation fills it from bindings[0], so
   * fulfillMainLayout and getRoot() refer to the same view.
   */
  @NonNull
  public final ConstraintLayout fulfillMainLayout;

  /**
   * A plain TextView whose text the binding never sets.
   */
  @NonNull
  public final TextView messageRequestor;

  /**
   * Any reading or checking of the text entered here happens outside this class.
   */
  @NonNull
  public final EbkLargeTextField reasonField;

  /**
   * A FrameLayout container, mapped from R.id.remittance_details_component.
   */
  @NonNull
  public final FrameLayout remittanceDetailsComponent;

  /**
   * Filled from slot 3, next to sourceAccountsRv at slot 2; the binding does not link the two
   * views.
   */
  @NonNull
  public final EbkDotView sourceAccountsDotsView;

  @NonNull
  public final RecyclerView sourceAccountsRv;

  /**
   * Stores the resolved views in parameter order; _localFieldCount is passed as 0 by the
   * implementation.
   */
  protected FulfillMoneyLayoutFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkCheckBox acknowledgeCheckBox, ConstraintLayout detailsLayout,
      RecyclerView detailsRv, RelativeLayout disclaimerBottomView, TextView fulfillDetailsLabel,
      ConstraintLayout fulfillMainLayout, TextView messageRequestor,
      EbkLargeTextField reasonField, FrameLayout remittanceDetailsComponent,
      EbkDotView sourceAccountsDotsView, RecyclerView sourceAccountsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acknowledgeCheckBox = acknowledgeCheckBox;
    this.detailsLayout = detailsLayout;
    this.detailsRv = detailsRv;
    this.disclaimerBottomView = disclaimerBottomView;
    this.fulfillDetailsLabel = fulfillDetailsLabel;
    this.fulfillMainLayout = fulfillMainLayout;
    this.messageRequestor = messageRequestor;
    this.reasonField = reasonField;
    this.remittanceDetailsComponent = remittanceDetailsComponent;
    this.sourceAccountsDotsView = sourceAccountsDotsView;
    this.sourceAccountsRv = sourceAccountsRv;
  }

  /**
   * Uses the default component; attachToRoot decides whether the inflated view is added to root or
   * root only lends layout parameters.
   */
  @NonNull
  public static FulfillMoneyLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FulfillMoneyLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FulfillMoneyLayoutFragmentBinding>inflateInternal(inflater, R.layout.fulfill_money_layout_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result, using the default component.
   */
  @NonNull
  public static FulfillMoneyLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FulfillMoneyLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FulfillMoneyLayoutFragmentBinding>inflateInternal(inflater, R.layout.fulfill_money_layout_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from fulfill_money_layout_fragment.
   */
  public static FulfillMoneyLayoutFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FulfillMoneyLayoutFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FulfillMoneyLayoutFragmentBinding)bind(component, view, R.layout.fulfill_money_layout_fragment);
  }
}
