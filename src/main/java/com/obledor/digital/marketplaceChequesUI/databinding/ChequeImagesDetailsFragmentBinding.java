/*
 * Exposes the eight id-bearing views of cheque_images_details_fragment as fields of an abstract
 * ViewDataBinding, which a concrete subclass fills in through the protected constructor. The
 * static inflate and bind methods are the entry points: each non-deprecated overload supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload taking an explicit
 * component. That overload hands this layout's id to the ViewDataBinding library calls, which
 * inflate or map the views and return the binding typed as this class.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.marketplaceChequesUI.R;

/**
 * Typed handles on the views of R.layout.cheque_images_details_fragment.
 * Each field is final and is set once, in the constructor.
 */
public abstract class ChequeImagesDetailsFragmentBinding extends ViewDataBinding {

  public final LinearLayout backChequeLl;

  public final TextView chequeTitle;

  public final RecyclerView detailsRv;

  public final LinearLayout frontChequeLl;

  public final TextView imageSizeBack;

  public final TextView imageSizeFront;

  public final TextView transactionDetailHeaderDescription;

  public final TextView transactionDetailHeaderValue;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected ChequeImagesDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout backChequeLl, TextView chequeTitle, RecyclerView detailsRv, LinearLayout frontChequeLl, TextView imageSizeBack, TextView imageSizeFront, TextView transactionDetailHeaderDescription, TextView transactionDetailHeaderValue) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0, so
    // nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.backChequeLl = backChequeLl;
    this.chequeTitle = chequeTitle;
    this.detailsRv = detailsRv;
    this.frontChequeLl = frontChequeLl;
    this.imageSizeBack = imageSizeBack;
    this.imageSizeFront = imageSizeFront;
    this.transactionDetailHeaderDescription = transactionDetailHeaderDescription;
    this.transactionDetailHeaderValue = transactionDetailHeaderValue;
  }

  @NonNull
  public static ChequeImagesDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes through the four-argument overload with the default component, which stays null
    // unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChequeImagesDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding created for it; with
    // attachToRoot false, root only supplies layout parameters and the view comes back unattached.
    return ViewDataBinding.<ChequeImagesDetailsFragmentBinding>inflateInternal(inflater, R.layout.cheque_images_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChequeImagesDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChequeImagesDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no root and no attach, so the returned root view has no parent until a caller adds it
    // to a container.
    return ViewDataBinding.<ChequeImagesDetailsFragmentBinding>inflateInternal(inflater, R.layout.cheque_images_details_fragment, null, false, component);
  }

  public static ChequeImagesDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChequeImagesDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind maps an already inflated view by this layout's id instead
    // of inflating, and the result is cast to this type.
    return (ChequeImagesDetailsFragmentBinding)bind(component, view, R.layout.cheque_images_details_fragment);
  }
}
