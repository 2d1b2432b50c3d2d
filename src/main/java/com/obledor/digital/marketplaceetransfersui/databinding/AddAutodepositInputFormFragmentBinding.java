/*
 * Abstract binding for add_autodeposit_input_form_fragment. It holds eleven final view references
 * that are set once through the protected constructor by a subclass, which resolves them by id.
 * The factories follow the same pattern as the other bindings: overloads without a component use
 * DataBindingUtil's default and forward to deprecated overloads. Those call ViewDataBinding's
 * inflateInternal or bind with R.layout.add_autodeposit_input_form_fragment. Each field refers to
 * whatever view in the inflated tree carries the matching id.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

public abstract class AddAutodepositInputFormFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EbkPickerView accountNumberPicker;

  @NonNull
  public final EbkCheckBox acknowledgeCheckBox;

  @NonNull
  public final TextView autodepositDetails;

  @NonNull
  public final TextView countryCodeValue;

  @NonNull
  public final RelativeLayout disclaimerBottomView;

  @NonNull
  public final EbkTextField emailTextField;

  @NonNull
  public final LinearLayout linearLayoutPhoneNumber;

  /**
   * Typed as a generic item component, not the picker view class used by accountNumberPicker.
   */
  @NonNull
  public final EbkGenericItem notificationMethodPicker;

  @NonNull
  public final TextView notificationMethodTitleLabel;

  @NonNull
  public final EbkTextField phoneTextField;

  /**
   * The only field typed as a ConstraintLayout, while disclaimerBottomView is a RelativeLayout and
   * linearLayoutPhoneNumber is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout sourceAccountsCl;

  /**
   * Parameters are alphabetical by field name. A subclass must pass its binding slots in exactly
   * this order, because same-typed views such as the TextViews or the two text fields would
   * compile in the wrong positions without error.
   */
  protected AddAutodepositInputFormFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkPickerView accountNumberPicker, EbkCheckBox acknowledgeCheckBox,
      TextView autodepositDetails, TextView countryCodeValue, RelativeLayout disclaimerBottomView,
      EbkTextField emailTextField, LinearLayout linearLayoutPhoneNumber,
      EbkGenericItem notificationMethodPicker, TextView notificationMethodTitleLabel,
      EbkTextField phoneTextField, ConstraintLayout sourceAccountsCl) {
    // _localFieldCount is the number of observable fields the binding will watch. It sizes the
    // parent's listener storage.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumberPicker = accountNumberPicker;
    this.acknowledgeCheckBox = acknowledgeCheckBox;
    this.autodepositDetails = autodepositDetails;
    this.countryCodeValue = countryCodeValue;
    this.disclaimerBottomView = disclaimerBottomView;
    this.emailTextField = emailTextField;
    this.linearLayoutPhoneNumber = linearLayoutPhoneNumber;
    this.notificationMethodPicker = notificationMethodPicker;
    this.notificationMethodTitleLabel = notificationMethodTitleLabel;
    this.phoneTextField = phoneTextField;
    this.sourceAccountsCl = sourceAccountsCl;
  }

  /**
   * With attachToRoot true the new tree is added to root. Otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static AddAutodepositInputFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddAutodepositInputFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal goes through DataBindingUtil, which finds the concrete binding for this
    // layout id through the registered mappers.
    return ViewDataBinding.<AddAutodepositInputFormFragmentBinding>inflateInternal(inflater, R.layout.add_autodeposit_input_form_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddAutodepositInputFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddAutodepositInputFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean no layout params from a parent are applied.
    return ViewDataBinding.<AddAutodepositInputFormFragmentBinding>inflateInternal(inflater, R.layout.add_autodeposit_input_form_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout. The view must still carry its data-binding
   * tag.
   */
  public static AddAutodepositInputFormFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddAutodepositInputFormFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The shared bind returns a plain ViewDataBinding, so the result is cast to this layout's
    // type.
    return (AddAutodepositInputFormFragmentBinding)bind(component, view, R.layout.add_autodeposit_input_form_fragment);
  }
}
