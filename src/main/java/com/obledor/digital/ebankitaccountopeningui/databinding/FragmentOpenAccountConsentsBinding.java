/*
 * Declares the view fields and the `consent` variable that the consents layout's binding exposes,
 * and the static ways to get one. Each `inflate` overload ends in `inflateInternal` with
 * `R.layout.fragment_open_account_consents`, and each `bind` overload casts the result of the
 * parent's `bind` for that layout. The overloads without a component argument pass
 * `DataBindingUtil.getDefaultComponent()` to their deprecated counterparts.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents.OpenAccountConsentsViewModel.ConsentFullBodyContent;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public abstract class FragmentOpenAccountConsentsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout consentButtonsLayout;

  @NonNull
  public final FrameLayout consentEbkWebView;

  @NonNull
  public final EbkButton consentsButtonAccept;

  @NonNull
  public final TextView consentsButtonAcceptAdditionalText;

  @NonNull
  public final EbkButton consentsButtonReject;

  @NonNull
  public final TextView consentsButtonRejectAdditionalText;

  @NonNull
  public final LinearLayout consentsLayout;

  @NonNull
  public final TextView consentsTitle;

  /**
   * Set only through the subclass's `setConsent` and returned unchanged by `getConsent`; it stays
   * null until a consent is set.
   */
  @Bindable
  protected ConsentFullBodyContent mConsent;

  /**
   * Stores the views in the order they are passed; the subclass must supply them in exactly this
   * parameter order.
   */
  protected FragmentOpenAccountConsentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout consentButtonsLayout, FrameLayout consentEbkWebView, EbkButton consentsButtonAccept,
      TextView consentsButtonAcceptAdditionalText, EbkButton consentsButtonReject,
      TextView consentsButtonRejectAdditionalText, LinearLayout consentsLayout, TextView consentsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consentButtonsLayout = consentButtonsLayout;
    this.consentEbkWebView = consentEbkWebView;
    this.consentsButtonAccept = consentsButtonAccept;
    this.consentsButtonAcceptAdditionalText = consentsButtonAcceptAdditionalText;
    this.consentsButtonReject = consentsButtonReject;
    this.consentsButtonRejectAdditionalText = consentsButtonRejectAdditionalText;
    this.consentsLayout = consentsLayout;
    this.consentsTitle = consentsTitle;
  }

  /**
   * Implemented by the subclass, which stores the value and schedules a rebind.
   */
  public abstract void setConsent(@Nullable ConsentFullBodyContent consent);

  @Nullable
  public ConsentFullBodyContent getConsent() {
    return mConsent;
  }

  /**
   * Inflates under `root`, attaching only when `attachToRoot` is true.
   */
  @NonNull
  public static FragmentOpenAccountConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountConsentsBinding>inflateInternal(inflater, R.layout.fragment_open_account_consents, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and `attachToRoot` false, so the caller must add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static FragmentOpenAccountConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountConsentsBinding>inflateInternal(inflater, R.layout.fragment_open_account_consents, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentOpenAccountConsentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenAccountConsentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOpenAccountConsentsBinding)bind(component, view, R.layout.fragment_open_account_consents);
  }
}
