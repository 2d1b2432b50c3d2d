/*
 * Gives typed access to the label and value text views of the pending operation details group
 * layout, with static factories to inflate that layout or bind a view already inflated from it.
 * Factories without a component delegate with DataBindingUtil's default component to their
 * deprecated twins, which pass R.layout.pending_operation_details_group to inflateInternal or
 * bind. No variable is declared, so callers set both texts directly.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class PendingOperationDetailsGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView valueTv;

  /**
   * Stores the two text views as given after the base constructor records the component, root and
   * observed-field count.
   */
  protected PendingOperationDetailsGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelTv, TextView valueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTv = labelTv;
    this.valueTv = valueTv;
  }

  @NonNull
  public static PendingOperationDetailsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; a null root applies no parent layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PendingOperationDetailsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PendingOperationDetailsGroupBinding>inflateInternal(inflater, R.layout.pending_operation_details_group, root, attachToRoot, component);
  }

  @NonNull
  public static PendingOperationDetailsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PendingOperationDetailsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller attaches the returned root.
    return ViewDataBinding.<PendingOperationDetailsGroupBinding>inflateInternal(inflater, R.layout.pending_operation_details_group, null, false, component);
  }

  public static PendingOperationDetailsGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PendingOperationDetailsGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, so the view must be from this layout.
    return (PendingOperationDetailsGroupBinding)bind(component, view, R.layout.pending_operation_details_group);
  }
}
