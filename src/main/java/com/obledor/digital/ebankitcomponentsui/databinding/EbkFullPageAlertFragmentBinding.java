/*
 * Abstract binding for the ebk_full_page_alert_fragment layout. It exposes the alert's button,
 * Lottie icon, title and message text views and two LinearLayouts, and it holds the bound
 * EbkPageAlertData in mAlertData. Callers pass data through setAlertData, which a subclass
 * implements to store the value and schedule a rebind; getAlertData reads the field back.
 * Inflation and binding go through ViewDataBinding with this layout id, using DataBindingUtil's
 * default component unless one is given.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public abstract class EbkFullPageAlertFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EbkButton fullPageAlertButton;

  @NonNull
  public final LottieAnimationView fullPageAlertIconIv;

  @NonNull
  public final LinearLayout fullPageAlertLl;

  @NonNull
  public final TextView fullPageAlertMessageTv;

  @NonNull
  public final LinearLayout fullPageAlertRootLl;

  @NonNull
  public final TextView fullPageAlertTitleTv;

  @Bindable
  protected EbkPageAlertData mAlertData;

  /**
   * The view arguments arrive in field-name order; the Impl casts them from binding slots 4, 1, 5,
   * 3, 0 and 2 in that order.
   */
  protected EbkFullPageAlertFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton fullPageAlertButton, LottieAnimationView fullPageAlertIconIv,
      LinearLayout fullPageAlertLl, TextView fullPageAlertMessageTv,
      LinearLayout fullPageAlertRootLl, TextView fullPageAlertTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullPageAlertButton = fullPageAlertButton;
    this.fullPageAlertIconIv = fullPageAlertIconIv;
    this.fullPageAlertLl = fullPageAlertLl;
    this.fullPageAlertMessageTv = fullPageAlertMessageTv;
    this.fullPageAlertRootLl = fullPageAlertRootLl;
    this.fullPageAlertTitleTv = fullPageAlertTitleTv;
  }

  /**
   * Null is allowed. In EbkFullPageAlertFragmentBindingImpl, null hides the icon, button, title
   * and message on the next pass.
   */
  public abstract void setAlertData(@Nullable EbkPageAlertData alertData);

  @Nullable
  public EbkPageAlertData getAlertData() {
    return mAlertData;
  }

  @NonNull
  public static EbkFullPageAlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkFullPageAlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.ebk_full_page_alert_fragment under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<EbkFullPageAlertFragmentBinding>inflateInternal(inflater, R.layout.ebk_full_page_alert_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EbkFullPageAlertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkFullPageAlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attach.
    return ViewDataBinding.<EbkFullPageAlertFragmentBinding>inflateInternal(inflater, R.layout.ebk_full_page_alert_fragment, null, false, component);
  }

  public static EbkFullPageAlertFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkFullPageAlertFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from this layout, because the library's result is cast to
    // this type.
    return (EbkFullPageAlertFragmentBinding)bind(component, view, R.layout.ebk_full_page_alert_fragment);
  }
}
