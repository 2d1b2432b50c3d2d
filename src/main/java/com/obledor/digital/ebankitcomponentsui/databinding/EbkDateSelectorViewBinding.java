/*
 * Gives typed access to the three views of the ebk_date_selector_view layout: the LinearLayout
 * root, a TextInputLayout and a TextInputEditText. Callers get an instance either by inflating
 * through a static inflate overload or by wrapping an already inflated view through bind. Both
 * routes go through ViewDataBinding, which creates the concrete subclass and passes the views to
 * the protected constructor. Overloads without a component supply DataBindingUtil's default
 * component.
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

public abstract class EbkDateSelectorViewBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 by the subclass, so it is the layout's root view.
   */
  public final LinearLayout ebkDateSelectorMainLayout;

  public final TextInputEditText ebkDateSelectorTextInputEditText;

  public final TextInputLayout ebkDateSelectorTextInputLayout;

  /**
   * Just stores the views in the given order; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected EbkDateSelectorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ebkDateSelectorMainLayout, TextInputEditText ebkDateSelectorTextInputEditText,
      TextInputLayout ebkDateSelectorTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkDateSelectorMainLayout = ebkDateSelectorMainLayout;
    this.ebkDateSelectorTextInputEditText = ebkDateSelectorTextInputEditText;
    this.ebkDateSelectorTextInputLayout = ebkDateSelectorTextInputLayout;
  }

  @NonNull
  public static EbkDateSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates; the component-taking overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkDateSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the returned root is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<EbkDateSelectorViewBinding>inflateInternal(inflater, R.layout.ebk_date_selector_view, root, attachToRoot, component);
  }

  @NonNull
  public static EbkDateSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflates without a parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkDateSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller has to add the returned root view to a container itself.
    return ViewDataBinding.<EbkDateSelectorViewBinding>inflateInternal(inflater, R.layout.ebk_date_selector_view, null, false, component);
  }

  public static EbkDateSelectorViewBinding bind(@NonNull View view) {
    // Wraps an existing view and does not inflate; view must come from ebk_date_selector_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkDateSelectorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding creating the binding registered for this layout id.
    return (EbkDateSelectorViewBinding)bind(component, view, R.layout.ebk_date_selector_view);
  }
}
