/*
 * Exposes the views of the send-money add-contact layout, whose root is a NestedScrollView, as
 * typed final fields. Instances come from inflating R.layout.send_money_add_contact_fragment or
 * from binding a view already inflated from it. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which give the layout
 * id to ViewDataBinding.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;
import com.obledor.digital.marketplaceetransfersui.R;

public abstract class SendMoneyAddContactFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addContactPage;

  /**
   * The subclass fills this field from slot 0, the root of the layout, so the rest of the page
   * scrolls inside it.
   */
  @NonNull
  public final NestedScrollView baseLayoutNsv;

  @NonNull
  public final RelativeLayout buttonsContainerLayout;

  @NonNull
  public final RelativeLayout componentLayout;

  @NonNull
  public final RelativeLayout layoutRl;

  @NonNull
  public final EbkButton saveButton;

  @NonNull
  public final EbkToggleView toggleSaveContact;

  /**
   * Parameters follow alphabetical field order, matching the slot order the subclass passes. Three
   * of them are RelativeLayout, so swapping two of those would not fail a cast and would bind the
   * wrong views.
   */
  protected SendMoneyAddContactFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout addContactPage, NestedScrollView baseLayoutNsv,
      RelativeLayout buttonsContainerLayout, RelativeLayout componentLayout,
      RelativeLayout layoutRl, EbkButton saveButton, EbkToggleView toggleSaveContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContactPage = addContactPage;
    this.baseLayoutNsv = baseLayoutNsv;
    this.buttonsContainerLayout = buttonsContainerLayout;
    this.componentLayout = componentLayout;
    this.layoutRl = layoutRl;
    this.saveButton = saveButton;
    this.toggleSaveContact = toggleSaveContact;
  }

  /**
   * attachToRoot true also adds the inflated page to root; false only uses root for layout params.
   */
  @NonNull
  public static SendMoneyAddContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendMoneyAddContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendMoneyAddContactFragmentBinding>inflateInternal(inflater, R.layout.send_money_add_contact_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SendMoneyAddContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendMoneyAddContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SendMoneyAddContactFragmentBinding>inflateInternal(inflater, R.layout.send_money_add_contact_fragment, null, false, component);
  }

  /**
   * The cast in the deprecated overload expects the view to come from
   * send_money_add_contact_fragment.
   */
  public static SendMoneyAddContactFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendMoneyAddContactFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SendMoneyAddContactFragmentBinding)bind(component, view, R.layout.send_money_add_contact_fragment);
  }
}
