/*
 * Declares the binding type for fragment_cl_schedule_options_recurrent. It exposes start and end
 * date selectors, a frequency picker inside a NestedScrollView, and a text field for a transaction
 * count. All inflate and bind overloads pass this layout id to ViewDataBinding, and
 * DataBinderMapperImpl.getDataBinder returns FragmentClScheduleOptionsRecurrentBindingImpl when
 * the root tag matches. The fields are final and set once, so they point at the same views for the
 * binding's whole life.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplacebaseui.R;

public abstract class FragmentClScheduleOptionsRecurrentBinding extends ViewDataBinding {

  @NonNull
  public final EbkDateSelectorView recurrentEndDatePicker;

  @NonNull
  public final NestedScrollView recurrentFrequencyNsv;

  @NonNull
  public final EbkPickerView recurrentFrequencyPv;

  @NonNull
  public final EbkTextField recurrentNumberTransactionsTF;

  @NonNull
  public final EbkDateSelectorView recurrentStartDatePicker;

  /**
   * Callers pass views by position in this alphabetical order, so swapping two arguments of the
   * same type, such as the two date selectors, would compile but wire up the wrong views.
   */
  protected FragmentClScheduleOptionsRecurrentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkDateSelectorView recurrentEndDatePicker,
      NestedScrollView recurrentFrequencyNsv, EbkPickerView recurrentFrequencyPv,
      EbkTextField recurrentNumberTransactionsTF, EbkDateSelectorView recurrentStartDatePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recurrentEndDatePicker = recurrentEndDatePicker;
    this.recurrentFrequencyNsv = recurrentFrequencyNsv;
    this.recurrentFrequencyPv = recurrentFrequencyPv;
    this.recurrentNumberTransactionsTF = recurrentNumberTransactionsTF;
    this.recurrentStartDatePicker = recurrentStartDatePicker;
  }

  @NonNull
  public static FragmentClScheduleOptionsRecurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClScheduleOptionsRecurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClScheduleOptionsRecurrentBinding>inflateInternal(inflater, R.layout.fragment_cl_schedule_options_recurrent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClScheduleOptionsRecurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClScheduleOptionsRecurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, which leaves the caller to add the root view.
    return ViewDataBinding.<FragmentClScheduleOptionsRecurrentBinding>inflateInternal(inflater, R.layout.fragment_cl_schedule_options_recurrent, null, false, component);
  }

  @NonNull
  public static FragmentClScheduleOptionsRecurrentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClScheduleOptionsRecurrentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A view with no tag makes the mapper throw RuntimeException, and a view with any other tag
    // makes it throw IllegalArgumentException.
    return (FragmentClScheduleOptionsRecurrentBinding)bind(component, view, R.layout.fragment_cl_schedule_options_recurrent);
  }
}
