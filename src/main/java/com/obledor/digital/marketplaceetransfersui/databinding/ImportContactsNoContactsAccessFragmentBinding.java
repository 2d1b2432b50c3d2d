/*
 * Wraps import_contacts_no_contacts_access_fragment without declaring any view fields, so callers
 * reach the layout only through the root view that ViewDataBinding holds. The static factories
 * either inflate the layout or bind an existing view. The overloads without a component supply the
 * default one and forward to the deprecated overloads that name the layout id.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Gives typed access to the views of import_contacts_no_contacts_access_fragment.
 */
public abstract class ImportContactsNoContactsAccessFragmentBinding extends ViewDataBinding {
  /**
   * Carries no view arguments; the local field count is passed straight to ViewDataBinding.
   */
  protected ImportContactsNoContactsAccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ImportContactsNoContactsAccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImportContactsNoContactsAccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent, as LayoutInflater
    // does.
    return ViewDataBinding.<ImportContactsNoContactsAccessFragmentBinding>inflateInternal(inflater, R.layout.import_contacts_no_contacts_access_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImportContactsNoContactsAccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImportContactsNoContactsAccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and parentless, the same as the four-argument form with null and false.
    return ViewDataBinding.<ImportContactsNoContactsAccessFragmentBinding>inflateInternal(inflater, R.layout.import_contacts_no_contacts_access_fragment, null, false, component);
  }

  public static ImportContactsNoContactsAccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImportContactsNoContactsAccessFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view given should be this layout's root; the returned binding is cast to this type.
    return (ImportContactsNoContactsAccessFragmentBinding)bind(component, view, R.layout.import_contacts_no_contacts_access_fragment);
  }
}
