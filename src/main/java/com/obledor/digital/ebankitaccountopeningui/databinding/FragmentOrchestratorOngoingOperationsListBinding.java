/*
 * Gives the ongoing-operations list fragment typed, non-null handles to five views of
 * R.layout.fragment_orchestrator_ongoing_operations_list: a RelativeLayout, an AppCompatImageView,
 * a LinearLayout, a TextView and an EbkSwipeDragNDropListView. Callers get an instance from the
 * static inflate and bind methods. The non-deprecated overloads pass DataBindingUtil's default
 * component, and all of them end in ViewDataBinding with this layout resource. A subclass that has
 * found the views fills the final fields through the protected constructor, so each binding keeps
 * the same views for its lifetime.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;

public abstract class FragmentOrchestratorOngoingOperationsListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fragmentOngoingApplicationsRl;

  /**
   * Bound as AppCompatImageView rather than plain ImageView, so the compat image API is available
   * without a cast.
   */
  @NonNull
  public final AppCompatImageView noOngoingApplicationsIcon;

  @NonNull
  public final LinearLayout noResultsLl;

  @NonNull
  public final TextView noResultsTv;

  /**
   * Typed as the component's own list view, which gives callers its full API. The binding itself
   * configures nothing on it.
   */
  @NonNull
  public final EbkSwipeDragNDropListView ongoingApplicationsRecyclerView;

  /**
   * Parameters follow field-name order, and each view argument is stored unchanged in the field of
   * the same name. _localFieldCount is forwarded to ViewDataBinding for observable-field tracking.
   */
  protected FragmentOrchestratorOngoingOperationsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout fragmentOngoingApplicationsRl,
      AppCompatImageView noOngoingApplicationsIcon, LinearLayout noResultsLl, TextView noResultsTv,
      EbkSwipeDragNDropListView ongoingApplicationsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentOngoingApplicationsRl = fragmentOngoingApplicationsRl;
    this.noOngoingApplicationsIcon = noOngoingApplicationsIcon;
    this.noResultsLl = noResultsLl;
    this.noResultsTv = noResultsTv;
    this.ongoingApplicationsRecyclerView = ongoingApplicationsRecyclerView;
  }

  /**
   * Uses the library's default component. With attachToRoot false, root contributes only layout
   * parameters, and the caller must add the returned view.
   */
  @NonNull
  public static FragmentOrchestratorOngoingOperationsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOrchestratorOngoingOperationsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrchestratorOngoingOperationsListBinding>inflateInternal(inflater, R.layout.fragment_orchestrator_ongoing_operations_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root stays detached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentOrchestratorOngoingOperationsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOrchestratorOngoingOperationsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrchestratorOngoingOperationsListBinding>inflateInternal(inflater, R.layout.fragment_orchestrator_ongoing_operations_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, instead of
   * inflating again.
   */
  public static FragmentOrchestratorOngoingOperationsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentOrchestratorOngoingOperationsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOrchestratorOngoingOperationsListBinding)bind(component, view, R.layout.fragment_orchestrator_ongoing_operations_list);
  }
}
