/*
 * Gives typed access to the views of the fragment_contract_management_end layout. The static
 * inflate methods build the view tree from that layout id through ViewDataBinding.inflateInternal,
 * and bind attaches to a tree that was already inflated from it. Each call without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and forwards to the overload that takes
 * one. The seven view fields are final and set once by a concrete subclass's constructor call, so
 * they can be read as soon as inflate or bind returns.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public abstract class FragmentContractManagementEndBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contractManagementEndAlertData;

  @NonNull
  public final LinearLayout contractManagementEndButtonsLayout;

  @NonNull
  public final EbkButton contractManagementEndDoneButton;

  @NonNull
  public final LinearLayout contractManagementEndIconLayout;

  @NonNull
  public final ConstraintLayout contractManagementEndLayout;

  /**
   * Outermost view of the layout; the subclass fills it from slot 0 of its mapped view array
   * rather than from an id lookup.
   */
  @NonNull
  public final NestedScrollView contractManagementEndLayoutScrollView;

  @NonNull
  public final EbkButton contractManagementEndViewDetailsButton;

  /**
   * Each argument is stored into the field of the same name, so callers must pass the views in
   * exactly this parameter order; the local field count tells the parent how many observable
   * fields are tracked, and the subclass passes 0.
   */
  protected FragmentContractManagementEndBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contractManagementEndAlertData,
      LinearLayout contractManagementEndButtonsLayout, EbkButton contractManagementEndDoneButton,
      LinearLayout contractManagementEndIconLayout, ConstraintLayout contractManagementEndLayout,
      NestedScrollView contractManagementEndLayoutScrollView,
      EbkButton contractManagementEndViewDetailsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractManagementEndAlertData = contractManagementEndAlertData;
    this.contractManagementEndButtonsLayout = contractManagementEndButtonsLayout;
    this.contractManagementEndDoneButton = contractManagementEndDoneButton;
    this.contractManagementEndIconLayout = contractManagementEndIconLayout;
    this.contractManagementEndLayout = contractManagementEndLayout;
    this.contractManagementEndLayoutScrollView = contractManagementEndLayoutScrollView;
    this.contractManagementEndViewDetailsButton = contractManagementEndViewDetailsButton;
  }

  @NonNull
  public static FragmentContractManagementEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContractManagementEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned tree is not added to root, though root still supplies
    // layout parameters for the top view.
    return ViewDataBinding.<FragmentContractManagementEndBinding>inflateInternal(inflater, R.layout.fragment_contract_management_end, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContractManagementEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContractManagementEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the top view's layout attributes have no parent to
    // resolve against and the caller must attach the tree itself.
    return ViewDataBinding.<FragmentContractManagementEndBinding>inflateInternal(inflater, R.layout.fragment_contract_management_end, null, false, component);
  }

  public static FragmentContractManagementEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContractManagementEndBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout; the cast expects
    // the binding registry to return this layout's binding type.
    return (FragmentContractManagementEndBinding)bind(component, view, R.layout.fragment_contract_management_end);
  }
}
