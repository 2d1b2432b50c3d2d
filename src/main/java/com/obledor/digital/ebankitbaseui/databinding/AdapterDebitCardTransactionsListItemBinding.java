/*
 * Gives typed access to the views of the debit-card transaction row and holds its one bindable
 * variable, a ProductTransactionData record. It also offers static factories for
 * adapter_debit_card_transactions_list_item. setItemData is abstract: the subclass stores the
 * record and schedules the view update, while getItemData returns whatever was stored last.
 * Factories that take no component forward to overloads that take one, passing DataBindingUtil's
 * default component, and those overloads call into ViewDataBinding with this layout id.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The class is abstract, so a subclass supplies the views and the setItemData logic. Callers use
 * the static factories to get an instance.
 */
public abstract class AdapterDebitCardTransactionsListItemBinding extends ViewDataBinding {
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

  @Bindable
  protected ProductTransactionsViewModel.ProductTransactionData mItemData;

  /**
   * This constructor is the only place the final view fields are assigned. Unlike the
   * customise-item binding, it takes no header panel, so the row has seven typed views.
   */
  protected AdapterDebitCardTransactionsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout lastOperationsItemPanel,
      TextView productDetailsTransactionListItemHeaderLabel, Guideline rightLabelStartGuideline,
      TextView transactionDate, TextView transactionDescription,
      AppCompatImageView transactionIcon, TextView transactionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastOperationsItemPanel = lastOperationsItemPanel;
    this.productDetailsTransactionListItemHeaderLabel = productDetailsTransactionListItemHeaderLabel;
    this.rightLabelStartGuideline = rightLabelStartGuideline;
    this.transactionDate = transactionDate;
    this.transactionDescription = transactionDescription;
    this.transactionIcon = transactionIcon;
    this.transactionValue = transactionValue;
  }

  /**
   * The record may be null. In the shown subclass, a null record clears the date, description and
   * amount texts and the panel's content description.
   */
  public abstract void setItemData(@Nullable ProductTransactionsViewModel.ProductTransactionData itemData);

  @Nullable
  public ProductTransactionsViewModel.ProductTransactionData getItemData() {
    // Returns the stored reference as is, without a copy. It is null before the first setItemData.
    return mItemData;
  }

  @NonNull
  public static AdapterDebitCardTransactionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterDebitCardTransactionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies the layout parameters and the returned root
    // view has no parent yet.
    return ViewDataBinding.<AdapterDebitCardTransactionsListItemBinding>inflateInternal(inflater, R.layout.adapter_debit_card_transactions_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDebitCardTransactionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, so the view is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(android.view.LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterDebitCardTransactionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false are passed, so no parent layout parameters are applied.
    return ViewDataBinding.<AdapterDebitCardTransactionsListItemBinding>inflateInternal(inflater, R.layout.adapter_debit_card_transactions_list_item, null, false, component);
  }

  @NonNull
  public static AdapterDebitCardTransactionsListItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(android.view.View)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterDebitCardTransactionsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this class, so the view has to come from the debit-card transaction
    // row layout.
    return (AdapterDebitCardTransactionsListItemBinding)bind(component, view, R.layout.adapter_debit_card_transactions_list_item);
  }
}
