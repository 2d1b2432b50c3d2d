/*
 * Gives typed access to the views of the remittance_details_fragment layout. The static inflate
 * methods create a binding by inflating that layout, and the bind methods attach one to a view
 * that already exists. In both cases the concrete subclass finds the views and passes them to the
 * constructor, which stores each in a public final field. No bound variables are declared, so
 * callers read and drive these views directly.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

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

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Abstract so that the subclass decides how views are located from the inflated tree, while
 * callers only hold this type.
 */
public abstract class RemittanceDetailsFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and marked non-null, so the matching view
   * must exist in every variant of the layout.
   */
  @NonNull
  public final EbkButton addDetailsButton;

  @NonNull
  public final RelativeLayout baseLayoutCl;

  @NonNull
  public final NestedScrollView baseLayoutNsv;

  @NonNull
  public final RelativeLayout buttonsContainerLayout;

  @NonNull
  public final RelativeLayout contactAddressSection;

  @NonNull
  public final RelativeLayout contactInformationSection;

  @NonNull
  public final EbkButton discardButton;

  @NonNull
  public final EbkSelectorView documentsPicker;

  @NonNull
  public final RelativeLayout fragmentLayout;

  @NonNull
  public final TextView informationMessage;

  @NonNull
  public final EbkSelectorView recipientPicker;

  @NonNull
  public final EbkSelectorView senderPicker;

  /**
   * Views arrive in field-name order, not in layout order, and are only assigned here;
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected RemittanceDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton addDetailsButton, RelativeLayout baseLayoutCl,
      NestedScrollView baseLayoutNsv, RelativeLayout buttonsContainerLayout,
      RelativeLayout contactAddressSection, RelativeLayout contactInformationSection,
      EbkButton discardButton, EbkSelectorView documentsPicker, RelativeLayout fragmentLayout,
      TextView informationMessage, EbkSelectorView recipientPicker, EbkSelectorView senderPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDetailsButton = addDetailsButton;
    this.baseLayoutCl = baseLayoutCl;
    this.baseLayoutNsv = baseLayoutNsv;
    this.buttonsContainerLayout = buttonsContainerLayout;
    this.contactAddressSection = contactAddressSection;
    this.contactInformationSection = contactInformationSection;
    this.discardButton = discardButton;
    this.documentsPicker = documentsPicker;
    this.fragmentLayout = fragmentLayout;
    this.informationMessage = informationMessage;
    this.recipientPicker = recipientPicker;
    this.senderPicker = senderPicker;
  }

  /**
   * Supplies the default binding component. When attachToRoot is false, root only provides layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static RemittanceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate calls that take a parent end here. The layout id decides which subclass the
   * library builds and returns.
   */
  @NonNull
  @Deprecated
  public static RemittanceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemittanceDetailsFragmentBinding>inflateInternal(inflater, R.layout.remittance_details_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until the caller
   * adds it somewhere.
   */
  @NonNull
  public static RemittanceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemittanceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemittanceDetailsFragmentBinding>inflateInternal(inflater, R.layout.remittance_details_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a second copy.
   */
  public static RemittanceDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemittanceDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from remittance_details_fragment, since the layout
    // id picks the binding class.
    return (RemittanceDetailsFragmentBinding)bind(component, view, R.layout.remittance_details_fragment);
  }
}
