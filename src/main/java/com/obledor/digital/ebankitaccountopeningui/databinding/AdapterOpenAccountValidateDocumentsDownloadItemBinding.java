/*
 * Gives typed access to the views of the document-download list row and to the row's bound
 * DocumentItemData. The binding is made either by inflating the row layout or by attaching to a
 * view already inflated from it. Each static inflate and bind overload without a component fetches
 * the default one from DataBindingUtil and passes it to the overload that takes one, so every
 * creation path reaches the library with the same layout id. Subclasses supply setItemData, which
 * stores the item and schedules a refresh; getItemData only returns the stored field.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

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

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity.OpenAccountValidateIdentityViewModel;

public abstract class AdapterOpenAccountValidateDocumentsDownloadItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadDocumentItemInfoTv;

  @NonNull
  public final ImageView downloadDocumentItemIv;

  @NonNull
  public final TextView downloadDocumentItemLabelTv;

  @NonNull
  public final ConstraintLayout downloadDocumentItemLayout;

  /**
   * Current row item, null until set; a null item leaves both bound texts empty when the views are
   * next refreshed.
   */
  @Bindable
  protected OpenAccountValidateIdentityViewModel.DocumentItemData mItemData;

  /**
   * Receives views the subclass has already located, in a fixed parameter order; _localFieldCount
   * is the number of observed fields the superclass tracks, and the subclass passes 0.
   */
  protected AdapterOpenAccountValidateDocumentsDownloadItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView downloadDocumentItemInfoTv,
      ImageView downloadDocumentItemIv, TextView downloadDocumentItemLabelTv,
      ConstraintLayout downloadDocumentItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadDocumentItemInfoTv = downloadDocumentItemInfoTv;
    this.downloadDocumentItemIv = downloadDocumentItemIv;
    this.downloadDocumentItemLabelTv = downloadDocumentItemLabelTv;
    this.downloadDocumentItemLayout = downloadDocumentItemLayout;
  }

  /**
   * Implementations store the item and request a rebind, so the views change on the next binding
   * pass, not during this call.
   */
  public abstract void setItemData(
      @Nullable OpenAccountValidateIdentityViewModel.DocumentItemData itemData);

  @Nullable
  public OpenAccountValidateIdentityViewModel.DocumentItemData getItemData() {
    return mItemData;
  }

  /**
   * With attachToParent false, parent only supplies layout parameters, which suits list rows whose
   * container adds the view itself.
   */
  @NonNull
  public static AdapterOpenAccountValidateDocumentsDownloadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOpenAccountValidateDocumentsDownloadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Inflates the row layout and returns its binding typed to this class; the three-argument
    // overload ends here with the default component.
    return ViewDataBinding.<AdapterOpenAccountValidateDocumentsDownloadItemBinding>inflateInternal(
        inflater, R.layout.adapter_open_account_validate_documents_download_item, parent,
        attachToParent, component);
  }

  @NonNull
  public static AdapterOpenAccountValidateDocumentsDownloadItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root view gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOpenAccountValidateDocumentsDownloadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdapterOpenAccountValidateDocumentsDownloadItemBinding>inflateInternal(
        inflater, R.layout.adapter_open_account_validate_documents_download_item, null, false, component);
  }

  public static AdapterOpenAccountValidateDocumentsDownloadItemBinding bind(@NonNull View view) {
    // view is expected to be the root of a view inflated from the row layout; the library's result
    // is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterOpenAccountValidateDocumentsDownloadItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterOpenAccountValidateDocumentsDownloadItemBinding)bind(component, view, R.layout.adapter_open_account_validate_documents_download_item);
  }
}
