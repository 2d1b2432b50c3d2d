/*
 * Declares typed view handles and a bindable alert-data property for the top alert dialog layout,
 * and offers static factories that inflate or bind that layout. The non-deprecated inflate and
 * bind overloads pass DataBindingUtil's default component to their deprecated counterparts. Those
 * counterparts call ViewDataBinding.inflateInternal or bind with the layout id. A subclass
 * supplies setAlertData and the code that renders the data into the views. mAlertData is written
 * by that subclass and read back through getAlertData.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData;

public abstract class EbkTopAlertDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView topAlertIcon;

  @NonNull
  public final LinearLayout topAlertMainLl;

  @NonNull
  public final TextView topAlertMessageTv;

  @NonNull
  public final ScrollView topAlertScrollView;

  @NonNull
  public final ConstraintLayout topAlertSubCl;

  @NonNull
  public final TextView topAlertTitleTv;

  /**
   * Shared with the subclass, which stores it in setAlertData and reads it during executeBindings;
   * it is null until set.
   */
  @Bindable
  protected EbkTopAlertData mAlertData;

  /**
   * The subclass passes views already cast from its mapped binding array, and the local field
   * count goes unchanged to ViewDataBinding.
   */
  protected EbkTopAlertDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView topAlertIcon, LinearLayout topAlertMainLl, TextView topAlertMessageTv,
      ScrollView topAlertScrollView, ConstraintLayout topAlertSubCl, TextView topAlertTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topAlertIcon = topAlertIcon;
    this.topAlertMainLl = topAlertMainLl;
    this.topAlertMessageTv = topAlertMessageTv;
    this.topAlertScrollView = topAlertScrollView;
    this.topAlertSubCl = topAlertSubCl;
    this.topAlertTitleTv = topAlertTitleTv;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind; null is accepted and
   * clears both text views.
   */
  public abstract void setAlertData(@Nullable EbkTopAlertData alertData);

  @Nullable
  public EbkTopAlertData getAlertData() {
    return mAlertData;
  }

  @NonNull
  public static EbkTopAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkTopAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; the two-argument inflate
    // below passes a null root and false, so its view comes back detached.
    return ViewDataBinding.<EbkTopAlertDialogFragmentBinding>inflateInternal(inflater, R.layout.ebk_top_alert_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EbkTopAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkTopAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EbkTopAlertDialogFragmentBinding>inflateInternal(inflater, R.layout.ebk_top_alert_dialog_fragment, null, false, component);
  }

  @NonNull
  public static EbkTopAlertDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkTopAlertDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from ebk_top_alert_dialog_fragment.
    return (EbkTopAlertDialogFragmentBinding)bind(component, view, R.layout.ebk_top_alert_dialog_fragment);
  }
}
