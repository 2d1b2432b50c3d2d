/*
 * Declares typed handles for the twelve views of the ebk_selector_view layout (title, label,
 * description, start and end icons, two panels, helper text, and an error icon, text and layout)
 * together with the usual static inflate and bind entry points. No bindable variable is declared
 * here, so the class only exposes the views. All paths end in ViewDataBinding with
 * R.layout.ebk_selector_view.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public abstract class EbkSelectorViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout errorMessageLayoutCl;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView selectorDescription;

  @NonNull
  public final AppCompatImageView selectorErrorIcon;

  @NonNull
  public final AppCompatTextView selectorErrorText;

  @NonNull
  public final ConstraintLayout selectorHelperPanel;

  @NonNull
  public final TextView selectorHelperText;

  @NonNull
  public final AppCompatImageView selectorIconEnd;

  @NonNull
  public final AppCompatImageView selectorIconStart;

  @NonNull
  public final TextView selectorLabel;

  @NonNull
  public final ConstraintLayout selectorPanel;

  @NonNull
  public final TextView selectorTitle;

  /**
   * Parameters come in alphabetical order of field name rather than in layout order. Several share
   * a type (four TextViews, three ConstraintLayouts and three AppCompatImageViews), so a call with
   * the arguments misordered would still compile.
   */
  protected EbkSelectorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout errorMessageLayoutCl, LinearLayoutCompat rootView, TextView selectorDescription,
      AppCompatImageView selectorErrorIcon, AppCompatTextView selectorErrorText,
      ConstraintLayout selectorHelperPanel, TextView selectorHelperText,
      AppCompatImageView selectorIconEnd, AppCompatImageView selectorIconStart, TextView selectorLabel,
      ConstraintLayout selectorPanel, TextView selectorTitle) {
    // _localFieldCount tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessageLayoutCl = errorMessageLayoutCl;
    this.rootView = rootView;
    this.selectorDescription = selectorDescription;
    this.selectorErrorIcon = selectorErrorIcon;
    this.selectorErrorText = selectorErrorText;
    this.selectorHelperPanel = selectorHelperPanel;
    this.selectorHelperText = selectorHelperText;
    this.selectorIconEnd = selectorIconEnd;
    this.selectorIconStart = selectorIconStart;
    this.selectorLabel = selectorLabel;
    this.selectorPanel = selectorPanel;
    this.selectorTitle = selectorTitle;
  }

  @NonNull
  public static EbkSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version has been deprecated in favor of
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static EbkSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the tree is added to root; with false, a non-null root only lends its
    // layout params.
    return ViewDataBinding.<EbkSelectorViewBinding>inflateInternal(inflater, R.layout.ebk_selector_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EbkSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version has been deprecated in favor of
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static EbkSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the returned root has no layout params until it is added to a
    // container.
    return ViewDataBinding.<EbkSelectorViewBinding>inflateInternal(inflater, R.layout.ebk_selector_view, null, false, bindingComponent);
  }

  public static EbkSelectorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version has been deprecated in favor of
   * {@link #bind(View)}
   */
  @Deprecated
  public static EbkSelectorViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view should be the root of an inflated ebk_selector_view; the binding returned for it is
    // cast to this type.
    return (EbkSelectorViewBinding)bind(bindingComponent, view, R.layout.ebk_selector_view);
  }
}
