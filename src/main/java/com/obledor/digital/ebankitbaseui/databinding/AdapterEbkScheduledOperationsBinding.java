/*
 * Gives typed access to the nine views of the adapter_ebk_scheduled_operations layout and offers
 * static factories that inflate the layout or attach to an existing view. The layout has start and
 * end icons, an end-icon container, a panel and five text views, one of them a skip label. The
 * class declares no bindable variable, so any content has to be set on these views directly. Each
 * factory that takes no component forwards to an overload that takes one, using DataBindingUtil's
 * default component. Those overloads call ViewDataBinding with this layout id and cast the result
 * to this class.
 */
package com.obledor.digital.ebankitbaseui.databinding;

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

import com.obledor.digital.ebankitbaseui.R;

/**
 * The class is abstract, so a subclass supplies the view references. Callers get an instance from
 * the static factories.
 */
public abstract class AdapterEbkScheduledOperationsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ebkSwipeDragNDropListItemEndIcon;

  @NonNull
  public final LinearLayout ebkSwipeDragNDropListItemEndIconLl;

  @NonNull
  public final TextView ebkSwipeDragNDropListItemLabel;

  @NonNull
  public final ConstraintLayout ebkSwipeDragNDropListItemPanel;

  @NonNull
  public final TextView ebkSwipeDragNDropListItemSecondText;

  @NonNull
  public final TextView ebkSwipeDragNDropListItemSkipLabel;

  @NonNull
  public final AppCompatImageView ebkSwipeDragNDropListItemStartIcon;

  @NonNull
  public final TextView ebkSwipeDragNDropListItemText;

  @NonNull
  public final TextView ebkSwipeDragNDropListItemValue;

  /**
   * This constructor is the only place the public final view fields are assigned, so each stays
   * fixed for the life of the binding. _localFieldCount is passed to the parent unchanged.
   */
  protected AdapterEbkScheduledOperationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ebkSwipeDragNDropListItemEndIcon,
      LinearLayout ebkSwipeDragNDropListItemEndIconLl, TextView ebkSwipeDragNDropListItemLabel,
      ConstraintLayout ebkSwipeDragNDropListItemPanel,
      TextView ebkSwipeDragNDropListItemSecondText, TextView ebkSwipeDragNDropListItemSkipLabel,
      AppCompatImageView ebkSwipeDragNDropListItemStartIcon,
      TextView ebkSwipeDragNDropListItemText, TextView ebkSwipeDragNDropListItemValue) {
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
  public static AdapterEbkScheduledOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterEbkScheduledOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is returned
    // without a parent, which suits rows that a list adds itself.
    return ViewDataBinding.<AdapterEbkScheduledOperationsBinding>inflateInternal(inflater, R.layout.adapter_ebk_scheduled_operations, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterEbkScheduledOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, so the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(android.view.LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterEbkScheduledOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false are passed, so no parent layout parameters are applied to the inflated
    // row.
    return ViewDataBinding.<AdapterEbkScheduledOperationsBinding>inflateInternal(inflater, R.layout.adapter_ebk_scheduled_operations, null, false, component);
  }

  @NonNull
  public static AdapterEbkScheduledOperationsBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(android.view.View)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterEbkScheduledOperationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this class, so the view must come from the
    // adapter_ebk_scheduled_operations layout.
    return (AdapterEbkScheduledOperationsBinding)bind(component, view, R.layout.adapter_ebk_scheduled_operations);
  }
}
