/*
 * Gives typed access to the nine views of the adapter_customise_item layout and offers static
 * factories that either inflate that layout or attach to a view that already exists. The view
 * references come in only through the constructor, which a subclass calls, and the class declares
 * no bindable variables, so it provides view access only. Each factory that takes no component
 * forwards to the overload that does, passing DataBindingUtil's default component. Those overloads
 * then call into ViewDataBinding with R.layout.adapter_customise_item, so both paths yield the
 * same binding type.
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
 * The class is abstract, so a subclass has to supply the view references. Callers obtain an
 * instance through the static inflate and bind methods instead of calling a constructor.
 */
public abstract class AdapterCustomiseItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView customiseItemEndIcon;

  @NonNull
  public final LinearLayout customiseItemEndIconLl;

  @NonNull
  public final TextView customiseItemFirstLabel;

  @NonNull
  public final TextView customiseItemNewTag;

  @NonNull
  public final ConstraintLayout customiseItemPanel;

  @NonNull
  public final AppCompatImageView customiseItemSecondIcon;

  @NonNull
  public final TextView customiseItemSecondLabel;

  @NonNull
  public final AppCompatImageView customiseItemStartIcon;

  @NonNull
  public final TextView customiseItemThirdLabel;

  /**
   * This constructor is the only place the public final view fields are assigned, so each
   * reference stays fixed for the life of the binding. _localFieldCount is passed to the parent
   * unchanged.
   */
  protected AdapterCustomiseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView customiseItemEndIcon, LinearLayout customiseItemEndIconLl,
      TextView customiseItemFirstLabel, TextView customiseItemNewTag,
      ConstraintLayout customiseItemPanel, AppCompatImageView customiseItemSecondIcon,
      TextView customiseItemSecondLabel, AppCompatImageView customiseItemStartIcon,
      TextView customiseItemThirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customiseItemEndIcon = customiseItemEndIcon;
    this.customiseItemEndIconLl = customiseItemEndIconLl;
    this.customiseItemFirstLabel = customiseItemFirstLabel;
    this.customiseItemNewTag = customiseItemNewTag;
    this.customiseItemPanel = customiseItemPanel;
    this.customiseItemSecondIcon = customiseItemSecondIcon;
    this.customiseItemSecondLabel = customiseItemSecondLabel;
    this.customiseItemStartIcon = customiseItemStartIcon;
    this.customiseItemThirdLabel = customiseItemThirdLabel;
  }

  @NonNull
  public static AdapterCustomiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterCustomiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated view is not added to root; root only supplies the
    // layout parameters. This is the usual choice for list rows, which the list adds later.
    return ViewDataBinding.<AdapterCustomiseItemBinding>inflateInternal(inflater, R.layout.adapter_customise_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCustomiseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form with the default component, so the view is inflated with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(android.view.LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterCustomiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false are passed, so the inflated view has no parent and no parent-derived
    // layout parameters.
    return ViewDataBinding.<AdapterCustomiseItemBinding>inflateInternal(inflater, R.layout.adapter_customise_item, null, false, component);
  }

  @NonNull
  public static AdapterCustomiseItemBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(android.view.View)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterCustomiseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so the view has to come from the adapter_customise_item
    // layout.
    return (AdapterCustomiseItemBinding)bind(component, view, R.layout.adapter_customise_item);
  }
}
