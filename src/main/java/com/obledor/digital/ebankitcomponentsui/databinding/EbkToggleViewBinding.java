/*
 * Declares the toggle layout's views as public final fields: two labels around a MaterialSwitch
 * inside a LinearLayout. It also provides static factories that inflate ebk_toggle_view or wrap a
 * view that is already inflated. Each factory hands off to the library with the same layout id,
 * and the library constructs the concrete subclass whose constructor fills these fields. No
 * bindable variables are declared.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public abstract class EbkToggleViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final MaterialSwitch toggleButton;

  @NonNull
  public final LinearLayout toggleMainLayout;

  /**
   * Subclasses pass views already cast from their bindings array, in this parameter order;
   * _localFieldCount is the number of observed fields.
   */
  protected EbkToggleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftLabel, TextView rightLabel, MaterialSwitch toggleButton,
      LinearLayout toggleMainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.toggleButton = toggleButton;
    this.toggleMainLayout = toggleMainLayout;
  }

  @NonNull
  public static EbkToggleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root only supplies layout parameters unless attachToRoot is
    // true, in which case the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EbkToggleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the same layout id.
    return ViewDataBinding.<EbkToggleViewBinding>inflateInternal(inflater, R.layout.ebk_toggle_view, root, attachToRoot, component);
  }

  @NonNull
  public static EbkToggleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EbkToggleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach, so the returned root stands alone.
    return ViewDataBinding.<EbkToggleViewBinding>inflateInternal(inflater, R.layout.ebk_toggle_view, null, false, component);
  }

  @NonNull
  public static EbkToggleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EbkToggleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind result is cast to this type for a view inflated from ebk_toggle_view.
    return (EbkToggleViewBinding)bind(component, view, R.layout.ebk_toggle_view);
  }
}
