/*
 * Gives the save-for-later fragment typed, non-null handles to the five views of
 * R.layout.fragment_open_account_save_for_later, so callers reach them without looking up ids.
 * Instances come only from the static inflate and bind methods, and each of these ends in
 * ViewDataBinding with this layout resource. A subclass that has located the views passes them in
 * through the protected constructor. The fields are final and assigned once, so a binding stays
 * tied to the same view objects for its whole life.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public abstract class FragmentOpenAccountSaveForLaterBinding extends ViewDataBinding {
  @NonNull
  public final EbkButton doneButton;

  @NonNull
  public final TextView saveForLaterHeaderMessage;

  @NonNull
  public final EbkProgressTrackerView saveForLaterProgressTracker;

  @NonNull
  public final LinearLayout saveForLaterTrackerLl;

  @NonNull
  public final LinearLayout stepLayoutContainer;

  /**
   * Only a subclass can call this, once it has found the views. _localFieldCount tells
   * ViewDataBinding how many observable fields to track. Each view argument is stored unchanged in
   * the field of the same name.
   */
  protected FragmentOpenAccountSaveForLaterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton doneButton, TextView saveForLaterHeaderMessage,
      EbkProgressTrackerView saveForLaterProgressTracker, LinearLayout saveForLaterTrackerLl,
      LinearLayout stepLayoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.saveForLaterHeaderMessage = saveForLaterHeaderMessage;
    this.saveForLaterProgressTracker = saveForLaterProgressTracker;
    this.saveForLaterTrackerLl = saveForLaterTrackerLl;
    this.stepLayoutContainer = stepLayoutContainer;
  }

  /**
   * Passes the library's default binding component. With attachToRoot false, root only supplies
   * layout parameters, and the caller must add the returned view itself.
   */
  @NonNull
  public static FragmentOpenAccountSaveForLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOpenAccountSaveForLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountSaveForLaterBinding>inflateInternal(inflater, R.layout.fragment_open_account_save_for_later, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root view has no parent until the
   * caller adds it to a hierarchy.
   */
  @NonNull
  public static FragmentOpenAccountSaveForLaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOpenAccountSaveForLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountSaveForLaterBinding>inflateInternal(inflater, R.layout.fragment_open_account_save_for_later, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, again using the
   * default component.
   */
  public static FragmentOpenAccountSaveForLaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentOpenAccountSaveForLaterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOpenAccountSaveForLaterBinding)bind(component, view, R.layout.fragment_open_account_save_for_later);
  }
}
