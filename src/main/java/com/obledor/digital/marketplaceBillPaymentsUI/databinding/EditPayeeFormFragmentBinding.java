/*
 * Exposes three views of the edit-payee form layout as final typed fields: a scroll container, a
 * nickname text field and a save button. The inflate overloads build the tree from
 * R.layout.edit_payee_form_fragment, and the bind overloads wrap an existing tree. In both cases
 * the framework creates the concrete subclass and calls the protected constructor with the located
 * views. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceBillPaymentsUI.R;

public abstract class EditPayeeFormFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final EbkTextField nicknameTextField;

  @NonNull
  public final EbkButton saveButton;

  /**
   * _localFieldCount goes to the base class as the number of observable fields the binding tracks.
   * The three views are assigned in parameter order.
   */
  protected EditPayeeFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView nestedScrollView, EbkTextField nicknameTextField, EbkButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedScrollView = nestedScrollView;
    this.nicknameTextField = nicknameTextField;
    this.saveButton = saveButton;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static EditPayeeFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditPayeeFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the given component as it is to inflateInternal with this layout id.
    return ViewDataBinding.<EditPayeeFormFragmentBinding>inflateInternal(inflater, R.layout.edit_payee_form_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EditPayeeFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditPayeeFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditPayeeFormFragmentBinding>inflateInternal(inflater, R.layout.edit_payee_form_fragment, null, false, component);
  }

  /**
   * Wraps a tree already inflated from edit_payee_form_fragment using the default component.
   */
  public static EditPayeeFormFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditPayeeFormFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the framework maps this layout id to this binding type.
    return (EditPayeeFormFragmentBinding)bind(component, view, R.layout.edit_payee_form_fragment);
  }
}
