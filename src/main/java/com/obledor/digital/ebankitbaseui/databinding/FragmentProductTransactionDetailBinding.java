/*
 * Holds the view handles for the fragment_product_transaction_detail layout and its one bindable
 * variable, the transaction detail data. The layout pairs a label TextView with a message TextView
 * for balance, current balance, current balance debt, description, effective amount, statement
 * date and transaction date. It also has a header with a description, a value and an image, all
 * inside a NestedScrollView. setDetail is abstract, so storing the data and rebinding belong to
 * the implementing class, while getDetail only reads mDetail. The inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap a view that is
 * already inflated.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel;

public abstract class FragmentProductTransactionDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceLabelTv;

  @NonNull
  public final TextView balanceMessageTv;

  @NonNull
  public final TextView currentBalanceDebtLabelTv;

  @NonNull
  public final TextView currentBalanceDebtMessageTv;

  @NonNull
  public final TextView currentBalanceLabelTv;

  @NonNull
  public final TextView currentBalanceMessageTv;

  @NonNull
  public final TextView descriptionLabelTv;

  @NonNull
  public final TextView descriptionMessageTv;

  @NonNull
  public final TextView effectiveAmountLabelTv;

  @NonNull
  public final TextView effectiveAmountMessageTv;

  @NonNull
  public final NestedScrollView fragmentOperationDetailsCl;

  @NonNull
  public final TextView statementDateLabelTv;

  @NonNull
  public final TextView statementDateMessageTv;

  @NonNull
  public final TextView transactionDateLabelTv;

  @NonNull
  public final TextView transactionDateMessageTv;

  @NonNull
  public final TextView transactionDetailHeaderDescription;

  @NonNull
  public final TextView transactionDetailHeaderValue;

  @NonNull
  public final ImageView transactionDetailIv;

  @NonNull
  public final LinearLayout transactionDetailLl;

  @NonNull
  public final LinearLayout transactionDetailsLl;

  @Bindable
  protected ProductTransactionsViewModel.ProductTransactionDetailData mDetail;

  /**
   * The views arrive in alphabetical order. Most are TextViews, so swapping two arguments in the
   * subclass still compiles but shows text in the wrong view.
   */
  protected FragmentProductTransactionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView balanceLabelTv, TextView balanceMessageTv,
      TextView currentBalanceDebtLabelTv, TextView currentBalanceDebtMessageTv,
      TextView currentBalanceLabelTv, TextView currentBalanceMessageTv,
      TextView descriptionLabelTv, TextView descriptionMessageTv, TextView effectiveAmountLabelTv,
      TextView effectiveAmountMessageTv, NestedScrollView fragmentOperationDetailsCl,
      TextView statementDateLabelTv, TextView statementDateMessageTv,
      TextView transactionDateLabelTv, TextView transactionDateMessageTv,
      TextView transactionDetailHeaderDescription, TextView transactionDetailHeaderValue,
      ImageView transactionDetailIv, LinearLayout transactionDetailLl,
      LinearLayout transactionDetailsLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceLabelTv = balanceLabelTv;
    this.balanceMessageTv = balanceMessageTv;
    this.currentBalanceDebtLabelTv = currentBalanceDebtLabelTv;
    this.currentBalanceDebtMessageTv = currentBalanceDebtMessageTv;
    this.currentBalanceLabelTv = currentBalanceLabelTv;
    this.currentBalanceMessageTv = currentBalanceMessageTv;
    this.descriptionLabelTv = descriptionLabelTv;
    this.descriptionMessageTv = descriptionMessageTv;
    this.effectiveAmountLabelTv = effectiveAmountLabelTv;
    this.effectiveAmountMessageTv = effectiveAmountMessageTv;
    this.fragmentOperationDetailsCl = fragmentOperationDetailsCl;
    this.statementDateLabelTv = statementDateLabelTv;
    this.statementDateMessageTv = statementDateMessageTv;
    this.transactionDateLabelTv = transactionDateLabelTv;
    this.transactionDateMessageTv = transactionDateMessageTv;
    this.transactionDetailHeaderDescription = transactionDetailHeaderDescription;
    this.transactionDetailHeaderValue = transactionDetailHeaderValue;
    this.transactionDetailIv = transactionDetailIv;
    this.transactionDetailLl = transactionDetailLl;
    this.transactionDetailsLl = transactionDetailsLl;
  }

  /**
   * No body here, and getDetail returns only what the implementation stored in mDetail, so calling
   * it before setDetail returns null.
   */
  public abstract void setDetail(@Nullable ProductTransactionsViewModel.ProductTransactionDetailData detail);

  @Nullable
  public ProductTransactionsViewModel.ProductTransactionDetailData getDetail() {
    return mDetail;
  }

  @NonNull
  public static FragmentProductTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. attachToRoot controls whether the view is added to root or
    // only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the result is typed to this binding.
    return ViewDataBinding.<FragmentProductTransactionDetailBinding>inflateInternal(inflater, R.layout.fragment_product_transaction_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view stays detached and gets no parent layout params.
    return ViewDataBinding.<FragmentProductTransactionDetailBinding>inflateInternal(inflater, R.layout.fragment_product_transaction_detail, null, false, component);
  }

  public static FragmentProductTransactionDetailBinding bind(@NonNull View view) {
    // Uses the default component for a view that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductTransactionDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (FragmentProductTransactionDetailBinding)bind(component, view, R.layout.fragment_product_transaction_detail);
  }
}
