/*
 * Gives typed access to the four named views of the ebk_pin_view layout and creates or attaches a
 * binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.ebk_pin_view, and every bind overload ends in the base bind with the same layout id, so
 * the data binding library picks the concrete binding class. Callers that pass no component get
 * DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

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

import com.obledor.digital.ebankitcomponentsui.R;

public abstract class EbkPinViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomMessage;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout pinNumbers;

  /**
   * Stores the views found by the subclass; the subclass decides which bound view goes into which
   * parameter, so this order must match its casts.
   */
  protected EbkPinViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomMessage, ImageView messageIcon, TextView messageText,
      LinearLayout pinNumbers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMessage = bottomMessage;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.pinNumbers = pinNumbers;
  }

  @NonNull
  public static EbkPinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this overload behaves like the four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkPinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EbkPinViewBinding>inflateInternal(inflater, R.layout.ebk_pin_view, root, attachToRoot, component);
  }

  @NonNull
  public static EbkPinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkPinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, and the caller
    // adds it to a hierarchy.
    return ViewDataBinding.<EbkPinViewBinding>inflateInternal(inflater, R.layout.ebk_pin_view, null, false, component);
  }

  public static EbkPinViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkPinViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated ebk_pin_view layout, because the result is cast to
    // this type.
    return (EbkPinViewBinding)bind(component, view, R.layout.ebk_pin_view);
  }
}
