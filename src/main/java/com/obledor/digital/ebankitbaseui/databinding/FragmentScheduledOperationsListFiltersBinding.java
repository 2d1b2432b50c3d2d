/*
 * Gives typed, non-null access to each identified view of the
 * fragment_scheduled_operations_list_filters layout, so a screen can read and configure the filter
 * controls without looking views up by id. The layout has three expandable sections for operation,
 * account and amount. Each section has a header with a panel, a title, a description and an expand
 * icon, plus a content area. The controls are two type pickers, an account picker, minimum and
 * maximum amount text fields, and a done button. The static inflate and bind methods fix the
 * layout resource and pass the work to ViewDataBinding, whose subclass collects the views and
 * hands them to the protected constructor, which only stores them.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

/**
 * Abstract because it has no way to find views itself: a subclass passes them to the constructor,
 * so each public field is set once there and never reassigned.
 */
public abstract class FragmentScheduledOperationsListFiltersBinding extends ViewDataBinding {

  /**
   * The three EbkExpandableView fields, one per section (account, amount, operation), are each
   * followed by that section's ConstraintLayout header field and LinearLayout content field.
   */
  @NonNull
  public final EbkExpandableView ebkExpandableAccountLayout;

  @NonNull
  public final LinearLayout ebkExpandableAccountLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableAccountLayoutHeader;

  @NonNull
  public final EbkExpandableView ebkExpandableAmountLayout;

  @NonNull
  public final LinearLayout ebkExpandableAmountLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableAmountLayoutHeader;

  @NonNull
  public final EbkExpandableView ebkExpandableOperationLayout;

  @NonNull
  public final LinearLayout ebkExpandableOperationLayoutContent;

  @NonNull
  public final ConstraintLayout ebkExpandableOperationLayoutHeader;

  /**
   * Header parts of each section's group-list item: a LinearLayout panel, a title and a
   * description TextView, and an expand-icon ImageView, repeated for the account, amount and
   * operation sections.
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
  public final TextView ebkGroupListOperationItemHeaderDescription;

  @NonNull
  public final ImageView ebkGroupListOperationItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout ebkGroupListOperationItemHeaderPanel;

  @NonNull
  public final TextView ebkGroupListOperationItemHeaderTitle;

  /**
   * Picker for the account filter; the schedule-type and transaction-type pickers further down
   * share the EbkPickerView type.
   */
  @NonNull
  public final EbkPickerView fragmentScheduledOperationsFiltersAccountPv;

  /**
   * Receives the top-level view of the layout (slot 0 in the subclass), so it is the same view
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentScheduledOperationsFiltersCl;

  /**
   * Nothing in this class attaches a click listener, so whoever holds the binding handles the done
   * action.
   */
  @NonNull
  public final EbkButton fragmentScheduledOperationsFiltersDoneButton;

  @NonNull
  public final LinearLayout fragmentScheduledOperationsFiltersLl;

  /**
   * The maximum and minimum amount inputs are both EbkTextField; this class does no parsing and no
   * comparison between them, so any rule tying the two together has to be applied by the caller.
   */
  @NonNull
  public final EbkTextField fragmentScheduledOperationsFiltersMaximumAmountTf;

  @NonNull
  public final EbkTextField fragmentScheduledOperationsFiltersMinimumAmountTf;

  @NonNull
  public final EbkPickerView fragmentScheduledOperationsFiltersScheduleTypePv;

  @NonNull
  public final EbkPickerView fragmentScheduledOperationsFiltersTransactionTypePv;

  /**
   * Takes views that are already found and cast. _localFieldCount goes to ViewDataBinding to size
   * its tracking of observable fields. Many parameters share a type, so arguments swapped in the
   * subclass call would still compile and silently bind the wrong view to a field.
   */
  protected FragmentScheduledOperationsListFiltersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkExpandableView ebkExpandableAccountLayout,
      LinearLayout ebkExpandableAccountLayoutContent,
      ConstraintLayout ebkExpandableAccountLayoutHeader,
      EbkExpandableView ebkExpandableAmountLayout,
      LinearLayout ebkExpandableAmountLayoutContent,
      ConstraintLayout ebkExpandableAmountLayoutHeader,
      EbkExpandableView ebkExpandableOperationLayout,
      LinearLayout ebkExpandableOperationLayoutContent,
      ConstraintLayout ebkExpandableOperationLayoutHeader,
      TextView ebkGroupListAccountItemHeaderDescription,
      ImageView ebkGroupListAccountItemHeaderExpandIcon,
      LinearLayout ebkGroupListAccountItemHeaderPanel,
      TextView ebkGroupListAccountItemHeaderTitle,
      TextView ebkGroupListAmountItemHeaderDescription,
      ImageView ebkGroupListAmountItemHeaderExpandIcon,
      LinearLayout ebkGroupListAmountItemHeaderPanel,
      TextView ebkGroupListAmountItemHeaderTitle,
      TextView ebkGroupListOperationItemHeaderDescription,
      ImageView ebkGroupListOperationItemHeaderExpandIcon,
      LinearLayout ebkGroupListOperationItemHeaderPanel,
      TextView ebkGroupListOperationItemHeaderTitle,
      EbkPickerView fragmentScheduledOperationsFiltersAccountPv,
      ConstraintLayout fragmentScheduledOperationsFiltersCl,
      EbkButton fragmentScheduledOperationsFiltersDoneButton,
      LinearLayout fragmentScheduledOperationsFiltersLl,
      EbkTextField fragmentScheduledOperationsFiltersMaximumAmountTf,
      EbkTextField fragmentScheduledOperationsFiltersMinimumAmountTf,
      EbkPickerView fragmentScheduledOperationsFiltersScheduleTypePv,
      EbkPickerView fragmentScheduledOperationsFiltersTransactionTypePv) {
    // Java requires the super call first; the base class records the root view and binding
    // component before any field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkExpandableAccountLayout = ebkExpandableAccountLayout;
    this.ebkExpandableAccountLayoutContent = ebkExpandableAccountLayoutContent;
    this.ebkExpandableAccountLayoutHeader = ebkExpandableAccountLayoutHeader;
    this.ebkExpandableAmountLayout = ebkExpandableAmountLayout;
    this.ebkExpandableAmountLayoutContent = ebkExpandableAmountLayoutContent;
    this.ebkExpandableAmountLayoutHeader = ebkExpandableAmountLayoutHeader;
    this.ebkExpandableOperationLayout = ebkExpandableOperationLayout;
    this.ebkExpandableOperationLayoutContent = ebkExpandableOperationLayoutContent;
    this.ebkExpandableOperationLayoutHeader = ebkExpandableOperationLayoutHeader;
    this.ebkGroupListAccountItemHeaderDescription = ebkGroupListAccountItemHeaderDescription;
    this.ebkGroupListAccountItemHeaderExpandIcon = ebkGroupListAccountItemHeaderExpandIcon;
    this.ebkGroupListAccountItemHeaderPanel = ebkGroupListAccountItemHeaderPanel;
    this.ebkGroupListAccountItemHeaderTitle = ebkGroupListAccountItemHeaderTitle;
    this.ebkGroupListAmountItemHeaderDescription = ebkGroupListAmountItemHeaderDescription;
    this.ebkGroupListAmountItemHeaderExpandIcon = ebkGroupListAmountItemHeaderExpandIcon;
    this.ebkGroupListAmountItemHeaderPanel = ebkGroupListAmountItemHeaderPanel;
    this.ebkGroupListAmountItemHeaderTitle = ebkGroupListAmountItemHeaderTitle;
    this.ebkGroupListOperationItemHeaderDescription = ebkGroupListOperationItemHeaderDescription;
    this.ebkGroupListOperationItemHeaderExpandIcon = ebkGroupListOperationItemHeaderExpandIcon;
    this.ebkGroupListOperationItemHeaderPanel = ebkGroupListOperationItemHeaderPanel;
    this.ebkGroupListOperationItemHeaderTitle = ebkGroupListOperationItemHeaderTitle;
    this.fragmentScheduledOperationsFiltersAccountPv = fragmentScheduledOperationsFiltersAccountPv;
    this.fragmentScheduledOperationsFiltersCl = fragmentScheduledOperationsFiltersCl;
    this.fragmentScheduledOperationsFiltersDoneButton = fragmentScheduledOperationsFiltersDoneButton;
    this.fragmentScheduledOperationsFiltersLl = fragmentScheduledOperationsFiltersLl;
    this.fragmentScheduledOperationsFiltersMaximumAmountTf = fragmentScheduledOperationsFiltersMaximumAmountTf;
    this.fragmentScheduledOperationsFiltersMinimumAmountTf = fragmentScheduledOperationsFiltersMinimumAmountTf;
    this.fragmentScheduledOperationsFiltersScheduleTypePv = fragmentScheduledOperationsFiltersScheduleTypePv;
    this.fragmentScheduledOperationsFiltersTransactionTypePv = fragmentScheduledOperationsFiltersTransactionTypePv;
  }

  /**
   * Usual entry point when a parent is known: inflates the layout with root supplying layout
   * params, attaches it only when attachToRoot is true, and uses the default component from
   * DataBindingUtil.
   */
  public static FragmentScheduledOperationsListFiltersBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduledOperationsListFiltersBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_scheduled_operations_list_filters through
    // DataBindingUtil and returns the binding for its root; the explicit type argument lets the
    // generic result be returned without a cast.
    return ViewDataBinding.<FragmentScheduledOperationsListFiltersBinding>inflateInternal(inflater, R.layout.fragment_scheduled_operations_list_filters, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent; routes through the overload below with the default component.
   */
  public static FragmentScheduledOperationsListFiltersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same detached inflation, but with a caller-supplied component.
   */
  @Deprecated
  public static FragmentScheduledOperationsListFiltersBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and attachToRoot false leave the returned root unattached, so the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<FragmentScheduledOperationsListFiltersBinding>inflateInternal(inflater, R.layout.fragment_scheduled_operations_list_filters, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentScheduledOperationsListFiltersBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduledOperationsListFiltersBinding bind(View view, Object component) {
    // The base bind resolves the binding through the layout id and returns a plain
    // ViewDataBinding, hence the cast to this type.
    return (FragmentScheduledOperationsListFiltersBinding)bind(component, view, R.layout.fragment_scheduled_operations_list_filters);
  }
}
