/*
 * Gives typed access to the views of the fragment_onboarding_contracting layout: a checkbox,
 * header and info texts, a progress tracker, a RecyclerView and their containers. The static
 * inflate and bind methods all end in ViewDataBinding helpers that receive this layout id. The
 * subclass supplies the located views to the constructor, which keeps them in public final fields.
 * The layout declares no bindable variables, so nothing in the binding sets any view's content.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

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

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;
import com.obledor.digital.ebankitonboardingui.R;

public abstract class FragmentOnboardingContractingBinding extends ViewDataBinding {
  @NonNull
  public final EbkCheckBox contractingCheckBox;

  @NonNull
  public final TextView contractingHeaderMessage;

  @NonNull
  public final TextView contractingInfoMessage;

  @NonNull
  public final LinearLayout contractingLayout;

  @NonNull
  public final EbkProgressTrackerView contractingProgressTracker;

  @NonNull
  public final RecyclerView contractingRv;

  @NonNull
  public final LinearLayout contractingTrackerLl;

  /**
   * Fields are matched by parameter position: contractingHeaderMessage and contractingInfoMessage
   * are both TextView, and contractingLayout and contractingTrackerLl are both LinearLayout, so
   * swapping either pair would still compile.
   */
  protected FragmentOnboardingContractingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkCheckBox contractingCheckBox, TextView contractingHeaderMessage,
      TextView contractingInfoMessage, LinearLayout contractingLayout,
      EbkProgressTrackerView contractingProgressTracker, RecyclerView contractingRv,
      LinearLayout contractingTrackerLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractingCheckBox = contractingCheckBox;
    this.contractingHeaderMessage = contractingHeaderMessage;
    this.contractingInfoMessage = contractingInfoMessage;
    this.contractingLayout = contractingLayout;
    this.contractingProgressTracker = contractingProgressTracker;
    this.contractingRv = contractingRv;
    this.contractingTrackerLl = contractingTrackerLl;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentOnboardingContractingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingContractingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingContractingBinding>inflateInternal(inflater, R.layout.fragment_onboarding_contracting, root, attachToRoot, component);
  }

  /**
   * No parent is supplied, so the inflated view has no parent layout parameters until it is added
   * to a container.
   */
  @NonNull
  public static FragmentOnboardingContractingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingContractingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingContractingBinding>inflateInternal(inflater, R.layout.fragment_onboarding_contracting, null, false, component);
  }

  /**
   * Builds the binding over a view already inflated from fragment_onboarding_contracting, using
   * the default component.
   */
  public static FragmentOnboardingContractingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingContractingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOnboardingContractingBinding)bind(component, view, R.layout.fragment_onboarding_contracting);
  }
}
