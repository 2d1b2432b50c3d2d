/*
 * Typed handle for the adapter_account_transactions_list_item layout: it exposes the row's header
 * label, panel, guideline, icon and three text views as non-null fields, plus one bindable item
 * variable. The static inflate and bind methods all resolve the same layout resource and pass it
 * to ViewDataBinding, so a caller gets a ready binding either by inflating a new row or by
 * wrapping an already inflated view. The forms without a component argument substitute
 * DataBindingUtil's default component. Writing item data into the views is left to a concrete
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

public abstract class AdapterAccountTransactionsListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTransactionListItemHeaderLabel;

  @NonNull
  public final ConstraintLayout lastOperationsItemPanel;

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
   * Current row data; null until setItemData is called, and kept null if the caller passes null.
   */
  @Bindable
  protected ProductTransactionsViewModel.ProductTransactionData mItemData;

  /**
   * View references arrive already resolved from the inflated layout, so each field here is
   * non-null for the binding's lifetime.
   */
  protected AdapterAccountTransactionsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountTransactionListItemHeaderLabel,
      ConstraintLayout lastOperationsItemPanel, Guideline rightLabelStartGuideline,
      TextView transactionDate, TextView transactionDescription,
      AppCompatImageView transactionIcon, TextView transactionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTransactionListItemHeaderLabel = accountTransactionListItemHeaderLabel;
    this.lastOperationsItemPanel = lastOperationsItemPanel;
    this.rightLabelStartGuideline = rightLabelStartGuideline;
    this.transactionDate = transactionDate;
    this.transactionDescription = transactionDescription;
    this.transactionIcon = transactionIcon;
    this.transactionValue = transactionValue;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind rather than writing the
   * views at once.
   */
  public abstract void setItemData(
      @Nullable ProductTransactionsViewModel.ProductTransactionData itemData);

  @Nullable
  public ProductTransactionsViewModel.ProductTransactionData getItemData() {
    return mItemData;
  }

  @NonNull
  public static AdapterAccountTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAccountTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the row's root layout parameters are not resolved against a
    // container until a caller adds it.
    return ViewDataBinding.<AdapterAccountTransactionsListItemBinding>inflateInternal(inflater, R.layout.adapter_account_transactions_list_item, null, false, component);
  }

  @NonNull
  public static AdapterAccountTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Passing the RecyclerView or other parent lets its layout parameters apply; attachToRoot
    // should be false when the parent adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAccountTransactionsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Same layout resource as the parentless form; only the parent and attach handling differ.
    return ViewDataBinding.<AdapterAccountTransactionsListItemBinding>inflateInternal(inflater, R.layout.adapter_account_transactions_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterAccountTransactionsListItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAccountTransactionsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from adapter_account_transactions_list_item, or the cast to this binding
    // type will not hold.
    return (AdapterAccountTransactionsListItemBinding)bind(component, view, R.layout.adapter_account_transactions_list_item);
  }
}
