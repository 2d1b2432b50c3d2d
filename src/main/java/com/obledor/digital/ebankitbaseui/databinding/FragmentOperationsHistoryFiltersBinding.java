/*
 * Gives callers typed references to every view of the operations-history filter screen, so they
 * reach them as fields instead of looking them up by id. The inflate overloads build the view tree
 * from R.layout.fragment_operations_history_filters, and the bind overloads wrap a tree that was
 * already inflated from that layout. Both paths go through ViewDataBinding, which creates the
 * concrete subclass and passes each view it found to the protected constructor. The views form
 * three collapsible sections (creation date, operation and amount), each with the same wrapper,
 * header, panel, title, description, expand icon, divider and content set, plus pickers, amount
 * fields and a done button.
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
 * Abstract because the concrete binding, picked by the data-binding library when a layout is
 * inflated or bound, does the view lookup. Callers should hold references of this type.
 */
public abstract class FragmentOperationsHistoryFiltersBinding extends ViewDataBinding {

  @NonNull
  public final EbkPickerView ebkCategoryPicker;

  @NonNull
  public final EbkPickerView ebkCreatedByPicker;

  @NonNull
  public final EbkDateSelectorView ebkEndDatePicker;

  /**
   * Amount section: the EbkExpandableView wrapper, its content LinearLayout, its header
   * ConstraintLayout and a plain divider View. The panel, title, description and icon for this
   * header are declared further down under the ebkGroupListAmount prefix.
   */
  @NonNull
  public final EbkExpandableView ebkExpandableAmountLayout;

  @NonNull
  public final LinearLayout ebkExpandableAmountLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableAmountLayoutHeader;

  @NonNull
  public final View ebkExpandableAmountLineDivider;

  /**
   * The creation-date section repeats the amount section's four-view pattern. Its header views
   * appear below under the ebkGroupListCreationDate prefix.
   */
  @NonNull
  public final EbkExpandableView ebkExpandableCreationDateLayout;

  @NonNull
  public final LinearLayout ebkExpandableCreationDateLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableCreationDateLayoutHeader;

  @NonNull
  public final View ebkExpandableCreationDateLineDivider;

  /**
   * The operation section follows the same pattern, and its header views use the
   * ebkGroupListOperation prefix.
   */
  @NonNull
  public final EbkExpandableView ebkExpandableOperationLayout;

  @NonNull
  public final LinearLayout ebkExpandableOperationLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableOperationLayoutHeader;

  @NonNull
  public final View ebkExpandableOperationLineDivider;

  /**
   * Header views for each section come in groups of four: a TextView description, an ImageView
   * expand icon, a LinearLayout panel and a TextView title.
   */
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
  public final TextView ebkGroupListOperationItemHeaderDescription;

  @NonNull
  public final ImageView ebkGroupListOperationItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout ebkGroupListOperationItemHeaderPanel;

  @NonNull
  public final TextView ebkGroupListOperationItemHeaderTitle;

  /**
   * Minimum and maximum amounts are two separate EbkTextField views. Nothing in this binding
   * relates them to each other or checks their values.
   */
  @NonNull
  public final EbkTextField ebkMaxAmountEditText;

  @NonNull
  public final EbkTextField ebkMinAmountEditText;

  @NonNull
  public final EbkPickerView ebkOperationsPicker;

  @NonNull
  public final EbkDateSelectorView ebkStartDatePicker;

  @NonNull
  public final EbkPickerView ebkStatusPicker;

  /**
   * The done button is the only EbkButton in the binding.
   */
  @NonNull
  public final EbkButton fragmentOperationsHistoryFiltersDoneButton;

  /**
   * Parameters follow field order, not layout order, so each view must be passed in exactly this
   * position. Swapping two arguments of the same type, such as the min and max EbkTextField, still
   * compiles but wires the wrong view to the field. _localFieldCount goes to ViewDataBinding,
   * which uses it to size its tracking of observable fields.
   */
  protected FragmentOperationsHistoryFiltersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkPickerView ebkCategoryPicker, EbkPickerView ebkCreatedByPicker,
      EbkDateSelectorView ebkEndDatePicker, EbkExpandableView ebkExpandableAmountLayout,
      LinearLayout ebkExpandableAmountLayoutContent,
      ConstraintLayout ebkExpandableAmountLayoutHeader, View ebkExpandableAmountLineDivider,
      EbkExpandableView ebkExpandableCreationDateLayout,
      LinearLayout ebkExpandableCreationDateLayoutContent,
      ConstraintLayout ebkExpandableCreationDateLayoutHeader,
      View ebkExpandableCreationDateLineDivider,
      EbkExpandableView ebkExpandableOperationLayout,
      LinearLayout ebkExpandableOperationLayoutContent,
      ConstraintLayout ebkExpandableOperationLayoutHeader,
      View ebkExpandableOperationLineDivider,
      TextView ebkGroupListAmountItemHeaderDescription,
      ImageView ebkGroupListAmountItemHeaderExpandIcon,
      LinearLayout ebkGroupListAmountItemHeaderPanel,
      TextView ebkGroupListAmountItemHeaderTitle,
      TextView ebkGroupListCreationDateItemHeaderDescription,
      ImageView ebkGroupListCreationDateItemHeaderExpandIcon,
      LinearLayout ebkGroupListCreationDateItemHeaderPanel,
      TextView ebkGroupListCreationDateItemHeaderTitle,
      TextView ebkGroupListOperationItemHeaderDescription,
      ImageView ebkGroupListOperationItemHeaderExpandIcon,
      LinearLayout ebkGroupListOperationItemHeaderPanel,
      TextView ebkGroupListOperationItemHeaderTitle, EbkTextField ebkMaxAmountEditText,
      EbkTextField ebkMinAmountEditText, EbkPickerView ebkOperationsPicker,
      EbkDateSelectorView ebkStartDatePicker, EbkPickerView ebkStatusPicker,
      EbkButton fragmentOperationsHistoryFiltersDoneButton) {
    // The superclass call has to come first. It records the binding component and the root before
    // any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkCategoryPicker = ebkCategoryPicker;
    this.ebkCreatedByPicker = ebkCreatedByPicker;
    this.ebkEndDatePicker = ebkEndDatePicker;
    this.ebkExpandableAmountLayout = ebkExpandableAmountLayout;
    this.ebkExpandableAmountLayoutContent = ebkExpandableAmountLayoutContent;
    this.ebkExpandableAmountLayoutHeader = ebkExpandableAmountLayoutHeader;
    this.ebkExpandableAmountLineDivider = ebkExpandableAmountLineDivider;
    this.ebkExpandableCreationDateLayout = ebkExpandableCreationDateLayout;
    this.ebkExpandableCreationDateLayoutContent = ebkExpandableCreationDateLayoutContent;
    this.ebkExpandableCreationDateLayoutHeader = ebkExpandableCreationDateLayoutHeader;
    this.ebkExpandableCreationDateLineDivider = ebkExpandableCreationDateLineDivider;
    this.ebkExpandableOperationLayout = ebkExpandableOperationLayout;
    this.ebkExpandableOperationLayoutContent = ebkExpandableOperationLayoutContent;
    this.ebkExpandableOperationLayoutHeader = ebkExpandableOperationLayoutHeader;
    this.ebkExpandableOperationLineDivider = ebkExpandableOperationLineDivider;
    this.ebkGroupListAmountItemHeaderDescription = ebkGroupListAmountItemHeaderDescription;
    this.ebkGroupListAmountItemHeaderExpandIcon = ebkGroupListAmountItemHeaderExpandIcon;
    this.ebkGroupListAmountItemHeaderPanel = ebkGroupListAmountItemHeaderPanel;
    this.ebkGroupListAmountItemHeaderTitle = ebkGroupListAmountItemHeaderTitle;
    this.ebkGroupListCreationDateItemHeaderDescription = ebkGroupListCreationDateItemHeaderDescription;
    this.ebkGroupListCreationDateItemHeaderExpandIcon = ebkGroupListCreationDateItemHeaderExpandIcon;
    this.ebkGroupListCreationDateItemHeaderPanel = ebkGroupListCreationDateItemHeaderPanel;
    this.ebkGroupListCreationDateItemHeaderTitle = ebkGroupListCreationDateItemHeaderTitle;
    this.ebkGroupListOperationItemHeaderDescription = ebkGroupListOperationItemHeaderDescription;
    this.ebkGroupListOperationItemHeaderExpandIcon = ebkGroupListOperationItemHeaderExpandIcon;
    this.ebkGroupListOperationItemHeaderPanel = ebkGroupListOperationItemHeaderPanel;
    this.ebkGroupListOperationItemHeaderTitle = ebkGroupListOperationItemHeaderTitle;
    this.ebkMaxAmountEditText = ebkMaxAmountEditText;
    this.ebkMinAmountEditText = ebkMinAmountEditText;
    this.ebkOperationsPicker = ebkOperationsPicker;
    this.ebkStartDatePicker = ebkStartDatePicker;
    this.ebkStatusPicker = ebkStatusPicker;
    this.fragmentOperationsHistoryFiltersDoneButton = fragmentOperationsHistoryFiltersDoneButton;
  }

  /**
   * Uses DataBindingUtil's default component, which stays null unless the app has set one.
   */
  @NonNull
  public static FragmentOperationsHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOperationsHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding made for
    // it. root supplies layout params for the inflated view, and attachToRoot decides whether the
    // view is added to it.
    return ViewDataBinding.<FragmentOperationsHistoryFiltersBinding>inflateInternal(inflater, R.layout.fragment_operations_history_filters, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view keeps no container layout params and is not attached anywhere.
   */
  @NonNull
  public static FragmentOperationsHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOperationsHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same path as the four-argument overload, with root fixed to null and
    // attachToRoot fixed to false.
    return ViewDataBinding.<FragmentOperationsHistoryFiltersBinding>inflateInternal(inflater, R.layout.fragment_operations_history_filters, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_operations_history_filters.
   */
  public static FragmentOperationsHistoryFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOperationsHistoryFiltersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns the base ViewDataBinding type, so the result is cast to this
    // class.
    return (FragmentOperationsHistoryFiltersBinding)bind(component, view, R.layout.fragment_operations_history_filters);
  }
}
