/*
 * Gives typed access to the six address input views of R.layout.generic_address_details_section:
 * two pickers and four text fields. The static inflate overloads create the layout with or without
 * a parent, and bind wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. A subclass resolves the views and
 * calls the protected constructor, which stores them in final fields.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Abstract; the concrete subclass supplies view resolution and executeBindings.
 */
public abstract class GenericAddressDetailsSectionBinding extends ViewDataBinding {
  @NonNull
  public final EbkPickerView addressDetailsCountryPicker;

  @NonNull
  public final EbkTextField addressLine1Field;

  @NonNull
  public final EbkTextField addressLine2Field;

  @NonNull
  public final EbkTextField postalCodeField;

  /**
   * Despite the name, this is an EbkPickerView, the same type as addressDetailsCountryPicker, not
   * an EbkTextField.
   */
  @NonNull
  public final EbkPickerView provinceStateField;

  @NonNull
  public final EbkTextField townCityField;

  /**
   * Stores the resolved views in parameter order; the order must match the subclass's call.
   */
  protected GenericAddressDetailsSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkPickerView addressDetailsCountryPicker, EbkTextField addressLine1Field,
      EbkTextField addressLine2Field, EbkTextField postalCodeField, EbkPickerView provinceStateField,
      EbkTextField townCityField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailsCountryPicker = addressDetailsCountryPicker;
    this.addressLine1Field = addressLine1Field;
    this.addressLine2Field = addressLine2Field;
    this.postalCodeField = postalCodeField;
    this.provinceStateField = provinceStateField;
    this.townCityField = townCityField;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static GenericAddressDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericAddressDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GenericAddressDetailsSectionBinding>inflateInternal(inflater, R.layout.generic_address_details_section, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the XML root's layout_ attributes are ignored until the view
   * is added somewhere.
   */
  @NonNull
  public static GenericAddressDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericAddressDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GenericAddressDetailsSectionBinding>inflateInternal(inflater, R.layout.generic_address_details_section, null, false, component);
  }

  /**
   * Wraps a view already inflated from generic_address_details_section, using the default
   * component.
   */
  public static GenericAddressDetailsSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericAddressDetailsSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to belong to this layout id.
    return (GenericAddressDetailsSectionBinding)bind(component, view, R.layout.generic_address_details_section);
  }
}
