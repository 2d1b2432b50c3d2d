/*
 * Declares the binding type for adapter_loan_account_transactions_list_item. It exposes the
 * layout's seven views as public final fields and holds the current ProductTransactionData. A
 * subclass passes the views to the constructor in parameter order and implements setItemData. The
 * static inflate and bind overloads resolve to that layout and use DataBindingUtil's default
 * component when none is given.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

/**
 * Gives typed access to the views of adapter_loan_account_transactions_list_item.
 */
public abstract class AdapterLoanAccountTransactionsListItemBinding extends ViewDataBinding {
  /**
   * Public and final, so callers may read these views directly, and each is fixed once the
   * constructor has run.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout lastOperationsItemPanel;

  @NonNull
  public final android.widget.TextView loanAccountTransactionListItemHeaderLabel;

  /**
   * A Guideline only helps position the other views of the ConstraintLayout and draws nothing
   * itself.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline rightLabelStartGuideline;

  @NonNull
  public final android.widget.TextView transactionDate;

  @NonNull
  public final android.widget.TextView transactionDescription;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView transactionIcon;

  @NonNull
  public final android.widget.TextView transactionValue;

  @Bindable
  protected com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData mItemData;

  /**
   * Each view argument is stored as given, so the caller must pass them in this order; several are
   * TextViews, and passing two of them in swapped order compiles and silently binds the wrong
   * views.
   */
  protected AdapterLoanAccountTransactionsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout lastOperationsItemPanel,
      android.widget.TextView loanAccountTransactionListItemHeaderLabel,
      androidx.constraintlayout.widget.Guideline rightLabelStartGuideline,
      android.widget.TextView transactionDate,
      android.widget.TextView transactionDescription,
      androidx.appcompat.widget.AppCompatImageView transactionIcon,
      android.widget.TextView transactionValue) {
    // _localFieldCount sizes the superclass's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.lastOperationsItemPanel = lastOperationsItemPanel;
    this.loanAccountTransactionListItemHeaderLabel = loanAccountTransactionListItemHeaderLabel;
    this.rightLabelStartGuideline = rightLabelStartGuideline;
    this.transactionDate = transactionDate;
    this.transactionDescription = transactionDescription;
    this.transactionIcon = transactionIcon;
    this.transactionValue = transactionValue;
  }

  /**
   * The subclass decides how the item reaches the views; the annotation allows a null item.
   */
  public abstract void setItemData(@Nullable com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData itemData);

  @Nullable
  public com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData getItemData() {
    return mItemData;
  }

  @NonNull
  public static AdapterLoanAccountTransactionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterLoanAccountTransactionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned binding wraps the inflated layout; with attachToRoot true the layout is also
    // added to root.
    return ViewDataBinding.<AdapterLoanAccountTransactionsListItemBinding>inflateInternal(inflater, R.layout.adapter_loan_account_transactions_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLoanAccountTransactionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterLoanAccountTransactionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the root element's layout params are not applied until the
    // caller adds the view somewhere.
    return ViewDataBinding.<AdapterLoanAccountTransactionsListItemBinding>inflateInternal(inflater, R.layout.adapter_loan_account_transactions_list_item, null, false, component);
  }

  public static AdapterLoanAccountTransactionsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLoanAccountTransactionsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast throws ClassCastException if the binding
    // found is of another type.
    return (AdapterLoanAccountTransactionsListItemBinding)bind(component, view, R.layout.adapter_loan_account_transactions_list_item);
  }
}
