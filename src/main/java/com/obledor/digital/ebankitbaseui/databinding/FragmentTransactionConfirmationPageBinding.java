/*
 * Gives callers a typed handle on the transaction confirmation page layout, whose one exposed view
 * is a LinearLayout. Callers get an instance in one of two ways: an inflate overload builds the
 * layout, or bind wraps a view already inflated from it. Both routes end in ViewDataBinding, which
 * picks the concrete binding for R.layout.fragment_transaction_confirmation_page. That subclass
 * finds the view by id and passes it into the constructor here.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

/**
 * Gives typed access to the views of fragment_transaction_confirmation_page.
 */
public abstract class FragmentTransactionConfirmationPageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found by id, and final, so it
   * points at the same LinearLayout for the whole life of the binding.
   */
  @NonNull
  public final android.widget.LinearLayout fragmentTransactionConfirmationLl;

  protected FragmentTransactionConfirmationPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout fragmentTransactionConfirmationLl) {
    // _localFieldCount tells the base class how many observable fields it must track; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentTransactionConfirmationLl = fragmentTransactionConfirmationLl;
  }

  @NonNull
  public static FragmentTransactionConfirmationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one. When attachToRoot is false,
    // root still supplies the layout params for the inflated view, but the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionConfirmationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionConfirmationPageBinding>inflateInternal(inflater, R.layout.fragment_transaction_confirmation_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransactionConfirmationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionConfirmationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not attached, and its XML
    // layout params are not resolved against any container until the caller adds it somewhere.
    return ViewDataBinding.<FragmentTransactionConfirmationPageBinding>inflateInternal(inflater, R.layout.fragment_transaction_confirmation_page, null, false, component);
  }

  public static FragmentTransactionConfirmationPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionConfirmationPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup chooses the binding class by layout id, so this cast holds only for a view
    // inflated from this layout.
    return (FragmentTransactionConfirmationPageBinding)bind(component, view, R.layout.fragment_transaction_confirmation_page);
  }
}
