/*
 * Declares typed references to the views of the pending-operations overview layout, including two
 * nested bindings for included layouts, plus five bindable values. Each value is a protected field
 * with a plain getter and an abstract setter, so a concrete subclass decides how setting a value
 * reaches the views. The static inflate and bind factories use DataBindingUtil's default component
 * when none is given and end in inflateInternal or bind with
 * R.layout.fragment_pending_operations_overview. The constructor hands the root to ViewDataBinding
 * and then stores every view and nested binding once in a final field.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;

public abstract class FragmentPendingOperationsOverviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout pendingOperationsErrorPanel;

  @NonNull
  public final TextView pendingOperationsLabel;

  /**
   * Guideline and Barrier are ConstraintLayout helpers that only position other views and draw
   * nothing themselves.
   */
  @NonNull
  public final Guideline pendingOperationsLabelMaxWidthGuideline;

  @NonNull
  public final Guideline pendingOperationsLabelsLimitGuideline;

  @NonNull
  public final TextView pendingOperationsLink;

  @NonNull
  public final LinearLayout pendingOperationsLl;

  /**
   * A binding for an included layout rather than a View; its views are reached through its own
   * fields or its getRoot.
   */
  @NonNull
  public final EbkLoadingViewBinding pendingOperationsLoadingPanel;

  @NonNull
  public final Barrier pendingOperationsOverviewBarrier;

  @NonNull
  public final ConstraintLayout pendingOperationsOverviewItemsCl;

  @NonNull
  public final View pendingOperationsOverviewNotExecutedDivider;

  @NonNull
  public final TextView pendingOperationsOverviewNotExecutedLabel;

  @NonNull
  public final TextView pendingOperationsOverviewNotExecutedNote;

  @NonNull
  public final ConstraintLayout pendingOperationsOverviewNotExecutedTextCl;

  @NonNull
  public final TextView pendingOperationsOverviewNotExecutedTitle;

  @NonNull
  public final View pendingOperationsOverviewThirdPartyDividerV;

  @NonNull
  public final TextView pendingOperationsOverviewThirdPartyLabel;

  @NonNull
  public final TextView pendingOperationsOverviewThirdPartyNote;

  @NonNull
  public final ConstraintLayout pendingOperationsOverviewThirdPartyTextCl;

  @NonNull
  public final TextView pendingOperationsOverviewThirdPartyTitle;

  /**
   * Also a nested binding for an included layout, so its views are reached through it rather than
   * through fields of this class.
   */
  @NonNull
  public final PendingOperationsOverviewTotalItemBinding pendingOperationsOverviewTotal;

  @NonNull
  public final ConstraintLayout pendingOperationsPanelCl;

  @NonNull
  public final TextView pendingOperationsSubLabel;

  /**
   * A ViewFlipper shows one child at a time, so the panels inside it are alternatives rather than
   * shown together.
   */
  @NonNull
  public final ViewFlipper pendingOperationsVf;

  @NonNull
  public final ConstraintLayout pendingOperationsWidgetHeaderPanel;

  @Bindable
  protected String mTotalPendingOperations;

  @Bindable
  protected String mThirdPartyPendingOperations;

  @Bindable
  protected String mNotExecutedPendingOperations;

  /**
   * A boxed Boolean, so null, meaning never set, is a distinct state from false, and callers must
   * handle null before unboxing the getter's result.
   */
  @Bindable
  protected Boolean mHasPendingOperations;

  @Bindable
  protected String mHoursInterval;

  /**
   * Parameter order must match the arguments the concrete binding passes. _localFieldCount is
   * forwarded to ViewDataBinding, which uses it to size the tracking of observed fields.
   */
  protected FragmentPendingOperationsOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout pendingOperationsErrorPanel, TextView pendingOperationsLabel,
      Guideline pendingOperationsLabelMaxWidthGuideline,
      Guideline pendingOperationsLabelsLimitGuideline, TextView pendingOperationsLink,
      LinearLayout pendingOperationsLl, EbkLoadingViewBinding pendingOperationsLoadingPanel,
      Barrier pendingOperationsOverviewBarrier, ConstraintLayout pendingOperationsOverviewItemsCl,
      View pendingOperationsOverviewNotExecutedDivider,
      TextView pendingOperationsOverviewNotExecutedLabel,
      TextView pendingOperationsOverviewNotExecutedNote,
      ConstraintLayout pendingOperationsOverviewNotExecutedTextCl,
      TextView pendingOperationsOverviewNotExecutedTitle,
      View pendingOperationsOverviewThirdPartyDividerV,
      TextView pendingOperationsOverviewThirdPartyLabel,
      TextView pendingOperationsOverviewThirdPartyNote,
      ConstraintLayout pendingOperationsOverviewThirdPartyTextCl,
      TextView pendingOperationsOverviewThirdPartyTitle,
      PendingOperationsOverviewTotalItemBinding pendingOperationsOverviewTotal,
      ConstraintLayout pendingOperationsPanelCl, TextView pendingOperationsSubLabel,
      ViewFlipper pendingOperationsVf, ConstraintLayout pendingOperationsWidgetHeaderPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pendingOperationsErrorPanel = pendingOperationsErrorPanel;
    this.pendingOperationsLabel = pendingOperationsLabel;
    this.pendingOperationsLabelMaxWidthGuideline = pendingOperationsLabelMaxWidthGuideline;
    this.pendingOperationsLabelsLimitGuideline = pendingOperationsLabelsLimitGuideline;
    this.pendingOperationsLink = pendingOperationsLink;
    this.pendingOperationsLl = pendingOperationsLl;
    this.pendingOperationsLoadingPanel = pendingOperationsLoadingPanel;
    this.pendingOperationsOverviewBarrier = pendingOperationsOverviewBarrier;
    this.pendingOperationsOverviewItemsCl = pendingOperationsOverviewItemsCl;
    this.pendingOperationsOverviewNotExecutedDivider = pendingOperationsOverviewNotExecutedDivider;
    this.pendingOperationsOverviewNotExecutedLabel = pendingOperationsOverviewNotExecutedLabel;
    this.pendingOperationsOverviewNotExecutedNote = pendingOperationsOverviewNotExecutedNote;
    this.pendingOperationsOverviewNotExecutedTextCl = pendingOperationsOverviewNotExecutedTextCl;
    this.pendingOperationsOverviewNotExecutedTitle = pendingOperationsOverviewNotExecutedTitle;
    this.pendingOperationsOverviewThirdPartyDividerV = pendingOperationsOverviewThirdPartyDividerV;
    this.pendingOperationsOverviewThirdPartyLabel = pendingOperationsOverviewThirdPartyLabel;
    this.pendingOperationsOverviewThirdPartyNote = pendingOperationsOverviewThirdPartyNote;
    this.pendingOperationsOverviewThirdPartyTextCl = pendingOperationsOverviewThirdPartyTextCl;
    this.pendingOperationsOverviewThirdPartyTitle = pendingOperationsOverviewThirdPartyTitle;
    this.pendingOperationsOverviewTotal = pendingOperationsOverviewTotal;
    this.pendingOperationsPanelCl = pendingOperationsPanelCl;
    this.pendingOperationsSubLabel = pendingOperationsSubLabel;
    this.pendingOperationsVf = pendingOperationsVf;
    this.pendingOperationsWidgetHeaderPanel = pendingOperationsWidgetHeaderPanel;
  }

  /**
   * Abstract, so the effect of a new value on the views is defined by the concrete subclass; the
   * getter below only reads the protected field.
   */
  public abstract void setTotalPendingOperations(@Nullable String totalPendingOperations);

  /**
   * Returns the last stored value, or null if none has been stored.
   */
  @Nullable
  public String getTotalPendingOperations() {
    return mTotalPendingOperations;
  }

  public abstract void setThirdPartyPendingOperations(
      @Nullable String thirdPartyPendingOperations);

  @Nullable
  public String getThirdPartyPendingOperations() {
    return mThirdPartyPendingOperations;
  }

  public abstract void setNotExecutedPendingOperations(
      @Nullable String notExecutedPendingOperations);

  @Nullable
  public String getNotExecutedPendingOperations() {
    return mNotExecutedPendingOperations;
  }

  /**
   * Accepts null, which the getter then returns unchanged.
   */
  public abstract void setHasPendingOperations(@Nullable Boolean hasPendingOperations);

  @Nullable
  public Boolean getHasPendingOperations() {
    return mHasPendingOperations;
  }

  /**
   * Like the counts, the interval is passed as text rather than as a number.
   */
  public abstract void setHoursInterval(@Nullable String hoursInterval);

  @Nullable
  public String getHoursInterval() {
    return mHoursInterval;
  }

  /**
   * Delegates through the default component to the overload that inflates without a parent.
   */
  @NonNull
  public static FragmentPendingOperationsOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller adds the
   * root later.
   */
  @NonNull
  public static FragmentPendingOperationsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPendingOperationsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingOperationsOverviewBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_overview, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the root gets no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentPendingOperationsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingOperationsOverviewBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_overview, null, false, component);
  }

  /**
   * Wraps an already inflated overview view instead of inflating a new one.
   */
  public static FragmentPendingOperationsOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding found or created for the view is cast to this class; the component may be null.
   */
  @Deprecated
  public static FragmentPendingOperationsOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPendingOperationsOverviewBinding)bind(component, view, R.layout.fragment_pending_operations_overview);
  }
}
