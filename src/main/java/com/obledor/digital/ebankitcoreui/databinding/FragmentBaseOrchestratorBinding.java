/*
 * Declares typed view fields for the full-screen orchestrator layout, plus static inflate and bind
 * entry points. Besides the content, feedback, step and button containers, this layout has an app
 * bar with a toolbar and a title TextView. Every inflate overload ends in inflateInternal with the
 * same layout resource, and bind attaches to views that already exist. Subclass constructors pass
 * in views that are already located, and each is stored once in a final field.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentBaseOrchestratorBinding extends ViewDataBinding {
  /**
   * The field named baseLayoutCl is a LinearLayout here but a ConstraintLayout in the dialog
   * variant, so code shared between the two cannot assume one type.
   */
  @NonNull
  public final LinearLayout baseLayoutCl;

  @NonNull
  public final NestedScrollView baseLayoutNsv;

  @NonNull
  public final FrameLayout baseOrchestratorContentFl;

  /**
   * Holds the included error layout's binding, not a view.
   */
  @NonNull
  public final FragmentOrchestratorErrorStepsBinding baseOrchestratorErrorLayout;

  @NonNull
  public final ViewFlipper baseOrchestratorViewFlipper;

  @NonNull
  public final LinearLayout feedbackContainerLayout;

  @NonNull
  public final FrameLayout fragmentOrchestratorContainer;

  @NonNull
  public final LinearLayout multiStepPageButtonsContainerLayout;

  @NonNull
  public final AppBarLayout stepLayoutAppBarLayout;

  /**
   * This is a RelativeLayout here, while the field with the same name in the dialog variant is a
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout stepLayoutContainer;

  @NonNull
  public final MaterialToolbar stepLayoutToolbar;

  /**
   * The title text sits in its own TextView, separate from the toolbar's built-in title.
   */
  @NonNull
  public final TextView stepLayoutToolbarTextView;

  /**
   * Argument order must match the casts in the subclass; _localFieldCount sets how many observable
   * fields the base class tracks.
   */
  protected FragmentBaseOrchestratorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout baseLayoutCl, NestedScrollView baseLayoutNsv,
      FrameLayout baseOrchestratorContentFl,
      FragmentOrchestratorErrorStepsBinding baseOrchestratorErrorLayout,
      ViewFlipper baseOrchestratorViewFlipper, LinearLayout feedbackContainerLayout,
      FrameLayout fragmentOrchestratorContainer, LinearLayout multiStepPageButtonsContainerLayout,
      AppBarLayout stepLayoutAppBarLayout, RelativeLayout stepLayoutContainer,
      MaterialToolbar stepLayoutToolbar, TextView stepLayoutToolbarTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutCl = baseLayoutCl;
    this.baseLayoutNsv = baseLayoutNsv;
    this.baseOrchestratorContentFl = baseOrchestratorContentFl;
    this.baseOrchestratorErrorLayout = baseOrchestratorErrorLayout;
    this.baseOrchestratorViewFlipper = baseOrchestratorViewFlipper;
    this.feedbackContainerLayout = feedbackContainerLayout;
    this.fragmentOrchestratorContainer = fragmentOrchestratorContainer;
    this.multiStepPageButtonsContainerLayout = multiStepPageButtonsContainerLayout;
    this.stepLayoutAppBarLayout = stepLayoutAppBarLayout;
    this.stepLayoutContainer = stepLayoutContainer;
    this.stepLayoutToolbar = stepLayoutToolbar;
    this.stepLayoutToolbarTextView = stepLayoutToolbarTextView;
  }

  @NonNull
  public static FragmentBaseOrchestratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseOrchestratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentBaseOrchestratorBinding>inflateInternal(inflater, R.layout.fragment_base_orchestrator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseOrchestratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseOrchestratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout params and stays
    // detached.
    return ViewDataBinding.<FragmentBaseOrchestratorBinding>inflateInternal(inflater, R.layout.fragment_base_orchestrator, null, false, component);
  }

  /**
   * Binds to an existing root inflated from this layout and creates no new views.
   */
  public static FragmentBaseOrchestratorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseOrchestratorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (FragmentBaseOrchestratorBinding)bind(component, view, R.layout.fragment_base_orchestrator);
  }
}
