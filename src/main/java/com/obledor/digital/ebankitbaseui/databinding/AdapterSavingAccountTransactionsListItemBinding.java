/*
 * Declares the typed handle for a saving-account transaction row: public final references to the
 * row's views, plus a bindable ProductTransactionsViewModel.ProductTransactionData item. The
 * static inflate methods create the row from adapter_saving_account_transactions_list_item, and
 * bind wraps a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component. Storing the item and refreshing the views are left to a
 * subclass through setItemData.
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

public abstract class AdapterSavingAccountTransactionsListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout lastOperationsItemPanel;

  @NonNull
  public final Guideline rightLabelStartGuideline;

  @NonNull
  public final TextView savingAccountTransactionListItemHeaderLabel;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final TextView transactionDescription;

  @NonNull
  public final AppCompatImageView transactionIcon;

  @NonNull
  public final TextView transactionValue;

  /**
   * The bindable item returned by getItemData; it is null until setItemData stores one.
   */
  @Bindable
  protected ProductTransactionsViewModel.ProductTransactionData mItemData;

  /**
   * Keeps the views that the subclass resolved. _localFieldCount goes to ViewDataBinding as the
   * number of observable fields it tracks.
   */
  protected AdapterSavingAccountTransactionsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout lastOperationsItemPanel,
      Guideline rightLabelStartGuideline, TextView savingAccountTransactionListItemHeaderLabel,
      TextView transactionDate, TextView transactionDescription,
      AppCompatImageView transactionIcon, TextView transactionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastOperationsItemPanel = lastOperationsItemPanel;
    this.rightLabelStartGuideline = rightLabelStartGuideline;
    this.savingAccountTransactionListItemHeaderLabel = savingAccountTransactionListItemHeaderLabel;
    this.transactionDate = transactionDate;
    this.transactionDescription = transactionDescription;
    this.transactionIcon = transactionIcon;
    this.transactionValue = transactionValue;
  }

  /**
   * The implementation in this package stores the item, marks it dirty and requests a rebind; it
   * accepts null.
   */
  public abstract void setItemData(@Nullable ProductTransactionsViewModel.ProductTransactionData itemData);

  @Nullable
  public ProductTransactionsViewModel.ProductTransactionData getItemData() {
    return mItemData;
  }

  /**
   * When attachToRoot is false, the parent only lends layout parameters and the row is not added
   * to it.
   */
  @NonNull
  public static AdapterSavingAccountTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSavingAccountTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterSavingAccountTransactionsListItemBinding>inflateInternal(inflater, R.layout.adapter_saving_account_transactions_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no parent layout parameters and is not attached.
   */
  @NonNull
  public static AdapterSavingAccountTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSavingAccountTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdapterSavingAccountTransactionsListItemBinding>inflateInternal(inflater, R.layout.adapter_saving_account_transactions_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from adapter_saving_account_transactions_list_item, instead of
   * creating a new one.
   */
  public static AdapterSavingAccountTransactionsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSavingAccountTransactionsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout to this type.
    return (AdapterSavingAccountTransactionsListItemBinding)bind(component, view, R.layout.adapter_saving_account_transactions_list_item);
  }
}
