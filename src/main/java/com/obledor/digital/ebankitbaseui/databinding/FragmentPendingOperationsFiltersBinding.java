/*
 * Holds typed, final references to the views of the fragment_pending_operations_filters layout, so
 * callers can reach the filter controls without looking each one up by id. Callers get an instance
 * from a static inflate method, which builds the view tree from that layout, or from bind, which
 * wraps a view tree that already exists. Both paths end in ViewDataBinding, and because this class
 * is abstract, the instance returned is always a concrete subclass that has passed every view
 * through the protected constructor. Each overload without a component argument delegates to a
 * deprecated overload, supplying DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitbaseui.databinding;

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

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

/**
 * Abstract, so it cannot be built directly; the static methods below are the intended way to get
 * one, and each returns a subclass instance typed as this class. All fields are public final and
 * set once, so a caller may read them at any time after construction but cannot swap a view out.
 */
public abstract class FragmentPendingOperationsFiltersBinding extends ViewDataBinding {
  @NonNull
  public final EbkDateSelectorView ebkCreationDateEndDatePicker;

  @NonNull
  public final EbkDateSelectorView ebkCreationDateStartDatePicker;

  /**
   * Each of the EbkExpandableView fields below is paired with a LinearLayout, a ConstraintLayout
   * and a plain View that share its name stem (Account, Amount, CreationDate, ExpirationDate,
   * Operation). These are five parallel groups of four fields each, and the constructor assigns
   * them in that same order.
   */
  @NonNull
  public final EbkExpandableView ebkExpandableAccountLayout;

  @NonNull
  public final LinearLayout ebkExpandableAccountLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableAccountLayoutHeader;

  /**
   * Typed as plain View rather than a subclass, so only View methods are reachable through this
   * reference without a cast.
   */
  @NonNull
  public final View ebkExpandableAccountLineDivider;

  @NonNull
  public final EbkExpandableView ebkExpandableAmountLayout;

  @NonNull
  public final LinearLayout ebkExpandableAmountLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableAmountLayoutHeader;

  @NonNull
  public final View ebkExpandableAmountLineDivider;

  @NonNull
  public final EbkExpandableView ebkExpandableCreationDateLayout;

  @NonNull
  public final LinearLayout ebkExpandableCreationDateLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableCreationDateLayoutHeader;

  @NonNull
  public final View ebkExpandableCreationDateLineDivider;

  @NonNull
  public final EbkExpandableView ebkExpandableExpirationDateLayout;

  @NonNull
  public final LinearLayout ebkExpandableExpirationDateLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableExpirationDateLayoutHeader;

  @NonNull
  public final View ebkExpandableExpirationDateLineDivider;

  @NonNull
  public final EbkExpandableView ebkExpandableOperationLayout;

  @NonNull
  public final LinearLayout ebkExpandableOperationLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableOperationLayoutHeader;

  @NonNull
  public final View ebkExpandableOperationLineDivider;

  /**
   * Together with the two creation-date selectors at the top, this makes four EbkDateSelectorView
   * fields. Because they share a type, the compiler cannot catch a start/end or
   * creation/expiration mix-up in the constructor's argument order.
   */
  @NonNull
  public final EbkDateSelectorView ebkExpirationDateEndDatePicker;

  @NonNull
  public final EbkDateSelectorView ebkExpirationDateStartDatePicker;

  /**
   * Each of the five name stems also has four header fields: a TextView description, an ImageView
   * expand icon, a LinearLayout panel and a TextView title. That gives twenty fields, ordered here
   * alphabetically by stem.
   */
  @NonNull
  public final TextView ebkGroupListAccountItemHeaderDescription;

  @NonNull
  public final ImageView ebkGroupListAccountItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout ebkGroupListAccountItemHeaderPanel;

  @NonNull
  public final TextView ebkGroupListAccountItemHeaderTitle;

  @NonNull
  public final TextView ebkGroupListAmountItemHeaderDescription;

  @NonNull
  public final ImageView ebkGroupListAmountItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout ebkGroupListAmountItemHeaderPanel;

  @NonNull
  public final TextView ebkGroupListAmountItemHeaderTitle;

  @NonNull
  public final TextView ebkGroupListCreationDateItemHeaderDescription;

  @NonNull
  public final ImageView ebkGroupListCreationDateItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout ebkGroupListCreationDateItemHeaderPanel;

  @NonNull
  public final TextView ebkGroupListCreationDateItemHeaderTitle;

  @NonNull
  public final TextView ebkGroupListExpirationDateItemHeaderDescription;

  @NonNull
  public final ImageView ebkGroupListExpirationDateItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout ebkGroupListExpirationDateItemHeaderPanel;

  @NonNull
  public final TextView ebkGroupListExpirationDateItemHeaderTitle;

  @NonNull
  public final TextView ebkGroupListOperationItemHeaderDescription;

  @NonNull
  public final ImageView ebkGroupListOperationItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout ebkGroupListOperationItemHeaderPanel;

  @NonNull
  public final TextView ebkGroupListOperationItemHeaderTitle;

  /**
   * The fields from here down use the fragmentPendingOperationsFilters prefix. There are three
   * EbkTextField inputs, five EbkPickerView selectors, one EbkButton and two container layouts.
   */
  @NonNull
  public final EbkTextField fragmentPendingOperationsFiltersBeneficiaryAccountTf;

  /**
   * Typed as ConstraintLayout, unlike fragmentPendingOperationsFiltersLl below, which is a
   * LinearLayout; code that changes layout params on either one must use the matching LayoutParams
   * class.
   */
  @NonNull
  public final ConstraintLayout fragmentPendingOperationsFiltersCl;

  @NonNull
  public final EbkPickerView fragmentPendingOperationsFiltersCreatorPv;

  @NonNull
  public final EbkPickerView fragmentPendingOperationsFiltersCurrencyPv;

  @NonNull
  public final EbkButton fragmentPendingOperationsFiltersDoneButton;

  @NonNull
  public final LinearLayout fragmentPendingOperationsFiltersLl;

  /**
   * The maximum and minimum amount fields share the EbkTextField type, so swapping them in the
   * constructor's arguments would compile and silently reverse the two inputs.
   */
  @NonNull
  public final EbkTextField fragmentPendingOperationsFiltersMaximumAmountTf;

  @NonNull
  public final EbkTextField fragmentPendingOperationsFiltersMinimumAmountTf;

  @NonNull
  public final EbkPickerView fragmentPendingOperationsFiltersSourceAccountPv;

  @NonNull
  public final EbkPickerView fragmentPendingOperationsFiltersStatusPv;

  @NonNull
  public final EbkPickerView fragmentPendingOperationsFiltersTypePv;

  /**
   * Takes the binding component, the root view and the local field count for the base class, then
   * one argument per field in declaration order. The caller must match that order exactly, because
   * many parameters share a type (for example, five EbkExpandableView and five TextView
   * description slots) and a swap would wire the wrong view without any error.
   */
  protected FragmentPendingOperationsFiltersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkDateSelectorView ebkCreationDateEndDatePicker,
      EbkDateSelectorView ebkCreationDateStartDatePicker,
      EbkExpandableView ebkExpandableAccountLayout,
      LinearLayout ebkExpandableAccountLayoutContent,
      ConstraintLayout ebkExpandableAccountLayoutHeader, View ebkExpandableAccountLineDivider,
      EbkExpandableView ebkExpandableAmountLayout, LinearLayout ebkExpandableAmountLayoutContent,
      ConstraintLayout ebkExpandableAmountLayoutHeader, View ebkExpandableAmountLineDivider,
      EbkExpandableView ebkExpandableCreationDateLayout,
      LinearLayout ebkExpandableCreationDateLayoutContent,
      ConstraintLayout ebkExpandableCreationDateLayoutHeader,
      View ebkExpandableCreationDateLineDivider, EbkExpandableView ebkExpandableExpirationDateLayout,
      LinearLayout ebkExpandableExpirationDateLayoutContent,
      ConstraintLayout ebkExpandableExpirationDateLayoutHeader,
      View ebkExpandableExpirationDateLineDivider,
      EbkExpandableView ebkExpandableOperationLayout,
      LinearLayout ebkExpandableOperationLayoutContent,
      ConstraintLayout ebkExpandableOperationLayoutHeader, View ebkExpandableOperationLineDivider,
      EbkDateSelectorView ebkExpirationDateEndDatePicker,
      EbkDateSelectorView ebkExpirationDateStartDatePicker,
      TextView ebkGroupListAccountItemHeaderDescription,
      ImageView ebkGroupListAccountItemHeaderExpandIcon,
      LinearLayout ebkGroupListAccountItemHeaderPanel,
      TextView ebkGroupListAccountItemHeaderTitle,
      TextView ebkGroupListAmountItemHeaderDescription,
      ImageView ebkGroupListAmountItemHeaderExpandIcon,
      LinearLayout ebkGroupListAmountItemHeaderPanel,
      TextView ebkGroupListAmountItemHeaderTitle,
      TextView ebkGroupListCreationDateItemHeaderDescription,
      ImageView ebkGroupListCreationDateItemHeaderExpandIcon,
      LinearLayout ebkGroupListCreationDateItemHeaderPanel,
      TextView ebkGroupListCreationDateItemHeaderTitle,
      TextView ebkGroupListExpirationDateItemHeaderDescription,
      ImageView ebkGroupListExpirationDateItemHeaderExpandIcon,
      LinearLayout ebkGroupListExpirationDateItemHeaderPanel,
      TextView ebkGroupListExpirationDateItemHeaderTitle,
      TextView ebkGroupListOperationItemHeaderDescription,
      ImageView ebkGroupListOperationItemHeaderExpandIcon,
      LinearLayout ebkGroupListOperationItemHeaderPanel,
      TextView ebkGroupListOperationItemHeaderTitle,
      EbkTextField fragmentPendingOperationsFiltersBeneficiaryAccountTf,
      ConstraintLayout fragmentPendingOperationsFiltersCl,
      EbkPickerView fragmentPendingOperationsFiltersCreatorPv,
      EbkPickerView fragmentPendingOperationsFiltersCurrencyPv,
      EbkButton fragmentPendingOperationsFiltersDoneButton,
      LinearLayout fragmentPendingOperationsFiltersLl,
      EbkTextField fragmentPendingOperationsFiltersMaximumAmountTf,
      EbkTextField fragmentPendingOperationsFiltersMinimumAmountTf,
      EbkPickerView fragmentPendingOperationsFiltersSourceAccountPv,
      EbkPickerView fragmentPendingOperationsFiltersStatusPv,
      EbkPickerView fragmentPendingOperationsFiltersTypePv) {
    // Must come first as Java requires; it hands the component, root and local field count
    // unchanged to ViewDataBinding, which keeps them for its own binding work.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one constructor argument into its final field; Java requires every
    // final field to be assigned exactly once here, so dropping a line fails compilation.
    this.ebkCreationDateEndDatePicker = ebkCreationDateEndDatePicker;
    this.ebkCreationDateStartDatePicker = ebkCreationDateStartDatePicker;
    this.ebkExpandableAccountLayout = ebkExpandableAccountLayout;
    this.ebkExpandableAccountLayoutContent = ebkExpandableAccountLayoutContent;
    this.ebkExpandableAccountLayoutHeader = ebkExpandableAccountLayoutHeader;
    this.ebkExpandableAccountLineDivider = ebkExpandableAccountLineDivider;
    this.ebkExpandableAmountLayout = ebkExpandableAmountLayout;
    this.ebkExpandableAmountLayoutContent = ebkExpandableAmountLayoutContent;
    this.ebkExpandableAmountLayoutHeader = ebkExpandableAmountLayoutHeader;
    this.ebkExpandableAmountLineDivider = ebkExpandableAmountLineDivider;
    this.ebkExpandableCreationDateLayout = ebkExpandableCreationDateLayout;
    this.ebkExpandableCreationDateLayoutContent = ebkExpandableCreationDateLayoutContent;
    this.ebkExpandableCreationDateLayoutHeader = ebkExpandableCreationDateLayoutHeader;
    this.ebkExpandableCreationDateLineDivider = ebkExpandableCreationDateLineDivider;
    this.ebkExpandableExpirationDateLayout = ebkExpandableExpirationDateLayout;
    this.ebkExpandableExpirationDateLayoutContent = ebkExpandableExpirationDateLayoutContent;
    this.ebkExpandableExpirationDateLayoutHeader = ebkExpandableExpirationDateLayoutHeader;
    this.ebkExpandableExpirationDateLineDivider = ebkExpandableExpirationDateLineDivider;
    this.ebkExpandableOperationLayout = ebkExpandableOperationLayout;
    this.ebkExpandableOperationLayoutContent = ebkExpandableOperationLayoutContent;
    this.ebkExpandableOperationLayoutHeader = ebkExpandableOperationLayoutHeader;
    this.ebkExpandableOperationLineDivider = ebkExpandableOperationLineDivider;
    this.ebkExpirationDateEndDatePicker = ebkExpirationDateEndDatePicker;
    this.ebkExpirationDateStartDatePicker = ebkExpirationDateStartDatePicker;
    this.ebkGroupListAccountItemHeaderDescription = ebkGroupListAccountItemHeaderDescription;
    this.ebkGroupListAccountItemHeaderExpandIcon = ebkGroupListAccountItemHeaderExpandIcon;
    this.ebkGroupListAccountItemHeaderPanel = ebkGroupListAccountItemHeaderPanel;
    this.ebkGroupListAccountItemHeaderTitle = ebkGroupListAccountItemHeaderTitle;
    this.ebkGroupListAmountItemHeaderDescription = ebkGroupListAmountItemHeaderDescription;
    this.ebkGroupListAmountItemHeaderExpandIcon = ebkGroupListAmountItemHeaderExpandIcon;
    this.ebkGroupListAmountItemHeaderPanel = ebkGroupListAmountItemHeaderPanel;
    this.ebkGroupListAmountItemHeaderTitle = ebkGroupListAmountItemHeaderTitle;
    this.ebkGroupListCreationDateItemHeaderDescription = ebkGroupListCreationDateItemHeaderDescription;
    this.ebkGroupListCreationDateItemHeaderExpandIcon = ebkGroupListCreationDateItemHeaderExpandIcon;
    this.ebkGroupListCreationDateItemHeaderPanel = ebkGroupListCreationDateItemHeaderPanel;
    this.ebkGroupListCreationDateItemHeaderTitle = ebkGroupListCreationDateItemHeaderTitle;
    this.ebkGroupListExpirationDateItemHeaderDescription = ebkGroupListExpirationDateItemHeaderDescription;
    this.ebkGroupListExpirationDateItemHeaderExpandIcon = ebkGroupListExpirationDateItemHeaderExpandIcon;
    this.ebkGroupListExpirationDateItemHeaderPanel = ebkGroupListExpirationDateItemHeaderPanel;
    this.ebkGroupListExpirationDateItemHeaderTitle = ebkGroupListExpirationDateItemHeaderTitle;
    this.ebkGroupListOperationItemHeaderDescription = ebkGroupListOperationItemHeaderDescription;
    this.ebkGroupListOperationItemHeaderExpandIcon = ebkGroupListOperationItemHeaderExpandIcon;
    this.ebkGroupListOperationItemHeaderPanel = ebkGroupListOperationItemHeaderPanel;
    this.ebkGroupListOperationItemHeaderTitle = ebkGroupListOperationItemHeaderTitle;
    this.fragmentPendingOperationsFiltersBeneficiaryAccountTf = fragmentPendingOperationsFiltersBeneficiaryAccountTf;
    this.fragmentPendingOperationsFiltersCl = fragmentPendingOperationsFiltersCl;
    this.fragmentPendingOperationsFiltersCreatorPv = fragmentPendingOperationsFiltersCreatorPv;
    this.fragmentPendingOperationsFiltersCurrencyPv = fragmentPendingOperationsFiltersCurrencyPv;
    this.fragmentPendingOperationsFiltersDoneButton = fragmentPendingOperationsFiltersDoneButton;
    this.fragmentPendingOperationsFiltersLl = fragmentPendingOperationsFiltersLl;
    this.fragmentPendingOperationsFiltersMaximumAmountTf = fragmentPendingOperationsFiltersMaximumAmountTf;
    this.fragmentPendingOperationsFiltersMinimumAmountTf = fragmentPendingOperationsFiltersMinimumAmountTf;
    this.fragmentPendingOperationsFiltersSourceAccountPv = fragmentPendingOperationsFiltersSourceAccountPv;
    this.fragmentPendingOperationsFiltersStatusPv = fragmentPendingOperationsFiltersStatusPv;
    this.fragmentPendingOperationsFiltersTypePv = fragmentPendingOperationsFiltersTypePv;
  }

  /**
   * Typical entry point when a parent ViewGroup is known. The parent lets the inflater resolve the
   * root element's layout params, and attachToRoot decides whether the inflated tree is also added
   * to that parent.
   */
  @NonNull
  public static FragmentPendingOperationsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, adding the default component so callers need not
    // deal with the deprecated component parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, but the other three-argument inflate still routes through it. Removing it would
   * break that overload.
   */
  @Deprecated
  @NonNull
  public static FragmentPendingOperationsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the layout id R.layout.fragment_pending_operations_filters; passing a different layout
    // here would make the result mismatch the fields this class declares.
    return ViewDataBinding.<FragmentPendingOperationsFiltersBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_filters, root, attachToRoot, component);
  }

  /**
   * For cases with no parent at hand; the result is not attached anywhere and the caller must add
   * its root to a view hierarchy itself.
   */
  @NonNull
  public static FragmentPendingOperationsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the deprecated two-argument overload below, supplying the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that still does the work for the single-argument inflate above.
   */
  @Deprecated
  @NonNull
  public static FragmentPendingOperationsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attachToRoot, so the root's layout params from the
    // XML are not resolved against any parent until the view is added somewhere.
    return ViewDataBinding.<FragmentPendingOperationsFiltersBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_filters, null, false, component);
  }

  /**
   * Wraps a view that was inflated from this layout by other means, instead of inflating a new
   * tree.
   */
  public static FragmentPendingOperationsFiltersBinding bind(@NonNull View view) {
    // Supplies the default component and defers to the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet it is the only overload of bind here that calls the base class, so the
   * one-argument bind depends on it.
   */
  @Deprecated
  public static FragmentPendingOperationsFiltersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base class returns a binding for this layout id; the id passed must be
    // the same layout that the inflate methods use.
    return (FragmentPendingOperationsFiltersBinding)bind(component, view, R.layout.fragment_pending_operations_filters);
  }
}
