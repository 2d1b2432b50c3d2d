/*
 * Gives typed access to the 21 views of the fragment_notifications_history_filters layout through
 * public final fields. They include an apply button, two EbkPickerView pickers, two
 * EbkDateSelectorView selectors and two EbkExpandableView views. The remaining headers, panels,
 * content layouts, dividers, titles, descriptions and expand icons are named for either a date set
 * or a notification set. Instances come only from the static inflate and bind methods, which pass
 * this layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * DataBindingUtil.getDefaultComponent() is used where no component is given.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitnotificationsui.R;

public abstract class FragmentNotificationsHistoryFiltersBinding extends ViewDataBinding {
  @NonNull
  public final EbkButton applyButton;

  @NonNull
  public final EbkPickerView channelPicker;

  @NonNull
  public final LinearLayout ebkGroupListDateItemHeaderPanel;

  @NonNull
  public final EbkDateSelectorView endDatePicker;

  /**
   * Typed as plain View, so only View methods are available on this divider without a cast; the
   * same holds for expandableNotificationLineDivider.
   */
  @NonNull
  public final View expandableCreationDateLineDivider;

  /**
   * The expandable view and its header and content layouts are held as separate fields, so code
   * can reach the header or content without going through the EbkExpandableView.
   */
  @NonNull
  public final EbkExpandableView expandableDateLayout;

  @NonNull
  public final LinearLayout expandableDateLayoutContent;

  @NonNull
  public final ConstraintLayout expandableDateLayoutHeader;

  @NonNull
  public final EbkExpandableView expandableNotificationLayout;

  @NonNull
  public final LinearLayout expandableNotificationLayoutContent;

  @NonNull
  public final ConstraintLayout expandableNotificationLayoutHeader;

  @NonNull
  public final View expandableNotificationLineDivider;

  /**
   * These are the date set's header text and icon views; the notification set has the same trio of
   * description, expand icon and title below.
   */
  @NonNull
  public final TextView groupListDateItemHeaderDescription;

  @NonNull
  public final ImageView groupListDateItemHeaderExpandIcon;

  @NonNull
  public final TextView groupListDateItemHeaderTitle;

  @NonNull
  public final TextView groupListNotificationItemHeaderDescription;

  @NonNull
  public final ImageView groupListNotificationItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout groupListNotificationItemHeaderPanel;

  @NonNull
  public final TextView groupListNotificationItemHeaderTitle;

  @NonNull
  public final EbkDateSelectorView startDatePicker;

  @NonNull
  public final EbkPickerView typePicker;

  /**
   * Parameters follow the alphabetical order of the field names. Several share a type, such as the
   * two EbkDateSelectorView, the two EbkPickerView and the TextView titles and descriptions. A
   * caller that swaps two of them still compiles but leaves fields pointing at the wrong views,
   * and the final fields cannot be corrected later.
   */
  protected FragmentNotificationsHistoryFiltersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton applyButton, EbkPickerView channelPicker,
      LinearLayout ebkGroupListDateItemHeaderPanel, EbkDateSelectorView endDatePicker,
      View expandableCreationDateLineDivider, EbkExpandableView expandableDateLayout,
      LinearLayout expandableDateLayoutContent, ConstraintLayout expandableDateLayoutHeader,
      EbkExpandableView expandableNotificationLayout,
      LinearLayout expandableNotificationLayoutContent,
      ConstraintLayout expandableNotificationLayoutHeader, View expandableNotificationLineDivider,
      TextView groupListDateItemHeaderDescription, ImageView groupListDateItemHeaderExpandIcon,
      TextView groupListDateItemHeaderTitle, TextView groupListNotificationItemHeaderDescription,
      ImageView groupListNotificationItemHeaderExpandIcon,
      LinearLayout groupListNotificationItemHeaderPanel,
      TextView groupListNotificationItemHeaderTitle, EbkDateSelectorView startDatePicker,
      EbkPickerView typePicker) {
    // The superclass records the root view and the observed-field count before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.channelPicker = channelPicker;
    this.ebkGroupListDateItemHeaderPanel = ebkGroupListDateItemHeaderPanel;
    this.endDatePicker = endDatePicker;
    this.expandableCreationDateLineDivider = expandableCreationDateLineDivider;
    this.expandableDateLayout = expandableDateLayout;
    this.expandableDateLayoutContent = expandableDateLayoutContent;
    this.expandableDateLayoutHeader = expandableDateLayoutHeader;
    this.expandableNotificationLayout = expandableNotificationLayout;
    this.expandableNotificationLayoutContent = expandableNotificationLayoutContent;
    this.expandableNotificationLayoutHeader = expandableNotificationLayoutHeader;
    this.expandableNotificationLineDivider = expandableNotificationLineDivider;
    this.groupListDateItemHeaderDescription = groupListDateItemHeaderDescription;
    this.groupListDateItemHeaderExpandIcon = groupListDateItemHeaderExpandIcon;
    this.groupListDateItemHeaderTitle = groupListDateItemHeaderTitle;
    this.groupListNotificationItemHeaderDescription = groupListNotificationItemHeaderDescription;
    this.groupListNotificationItemHeaderExpandIcon = groupListNotificationItemHeaderExpandIcon;
    this.groupListNotificationItemHeaderPanel = groupListNotificationItemHeaderPanel;
    this.groupListNotificationItemHeaderTitle = groupListNotificationItemHeaderTitle;
    this.startDatePicker = startDatePicker;
    this.typePicker = typePicker;
  }

  @NonNull
  public static FragmentNotificationsHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false via the component overload, so the returned
    // root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationsHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters for
    // the inflated view; true also adds the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsHistoryFiltersBinding>inflateInternal(inflater, R.layout.fragment_notifications_history_filters, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means layout parameters on the layout's root element are not applied.
    return ViewDataBinding.<FragmentNotificationsHistoryFiltersBinding>inflateInternal(inflater, R.layout.fragment_notifications_history_filters, null, false, component);
  }

  public static FragmentNotificationsHistoryFiltersBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsHistoryFiltersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's binding for this layout id is cast to this type, so view must come from
    // fragment_notifications_history_filters.
    return (FragmentNotificationsHistoryFiltersBinding)bind(component, view, R.layout.fragment_notifications_history_filters);
  }
}
