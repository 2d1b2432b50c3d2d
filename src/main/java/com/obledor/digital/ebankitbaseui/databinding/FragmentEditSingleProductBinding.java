/*
 * Holds typed, final references to the views of the fragment_edit_single_product layout, with
 * static factories that inflate that layout or attach to an already inflated view. Calls run from
 * the short inflate and bind forms to their deprecated overloads with DataBindingUtil's default
 * component, and then to ViewDataBinding.inflateInternal or the base bind, keyed by the layout id.
 * Those base calls produce the concrete binding for the layout, so the results are typed or cast
 * to this abstract class. A subclass constructor assigns each field once, and the fields never
 * change afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;

/**
 * Abstract on purpose: the slot mapping and rebind handling are in the subclass, and this class
 * carries only the view fields and the factories.
 */
public abstract class FragmentEditSingleProductBinding extends ViewDataBinding {
  /**
   * The entity field and entity label are both plain TextViews; the subclass fills them from slots
   * 4 and 3, so a swapped slot compiles but binds the wrong text view.
   */
  @NonNull
  public final TextView editSingleProductEntityField;

  @NonNull
  public final TextView editSingleProductEntityLabel;

  @NonNull
  public final LinearLayout editSingleProductEntityLayout;

  @NonNull
  public final ImageView editSingleProductMainToggleIcon;

  @NonNull
  public final TextView editSingleProductMainToggleLabel;

  /**
   * There are two LinearLayouts for the main toggle, this one and the one below; the subclass
   * places them at slots 8 and 7.
   */
  @NonNull
  public final LinearLayout editSingleProductMainToggleLayout;

  @NonNull
  public final LinearLayout editSingleProductMainToggleMainLayout;

  @NonNull
  public final TextView editSingleProductMainToggleMessage;

  /**
   * The main and visibility switches share the EbkToggleView type; the subclass takes them from
   * slots 11 and 16.
   */
  @NonNull
  public final EbkToggleView editSingleProductMainToggleSwitch;

  /**
   * The name text field comes from slot 1, the first slot after the root scroll view, which is
   * held only in the subclass.
   */
  @NonNull
  public final EbkTextField editSingleProductNameTextField;

  @NonNull
  public final TextView editSingleProductNumberField;

  @NonNull
  public final TextView editSingleProductNumberLabel;

  @NonNull
  public final EbkButton editSingleProductSaveButton;

  @NonNull
  public final TextView editSingleProductVisibilitySwitchMessage;

  @NonNull
  public final ImageView editSingleProductVisibilityToggleIcon;

  @NonNull
  public final TextView editSingleProductVisibilityToggleLabel;

  @NonNull
  public final LinearLayout editSingleProductVisibilityToggleLayout;

  @NonNull
  public final EbkToggleView editSingleProductVisibilityToggleSwitch;

  /**
   * Parameters match the alphabetical field order, and the subclass passes its casts in this same
   * order; 18 view parameters here correspond to slots 1 through 18 there.
   */
  protected FragmentEditSingleProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView editSingleProductEntityField,
      TextView editSingleProductEntityLabel, LinearLayout editSingleProductEntityLayout,
      ImageView editSingleProductMainToggleIcon, TextView editSingleProductMainToggleLabel,
      LinearLayout editSingleProductMainToggleLayout,
      LinearLayout editSingleProductMainToggleMainLayout,
      TextView editSingleProductMainToggleMessage, EbkToggleView editSingleProductMainToggleSwitch,
      EbkTextField editSingleProductNameTextField, TextView editSingleProductNumberField,
      TextView editSingleProductNumberLabel, EbkButton editSingleProductSaveButton,
      TextView editSingleProductVisibilitySwitchMessage,
      ImageView editSingleProductVisibilityToggleIcon,
      TextView editSingleProductVisibilityToggleLabel,
      LinearLayout editSingleProductVisibilityToggleLayout,
      EbkToggleView editSingleProductVisibilityToggleSwitch) {
    // Called first so the base class records the component, root and number of observable fields
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.editSingleProductEntityField = editSingleProductEntityField;
    this.editSingleProductEntityLabel = editSingleProductEntityLabel;
    this.editSingleProductEntityLayout = editSingleProductEntityLayout;
    this.editSingleProductMainToggleIcon = editSingleProductMainToggleIcon;
    this.editSingleProductMainToggleLabel = editSingleProductMainToggleLabel;
    this.editSingleProductMainToggleLayout = editSingleProductMainToggleLayout;
    this.editSingleProductMainToggleMainLayout = editSingleProductMainToggleMainLayout;
    this.editSingleProductMainToggleMessage = editSingleProductMainToggleMessage;
    this.editSingleProductMainToggleSwitch = editSingleProductMainToggleSwitch;
    this.editSingleProductNameTextField = editSingleProductNameTextField;
    this.editSingleProductNumberField = editSingleProductNumberField;
    this.editSingleProductNumberLabel = editSingleProductNumberLabel;
    this.editSingleProductSaveButton = editSingleProductSaveButton;
    this.editSingleProductVisibilitySwitchMessage = editSingleProductVisibilitySwitchMessage;
    this.editSingleProductVisibilityToggleIcon = editSingleProductVisibilityToggleIcon;
    this.editSingleProductVisibilityToggleLabel = editSingleProductVisibilityToggleLabel;
    this.editSingleProductVisibilityToggleLayout = editSingleProductVisibilityToggleLayout;
    this.editSingleProductVisibilityToggleSwitch = editSingleProductVisibilityToggleSwitch;
  }

  /**
   * The single-argument form inflates with no parent, so root attributes that need a parent layout
   * are left unresolved.
   */
  @NonNull
  public static FragmentEditSingleProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditSingleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditSingleProductBinding>inflateInternal(inflater, R.layout.fragment_edit_single_product, null, false, component);
  }

  /**
   * Passing the container with attachToRoot false gives the root view layout params from the
   * container without adding it to the container.
   */
  @NonNull
  public static FragmentEditSingleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditSingleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditSingleProductBinding>inflateInternal(inflater, R.layout.fragment_edit_single_product, root, attachToRoot, component);
  }

  /**
   * Meant for a root view already inflated from this same layout.
   */
  public static FragmentEditSingleProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditSingleProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so a cast to this layout's class is needed.
    return (FragmentEditSingleProductBinding)bind(component, view, R.layout.fragment_edit_single_product);
  }
}
