/*
 * Abstract binding for ebk_generic_item that exposes a panel ConstraintLayout containing a start
 * icon, a label, a description and an end icon, and it declares no variables. Its inflate and bind
 * overloads differ only in whether a parent and a binding component are given. Each one ends in
 * ViewDataBinding with R.layout.ebk_generic_item. EbkGenericItemBindingImpl supplies the views
 * through the protected constructor, with the panel as its root.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public abstract class EbkGenericItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ebkGenericItemDescription;

  @NonNull
  public final AppCompatImageView ebkGenericItemIconEnd;

  @NonNull
  public final AppCompatImageView ebkGenericItemIconStart;

  @NonNull
  public final TextView ebkGenericItemLabel;

  @NonNull
  public final ConstraintLayout ebkGenericItemPanel;

  /**
   * The view arguments come in field-name order, not layout order. The Impl passes slot 3 as the
   * description, 4 as the end icon, 1 as the start icon, 2 as the label and 0 as the panel.
   */
  protected EbkGenericItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ebkGenericItemDescription, AppCompatImageView ebkGenericItemIconEnd,
      AppCompatImageView ebkGenericItemIconStart, TextView ebkGenericItemLabel,
      ConstraintLayout ebkGenericItemPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkGenericItemDescription = ebkGenericItemDescription;
    this.ebkGenericItemIconEnd = ebkGenericItemIconEnd;
    this.ebkGenericItemIconStart = ebkGenericItemIconStart;
    this.ebkGenericItemLabel = ebkGenericItemLabel;
    this.ebkGenericItemPanel = ebkGenericItemPanel;
  }

  @NonNull
  public static EbkGenericItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkGenericItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.ebk_generic_item under root and adds it there only when attachToRoot is
    // true.
    return ViewDataBinding.<EbkGenericItemBinding>inflateInternal(inflater, R.layout.ebk_generic_item, root, attachToRoot, component);
  }

  @NonNull
  public static EbkGenericItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkGenericItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach give a detached view.
    return ViewDataBinding.<EbkGenericItemBinding>inflateInternal(inflater, R.layout.ebk_generic_item, null, false, component);
  }

  public static EbkGenericItemBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkGenericItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from R.layout.ebk_generic_item.
    return (EbkGenericItemBinding)bind(component, view, R.layout.ebk_generic_item);
  }
}
