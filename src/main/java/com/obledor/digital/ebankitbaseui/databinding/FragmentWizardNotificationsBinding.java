/*
 * Declares the view fields and factory methods for the fragment_wizard_notifications layout. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with that layout id,
 * using DataBindingUtil's default component when none is passed. The concrete binding created
 * there fills the final view fields through the protected constructor. NotificationsData is the
 * single bindable variable: the setter is abstract, and the getter returns whatever was last
 * stored in mNotificationsData.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.notifications.WizardNotificationsViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public abstract class FragmentWizardNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notificationItemsLayout;
  @NonNull
  public final TextView notificationsChannelTitle;
  @NonNull
  public final LinearLayout notificationsLayout;
  @NonNull
  public final TextView notificationsMessage;
  @NonNull
  public final TextView notificationsTitle;
  @NonNull
  public final TextView settingsMessage;
  @NonNull
  public final EbkProgressTrackerView settingsProgressTracker;
  @NonNull
  public final TextView settingsTitle;
  @NonNull
  public final ConstraintLayout welcomeLayout;
  /**
   * Null until a setter stores a value; getNotificationsData returns it unchanged.
   */
  @Bindable
  protected WizardNotificationsViewModel.NotificationsData mNotificationsData;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields it tracks.
   * Each view is stored once in a final field, so views cannot be swapped after construction.
   */
  protected FragmentWizardNotificationsBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout notificationItemsLayout,
      TextView notificationsChannelTitle,
      LinearLayout notificationsLayout,
      TextView notificationsMessage,
      TextView notificationsTitle,
      TextView settingsMessage,
      EbkProgressTrackerView settingsProgressTracker,
      TextView settingsTitle,
      ConstraintLayout welcomeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationItemsLayout = notificationItemsLayout;
    this.notificationsChannelTitle = notificationsChannelTitle;
    this.notificationsLayout = notificationsLayout;
    this.notificationsMessage = notificationsMessage;
    this.notificationsTitle = notificationsTitle;
    this.settingsMessage = settingsMessage;
    this.settingsProgressTracker = settingsProgressTracker;
    this.settingsTitle = settingsTitle;
    this.welcomeLayout = welcomeLayout;
  }

  /**
   * Abstract; the concrete binding decides how the value reaches the views.
   */
  public abstract void setNotificationsData(
      @Nullable WizardNotificationsViewModel.NotificationsData notificationsData);

  @Nullable
  public WizardNotificationsViewModel.NotificationsData getNotificationsData() {
    return mNotificationsData;
  }

  /**
   * If root is null the layout is inflated with no parent. If attachToRoot is true the result is
   * added to root.
   */
  @NonNull
  public static FragmentWizardNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizardNotificationsBinding>inflateInternal(inflater, R.layout.fragment_wizard_notifications, root, attachToRoot, component);
  }

  /**
   * Always inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentWizardNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWizardNotificationsBinding>inflateInternal(inflater, R.layout.fragment_wizard_notifications, null, false, component);
  }

  @NonNull
  public static FragmentWizardNotificationsBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_wizard_notifications. The cast fails if the
    // binding returned is of another type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWizardNotificationsBinding)bind(component, view, R.layout.fragment_wizard_notifications);
  }
}
