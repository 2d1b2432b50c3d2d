/*
 * Declares the typed view fields and the single bindable value, isExpanded, for an expandable
 * disclaimer layout. It also provides the static factories that inflate
 * general_disclaimer_component or attach to a view that is already inflated. Factories without a
 * component argument pass DataBindingUtil's default component on to the deprecated overloads,
 * which go straight to ViewDataBinding.inflateInternal or bind. The subclass supplies the
 * constructor arguments and implements setIsExpanded, which is where view updates get scheduled.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplacebaseui.R;

public abstract class GeneralDisclaimerComponentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout disclaimerFullArea;

  @NonNull
  public final ImageView disclaimerIcon;

  @NonNull
  public final ConstraintLayout disclaimerMainCl;

  @NonNull
  public final TextView disclaimerMessage;

  @NonNull
  public final TextView disclaimerViewMoreOrLessTv;

  @NonNull
  public final ConstraintLayout feedbackViewMoreOrLessCl;

  @NonNull
  public final ImageView feedbackViewMoreOrLessIv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView logo;

  /**
   * Holds the last value passed to setIsExpanded; it may be null, which the subclass treats as
   * false when it writes the views.
   */
  @Bindable
  protected Boolean mIsExpanded;

  protected GeneralDisclaimerComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout disclaimerFullArea, ImageView disclaimerIcon, ConstraintLayout disclaimerMainCl,
      TextView disclaimerMessage, TextView disclaimerViewMoreOrLessTv,
      ConstraintLayout feedbackViewMoreOrLessCl, ImageView feedbackViewMoreOrLessIv, View lineView,
      ImageView logo) {
    // Each view reference is final and set once here, so it stays tied to this inflated view tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimerFullArea = disclaimerFullArea;
    this.disclaimerIcon = disclaimerIcon;
    this.disclaimerMainCl = disclaimerMainCl;
    this.disclaimerMessage = disclaimerMessage;
    this.disclaimerViewMoreOrLessTv = disclaimerViewMoreOrLessTv;
    this.feedbackViewMoreOrLessCl = feedbackViewMoreOrLessCl;
    this.feedbackViewMoreOrLessIv = feedbackViewMoreOrLessIv;
    this.lineView = lineView;
    this.logo = logo;
  }

  public abstract void setIsExpanded(@Nullable Boolean isExpanded);

  @Nullable
  public Boolean getIsExpanded() {
    // Returns the stored value as given, so null is possible here even though rebinding treats
    // null as false.
    return mIsExpanded;
  }

  @NonNull
  public static GeneralDisclaimerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralDisclaimerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates general_disclaimer_component and returns the binding that the
    // data-binding library maps to that layout.
    return ViewDataBinding.<GeneralDisclaimerComponentBinding>inflateInternal(inflater, R.layout.general_disclaimer_component, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralDisclaimerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralDisclaimerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree whose root gets no layout params from a parent.
    return ViewDataBinding.<GeneralDisclaimerComponentBinding>inflateInternal(inflater, R.layout.general_disclaimer_component, null, false, component);
  }

  public static GeneralDisclaimerComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralDisclaimerComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from general_disclaimer_component; the layout ID
    // tells the library which binding to build.
    return (GeneralDisclaimerComponentBinding)bind(component, view, R.layout.general_disclaimer_component);
  }
}
