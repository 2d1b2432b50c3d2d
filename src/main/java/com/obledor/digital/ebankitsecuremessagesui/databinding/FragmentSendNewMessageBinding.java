/*
 * Holds typed references to the seven views of the fragment_send_new_message layout. It also
 * offers static ways to build such a holder, either by inflating that layout or by wrapping a view
 * already inflated from it. The inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to their deprecated counterparts. Only those counterparts
 * call ViewDataBinding with the layout id. All fields are final and set in the protected
 * constructor, which the subclass calls with views cast from its mapped array.
 */
package com.obledor.digital.ebankitsecuremessagesui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.ebankitsecuremessagesui.R;

public abstract class FragmentSendNewMessageBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout messageCl;

  @NonNull
  public final EbkLargeTextField messageEbkLargeTextField;

  @NonNull
  public final EbkPickerView messageSubSubjectTypeEbkPicker;

  @NonNull
  public final EbkPickerView messageSubjectTypeEbkPicker;

  @NonNull
  public final EbkPickerView messageTypeEbkPicker;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final EbkTextField subjectEbkTextField;

  /**
   * Each argument arrives already cast from the subclass's bindings array. _localFieldCount tells
   * ViewDataBinding how many observable fields to track, and the subclass passes 0.
   */
  protected FragmentSendNewMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout messageCl, EbkLargeTextField messageEbkLargeTextField,
      EbkPickerView messageSubSubjectTypeEbkPicker, EbkPickerView messageSubjectTypeEbkPicker,
      EbkPickerView messageTypeEbkPicker, NestedScrollView nestedScrollView,
      EbkTextField subjectEbkTextField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageCl = messageCl;
    this.messageEbkLargeTextField = messageEbkLargeTextField;
    this.messageSubSubjectTypeEbkPicker = messageSubSubjectTypeEbkPicker;
    this.messageSubjectTypeEbkPicker = messageSubjectTypeEbkPicker;
    this.messageTypeEbkPicker = messageTypeEbkPicker;
    this.nestedScrollView = nestedScrollView;
    this.subjectEbkTextField = subjectEbkTextField;
  }

  @NonNull
  public static FragmentSendNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both public inflate paths end in inflateInternal with the same layout id, so they differ
    // only in how the component is chosen.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the layout inflater unchanged, so with attachToRoot true the
    // inflated view is added under root.
    return ViewDataBinding.<FragmentSendNewMessageBinding>inflateInternal(inflater, R.layout.fragment_send_new_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back with no parent and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentSendNewMessageBinding>inflateInternal(inflater, R.layout.fragment_send_new_message, null, false, component);
  }

  public static FragmentSendNewMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendNewMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when ViewDataBinding.bind yields a binding for this layout id, which
    // requires the view to have been inflated from fragment_send_new_message.
    return (FragmentSendNewMessageBinding)bind(component, view, R.layout.fragment_send_new_message);
  }
}
