/*
 * Declares typed view fields for the dialog orchestrator layout, plus static entry points that
 * create or attach a binding for it. Every inflate overload ends in inflateInternal with the same
 * layout resource; the overloads differ only in parent, attach flag and component. bind attaches
 * to a view that is already inflated and creates no new views. Subclass constructors receive views
 * that are already located and store each one once in a final field, so callers read views from
 * the binding rather than searching by id.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.R;

public abstract class FragmentBaseDialogOrchestratorBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseDialogOrchestratorContentFl;

  @NonNull
  public final ViewFlipper baseDialogOrchestratorViewFlipper;

  @NonNull
  public final ConstraintLayout baseLayoutCl;

  @NonNull
  public final NestedScrollView baseLayoutNsv;

  /**
   * The error layout is included, so this field holds that layout's binding rather than a view,
   * and its views are reached through it.
   */
  @NonNull
  public final FragmentOrchestratorErrorStepsBinding baseOrchestratorErrorLayout;

  @NonNull
  public final LinearLayout feedbackContainerLayout;

  @NonNull
  public final FrameLayout fragmentOrchestratorContainer;

  @NonNull
  public final LinearLayout multiStepPageButtonsContainerLayout;

  @NonNull
  public final LinearLayout stepLayoutContainer;

  /**
   * Argument order must match the casts in the subclass constructor; _localFieldCount sets how
   * many observable fields the base class tracks.
   */
  protected FragmentBaseDialogOrchestratorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout baseDialogOrchestratorContentFl,
      ViewFlipper baseDialogOrchestratorViewFlipper, ConstraintLayout baseLayoutCl,
      NestedScrollView baseLayoutNsv, FragmentOrchestratorErrorStepsBinding baseOrchestratorErrorLayout,
      LinearLayout feedbackContainerLayout, FrameLayout fragmentOrchestratorContainer,
      LinearLayout multiStepPageButtonsContainerLayout, LinearLayout stepLayoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseDialogOrchestratorContentFl = baseDialogOrchestratorContentFl;
    this.baseDialogOrchestratorViewFlipper = baseDialogOrchestratorViewFlipper;
    this.baseLayoutCl = baseLayoutCl;
    this.baseLayoutNsv = baseLayoutNsv;
    this.baseOrchestratorErrorLayout = baseOrchestratorErrorLayout;
    this.feedbackContainerLayout = feedbackContainerLayout;
    this.fragmentOrchestratorContainer = fragmentOrchestratorContainer;
    this.multiStepPageButtonsContainerLayout = multiStepPageButtonsContainerLayout;
    this.stepLayoutContainer = stepLayoutContainer;
  }

  @NonNull
  public static FragmentBaseDialogOrchestratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with an explicit component. root supplies the layout params, and the result is added
   * to root only when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseDialogOrchestratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseDialogOrchestratorBinding>inflateInternal(inflater, R.layout.fragment_base_dialog_orchestrator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseDialogOrchestratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseDialogOrchestratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root view gets no container layout params and is not attached to
    // anything.
    return ViewDataBinding.<FragmentBaseDialogOrchestratorBinding>inflateInternal(inflater, R.layout.fragment_base_dialog_orchestrator, null, false, component);
  }

  /**
   * Works on the root of a view already inflated from this layout and reuses those views.
   */
  public static FragmentBaseDialogOrchestratorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseDialogOrchestratorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (FragmentBaseDialogOrchestratorBinding)bind(component, view, R.layout.fragment_base_dialog_orchestrator);
  }
}
