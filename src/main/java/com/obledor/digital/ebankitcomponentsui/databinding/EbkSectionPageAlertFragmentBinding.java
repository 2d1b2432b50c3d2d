/*
 * Declares the views of the ebk_section_page_alert_fragment layout and one bindable
 * EbkPageAlertData variable that drives their text and visibility. Callers inflate or bind the
 * layout through the static methods and then call setAlertData. The subclass stores that value in
 * mAlertData and schedules a rebind, and getAlertData reads the same field back. The deprecated
 * overloads take an explicit binding component, and the others use the default one.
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

public abstract class EbkSectionPageAlertFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EbkButton sectionPageAlertButton;

  @NonNull
  public final LottieAnimationView sectionPageAlertIconIv;

  @NonNull
  public final LinearLayout sectionPageAlertLl;

  @NonNull
  public final TextView sectionPageAlertMessageTv;

  @NonNull
  public final TextView sectionPageAlertTitleTv;

  @Bindable
  protected EbkPageAlertData mAlertData;

  protected EbkSectionPageAlertFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton sectionPageAlertButton,
      LottieAnimationView sectionPageAlertIconIv, LinearLayout sectionPageAlertLl,
      TextView sectionPageAlertMessageTv, TextView sectionPageAlertTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionPageAlertButton = sectionPageAlertButton;
    this.sectionPageAlertIconIv = sectionPageAlertIconIv;
    this.sectionPageAlertLl = sectionPageAlertLl;
    this.sectionPageAlertMessageTv = sectionPageAlertMessageTv;
    this.sectionPageAlertTitleTv = sectionPageAlertTitleTv;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; null is accepted and, on
   * the next rebind, hides the title, message, icon and button.
   */
  public abstract void setAlertData(@Nullable EbkPageAlertData alertData);

  @Nullable
  public EbkPageAlertData getAlertData() {
    // Returns whatever was last set, including null; the views can lag behind this value until the
    // pending rebind runs.
    return mAlertData;
  }

  @NonNull
  public static EbkSectionPageAlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkSectionPageAlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EbkSectionPageAlertFragmentBinding>inflateInternal(inflater, R.layout.ebk_section_page_alert_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EbkSectionPageAlertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkSectionPageAlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the root has no layout params until it is added to a
    // container.
    return ViewDataBinding.<EbkSectionPageAlertFragmentBinding>inflateInternal(inflater, R.layout.ebk_section_page_alert_fragment, null, false, component);
  }

  public static EbkSectionPageAlertFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkSectionPageAlertFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of this layout; the binding returned for it is cast to this type.
    return (EbkSectionPageAlertFragmentBinding)bind(component, view, R.layout.ebk_section_page_alert_fragment);
  }
}
