/*
 * Base type for the orchestrator error layout's binding. It exposes the icon, title, message and
 * OK button as public final fields, and keeps the bound ErrorData in mOrchestratorErrorData, which
 * the subclass's setter writes. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those inflate or bind
 * R.layout.fragment_orchestrator_error_steps and cast the result to this type.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.R;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData;

/**
 * Binds fragment_orchestrator_error_steps to one ErrorData value: its title, message, button
 * visibility and click listener. The icon is set by the fragments.
 */
public abstract class FragmentOrchestratorErrorStepsBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView orchestratorErrorIcon;

  @NonNull
  public final TextView orchestratorErrorMessage;

  @NonNull
  public final TextView orchestratorErrorTitle;

  @NonNull
  public final EbkButton orchestratorOkButton;

  @Bindable
  protected ErrorData mOrchestratorErrorData;

  /**
   * The subclass passes views in this parameter order: icon, message, title, button. That differs
   * from their binding slots 4, 2, 1, 3, so a swapped argument would attach the wrong view.
   */
  protected FragmentOrchestratorErrorStepsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView orchestratorErrorIcon,
      TextView orchestratorErrorMessage, TextView orchestratorErrorTitle,
      EbkButton orchestratorOkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orchestratorErrorIcon = orchestratorErrorIcon;
    this.orchestratorErrorMessage = orchestratorErrorMessage;
    this.orchestratorErrorTitle = orchestratorErrorTitle;
    this.orchestratorOkButton = orchestratorOkButton;
  }

  /**
   * The subclass implements this so that, besides storing the value, it can set its dirty flag and
   * request a rebind.
   */
  public abstract void setOrchestratorErrorData(@Nullable ErrorData orchestratorErrorData);

  @Nullable
  public ErrorData getOrchestratorErrorData() {
    // Returns the last value set, or null before any has been set.
    return mOrchestratorErrorData;
  }

  @NonNull
  public static FragmentOrchestratorErrorStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrchestratorErrorStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and casts it to this type; attachToRoot decides whether the view is
    // added to root.
    return ViewDataBinding.<FragmentOrchestratorErrorStepsBinding>inflateInternal(inflater, R.layout.fragment_orchestrator_error_steps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrchestratorErrorStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrchestratorErrorStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrchestratorErrorStepsBinding>inflateInternal(inflater, R.layout.fragment_orchestrator_error_steps, null, false, component);
  }

  public static FragmentOrchestratorErrorStepsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrchestratorErrorStepsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOrchestratorErrorStepsBinding)bind(component, view, R.layout.fragment_orchestrator_error_steps);
  }
}
