/*
 * Exposes the views of the personal-information contacts screen as typed, final fields and offers
 * the ways to inflate or attach this binding. The overloads without a component pass the default
 * binding component to deprecated variants. Those variants give the layout id to ViewDataBinding,
 * which inflates or attaches the layout and builds the concrete subclass. That subclass fills each
 * field exactly once through the protected constructor, after which callers reach the views only
 * through these fields.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.ebankitonboardingui.R;

/**
 * Binding for fragment_onboarding_personal_information_contacts: the views that its fragment looks up.
 */
public abstract class FragmentOnboardingPersonalInformationContactsBinding extends ViewDataBinding {
  /**
   * Email entry field; the subclass takes it from slot 9 of its bindings array.
   */
  @NonNull
  public final EbkTextField personalInformationContactsEmailTf;

  @NonNull
  public final TextView personalInformationContactsEmailTitle;

  /**
   * Root view of the layout, taken from slot 0 of the bindings array.
   */
  @NonNull
  public final LinearLayout personalInformationContactsLl;

  @NonNull
  public final TextView personalInformationContactsMessage;

  /**
   * Number entry field, in slot 7. It has the same type as the email field, so only the argument
   * order keeps the two apart.
   */
  @NonNull
  public final EbkTextField personalInformationContactsNumberTf;

  @NonNull
  public final TextView personalInformationContactsNumberTitle;

  /**
   * Picker view, in slot 6.
   */
  @NonNull
  public final EbkPickerView personalInformationContactsPrefixPv;

  @NonNull
  public final TextView personalInformationContactsTitle;

  /**
   * The progress tracker itself, in slot 2. It is separate from the LinearLayout field below,
   * which comes from slot 1.
   */
  @NonNull
  public final EbkProgressTrackerView personalInformationContactsTracker;

  @NonNull
  public final LinearLayout personalInformationContactsTrackerLl;

  /**
   * Parameters come in alphabetical order of field name, which differs from the slot order the
   * subclass uses. Swapping two arguments of the same type, such as the two EbkTextFields or the
   * four TextViews, would still compile but would bind the wrong view.
   */
  protected FragmentOnboardingPersonalInformationContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkTextField personalInformationContactsEmailTf, TextView personalInformationContactsEmailTitle, LinearLayout personalInformationContactsLl, TextView personalInformationContactsMessage, EbkTextField personalInformationContactsNumberTf, TextView personalInformationContactsNumberTitle, EbkPickerView personalInformationContactsPrefixPv, TextView personalInformationContactsTitle, EbkProgressTrackerView personalInformationContactsTracker, LinearLayout personalInformationContactsTrackerLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personalInformationContactsEmailTf = personalInformationContactsEmailTf;
    this.personalInformationContactsEmailTitle = personalInformationContactsEmailTitle;
    this.personalInformationContactsLl = personalInformationContactsLl;
    this.personalInformationContactsMessage = personalInformationContactsMessage;
    this.personalInformationContactsNumberTf = personalInformationContactsNumberTf;
    this.personalInformationContactsNumberTitle = personalInformationContactsNumberTitle;
    this.personalInformationContactsPrefixPv = personalInformationContactsPrefixPv;
    this.personalInformationContactsTitle = personalInformationContactsTitle;
    this.personalInformationContactsTracker = personalInformationContactsTracker;
    this.personalInformationContactsTrackerLl = personalInformationContactsTrackerLl;
  }

  @NonNull
  public static FragmentOnboardingPersonalInformationContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new views are added to root. When it is false, root only
    // lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingPersonalInformationContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding uses the layout id both to inflate the layout and to find the binding class
    // the mapper pairs with it.
    return ViewDataBinding.<FragmentOnboardingPersonalInformationContactsBinding>inflateInternal(inflater, R.layout.fragment_onboarding_personal_information_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingPersonalInformationContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingPersonalInformationContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false for attach, matching the shorter overload.
    return ViewDataBinding.<FragmentOnboardingPersonalInformationContactsBinding>inflateInternal(inflater, R.layout.fragment_onboarding_personal_information_contacts, null, false, component);
  }

  /**
   * The view must be this layout's root and still hold its layout tag. Binding clears that tag, so
   * the same view cannot be found again by tag afterwards.
   */
  public static FragmentOnboardingPersonalInformationContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingPersonalInformationContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only if the mapper returns this class's subclass for the layout id.
    return (FragmentOnboardingPersonalInformationContactsBinding)bind(component, view, R.layout.fragment_onboarding_personal_information_contacts);
  }
}
