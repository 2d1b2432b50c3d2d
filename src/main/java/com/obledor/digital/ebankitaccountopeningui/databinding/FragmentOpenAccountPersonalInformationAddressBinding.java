/*
 * Exposes the nine views of fragment_open_account_personal_information_address as typed, non-null
 * fields, among them three EbkTextField inputs, an EbkPickerView and an EbkProgressTrackerView,
 * and provides the static inflate and bind entry points for that layout. Each inflate path ends in
 * ViewDataBinding.inflateInternal with
 * R.layout.fragment_open_account_personal_information_address, and each bind path ends in
 * ViewDataBinding.bind with the same id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Only the protected constructor sets the fields, and
 * FragmentOpenAccountPersonalInformationAddressBindingImpl calls it with the mapped views.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

/**
 * Binding for fragment_open_account_personal_information_address: the views that its fragment looks up.
 */
public abstract class FragmentOpenAccountPersonalInformationAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView personalInformationAddressHeaderMessage;

  @NonNull
  public final TextView personalInformationAddressInfoMessage;

  /**
   * The subclass fills this from slot 0, the root slot, so it is the same view the base class
   * holds as its root.
   */
  @NonNull
  public final LinearLayout personalInformationAddressLl;

  @NonNull
  public final EbkProgressTrackerView personalInformationAddressProgressTracker;

  /**
   * The first of the three EbkTextField inputs, filled from slot 5; the postcode and town fields
   * come from slots 6 and 7.
   */
  @NonNull
  public final EbkTextField personalInformationAddressTf;

  @NonNull
  public final LinearLayout personalInformationAddressTrackerLl;

  @NonNull
  public final EbkPickerView personalInformationCountryPv;

  @NonNull
  public final EbkTextField personalInformationPostCodeTf;

  @NonNull
  public final EbkTextField personalInformationTownTf;

  /**
   * Parameters are ordered by field name, not by slot, so the subclass passes slots 3, 4, 0, 2, 5,
   * 1, 8, 6 and 7 in that order.
   */
  protected FragmentOpenAccountPersonalInformationAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView personalInformationAddressHeaderMessage, TextView personalInformationAddressInfoMessage, LinearLayout personalInformationAddressLl, EbkProgressTrackerView personalInformationAddressProgressTracker, EbkTextField personalInformationAddressTf, LinearLayout personalInformationAddressTrackerLl, EbkPickerView personalInformationCountryPv, EbkTextField personalInformationPostCodeTf, EbkTextField personalInformationTownTf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personalInformationAddressHeaderMessage = personalInformationAddressHeaderMessage;
    this.personalInformationAddressInfoMessage = personalInformationAddressInfoMessage;
    this.personalInformationAddressLl = personalInformationAddressLl;
    this.personalInformationAddressProgressTracker = personalInformationAddressProgressTracker;
    this.personalInformationAddressTf = personalInformationAddressTf;
    this.personalInformationAddressTrackerLl = personalInformationAddressTrackerLl;
    this.personalInformationCountryPv = personalInformationCountryPv;
    this.personalInformationPostCodeTf = personalInformationPostCodeTf;
    this.personalInformationTownTf = personalInformationTownTf;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the tree is added to root or
   * root only lends layout parameters.
   */
  @NonNull
  public static FragmentOpenAccountPersonalInformationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentOpenAccountPersonalInformationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountPersonalInformationAddressBinding>inflateInternal(inflater, R.layout.fragment_open_account_personal_information_address, root, attachToRoot, component);
  }

  /**
   * Inflates with neither parent nor attachment, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static FragmentOpenAccountPersonalInformationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows the same path as the four-argument overload above, but with a null root and
   * attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentOpenAccountPersonalInformationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountPersonalInformationAddressBinding>inflateInternal(inflater, R.layout.fragment_open_account_personal_information_address, null, false, component);
  }

  /**
   * Uses an existing tree inflated from this layout and returns a binding over its views instead
   * of inflating new ones.
   */
  public static FragmentOpenAccountPersonalInformationAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenAccountPersonalInformationAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOpenAccountPersonalInformationAddressBinding)bind(component, view, R.layout.fragment_open_account_personal_information_address);
  }
}
