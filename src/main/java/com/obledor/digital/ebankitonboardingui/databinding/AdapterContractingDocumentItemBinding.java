/*
 * Exposes the three views of the contracting-document list row and the document item bound to it.
 * Callers get an instance from inflate or bind, and both resolve against
 * R.layout.adapter_contracting_document_item. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones. mItemData holds the current item and
 * getItemData reads it back, while storing it and refreshing the label is left to the abstract
 * setItemData.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitonboardingui.R;
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.contracting.OnBoardingContractingViewModel;

public abstract class AdapterContractingDocumentItemBinding extends ViewDataBinding {
  @NonNull
  public static AdapterContractingDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default binding component makes this form behave like the deprecated
    // four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AdapterContractingDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout, adds it to root only when attachToRoot is true, and
    // returns the binding for the new view.
    return ViewDataBinding.<AdapterContractingDocumentItemBinding>inflateInternal(inflater, R.layout.adapter_contracting_document_item, root, attachToRoot, component);
  }
  @NonNull
  public static AdapterContractingDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AdapterContractingDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is created detached, so no parent layout
    // params are applied to it.
    return ViewDataBinding.<AdapterContractingDocumentItemBinding>inflateInternal(inflater, R.layout.adapter_contracting_document_item, null, false, component);
  }
  public static AdapterContractingDocumentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static AdapterContractingDocumentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of adapter_contracting_document_item, or the cast to this binding
    // type fails.
    return (AdapterContractingDocumentItemBinding)bind(component, view, R.layout.adapter_contracting_document_item);
  }
  @NonNull
  public final ImageView contractingDocumentItemIv;
  @NonNull
  public final ConstraintLayout contractingDocumentItemLayout;
  @NonNull
  public final TextView contractingDocumentItemTv;

  /**
   * Subclasses pass in the views they looked up. The fields are final, so these references stay
   * fixed for the binding's lifetime.
   */
  protected AdapterContractingDocumentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView contractingDocumentItemIv,
      ConstraintLayout contractingDocumentItemLayout, TextView contractingDocumentItemTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractingDocumentItemIv = contractingDocumentItemIv;
    this.contractingDocumentItemLayout = contractingDocumentItemLayout;
    this.contractingDocumentItemTv = contractingDocumentItemTv;
  }

  @Nullable
  public OnBoardingContractingViewModel.DocumentItemData getItemData() {
    return mItemData;
  }

  /**
   * Implementations store the item, mark it dirty and schedule a rebind that rewrites the label.
   */
  public abstract void setItemData(@Nullable OnBoardingContractingViewModel.DocumentItemData itemData);

  @Bindable
  @Nullable
  protected OnBoardingContractingViewModel.DocumentItemData mItemData;
}
