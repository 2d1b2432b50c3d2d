/*
 * Declares the binding surface for a switch-profile list row: three view references and one
 * bindable item of type SwitchProfileListDataItem. The subclass implements setItemData, which
 * stores the item in mItemData and schedules a rebind that copies its label and accessibility text
 * onto the views; getItemData reads that same field. Every static inflate and bind overload
 * resolves to R.layout.switch_profile_list_item, and the non-deprecated ones pass the default
 * binding component.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.myProfile.switchProfile.SwitchProfileListItemAdapter;

public abstract class SwitchProfileListItemBinding extends ViewDataBinding {
  /**
   * Written only through setItemData and may be null. With a null item, the label text and content
   * description are bound to null.
   */
  @Bindable
  protected SwitchProfileListItemAdapter.SwitchProfileListDataItem mItemData;

  @NonNull
  public final AppCompatImageView switchProfileItemIconStart;

  @NonNull
  public final TextView switchProfileListItemLabel;

  @NonNull
  public final ConstraintLayout switchProfileListItemPanel;

  /**
   * The subclass passes the icon, the label and then the panel. Its bindings-array casts must
   * match this order.
   */
  protected SwitchProfileListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView switchProfileItemIconStart,
      TextView switchProfileListItemLabel, ConstraintLayout switchProfileListItemPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchProfileItemIconStart = switchProfileItemIconStart;
    this.switchProfileListItemLabel = switchProfileListItemLabel;
    this.switchProfileListItemPanel = switchProfileListItemPanel;
  }

  /**
   * Left abstract so the implementation can mark the item dirty and request a rebind as well as
   * storing it.
   */
  public abstract void setItemData(@Nullable SwitchProfileListItemAdapter.SwitchProfileListDataItem itemData);

  @Nullable
  public SwitchProfileListItemAdapter.SwitchProfileListDataItem getItemData() {
    // Returns the field itself, which is null before the first setItemData.
    return mItemData;
  }

  @NonNull
  public static SwitchProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type with no cast.
    return ViewDataBinding.<SwitchProfileListItemBinding>inflateInternal(inflater, R.layout.switch_profile_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SwitchProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SwitchProfileListItemBinding>inflateInternal(inflater, R.layout.switch_profile_list_item, null, false, component);
  }

  @NonNull
  public static SwitchProfileListItemBinding bind(@NonNull View view) {
    // Uses the default component, the same as the inflate paths.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchProfileListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for the view, so only
    // switch_profile_list_item views produce this type.
    return (SwitchProfileListItemBinding)bind(component, view, R.layout.switch_profile_list_item);
  }
}
