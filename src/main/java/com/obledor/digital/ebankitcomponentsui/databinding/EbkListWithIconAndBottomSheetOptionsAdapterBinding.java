/*
 * Wraps a layout whose only bound view is an EbkItemWithIconAndBottomSheetOptionsView and exposes
 * it as a field. Static inflate and bind entry points serve
 * R.layout.ebk_list_with_icon_and_bottom_sheet_options_adapter. The shorter overloads forward to
 * the deprecated ones with DataBindingUtil's default component, and those call
 * ViewDataBinding.inflateInternal or the base bind.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.EbkItemWithIconAndBottomSheetOptionsView;

public abstract class EbkListWithIconAndBottomSheetOptionsAdapterBinding extends ViewDataBinding {
  @NonNull
  public final EbkItemWithIconAndBottomSheetOptionsView ebkItemWithIconAndBottomSheetOptionsView;

  /**
   * The concrete subclass passes the root view, slot 0, as the item view, so this field and the
   * binding's root are the same object.
   */
  protected EbkListWithIconAndBottomSheetOptionsAdapterBinding(Object _bindingComponent,
      View _root, int _localFieldCount,
      EbkItemWithIconAndBottomSheetOptionsView ebkItemWithIconAndBottomSheetOptionsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkItemWithIconAndBottomSheetOptionsView = ebkItemWithIconAndBottomSheetOptionsView;
  }

  @NonNull
  public static EbkListWithIconAndBottomSheetOptionsAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EbkListWithIconAndBottomSheetOptionsAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<EbkListWithIconAndBottomSheetOptionsAdapterBinding>inflateInternal(inflater, R.layout.ebk_list_with_icon_and_bottom_sheet_options_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static EbkListWithIconAndBottomSheetOptionsAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EbkListWithIconAndBottomSheetOptionsAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated item view gets no layout parameters from a container.
    return ViewDataBinding.<EbkListWithIconAndBottomSheetOptionsAdapterBinding>inflateInternal(inflater, R.layout.ebk_list_with_icon_and_bottom_sheet_options_adapter, null, false, component);
  }

  public static EbkListWithIconAndBottomSheetOptionsAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkListWithIconAndBottomSheetOptionsAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view of this layout and casts it to this type.
    return (EbkListWithIconAndBottomSheetOptionsAdapterBinding)bind(component, view, R.layout.ebk_list_with_icon_and_bottom_sheet_options_adapter);
  }
}
