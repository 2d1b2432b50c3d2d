/*
 * Gives typed access to recyclerView, the one id-bearing view of the
 * scheduled_bill_payments_fragment layout. The inflate overloads create the views and the binding
 * in one call, choosing whether to attach the result to a container. The bind overloads instead
 * wrap a view tree already inflated from this layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated versions, which hold the only calls into
 * ViewDataBinding. The field is assigned once, from the value the subclass reads out of bindings
 * slot 1.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.obledor.digital.marketplaceBillPaymentsUI.R;

/**
 * Typed handles on the views of R.layout.scheduled_bill_payments_fragment.
 * Each field is final and is set once, in the constructor.
 */
public abstract class ScheduledBillPaymentsFragmentBinding extends ViewDataBinding {

  /**
   * Comes from bindings slot 1, mapped from R.id.recyclerView by the subclass.
   */
  public final EbkSwipeDragNDropListView recyclerView;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected ScheduledBillPaymentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkSwipeDragNDropListView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ScheduledBillPaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Even with attachToRoot false, a non-null root supplies layout parameters for the new root
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduledBillPaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScheduledBillPaymentsFragmentBinding>inflateInternal(inflater, R.layout.scheduled_bill_payments_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ScheduledBillPaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduledBillPaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the returned tree stays detached and lacks container layout parameters
    // until the caller adds getRoot().
    return ViewDataBinding.<ScheduledBillPaymentsFragmentBinding>inflateInternal(inflater, R.layout.scheduled_bill_payments_fragment, null, false, component);
  }

  public static ScheduledBillPaymentsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduledBillPaymentsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be a scheduled_bill_payments_fragment root. A binding of any other
    // layout type throws ClassCastException here.
    return (ScheduledBillPaymentsFragmentBinding)bind(component, view, R.layout.scheduled_bill_payments_fragment);
  }
}
