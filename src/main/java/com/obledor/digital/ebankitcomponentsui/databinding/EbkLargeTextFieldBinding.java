/*
 * Exposes the views of the large text field layout as final fields and gives static entry points
 * that inflate that layout or bind to a view that is already inflated. Each overload without a
 * component argument forwards to its deprecated twin with DataBindingUtil's default component.
 * Those twins call ViewDataBinding.inflateInternal or the base bind with
 * R.layout.ebk_large_text_field. The concrete subclass supplies the views through the constructor,
 * in its parameter order.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public abstract class EbkLargeTextFieldBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomMessage;

  @NonNull
  public final ImageView bottomMessageIcon;

  @NonNull
  public final TextView bottomMessageText;

  @NonNull
  public final RelativeLayout boxLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout clearText;

  @NonNull
  public final TextView counter;

  @NonNull
  public final RelativeLayout ebkLargeTextFieldLayout;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout labelLayout;

  /**
   * Arguments are assigned in field order. A subclass that passes two views of the same type in
   * swapped order leaves those fields pointing at the wrong widgets.
   */
  protected EbkLargeTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomMessage, ImageView bottomMessageIcon, TextView bottomMessageText,
      RelativeLayout boxLayout, ImageView clearIcon, LinearLayout clearText, TextView counter,
      RelativeLayout ebkLargeTextFieldLayout, EditText inputEditText, TextView label,
      ConstraintLayout labelLayout) {
    // _localFieldCount is the number of observable fields the subclass tracks; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMessage = bottomMessage;
    this.bottomMessageIcon = bottomMessageIcon;
    this.bottomMessageText = bottomMessageText;
    this.boxLayout = boxLayout;
    this.clearIcon = clearIcon;
    this.clearText = clearText;
    this.counter = counter;
    this.ebkLargeTextFieldLayout = ebkLargeTextFieldLayout;
    this.inputEditText = inputEditText;
    this.label = label;
    this.labelLayout = labelLayout;
  }

  @NonNull
  public static EbkLargeTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EbkLargeTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EbkLargeTextFieldBinding>inflateInternal(inflater, R.layout.ebk_large_text_field, root, attachToRoot, component);
  }

  @NonNull
  public static EbkLargeTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EbkLargeTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the new root is neither attached nor given layout parameters
    // from a container.
    return ViewDataBinding.<EbkLargeTextFieldBinding>inflateInternal(inflater, R.layout.ebk_large_text_field, null, false, component);
  }

  public static EbkLargeTextFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkLargeTextFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout id and casts the result to this type.
    return (EbkLargeTextFieldBinding)bind(component, view, R.layout.ebk_large_text_field);
  }
}
