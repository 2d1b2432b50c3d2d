/*
 * Gives typed access to the views of the fragment_transaction_one_time_password layout: a radio
 * button group, a subtitle, a send button and their enclosing ConstraintLayout. The four final
 * fields are set once by the constructor. The static inflate factories inflate the layout by id,
 * and bind wraps an existing tree. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the versions that take one.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup;

public abstract class FragmentTransactionOneTimePasswordBinding extends ViewDataBinding {
  /**
   * otpCl is the root of the tree in the Impl subclass; the other three fields are views found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout otpCl;

  @NonNull
  public final EbkRadioButtonGroup otpSelector;

  @NonNull
  public final TextView otpSubTitle;

  @NonNull
  public final EbkButton sendButton;

  /**
   * The four views must come in this order to land in the matching fields. _localFieldCount is the
   * number of observed fields, which the Impl subclass sets to 0.
   */
  protected FragmentTransactionOneTimePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout otpCl, EbkRadioButtonGroup otpSelector,
      TextView otpSubTitle, EbkButton sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otpCl = otpCl;
    this.otpSelector = otpSelector;
    this.otpSubTitle = otpSubTitle;
    this.sendButton = sendButton;
  }

  /**
   * Passing a non-null root with attachToRoot false gives the tree layout parameters from root
   * without adding it there.
   */
  @NonNull
  public static FragmentTransactionOneTimePasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Reached by the three-argument overload; a null component is accepted.
    return ViewDataBinding.<FragmentTransactionOneTimePasswordBinding>inflateInternal(inflater, R.layout.fragment_transaction_one_time_password, root, attachToRoot, component);
  }

  /**
   * Creates a tree with no parent; the caller adds getRoot() to the screen itself.
   */
  @NonNull
  public static FragmentTransactionOneTimePasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionOneTimePasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag are fixed here, which is what sets this overload apart from
    // the root-taking one.
    return ViewDataBinding.<FragmentTransactionOneTimePasswordBinding>inflateInternal(inflater, R.layout.fragment_transaction_one_time_password, null, false, component);
  }

  /**
   * The view must come from this layout, because the layout id passed on decides which binding
   * class is built.
   */
  public static FragmentTransactionOneTimePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionOneTimePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on that layout id lookup returning this binding type.
    return (FragmentTransactionOneTimePasswordBinding)bind(component, view, R.layout.fragment_transaction_one_time_password);
  }
}
