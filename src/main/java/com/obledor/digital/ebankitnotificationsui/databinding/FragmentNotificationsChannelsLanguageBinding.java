/*
 * Gives typed access to the views of the fragment_notifications_channels_language layout through
 * public final fields: a RecyclerView, a picker, a LinearLayout and four TextViews. Callers get an
 * instance only from the static methods. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in the
 * protected ViewDataBinding.bind. The data binding library therefore uses that id to choose the
 * concrete subclass that fills the fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitnotificationsui.R;

public abstract class FragmentNotificationsChannelsLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView notificationsChannelsLanguageChannelsRv;

  @NonNull
  public final LinearLayout notificationsChannelsLanguageLl;

  @NonNull
  public final TextView notificationsChannelsMessage;

  @NonNull
  public final TextView notificationsChannelsTitle;

  @NonNull
  public final TextView notificationsLanguageMessage;

  @NonNull
  public final EbkPickerView notificationsLanguageOptions;

  @NonNull
  public final TextView notificationsLanguageTitle;

  /**
   * The superclass records the root and the observed-field count, then each view reference is
   * kept. The fields are final, so these views stay for the binding's whole life. Four parameters
   * are TextView and are matched only by position, so swapping a title and a message compiles but
   * fills the wrong fields.
   */
  protected FragmentNotificationsChannelsLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView notificationsChannelsLanguageChannelsRv,
      LinearLayout notificationsChannelsLanguageLl, TextView notificationsChannelsMessage,
      TextView notificationsChannelsTitle, TextView notificationsLanguageMessage,
      EbkPickerView notificationsLanguageOptions, TextView notificationsLanguageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsChannelsLanguageChannelsRv = notificationsChannelsLanguageChannelsRv;
    this.notificationsChannelsLanguageLl = notificationsChannelsLanguageLl;
    this.notificationsChannelsMessage = notificationsChannelsMessage;
    this.notificationsChannelsTitle = notificationsChannelsTitle;
    this.notificationsLanguageMessage = notificationsLanguageMessage;
    this.notificationsLanguageOptions = notificationsLanguageOptions;
    this.notificationsLanguageTitle = notificationsLanguageTitle;
  }

  @NonNull
  public static FragmentNotificationsChannelsLanguageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This goes through the component overload, which inflates with no parent and attachToRoot
    // false. The new root view is therefore unattached, and layout parameters on the XML root are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationsChannelsLanguageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a non-null root with attachToRoot false only supplies layout
    // parameters; true also adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsChannelsLanguageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsChannelsLanguageBinding>inflateInternal(inflater, R.layout.fragment_notifications_channels_language, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsChannelsLanguageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsChannelsLanguageBinding>inflateInternal(inflater, R.layout.fragment_notifications_channels_language, null, false, component);
  }

  public static FragmentNotificationsChannelsLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsChannelsLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, so view must have been inflated from this same
    // layout.
    return (FragmentNotificationsChannelsLanguageBinding)bind(component, view, R.layout.fragment_notifications_channels_language);
  }
}
