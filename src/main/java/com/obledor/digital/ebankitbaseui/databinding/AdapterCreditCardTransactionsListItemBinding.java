/*
 * Typed handle for the adapter_credit_card_transactions_list_item layout. It holds the same
 * transaction-row views and ProductTransactionData variable as the account row, plus a FrameLayout
 * header panel and a header label with its own field name. The inflate and bind overloads all
 * point at this one layout resource and pass it to ViewDataBinding. The forms without a component
 * argument supply DataBindingUtil's default component. The bindable item is only stored here; a
 * concrete subclass implements setItemData and writes the item into the views.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel;

public abstract class AdapterCreditCardTransactionsListItemBinding extends ViewDataBinding {
  /**
   * Header container for the credit-card row; the account row layout has no counterpart.
   */
  @NonNull
  public final FrameLayout creditCardHeaderPanel;

  @NonNull
  public final ConstraintLayout lastOperationsItemPanel;

  @NonNull
  public final TextView productDetailsTransactionListItemHeaderLabel;

  @NonNull
  public final Guideline rightLabelStartGuideline;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final TextView transactionDescription;

  @NonNull
  public final AppCompatImageView transactionIcon;

  @NonNull
  public final TextView transactionValue;

  /**
   * Current row data; null until setItemData is called, and reset to null if the caller passes
   * null.
   */
  @Bindable
  protected ProductTransactionsViewModel.ProductTransactionData mItemData;

  /**
   * Every view parameter is stored as a final non-null field, so the argument order must match the
   * order the concrete binding passes its resolved views.
   */
  protected AdapterCreditCardTransactionsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout creditCardHeaderPanel,
      ConstraintLayout lastOperationsItemPanel,
      TextView productDetailsTransactionListItemHeaderLabel, Guideline rightLabelStartGuideline,
      TextView transactionDate, TextView transactionDescription,
      AppCompatImageView transactionIcon, TextView transactionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardHeaderPanel = creditCardHeaderPanel;
    this.lastOperationsItemPanel = lastOperationsItemPanel;
    this.productDetailsTransactionListItemHeaderLabel = productDetailsTransactionListItemHeaderLabel;
    this.rightLabelStartGuideline = rightLabelStartGuideline;
    this.transactionDate = transactionDate;
    this.transactionDescription = transactionDescription;
    this.transactionIcon = transactionIcon;
    this.transactionValue = transactionValue;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; the views update on the
   * next binding pass.
   */
  public abstract void setItemData(
      @Nullable ProductTransactionsViewModel.ProductTransactionData itemData);

  @Nullable
  public ProductTransactionsViewModel.ProductTransactionData getItemData() {
    return mItemData;
  }

  @NonNull
  public static AdapterCreditCardTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the component form with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCreditCardTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and without attaching, so the caller decides where the row goes
    // and which layout parameters apply.
    return ViewDataBinding.<AdapterCreditCardTransactionsListItemBinding>inflateInternal(inflater, R.layout.adapter_credit_card_transactions_list_item, null, false, component);
  }

  @NonNull
  public static AdapterCreditCardTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets its layout parameters apply; attachToRoot should be false when a
    // list adapter adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCreditCardTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Same layout resource as the parentless form; only the parent and attach handling differ.
    return ViewDataBinding.<AdapterCreditCardTransactionsListItemBinding>inflateInternal(inflater, R.layout.adapter_credit_card_transactions_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCreditCardTransactionsListItemBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCreditCardTransactionsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be inflated from adapter_credit_card_transactions_list_item, or the cast to
    // this binding type will not hold.
    return (AdapterCreditCardTransactionsListItemBinding)bind(component, view, R.layout.adapter_credit_card_transactions_list_item);
  }
}
