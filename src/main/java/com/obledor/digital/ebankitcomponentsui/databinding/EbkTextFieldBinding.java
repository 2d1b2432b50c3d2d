/*
 * Exposes the three views of the ebk_text_field layout as public fields: the outer LinearLayout,
 * the Material TextInputLayout and its TextInputEditText. It also provides the static ways to get
 * a binding for that layout. Each inflate overload ends in inflateInternal with the same layout
 * id, and each bind overload ends in the library's bind. Either path constructs the concrete
 * subclass that fills these fields. No bindable variables are declared.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EbkTextFieldBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ebkTextFieldMainLayout;

  @NonNull
  public final TextInputEditText ebkTextFieldTextInputEditText;

  @NonNull
  public final TextInputLayout ebkTextFieldTextInputLayout;

  /**
   * The views arrive already cast from the subclass's bindings array, so the parameter order must
   * match those casts.
   */
  protected EbkTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ebkTextFieldMainLayout, TextInputEditText ebkTextFieldTextInputEditText,
      TextInputLayout ebkTextFieldTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkTextFieldMainLayout = ebkTextFieldMainLayout;
    this.ebkTextFieldTextInputEditText = ebkTextFieldTextInputEditText;
    this.ebkTextFieldTextInputLayout = ebkTextFieldTextInputLayout;
  }

  @NonNull
  public static EbkTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies layout parameters without the view being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EbkTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the same layout id, passing the component on as an Object.
    return ViewDataBinding.<EbkTextFieldBinding>inflateInternal(inflater, R.layout.ebk_text_field, root, attachToRoot, component);
  }

  @NonNull
  public static EbkTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EbkTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned view has no parent layout parameters.
    return ViewDataBinding.<EbkTextFieldBinding>inflateInternal(inflater, R.layout.ebk_text_field, null, false, component);
  }

  @NonNull
  public static EbkTextFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EbkTextFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from ebk_text_field, and the result is cast to this type.
    return (EbkTextFieldBinding)bind(component, view, R.layout.ebk_text_field);
  }
}
