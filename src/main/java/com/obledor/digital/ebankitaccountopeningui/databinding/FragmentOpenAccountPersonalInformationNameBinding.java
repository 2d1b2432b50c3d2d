/*
 * Gives typed access to the nine views of the personal information name layout and creates the
 * binding. Each inflate overload inflates that layout through ViewDataBinding.inflateInternal, and
 * each bind overload wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which take the component
 * as Object. The constructor only stores the views that
 * FragmentOpenAccountPersonalInformationNameBindingImpl pulled out of the inflated tree, so each
 * field is set once and then fixed. The index table in that subclass decides which view lands in
 * which field.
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
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

/**
 * Binding for fragment_open_account_personal_information_name: the views that its fragment looks up.
 */
public abstract class FragmentOpenAccountPersonalInformationNameBinding extends ViewDataBinding {
  /**
   * Slot 7 of the binding array that FragmentOpenAccountPersonalInformationNameBindingImpl fills.
   */
  @NonNull
  public final EbkDateSelectorView personalInformationBirthdayDsv;

  @NonNull
  public final EbkTextField personalInformationFirstNameTf;

  @NonNull
  public final EbkTextField personalInformationLastNameTf;

  @NonNull
  public final TextView personalInformationNameHeaderMessage;

  @NonNull
  public final TextView personalInformationNameInfoMessage;

  /**
   * Slot 0 of the binding array: the layout's root view, found by its binding tag rather than by
   * an id. It is the same view that is passed as _root.
   */
  @NonNull
  public final LinearLayout personalInformationNameLl;

  @NonNull
  public final EbkProgressTrackerView personalInformationNameProgressTracker;

  /**
   * Slot 1 of the binding array, the first entry in the subclass's id table.
   */
  @NonNull
  public final LinearLayout personalInformationNameTrackerLl;

  @NonNull
  public final EbkPickerView personalInformationNationalityPv;

  /**
   * _localFieldCount is the number of observables the binding watches; the subclass passes 0. The
   * views arrive already cast, and this parameter order must match the casts in the subclass
   * constructor, or views land in the wrong fields.
   */
  protected FragmentOpenAccountPersonalInformationNameBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkDateSelectorView personalInformationBirthdayDsv, EbkTextField personalInformationFirstNameTf, EbkTextField personalInformationLastNameTf, TextView personalInformationNameHeaderMessage, TextView personalInformationNameInfoMessage, LinearLayout personalInformationNameLl, EbkProgressTrackerView personalInformationNameProgressTracker, LinearLayout personalInformationNameTrackerLl, EbkPickerView personalInformationNationalityPv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personalInformationBirthdayDsv = personalInformationBirthdayDsv;
    this.personalInformationFirstNameTf = personalInformationFirstNameTf;
    this.personalInformationLastNameTf = personalInformationLastNameTf;
    this.personalInformationNameHeaderMessage = personalInformationNameHeaderMessage;
    this.personalInformationNameInfoMessage = personalInformationNameInfoMessage;
    this.personalInformationNameLl = personalInformationNameLl;
    this.personalInformationNameProgressTracker = personalInformationNameProgressTracker;
    this.personalInformationNameTrackerLl = personalInformationNameTrackerLl;
    this.personalInformationNationalityPv = personalInformationNationalityPv;
  }

  @NonNull
  public static FragmentOpenAccountPersonalInformationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless
    // DataBindingUtil.setDefaultComponent was called. root supplies the layout params, and
    // attachToRoot decides whether the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentOpenAccountPersonalInformationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout's resource id and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<FragmentOpenAccountPersonalInformationNameBinding>inflateInternal(inflater, R.layout.fragment_open_account_personal_information_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenAccountPersonalInformationNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view gets no layout params from a container and is not attached;
    // the caller must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountPersonalInformationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root with attachToRoot false, so this path never adds the view to anything.
    return ViewDataBinding.<FragmentOpenAccountPersonalInformationNameBinding>inflateInternal(inflater, R.layout.fragment_open_account_personal_information_name, null, false, component);
  }

  public static FragmentOpenAccountPersonalInformationNameBinding bind(@NonNull View view) {
    // Binds a view that was already inflated without inflating it again. The view must be the root
    // of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenAccountPersonalInformationNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the view's tag can be matched against this layout before the
    // binding is created.
    return (FragmentOpenAccountPersonalInformationNameBinding)bind(component, view, R.layout.fragment_open_account_personal_information_name);
  }
}
