/*
 * Gives callers a typed handle on the preview image of the cheque preview layout, and the entry
 * points that create one. The inflate paths end in inflateInternal with
 * R.layout.deposit_cheque_preview_image_layout, and the bind paths end in the library's bind with
 * the same id. The overloads without a component fill in DataBindingUtil's default component. The
 * subclass supplies the image view through the protected constructor.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceChequesUI.R;

/**
 * Typed handles on the views of R.layout.deposit_cheque_preview_image_layout.
 * Each field is final and is set once, in the constructor.
 */
public abstract class DepositChequePreviewImageLayoutBinding extends ViewDataBinding {

  /**
   * The only view exposed; the root view has no field here.
   */
  public final ImageView previewCheckIv;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected DepositChequePreviewImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView previewCheckIv) {
    // The parent must be built before the field is assigned; it keeps the component, root and
    // local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.previewCheckIv = previewCheckIv;
  }

  @NonNull
  public static DepositChequePreviewImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DepositChequePreviewImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is also added to root; with false, root only
    // lends its layout parameters.
    return ViewDataBinding.<DepositChequePreviewImageLayoutBinding>inflateInternal(inflater, R.layout.deposit_cheque_preview_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DepositChequePreviewImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DepositChequePreviewImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout parameters on the XML root are not resolved against one, and the
    // view is left for the caller to attach.
    return ViewDataBinding.<DepositChequePreviewImageLayoutBinding>inflateInternal(inflater, R.layout.deposit_cheque_preview_image_layout, null, false, component);
  }

  public static DepositChequePreviewImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositChequePreviewImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create; the result is cast to this type.
    return (DepositChequePreviewImageLayoutBinding)bind(component, view, R.layout.deposit_cheque_preview_image_layout);
  }
}
