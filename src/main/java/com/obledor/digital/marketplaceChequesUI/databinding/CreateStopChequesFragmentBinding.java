/*
 * Exposes thirteen views of create_stop_cheques_fragment as fields of an abstract ViewDataBinding.
 * They are a ConstraintLayout, a RecyclerView, a dot view, a TabLayout, a LinearLayout, a picker,
 * a date selector and six text fields. A concrete subclass fills the fields through the protected
 * constructor. The static inflate and bind overloads supply DataBindingUtil.getDefaultComponent()
 * when no component is passed and forward this layout's id to the ViewDataBinding library calls,
 * which inflate or map the views.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceChequesUI.R;

/**
 * Typed handles on the views of R.layout.create_stop_cheques_fragment.
 * Each field is final and is set once, in the constructor.
 */
public abstract class CreateStopChequesFragmentBinding extends ViewDataBinding {

  /**
   * EbkTextField, EbkDateSelectorView, EbkPickerView and EbkDotView come from the
   * ebankitcomponentsui package, so their behaviour is defined there, not in this class.
   */
  public final EbkTextField amountEbkTxtField;

  public final EbkDateSelectorView chequeDate;

  public final EbkTextField chequeNumber;

  /**
   * A Material Components TabLayout; nothing in this class adds tabs or listeners.
   */
  public final TabLayout createStopChequeTabs;

  public final EbkTextField description;

  public final EbkTextField firstCheque;

  /**
   * Bound from the id form_cheques; the snake-case id becomes this camel-case field name.
   */
  public final LinearLayout formCheques;

  public final EbkTextField lastCheque;

  public final EbkTextField payeeEbkTxtField;

  public final EbkPickerView reasonPicker;

  public final ConstraintLayout sourceAccountsCl;

  public final EbkDotView sourceAccountsDotsView;

  /**
   * This class sets no adapter, and a RecyclerView shows no items until a caller attaches one.
   */
  public final RecyclerView sourceAccountsRv;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected CreateStopChequesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkTextField amountEbkTxtField, EbkDateSelectorView chequeDate, EbkTextField chequeNumber, TabLayout createStopChequeTabs, EbkTextField description, EbkTextField firstCheque, LinearLayout formCheques, EbkTextField lastCheque, EbkTextField payeeEbkTxtField, EbkPickerView reasonPicker, ConstraintLayout sourceAccountsCl, EbkDotView sourceAccountsDotsView, RecyclerView sourceAccountsRv) {
    // The subclass passes 0 for _localFieldCount, so the base class tracks no observable fields
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEbkTxtField = amountEbkTxtField;
    this.chequeDate = chequeDate;
    this.chequeNumber = chequeNumber;
    this.createStopChequeTabs = createStopChequeTabs;
    this.description = description;
    this.firstCheque = firstCheque;
    this.formCheques = formCheques;
    this.lastCheque = lastCheque;
    this.payeeEbkTxtField = payeeEbkTxtField;
    this.reasonPicker = reasonPicker;
    this.sourceAccountsCl = sourceAccountsCl;
    this.sourceAccountsDotsView = sourceAccountsDotsView;
    this.sourceAccountsRv = sourceAccountsRv;
  }

  @NonNull
  public static CreateStopChequesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, which stays null unless DataBindingUtil.setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateStopChequesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateStopChequesFragmentBinding>inflateInternal(inflater, R.layout.create_stop_cheques_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CreateStopChequesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateStopChequesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No root and no attach: the returned view has no parent until a caller adds it.
    return ViewDataBinding.<CreateStopChequesFragmentBinding>inflateInternal(inflater, R.layout.create_stop_cheques_fragment, null, false, component);
  }

  public static CreateStopChequesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateStopChequesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view by this layout's id rather than inflating, then casts to this type.
    return (CreateStopChequesFragmentBinding)bind(component, view, R.layout.create_stop_cheques_fragment);
  }
}
