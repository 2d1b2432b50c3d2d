/*
 * Exposes the five identified views of the fragment_security_assessment layout as non-null fields:
 * an icon, a title TextView, a message TextView, a NestedScrollView and the root LinearLayout.
 * Callers get an instance from inflate or bind, which fix the layout resource and pass the work to
 * ViewDataBinding; the protected constructor only stores the views the subclass found.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

/**
 * Abstract because it can't find views itself; the subclass supplies every field once, through the
 * constructor.
 */
public abstract class FragmentSecurityAssessmentBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView securityAssessmentIcon;

  @NonNull
  public final TextView securityAssessmentMessageTv;

  @NonNull
  public final NestedScrollView securityAssessmentNsv;

  @NonNull
  public final LinearLayout securityAssessmentRootLl;

  @NonNull
  public final TextView securityAssessmentTitleTv;

  /**
   * The title and message are both TextViews, so swapping those two arguments would compile and
   * show each text in the other's place.
   */
  protected FragmentSecurityAssessmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView securityAssessmentIcon,
      TextView securityAssessmentMessageTv, NestedScrollView securityAssessmentNsv,
      LinearLayout securityAssessmentRootLl, TextView securityAssessmentTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.securityAssessmentIcon = securityAssessmentIcon;
    this.securityAssessmentMessageTv = securityAssessmentMessageTv;
    this.securityAssessmentNsv = securityAssessmentNsv;
    this.securityAssessmentRootLl = securityAssessmentRootLl;
    this.securityAssessmentTitleTv = securityAssessmentTitleTv;
  }

  /**
   * Inflates with root supplying layout params, attaches only when attachToRoot is true, and uses
   * the default component.
   */
  public static FragmentSecurityAssessmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_security_assessment and returns the binding for its
   * root.
   */
  @Deprecated
  public static FragmentSecurityAssessmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSecurityAssessmentBinding>inflateInternal(inflater, R.layout.fragment_security_assessment, root, attachToRoot, component);
  }

  /**
   * Detached inflation: the overload below passes a null parent, so the caller must attach the
   * returned root.
   */
  public static FragmentSecurityAssessmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecurityAssessmentBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSecurityAssessmentBinding>inflateInternal(inflater, R.layout.fragment_security_assessment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static FragmentSecurityAssessmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the base bind returns a plain ViewDataBinding.
   */
  @Deprecated
  public static FragmentSecurityAssessmentBinding bind(View view, Object component) {
    return (FragmentSecurityAssessmentBinding)bind(component, view, R.layout.fragment_security_assessment);
  }
}
