/*
 * Gives typed access to the single TextView of the fragment_orchestrator_step_generic layout. The
 * inflate overloads build the view tree through ViewDataBinding.inflateInternal, and bind wraps a
 * tree that already exists. Each overload without a component argument fills in DataBindingUtil's
 * default component and delegates to the deprecated overload that takes the component explicitly.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentOrchestratorStepGenericBinding extends ViewDataBinding {

  @NonNull
  public final TextView orchestratorStepGenericTv;

  /**
   * The superclass must record the root and component before the TextView reference is stored.
   */
  protected FragmentOrchestratorStepGenericBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView orchestratorStepGenericTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orchestratorStepGenericTv = orchestratorStepGenericTv;
  }

  @NonNull
  public static FragmentOrchestratorStepGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrchestratorStepGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrchestratorStepGenericBinding>inflateInternal(inflater, R.layout.fragment_orchestrator_step_generic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrchestratorStepGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrchestratorStepGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the view.
    return ViewDataBinding.<FragmentOrchestratorStepGenericBinding>inflateInternal(inflater, R.layout.fragment_orchestrator_step_generic, null, false, component);
  }

  /**
   * The view must come from fragment_orchestrator_step_generic.
   */
  public static FragmentOrchestratorStepGenericBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrchestratorStepGenericBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the inherited ViewDataBinding result to this class.
    return (FragmentOrchestratorStepGenericBinding)bind(component, view, R.layout.fragment_orchestrator_step_generic);
  }
}
