/*
 * Exposes the eight named views of the add-payee form layout as final fields, among them the
 * category and payee pickers, the account number and nickname text fields and the scroll
 * container. Callers get an instance in one of two ways: an inflate overload builds the tree from
 * R.layout.add_payee_form_fragment, and a bind overload wraps an existing tree. In both cases the
 * framework creates the concrete subclass and calls the protected constructor with the located
 * views. Overloads that omit the component use DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceBillPaymentsUI.R;

public abstract class AddPayeeFormFragmentBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and never changed. The root ConstraintLayout is not
   * among these fields.
   */
  @NonNull
  public final EbkTextField accountNumberTextField;

  @NonNull
  public final EbkPickerView categoryPicker;

  @NonNull
  public final RelativeLayout disclaimerBottomView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final EbkTextField nicknameTextField;

  @NonNull
  public final TextView payeeDetailsDescription;

  @NonNull
  public final TextView payeeDetailsSubtitle;

  @NonNull
  public final EbkPickerView payeePicker;

  /**
   * Two EbkTextFields, two EbkPickerViews and two TextViews share types. If a caller swaps
   * same-typed arguments, the code still compiles but binds the wrong view to each name.
   */
  protected AddPayeeFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EbkTextField accountNumberTextField, EbkPickerView categoryPicker,
      RelativeLayout disclaimerBottomView, NestedScrollView nestedScrollView,
      EbkTextField nicknameTextField, TextView payeeDetailsDescription, TextView payeeDetailsSubtitle,
      EbkPickerView payeePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumberTextField = accountNumberTextField;
    this.categoryPicker = categoryPicker;
    this.disclaimerBottomView = disclaimerBottomView;
    this.nestedScrollView = nestedScrollView;
    this.nicknameTextField = nicknameTextField;
    this.payeeDetailsDescription = payeeDetailsDescription;
    this.payeeDetailsSubtitle = payeeDetailsSubtitle;
    this.payeePicker = payeePicker;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the caller adds the
   * root itself.
   */
  @NonNull
  public static AddPayeeFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPayeeFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards to inflateInternal with this layout's id and whatever component the caller passes.
    return ViewDataBinding.<AddPayeeFormFragmentBinding>inflateInternal(inflater, R.layout.add_payee_form_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddPayeeFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPayeeFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddPayeeFormFragmentBinding>inflateInternal(inflater, R.layout.add_payee_form_fragment, null, false, component);
  }

  /**
   * For a view tree already inflated from add_payee_form_fragment; uses the default component.
   */
  public static AddPayeeFormFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPayeeFormFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the framework mapping this layout id to this binding type.
    return (AddPayeeFormFragmentBinding)bind(component, view, R.layout.add_payee_form_fragment);
  }
}
