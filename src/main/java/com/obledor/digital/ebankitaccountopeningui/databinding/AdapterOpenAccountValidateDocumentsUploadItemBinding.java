/*
 * Gives typed access to the views of the document-upload list row, including a separate file-name
 * line with its own icon, and to the row's bound DocumentItemData. The binding is made either by
 * inflating the row layout or by attaching to a view already inflated from it. Each static inflate
 * and bind overload without a component fetches DataBindingUtil's default one and passes it on, so
 * every creation path reaches the library with the same layout id. Subclasses supply setItemData
 * to store the item and schedule a refresh.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity.OpenAccountValidateIdentityViewModel;

public abstract class AdapterOpenAccountValidateDocumentsUploadItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView uploadDocumentItemInfoTv;

  @NonNull
  public final ImageView uploadDocumentItemIv;

  @NonNull
  public final TextView uploadDocumentItemLabelTv;

  @NonNull
  public final ConstraintLayout uploadDocumentItemLayout;

  /**
   * Icon beside the attached file name; no binding expression touches it directly, but it sits
   * inside the file-name container.
   */
  @NonNull
  public final ImageView uploadDocumentNameIv;

  /**
   * Container for the file-name line; its visibility follows whether the item has a file name.
   */
  @NonNull
  public final LinearLayout uploadDocumentNameLayout;

  @NonNull
  public final TextView uploadDocumentNameTv;

  /**
   * Current row item, null until set; a null item empties all three bound texts and hides the
   * file-name line.
   */
  @Bindable
  protected OpenAccountValidateIdentityViewModel.DocumentItemData mItemData;

  /**
   * Views arrive already located by the subclass, in this fixed parameter order; _localFieldCount
   * is the number of observed fields the superclass tracks, and the subclass passes 0.
   */
  protected AdapterOpenAccountValidateDocumentsUploadItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView uploadDocumentItemInfoTv,
      ImageView uploadDocumentItemIv, TextView uploadDocumentItemLabelTv,
      ConstraintLayout uploadDocumentItemLayout, ImageView uploadDocumentNameIv,
      LinearLayout uploadDocumentNameLayout, TextView uploadDocumentNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uploadDocumentItemInfoTv = uploadDocumentItemInfoTv;
    this.uploadDocumentItemIv = uploadDocumentItemIv;
    this.uploadDocumentItemLabelTv = uploadDocumentItemLabelTv;
    this.uploadDocumentItemLayout = uploadDocumentItemLayout;
    this.uploadDocumentNameIv = uploadDocumentNameIv;
    this.uploadDocumentNameLayout = uploadDocumentNameLayout;
    this.uploadDocumentNameTv = uploadDocumentNameTv;
  }

  /**
   * Implementations store the item and request a rebind; views change on the next binding pass,
   * not during this call.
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
  public static AdapterOpenAccountValidateDocumentsUploadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOpenAccountValidateDocumentsUploadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Inflates the upload row layout and returns its binding typed to this class.
    return ViewDataBinding.<AdapterOpenAccountValidateDocumentsUploadItemBinding>inflateInternal(
        inflater, R.layout.adapter_open_account_validate_documents_upload_item, parent,
        attachToParent, component);
  }

  @NonNull
  public static AdapterOpenAccountValidateDocumentsUploadItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout parameters until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOpenAccountValidateDocumentsUploadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdapterOpenAccountValidateDocumentsUploadItemBinding>inflateInternal(
        inflater, R.layout.adapter_open_account_validate_documents_upload_item, null, false, component);
  }

  public static AdapterOpenAccountValidateDocumentsUploadItemBinding bind(@NonNull View view) {
    // view is expected to be the root of a view inflated from the upload row layout; the result is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterOpenAccountValidateDocumentsUploadItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterOpenAccountValidateDocumentsUploadItemBinding)bind(component, view, R.layout.adapter_open_account_validate_documents_upload_item);
  }
}
