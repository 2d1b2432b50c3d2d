/*
 * Declares the view-holding base for the pending operation details layout. It has thirteen
 * non-null view references, a bindable detail output from the end-step view model, and static
 * factories that inflate or bind the layout. Concrete subclasses receive the views through the
 * protected constructor and implement setDetail to push the detail into them. getDetail only
 * returns the mDetail field as subclasses leave it. Every factory ties the binding to
 * fragment_pending_operations_view_details, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.end.details.PendingEndViewDetailsViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;

public abstract class FragmentPendingOperationsViewDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView bulkPendingOperationsLabel;

  @NonNull
  public final EbkSwipeDragNDropListView bulkPendingOperationsList;

  @NonNull
  public final LinearLayout fragmentOperationDetailAuthLl;

  @NonNull
  public final LinearLayout fragmentOperationDetailAuthNoAuthorizationsLl;

  @NonNull
  public final TextView fragmentOperationDetailAuthorizationCombinationLabel;

  @NonNull
  public final TextView fragmentOperationDetailAuthorizationLabel;

  @NonNull
  public final RecyclerView fragmentOperationDetailAuthorizationRv;

  @NonNull
  public final LinearLayout fragmentOperationDetailGroupLl;

  @NonNull
  public final TextView fragmentOperationDetailHeader;

  @NonNull
  public final ImageView fragmentOperationDetailIv;

  @NonNull
  public final LinearLayout fragmentOperationDetailLl;

  @NonNull
  public final ViewFlipper fragmentOperationDetailVf;

  @NonNull
  public final TextView fragmentOperationDetailsAuthNoAuthorizationsLabel;

  @Bindable
  protected PendingEndViewDetailsViewModel.PendingViewDetailsOutput mDetail;

  /**
   * _localFieldCount tells the base class how many observable fields or included bindings the
   * subclass tracks. Each view argument is stored unchanged in the field of the same name, so
   * subclasses must pass them in this exact order.
   */
  protected FragmentPendingOperationsViewDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bulkPendingOperationsLabel,
      EbkSwipeDragNDropListView bulkPendingOperationsList,
      LinearLayout fragmentOperationDetailAuthLl,
      LinearLayout fragmentOperationDetailAuthNoAuthorizationsLl,
      TextView fragmentOperationDetailAuthorizationCombinationLabel,
      TextView fragmentOperationDetailAuthorizationLabel,
      RecyclerView fragmentOperationDetailAuthorizationRv,
      LinearLayout fragmentOperationDetailGroupLl, TextView fragmentOperationDetailHeader,
      ImageView fragmentOperationDetailIv, LinearLayout fragmentOperationDetailLl,
      ViewFlipper fragmentOperationDetailVf,
      TextView fragmentOperationDetailsAuthNoAuthorizationsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bulkPendingOperationsLabel = bulkPendingOperationsLabel;
    this.bulkPendingOperationsList = bulkPendingOperationsList;
    this.fragmentOperationDetailAuthLl = fragmentOperationDetailAuthLl;
    this.fragmentOperationDetailAuthNoAuthorizationsLl = fragmentOperationDetailAuthNoAuthorizationsLl;
    this.fragmentOperationDetailAuthorizationCombinationLabel = fragmentOperationDetailAuthorizationCombinationLabel;
    this.fragmentOperationDetailAuthorizationLabel = fragmentOperationDetailAuthorizationLabel;
    this.fragmentOperationDetailAuthorizationRv = fragmentOperationDetailAuthorizationRv;
    this.fragmentOperationDetailGroupLl = fragmentOperationDetailGroupLl;
    this.fragmentOperationDetailHeader = fragmentOperationDetailHeader;
    this.fragmentOperationDetailIv = fragmentOperationDetailIv;
    this.fragmentOperationDetailLl = fragmentOperationDetailLl;
    this.fragmentOperationDetailVf = fragmentOperationDetailVf;
    this.fragmentOperationDetailsAuthNoAuthorizationsLabel = fragmentOperationDetailsAuthNoAuthorizationsLabel;
  }

  /**
   * Implementations receive a nullable detail, so the views they update must handle its absence.
   */
  public abstract void setDetail(
      @Nullable PendingEndViewDetailsViewModel.PendingViewDetailsOutput detail);

  @Nullable
  public PendingEndViewDetailsViewModel.PendingViewDetailsOutput getDetail() {
    return mDetail;
  }

  @NonNull
  public static FragmentPendingOperationsViewDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component from DataBindingUtil, which stays null unless
    // one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPendingOperationsViewDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout into root according to attachToRoot and returns
    // the binding created for it.
    return ViewDataBinding.<FragmentPendingOperationsViewDetailsBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_view_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPendingOperationsViewDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPendingOperationsViewDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the parent overloads, but with a null root and attachToRoot fixed to false.
    return ViewDataBinding.<FragmentPendingOperationsViewDetailsBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_view_details, null, false, component);
  }

  public static FragmentPendingOperationsViewDetailsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPendingOperationsViewDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; a view from any other layout does
    // not yield this binding type.
    return (FragmentPendingOperationsViewDetailsBinding)bind(component, view, R.layout.fragment_pending_operations_view_details);
  }
}
