/*
 * Gives typed access to the nine id-bearing views of the adapter_ebk_stop_cheques layout. These
 * are a ConstraintLayout panel, two AppCompatImageView icons, one LinearLayout, and five
 * TextViews. Static inflate overloads create the view tree with its binding, and static bind
 * overloads wrap a tree already inflated from this layout. Every overload without a component
 * argument forwards DataBindingUtil.getDefaultComponent() to its deprecated counterpart, which
 * calls ViewDataBinding directly. The protected constructor takes the nine views in alphabetical
 * order of field name and assigns each field once. That order differs from the slot order the
 * subclass uses.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceChequesUI.R;

/**
 * Typed handles on the views of R.layout.adapter_ebk_stop_cheques.
 * Each field is final and is set once, in the constructor.
 */
public abstract class AdapterEbkStopChequesBinding extends ViewDataBinding {

  /**
   * Filled from bindings slot 9, the highest slot, although it is the first field.
   */
  public final AppCompatImageView ebkSwipeDragNDropListItemEndIcon;

  /**
   * Filled from bindings slot 8, mapped from R.id.ebkSwipeDragNDropListItemEndIconLl.
   */
  public final LinearLayout ebkSwipeDragNDropListItemEndIconLl;

  /**
   * Filled from bindings slot 3.
   */
  public final TextView ebkSwipeDragNDropListItemLabel;

  /**
   * Filled from bindings slot 1, the first id-bearing slot after the root.
   */
  public final ConstraintLayout ebkSwipeDragNDropListItemPanel;

  /**
   * Filled from bindings slot 5.
   */
  public final TextView ebkSwipeDragNDropListItemSecondText;

  /**
   * Filled from bindings slot 7.
   */
  public final TextView ebkSwipeDragNDropListItemSkipLabel;

  /**
   * Filled from bindings slot 2.
   */
  public final AppCompatImageView ebkSwipeDragNDropListItemStartIcon;

  /**
   * Filled from bindings slot 4.
   */
  public final TextView ebkSwipeDragNDropListItemText;

  /**
   * Filled from bindings slot 6.
   */
  public final TextView ebkSwipeDragNDropListItemValue;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected AdapterEbkStopChequesBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ebkSwipeDragNDropListItemEndIcon, LinearLayout ebkSwipeDragNDropListItemEndIconLl, TextView ebkSwipeDragNDropListItemLabel, ConstraintLayout ebkSwipeDragNDropListItemPanel, TextView ebkSwipeDragNDropListItemSecondText, TextView ebkSwipeDragNDropListItemSkipLabel, AppCompatImageView ebkSwipeDragNDropListItemStartIcon, TextView ebkSwipeDragNDropListItemText, TextView ebkSwipeDragNDropListItemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkSwipeDragNDropListItemEndIcon = ebkSwipeDragNDropListItemEndIcon;
    this.ebkSwipeDragNDropListItemEndIconLl = ebkSwipeDragNDropListItemEndIconLl;
    this.ebkSwipeDragNDropListItemLabel = ebkSwipeDragNDropListItemLabel;
    this.ebkSwipeDragNDropListItemPanel = ebkSwipeDragNDropListItemPanel;
    this.ebkSwipeDragNDropListItemSecondText = ebkSwipeDragNDropListItemSecondText;
    this.ebkSwipeDragNDropListItemSkipLabel = ebkSwipeDragNDropListItemSkipLabel;
    this.ebkSwipeDragNDropListItemStartIcon = ebkSwipeDragNDropListItemStartIcon;
    this.ebkSwipeDragNDropListItemText = ebkSwipeDragNDropListItemText;
    this.ebkSwipeDragNDropListItemValue = ebkSwipeDragNDropListItemValue;
  }

  @NonNull
  public static AdapterEbkStopChequesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root provides layout parameters for the inflated tree even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterEbkStopChequesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterEbkStopChequesBinding>inflateInternal(inflater, R.layout.adapter_ebk_stop_cheques, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterEbkStopChequesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterEbkStopChequesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree comes back detached and without container layout parameters.
    return ViewDataBinding.<AdapterEbkStopChequesBinding>inflateInternal(inflater, R.layout.adapter_ebk_stop_cheques, null, false, component);
  }

  public static AdapterEbkStopChequesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterEbkStopChequesBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a root inflated from adapter_ebk_stop_cheques. A view bound under another
    // layout makes this cast throw ClassCastException.
    return (AdapterEbkStopChequesBinding)bind(component, view, R.layout.adapter_ebk_stop_cheques);
  }
}
