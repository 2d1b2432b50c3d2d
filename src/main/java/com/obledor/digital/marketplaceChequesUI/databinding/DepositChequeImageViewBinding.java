/*
 * Exposes eleven views of deposit_cheque_image_view as fields of an abstract ViewDataBinding. They
 * are one ImageView, two AppCompatImageViews, four TextViews, two LinearLayouts and two
 * RelativeLayouts. A concrete subclass fills the fields through the protected constructor. The
 * static inflate and bind overloads supply DataBindingUtil.getDefaultComponent() when no component
 * is given. They then pass this layout's id to ViewDataBinding, which inflates or maps the views
 * and returns the binding typed as this class.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceChequesUI.R;

/**
 * Typed handles on the views of R.layout.deposit_cheque_image_view.
 * Each field is final and is set once, in the constructor.
 */
public abstract class DepositChequeImageViewBinding extends ViewDataBinding {

  /**
   * AppCompatImageView extends ImageView, so chequeDeleteImage and errorIcon accept the same image
   * calls as chequeImage.
   */
  public final AppCompatImageView chequeDeleteImage;

  public final ImageView chequeImage;

  public final LinearLayout chequeImageLl;

  public final TextView chequeImageMessageTv;

  public final TextView chequeImageName;

  public final TextView chequeImageTitleTv;

  public final LinearLayout chequeNoImageLl;

  public final AppCompatImageView errorIcon;

  public final RelativeLayout errorMessageLayout;

  public final TextView errorText;

  /**
   * Typed as RelativeLayout, not LinearLayout; casting it to LinearLayout would throw
   * ClassCastException.
   */
  public final RelativeLayout nameAndDeleteLl;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected DepositChequeImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView chequeDeleteImage, ImageView chequeImage, LinearLayout chequeImageLl, TextView chequeImageMessageTv, TextView chequeImageName, TextView chequeImageTitleTv, LinearLayout chequeNoImageLl, AppCompatImageView errorIcon, RelativeLayout errorMessageLayout, TextView errorText, RelativeLayout nameAndDeleteLl) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.chequeDeleteImage = chequeDeleteImage;
    this.chequeImage = chequeImage;
    this.chequeImageLl = chequeImageLl;
    this.chequeImageMessageTv = chequeImageMessageTv;
    this.chequeImageName = chequeImageName;
    this.chequeImageTitleTv = chequeImageTitleTv;
    this.chequeNoImageLl = chequeNoImageLl;
    this.errorIcon = errorIcon;
    this.errorMessageLayout = errorMessageLayout;
    this.errorText = errorText;
    this.nameAndDeleteLl = nameAndDeleteLl;
  }

  @NonNull
  public static DepositChequeImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, which stays null unless DataBindingUtil.setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DepositChequeImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DepositChequeImageViewBinding>inflateInternal(inflater, R.layout.deposit_cheque_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static DepositChequeImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DepositChequeImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No root and no attach: the returned view has no parent until a caller adds it.
    return ViewDataBinding.<DepositChequeImageViewBinding>inflateInternal(inflater, R.layout.deposit_cheque_image_view, null, false, component);
  }

  public static DepositChequeImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositChequeImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view by this layout's id rather than inflating, then casts to this type.
    return (DepositChequeImageViewBinding)bind(component, view, R.layout.deposit_cheque_image_view);
  }
}
