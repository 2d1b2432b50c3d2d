/*
 * Exposes the remittance-details layout's single id view as a final typed field and offers static
 * factories that inflate that layout or bind an existing root view. Overloads without a component
 * use DataBindingUtil's default one and forward to overloads calling ViewDataBinding with the
 * remittance_details_component resource id. The field is set once, by a subclass constructor
 * passing the view it found.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Gives typed access to the views of remittance_details_component.
 */
public abstract class RemittanceDetailsComponentBinding extends ViewDataBinding {
  /**
   * The layout's only child view with an id, held as the selector view class named in the layout.
   */
  @NonNull
  public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView remittanceDetailsPicker;

  /**
   * Receives the picker already cast, along with the root and observed-field count.
   */
  protected RemittanceDetailsComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView remittanceDetailsPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once; the final field cannot be rebound later.
    this.remittanceDetailsPicker = remittanceDetailsPicker;
  }

  @NonNull
  public static RemittanceDetailsComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component, possibly null, and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemittanceDetailsComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true puts the layout under root, but the binding's root is still the inflated
    // layout's own.
    return ViewDataBinding.<RemittanceDetailsComponentBinding>inflateInternal(inflater, R.layout.remittance_details_component, root, attachToRoot, component);
  }

  @NonNull
  public static RemittanceDetailsComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemittanceDetailsComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, not attached: the caller must add getRoot() to a container.
    return ViewDataBinding.<RemittanceDetailsComponentBinding>inflateInternal(inflater, R.layout.remittance_details_component, null, false, component);
  }

  public static RemittanceDetailsComponentBinding bind(@NonNull View view) {
    // The view should be the root of an inflation of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemittanceDetailsComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast raises ClassCastException when the binding looked up for this layout id is of
    // another type.
    return (RemittanceDetailsComponentBinding)bind(component, view, R.layout.remittance_details_component);
  }
}
