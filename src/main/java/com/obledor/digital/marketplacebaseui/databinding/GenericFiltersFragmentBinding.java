/*
 * Holds typed references to the views of the filter screen layout
 * `R.layout.generic_filters_fragment` and gives static ways to create them. Each view is a public
 * final field set once by the protected constructor, which a concrete subclass calls with the
 * views it found in the inflated tree. The `inflate` overloads create a new view tree through
 * `ViewDataBinding.inflateInternal`. The `bind` overloads attach to a tree that already exists
 * through `ViewDataBinding.bind`. Every overload without a component argument passes
 * `DataBindingUtil.getDefaultComponent()`. The views form five `EbkExpandableView` sections, each
 * with a header, a header panel and a content container, plus one `EbkButton`.
 */
package com.obledor.digital.marketplacebaseui.databinding;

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
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplacebaseui.R;

public abstract class GenericFiltersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EbkPickerView accountsTypePicker;

  @NonNull
  public final EbkDateSelectorView endDatePicker;

  /**
   * Each expandable section is described by three fields: the `EbkExpandableView` itself, its
   * `LinearLayout` content container and its `ConstraintLayout` header; the account, amount,
   * cheque number, creation date and operation sections all follow this pattern.
   */
  @NonNull
  public final EbkExpandableView expandableAccountLayout;

  @NonNull
  public final LinearLayout expandableAccountLayoutContent;

  @NonNull
  public final ConstraintLayout expandableAccountLayoutHeader;

  @NonNull
  public final EbkExpandableView expandableAmountLayout;

  @NonNull
  public final LinearLayout expandableAmountLayoutContent;

  @NonNull
  public final ConstraintLayout expandableAmountLayoutHeader;

  @NonNull
  public final EbkExpandableView expandableChequeNumberLayout;

  @NonNull
  public final LinearLayout expandableChequeNumberLayoutContent;

  @NonNull
  public final ConstraintLayout expandableChequeNumberLayoutHeader;

  @NonNull
  public final EbkExpandableView expandableCreationDateLayout;

  @NonNull
  public final LinearLayout expandableCreationDateLayoutContent;

  @NonNull
  public final ConstraintLayout expandableCreationDateLayoutHeader;

  @NonNull
  public final EbkExpandableView expandableOperationLayout;

  @NonNull
  public final LinearLayout expandableOperationLayoutContent;

  @NonNull
  public final ConstraintLayout expandableOperationLayoutHeader;

  /**
   * The single button in the layout; it belongs to none of the five sections.
   */
  @NonNull
  public final EbkButton fragmentFiltersDoneButton;

  /**
   * Each section header panel has four views: a description `TextView`, an expand `ImageView`, the
   * `LinearLayout` panel and a title `TextView`; the account, amount, cheque number, creation date
   * and operation groups repeat this set.
   */
  @NonNull
  public final TextView groupListAccountItemHeaderDescription;

  @NonNull
  public final ImageView groupListAccountItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout groupListAccountItemHeaderPanel;

  @NonNull
  public final TextView groupListAccountItemHeaderTitle;

  @NonNull
  public final TextView groupListAmountItemHeaderDescription;

  @NonNull
  public final ImageView groupListAmountItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout groupListAmountItemHeaderPanel;

  @NonNull
  public final TextView groupListAmountItemHeaderTitle;

  @NonNull
  public final TextView groupListChequeNumberItemHeaderDescription;

  @NonNull
  public final ImageView groupListChequeNumberItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout groupListChequeNumberItemHeaderPanel;

  @NonNull
  public final TextView groupListChequeNumberItemHeaderTitle;

  @NonNull
  public final TextView groupListCreationDateItemHeaderDescription;

  @NonNull
  public final ImageView groupListCreationDateItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout groupListCreationDateItemHeaderPanel;

  @NonNull
  public final TextView groupListCreationDateItemHeaderTitle;

  @NonNull
  public final TextView groupListOperationItemHeaderDescription;

  @NonNull
  public final ImageView groupListOperationItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout groupListOperationItemHeaderPanel;

  @NonNull
  public final TextView groupListOperationItemHeaderTitle;

  /**
   * The four `EbkTextField` fields share one type and sit side by side in the constructor's
   * parameter list, so the subclass has to pass them in exactly the order declared here.
   */
  @NonNull
  public final EbkTextField maxAmountEbkTxtField;

  @NonNull
  public final EbkTextField maxChequeNumberEbkTxtField;

  @NonNull
  public final EbkTextField minAmountEbkTxtField;

  @NonNull
  public final EbkTextField minChequeNumberEbkTxtField;

  /**
   * The remaining pickers and date selectors are not grouped by section in this class; fields and
   * parameters are in alphabetical order, not in layout order.
   */
  @NonNull
  public final EbkPickerView scheduleTypePicker;

  @NonNull
  public final EbkDateSelectorView startDatePicker;

  @NonNull
  public final EbkPickerView statusPicker;

  @NonNull
  public final EbkPickerView targetAccountsPicker;

  @NonNull
  public final EbkPickerView transferMethodPicker;

  /**
   * Parameters mirror the fields in the same alphabetical order, and many neighbours share a type
   * (four `EbkTextField`, five `EbkPickerView`, two `EbkDateSelectorView`). Passing two of them in
   * swapped order would still compile but would wire the wrong view to a field. `_localFieldCount`
   * is the number of observable fields the base class tracks for this layout.
   */
  protected GenericFiltersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EbkPickerView accountsTypePicker, EbkDateSelectorView endDatePicker,
      EbkExpandableView expandableAccountLayout, LinearLayout expandableAccountLayoutContent,
      ConstraintLayout expandableAccountLayoutHeader, EbkExpandableView expandableAmountLayout,
      LinearLayout expandableAmountLayoutContent, ConstraintLayout expandableAmountLayoutHeader,
      EbkExpandableView expandableChequeNumberLayout,
      LinearLayout expandableChequeNumberLayoutContent,
      ConstraintLayout expandableChequeNumberLayoutHeader,
      EbkExpandableView expandableCreationDateLayout,
      LinearLayout expandableCreationDateLayoutContent,
      ConstraintLayout expandableCreationDateLayoutHeader,
      EbkExpandableView expandableOperationLayout, LinearLayout expandableOperationLayoutContent,
      ConstraintLayout expandableOperationLayoutHeader,
      EbkButton fragmentFiltersDoneButton, TextView groupListAccountItemHeaderDescription,
      ImageView groupListAccountItemHeaderExpandIcon,
      LinearLayout groupListAccountItemHeaderPanel, TextView groupListAccountItemHeaderTitle,
      TextView groupListAmountItemHeaderDescription, ImageView groupListAmountItemHeaderExpandIcon,
      LinearLayout groupListAmountItemHeaderPanel, TextView groupListAmountItemHeaderTitle,
      TextView groupListChequeNumberItemHeaderDescription,
      ImageView groupListChequeNumberItemHeaderExpandIcon,
      LinearLayout groupListChequeNumberItemHeaderPanel,
      TextView groupListChequeNumberItemHeaderTitle,
      TextView groupListCreationDateItemHeaderDescription,
      ImageView groupListCreationDateItemHeaderExpandIcon,
      LinearLayout groupListCreationDateItemHeaderPanel,
      TextView groupListCreationDateItemHeaderTitle,
      TextView groupListOperationItemHeaderDescription,
      ImageView groupListOperationItemHeaderExpandIcon,
      LinearLayout groupListOperationItemHeaderPanel,
      TextView groupListOperationItemHeaderTitle, EbkTextField maxAmountEbkTxtField,
      EbkTextField maxChequeNumberEbkTxtField, EbkTextField minAmountEbkTxtField,
      EbkTextField minChequeNumberEbkTxtField, EbkPickerView scheduleTypePicker,
      EbkDateSelectorView startDatePicker, EbkPickerView statusPicker,
      EbkPickerView targetAccountsPicker, EbkPickerView transferMethodPicker) {
    // The base constructor runs before the fields are assigned, so base-class setup cannot read
    // these view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountsTypePicker = accountsTypePicker;
    this.endDatePicker = endDatePicker;
    this.expandableAccountLayout = expandableAccountLayout;
    this.expandableAccountLayoutContent = expandableAccountLayoutContent;
    this.expandableAccountLayoutHeader = expandableAccountLayoutHeader;
    this.expandableAmountLayout = expandableAmountLayout;
    this.expandableAmountLayoutContent = expandableAmountLayoutContent;
    this.expandableAmountLayoutHeader = expandableAmountLayoutHeader;
    this.expandableChequeNumberLayout = expandableChequeNumberLayout;
    this.expandableChequeNumberLayoutContent = expandableChequeNumberLayoutContent;
    this.expandableChequeNumberLayoutHeader = expandableChequeNumberLayoutHeader;
    this.expandableCreationDateLayout = expandableCreationDateLayout;
    this.expandableCreationDateLayoutContent = expandableCreationDateLayoutContent;
    this.expandableCreationDateLayoutHeader = expandableCreationDateLayoutHeader;
    this.expandableOperationLayout = expandableOperationLayout;
    this.expandableOperationLayoutContent = expandableOperationLayoutContent;
    this.expandableOperationLayoutHeader = expandableOperationLayoutHeader;
    this.fragmentFiltersDoneButton = fragmentFiltersDoneButton;
    this.groupListAccountItemHeaderDescription = groupListAccountItemHeaderDescription;
    this.groupListAccountItemHeaderExpandIcon = groupListAccountItemHeaderExpandIcon;
    this.groupListAccountItemHeaderPanel = groupListAccountItemHeaderPanel;
    this.groupListAccountItemHeaderTitle = groupListAccountItemHeaderTitle;
    this.groupListAmountItemHeaderDescription = groupListAmountItemHeaderDescription;
    this.groupListAmountItemHeaderExpandIcon = groupListAmountItemHeaderExpandIcon;
    this.groupListAmountItemHeaderPanel = groupListAmountItemHeaderPanel;
    this.groupListAmountItemHeaderTitle = groupListAmountItemHeaderTitle;
    this.groupListChequeNumberItemHeaderDescription = groupListChequeNumberItemHeaderDescription;
    this.groupListChequeNumberItemHeaderExpandIcon = groupListChequeNumberItemHeaderExpandIcon;
    this.groupListChequeNumberItemHeaderPanel = groupListChequeNumberItemHeaderPanel;
    this.groupListChequeNumberItemHeaderTitle = groupListChequeNumberItemHeaderTitle;
    this.groupListCreationDateItemHeaderDescription = groupListCreationDateItemHeaderDescription;
    this.groupListCreationDateItemHeaderExpandIcon = groupListCreationDateItemHeaderExpandIcon;
    this.groupListCreationDateItemHeaderPanel = groupListCreationDateItemHeaderPanel;
    this.groupListCreationDateItemHeaderTitle = groupListCreationDateItemHeaderTitle;
    this.groupListOperationItemHeaderDescription = groupListOperationItemHeaderDescription;
    this.groupListOperationItemHeaderExpandIcon = groupListOperationItemHeaderExpandIcon;
    this.groupListOperationItemHeaderPanel = groupListOperationItemHeaderPanel;
    this.groupListOperationItemHeaderTitle = groupListOperationItemHeaderTitle;
    this.maxAmountEbkTxtField = maxAmountEbkTxtField;
    this.maxChequeNumberEbkTxtField = maxChequeNumberEbkTxtField;
    this.minAmountEbkTxtField = minAmountEbkTxtField;
    this.minChequeNumberEbkTxtField = minChequeNumberEbkTxtField;
    this.scheduleTypePicker = scheduleTypePicker;
    this.startDatePicker = startDatePicker;
    this.statusPicker = statusPicker;
    this.targetAccountsPicker = targetAccountsPicker;
    this.transferMethodPicker = transferMethodPicker;
  }

  /**
   * Inflates with the default binding component. `root` and `attachToRoot` go to the layout
   * inflater unchanged, so a non-null `root` supplies layout params for the new view even when it
   * is not attached.
   */
  @NonNull
  public static GenericFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenericFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` is given the layout id, so the object it returns is built for
    // `generic_filters_fragment`; the type argument fixes the returned type.
    return ViewDataBinding.<GenericFiltersFragmentBinding>inflateInternal(inflater, R.layout.generic_filters_fragment, root, attachToRoot, component);
  }

  /**
   * For callers with no parent: the new tree is not attached anywhere and the caller has to add it
   * to a container itself.
   */
  @NonNull
  public static GenericFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenericFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view's layout params from the XML are not
    // resolved against any container.
    return ViewDataBinding.<GenericFiltersFragmentBinding>inflateInternal(inflater, R.layout.generic_filters_fragment, null, false, component);
  }

  /**
   * For a view tree that already exists, for example one inflated elsewhere from the same layout;
   * uses the default binding component.
   */
  @NonNull
  public static GenericFiltersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericFiltersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base `bind` is keyed by the layout id, and the cast assumes `view` is the root of a
    // `generic_filters_fragment` tree.
    return (GenericFiltersFragmentBinding)bind(component, view, R.layout.generic_filters_fragment);
  }
}
