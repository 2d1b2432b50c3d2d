/*
 * Exposes the named views of the ebk_popup_alert_dialog_fragment layout and one bindable variable,
 * the EbkPopupAlertData in mPopupData, which drives those views. All inflate and bind overloads
 * reach inflateInternal or the base bind with R.layout.ebk_popup_alert_dialog_fragment, and use
 * DataBindingUtil.getDefaultComponent() when no component is given. Setting the data is left to
 * the subclass through setPopupData, while getPopupData only reads the field back. A caller that
 * sets data and then reads it gets the same reference until the next set.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public abstract class EbkPopupAlertDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EbkButton popupAlertButtonPrimary;

  @NonNull
  public final EbkButton popupAlertButtonSecondary;

  @NonNull
  public final EbkButton popupAlertButtonTertiary;

  @NonNull
  public final ImageView popupAlertIconIv;

  @NonNull
  public final LinearLayout popupAlertLl;

  @NonNull
  public final LinearLayout popupAlertMainLl;

  @NonNull
  public final TextView popupAlertMessageTv;

  @NonNull
  public final TextView popupAlertTitleTv;

  @NonNull
  public final NestedScrollView popupScrollView;

  /**
   * Holds the last value passed to setPopupData; it is null until the first set, and the subclass
   * then shows every view in its absent state.
   */
  @Bindable
  protected EbkPopupAlertData mPopupData;

  /**
   * The fields are final and the subclass fills them from its bindings array, so this parameter
   * order must match those casts.
   */
  protected EbkPopupAlertDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton popupAlertButtonPrimary,
      EbkButton popupAlertButtonSecondary, EbkButton popupAlertButtonTertiary,
      ImageView popupAlertIconIv, LinearLayout popupAlertLl, LinearLayout popupAlertMainLl,
      TextView popupAlertMessageTv, TextView popupAlertTitleTv, NestedScrollView popupScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupAlertButtonPrimary = popupAlertButtonPrimary;
    this.popupAlertButtonSecondary = popupAlertButtonSecondary;
    this.popupAlertButtonTertiary = popupAlertButtonTertiary;
    this.popupAlertIconIv = popupAlertIconIv;
    this.popupAlertLl = popupAlertLl;
    this.popupAlertMainLl = popupAlertMainLl;
    this.popupAlertMessageTv = popupAlertMessageTv;
    this.popupAlertTitleTv = popupAlertTitleTv;
    this.popupScrollView = popupScrollView;
  }

  /**
   * Implementations store the value in mPopupData and schedule a rebind so the views reflect it.
   */
  public abstract void setPopupData(@Nullable EbkPopupAlertData popupData);

  @Nullable
  public EbkPopupAlertData getPopupData() {
    // Returns null before any data is set or after setPopupData(null).
    return mPopupData;
  }

  @NonNull
  public static EbkPopupAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkPopupAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<EbkPopupAlertDialogFragmentBinding>inflateInternal(inflater, R.layout.ebk_popup_alert_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EbkPopupAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkPopupAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout root detached.
    return ViewDataBinding.<EbkPopupAlertDialogFragmentBinding>inflateInternal(inflater, R.layout.ebk_popup_alert_dialog_fragment, null, false, component);
  }

  public static EbkPopupAlertDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkPopupAlertDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the result is cast to this type.
    return (EbkPopupAlertDialogFragmentBinding)bind(component, view, R.layout.ebk_popup_alert_dialog_fragment);
  }
}
