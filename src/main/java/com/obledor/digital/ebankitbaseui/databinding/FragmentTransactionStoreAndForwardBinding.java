/*
 * Exposes the views of the store-and-forward transaction layout as public final fields and holds
 * its one bindable variable, a TransactionStoreAndForwardUiData kept in mStoreAndForwardDetail.
 * Callers get an instance through the static inflate or bind factories. Each factory passes the
 * layout id fragment_transaction_store_and_forward to the data binding library, which builds the
 * concrete subclass for that layout and returns it. The caller then hands the UI data to
 * setStoreAndForwardDetail, whose implementation stores it and schedules a rebind. The view fields
 * are assigned once in the constructor and stay fixed for the binding's lifetime.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward.TransactionStoreAndForwardViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup;

public abstract class FragmentTransactionStoreAndForwardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout radioButtonErrorLayout;

  @NonNull
  public final LinearLayout storeAndForwardDetailAuthLl;

  @NonNull
  public final TextView storeAndForwardDetailAuthNoAuthorizationsLabel;

  @NonNull
  public final LinearLayout storeAndForwardDetailAuthNoAuthorizationsLl;

  @NonNull
  public final TextView storeAndForwardDetailAuthorizationCombinationLabel;

  @NonNull
  public final TextView storeAndForwardDetailAuthorizationLabel;

  @NonNull
  public final RecyclerView storeAndForwardDetailAuthorizationRv;

  @NonNull
  public final LinearLayout storeAndForwardDetailsContainer;

  @NonNull
  public final LinearLayout storeAndForwardLayout;

  @NonNull
  public final TextView storeAndForwardMessage;

  @NonNull
  public final EbkDateSelectorView storeAndForwardNewTransactionDatePicker;

  @NonNull
  public final EbkRadioButtonGroup storeAndForwardRadioButtonGroup;

  @NonNull
  public final ImageView storeAndForwardRadioButtonsErrorIcon;

  @NonNull
  public final TextView storeAndForwardRadioButtonsErrorText;

  @NonNull
  public final TextView storeAndForwardTitle;

  @Bindable
  protected TransactionStoreAndForwardViewModel.TransactionStoreAndForwardUiData mStoreAndForwardDetail;

  /**
   * The subclass finds each view in the inflated hierarchy, casts it and passes it in here, and
   * each is stored in a final field. _localFieldCount is the number of observable fields the
   * binding watches and is passed to ViewDataBinding unchanged; the subclass shown passes 0.
   */
  protected FragmentTransactionStoreAndForwardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout radioButtonErrorLayout,
      LinearLayout storeAndForwardDetailAuthLl,
      TextView storeAndForwardDetailAuthNoAuthorizationsLabel,
      LinearLayout storeAndForwardDetailAuthNoAuthorizationsLl,
      TextView storeAndForwardDetailAuthorizationCombinationLabel,
      TextView storeAndForwardDetailAuthorizationLabel,
      RecyclerView storeAndForwardDetailAuthorizationRv,
      LinearLayout storeAndForwardDetailsContainer, LinearLayout storeAndForwardLayout,
      TextView storeAndForwardMessage,
      EbkDateSelectorView storeAndForwardNewTransactionDatePicker,
      EbkRadioButtonGroup storeAndForwardRadioButtonGroup,
      ImageView storeAndForwardRadioButtonsErrorIcon,
      TextView storeAndForwardRadioButtonsErrorText, TextView storeAndForwardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButtonErrorLayout = radioButtonErrorLayout;
    this.storeAndForwardDetailAuthLl = storeAndForwardDetailAuthLl;
    this.storeAndForwardDetailAuthNoAuthorizationsLabel = storeAndForwardDetailAuthNoAuthorizationsLabel;
    this.storeAndForwardDetailAuthNoAuthorizationsLl = storeAndForwardDetailAuthNoAuthorizationsLl;
    this.storeAndForwardDetailAuthorizationCombinationLabel = storeAndForwardDetailAuthorizationCombinationLabel;
    this.storeAndForwardDetailAuthorizationLabel = storeAndForwardDetailAuthorizationLabel;
    this.storeAndForwardDetailAuthorizationRv = storeAndForwardDetailAuthorizationRv;
    this.storeAndForwardDetailsContainer = storeAndForwardDetailsContainer;
    this.storeAndForwardLayout = storeAndForwardLayout;
    this.storeAndForwardMessage = storeAndForwardMessage;
    this.storeAndForwardNewTransactionDatePicker = storeAndForwardNewTransactionDatePicker;
    this.storeAndForwardRadioButtonGroup = storeAndForwardRadioButtonGroup;
    this.storeAndForwardRadioButtonsErrorIcon = storeAndForwardRadioButtonsErrorIcon;
    this.storeAndForwardRadioButtonsErrorText = storeAndForwardRadioButtonsErrorText;
    this.storeAndForwardTitle = storeAndForwardTitle;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. Null is accepted: on the
   * next bind it hides the authorisation block, the radio group and the combination label, and it
   * selects the schedule-soon message.
   */
  public abstract void setStoreAndForwardDetail(
      @Nullable TransactionStoreAndForwardViewModel.TransactionStoreAndForwardUiData storeAndForwardDetail);

  /**
   * Returns the reference that the setter last stored, or null if no setter call has been made.
   */
  @Nullable
  public TransactionStoreAndForwardViewModel.TransactionStoreAndForwardUiData getStoreAndForwardDetail(
      ) {
    return mStoreAndForwardDetail;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot true the new
   * view is added to root. With attachToRoot false, root only supplies layout parameters for the
   * new view.
   */
  @NonNull
  public static FragmentTransactionStoreAndForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentTransactionStoreAndForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_transaction_store_and_forward and returns the binding that the library
    // creates for that layout id. component may be null.
    return ViewDataBinding.<FragmentTransactionStoreAndForwardBinding>inflateInternal(inflater, R.layout.fragment_transaction_store_and_forward, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The returned root therefore has no parent layout parameters until the
   * caller adds it to a container.
   */
  @NonNull
  public static FragmentTransactionStoreAndForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentTransactionStoreAndForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionStoreAndForwardBinding>inflateInternal(inflater, R.layout.fragment_transaction_store_and_forward, null, false, component);
  }

  /**
   * Wraps a view hierarchy that was already inflated from this layout instead of inflating a new
   * one.
   */
  @NonNull
  public static FragmentTransactionStoreAndForwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentTransactionStoreAndForwardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for view, and the result is
    // cast to this type.
    return (FragmentTransactionStoreAndForwardBinding)bind(component, view, R.layout.fragment_transaction_store_and_forward);
  }
}
