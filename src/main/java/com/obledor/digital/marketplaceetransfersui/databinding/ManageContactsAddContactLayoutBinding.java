/*
 * Holds typed, final references to the add-contact layout's two id views and its three included
 * section bindings, and offers static factories that inflate that layout or bind an existing view.
 * A subclass constructor casts the found views and sections and passes them up, and this
 * constructor stores them once. Overloads without a component fetch DataBindingUtil's default
 * component and forward to the overloads that call ViewDataBinding with the
 * manage_contacts_add_contact_layout resource id.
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
 * Gives typed access to the views of manage_contacts_add_contact_layout.
 */
public abstract class ManageContactsAddContactLayoutBinding extends ViewDataBinding {
  /**
   * Container for the address block; like the other fields it is assigned once in the constructor
   * and never replaced.
   */
  @NonNull
  public final android.widget.FrameLayout addressDetailsLayout;

  @NonNull
  public final android.widget.TextView addressTitle;

  /**
   * A nested binding rather than a view: its own fields reach the views inside the included
   * contact information section, whose root sits inside this layout's tree.
   */
  @NonNull
  public final com.obledor.digital.marketplaceetransfersui.databinding.AddContactContactInformationSectionBinding contactInformationSection;

  @NonNull
  public final com.obledor.digital.marketplaceetransfersui.databinding.AddContactSecuritySectionBinding securitySection;

  @NonNull
  public final com.obledor.digital.marketplaceetransfersui.databinding.AddContactTransferMethodSectionBinding transferMethodSection;

  /**
   * _localFieldCount is the number of observable fields ViewDataBinding may watch for this
   * binding; the view and section arguments are stored as given, so their runtime types depend on
   * the caller's casts.
   */
  protected ManageContactsAddContactLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout addressDetailsLayout,
      android.widget.TextView addressTitle,
      com.obledor.digital.marketplaceetransfersui.databinding.AddContactContactInformationSectionBinding contactInformationSection,
      com.obledor.digital.marketplaceetransfersui.databinding.AddContactSecuritySectionBinding securitySection,
      com.obledor.digital.marketplaceetransfersui.databinding.AddContactTransferMethodSectionBinding transferMethodSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailsLayout = addressDetailsLayout;
    this.addressTitle = addressTitle;
    this.contactInformationSection = contactInformationSection;
    this.securitySection = securitySection;
    this.transferMethodSection = transferMethodSection;
  }

  @NonNull
  public static ManageContactsAddContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null when no default was set, so this
    // call matches the four-argument overload given that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageContactsAddContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, yet the returned binding still
    // refers to the inflated layout's own root view, not to root.
    return ViewDataBinding.<ManageContactsAddContactLayoutBinding>inflateInternal(inflater, R.layout.manage_contacts_add_contact_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ManageContactsAddContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageContactsAddContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the new root detached: the caller must add getRoot() to a
    // container, and without a parent the root element's layout_ attributes are not turned into
    // LayoutParams.
    return ViewDataBinding.<ManageContactsAddContactLayoutBinding>inflateInternal(inflater, R.layout.manage_contacts_add_contact_layout, null, false, component);
  }

  public static ManageContactsAddContactLayoutBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflation of this same layout, so that the binding
    // found for it matches this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageContactsAddContactLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for this layout id is of another
    // type.
    return (ManageContactsAddContactLayoutBinding)bind(component, view, R.layout.manage_contacts_add_contact_layout);
  }
}
