/*
 * Creates the send document binding either by inflating its layout or by binding a view tree
 * already inflated from it. Each non-deprecated factory fills in the default component from
 * DataBindingUtil. It then forwards to a deprecated overload, where the layout id is supplied.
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
 * Gives typed access to the views of fragment_send_document.
 */
public abstract class FragmentSendDocumentBinding extends ViewDataBinding {
  protected FragmentSendDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSendDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Pass a parent with attachToRoot false to get its layout params without adding the view to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSendDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendDocumentBinding>inflateInternal(inflater, R.layout.fragment_send_document, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSendDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendDocumentBinding>inflateInternal(inflater, R.layout.fragment_send_document, null, false, component);
  }

  /**
   * The view is expected to be the root inflated from this layout, since bind passes this layout
   * id with it.
   */
  public static FragmentSendDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSendDocumentBinding)bind(component, view, R.layout.fragment_send_document);
  }
}
