/*
 * Holds typed references to the views of the pending e-transfer filters layout
 * (R.layout.fragment_pending_etransfers_list_filters) and offers static factories that either
 * inflate that layout or wrap a view already inflated from it. The inflate and bind overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those overloads pass this layout's id to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. FragmentPendingEtransfersListFiltersBindingImpl resolves each view from
 * the inflated tree and hands it to the protected constructor, so every field is final and fixed
 * for the life of the binding.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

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
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Abstract so that callers depend only on the view fields and the factories, while the subclass
 * supplies the executeBindings cycle that ViewDataBinding requires.
 */
public abstract class FragmentPendingEtransfersListFiltersBinding extends ViewDataBinding {
  /**
   * Filled from slot 18 of the array built by mapBindings in the implementation; like every field
   * here, it is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final EbkButton fragmentPendingEtransfersFiltersDoneButton;

  /**
   * Paired with pendingEtransfersStartDatePicker (slot 8). This class holds no filter values, so
   * reading, comparing or validating the two dates is left to the caller.
   */
  @NonNull
  public final EbkDateSelectorView pendingEtransfersEndDatePicker;

  /**
   * The creation-date section is exposed three times over: the expandable container (slot 1), its
   * header (slot 2) and its content panel (slot 7). Callers can therefore reach inner views
   * without findViewById lookups.
   */
  @NonNull
  public final EbkExpandableView pendingEtransfersExpandableCreationDateLayout;

  @NonNull
  public final LinearLayout pendingEtransfersExpandableCreationDateLayoutContent;

  @NonNull
  public final ConstraintLayout pendingEtransfersExpandableCreationDateLayoutHeader;

  /**
   * The operation section mirrors the creation-date section, using slots 10, 11 and 16, and its
   * content holds pendingEtransfersStatusPicker.
   */
  @NonNull
  public final EbkExpandableView pendingEtransfersExpandableOperationLayout;

  @NonNull
  public final LinearLayout pendingEtransfersExpandableOperationLayoutContent;

  @NonNull
  public final ConstraintLayout pendingEtransfersExpandableOperationLayoutHeader;

  /**
   * The binding never sets text or images on these header views because executeBindings only
   * clears flags. Their content comes from the layout XML or from caller code.
   */
  @NonNull
  public final TextView pendingEtransfersGroupListCreationDateItemHeaderDescription;

  @NonNull
  public final ImageView pendingEtransfersGroupListCreationDateItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout pendingEtransfersGroupListCreationDateItemHeaderPanel;

  @NonNull
  public final TextView pendingEtransfersGroupListCreationDateItemHeaderTitle;

  /**
   * These are the operation-group counterparts of the creation-date header views (slots 12 to 15).
   * As with those views, nothing in the binding writes to them.
   */
  @NonNull
  public final TextView pendingEtransfersGroupListOperationItemHeaderDescription;

  @NonNull
  public final ImageView pendingEtransfersGroupListOperationItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout pendingEtransfersGroupListOperationItemHeaderPanel;

  @NonNull
  public final TextView pendingEtransfersGroupListOperationItemHeaderTitle;

  @NonNull
  public final EbkDateSelectorView pendingEtransfersStartDatePicker;

  /**
   * This is the only EbkPickerView in this layout, and it is taken from slot 17 of the mapped
   * array.
   */
  @NonNull
  public final EbkPickerView pendingEtransfersStatusPicker;

  /**
   * Receives the views already resolved and cast by the subclass, in exactly this parameter order,
   * and stores them. _localFieldCount is the number of observable fields the base class must
   * track; the implementation passes 0.
   */
  protected FragmentPendingEtransfersListFiltersBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount,
                                                        EbkButton fragmentPendingEtransfersFiltersDoneButton,
                                                        EbkDateSelectorView pendingEtransfersEndDatePicker,
                                                        EbkExpandableView pendingEtransfersExpandableCreationDateLayout,
                                                        LinearLayout pendingEtransfersExpandableCreationDateLayoutContent,
                                                        ConstraintLayout pendingEtransfersExpandableCreationDateLayoutHeader,
                                                        EbkExpandableView pendingEtransfersExpandableOperationLayout,
                                                        LinearLayout pendingEtransfersExpandableOperationLayoutContent,
                                                        ConstraintLayout pendingEtransfersExpandableOperationLayoutHeader,
                                                        TextView pendingEtransfersGroupListCreationDateItemHeaderDescription,
                                                        ImageView pendingEtransfersGroupListCreationDateItemHeaderExpandIcon,
                                                        LinearLayout pendingEtransfersGroupListCreationDateItemHeaderPanel,
                                                        TextView pendingEtransfersGroupListCreationDateItemHeaderTitle,
                                                        TextView pendingEtransfersGroupListOperationItemHeaderDescription,
                                                        ImageView pendingEtransfersGroupListOperationItemHeaderExpandIcon,
                                                        LinearLayout pendingEtransfersGroupListOperationItemHeaderPanel,
                                                        TextView pendingEtransfersGroupListOperationItemHeaderTitle,
                                                        EbkDateSelectorView pendingEtransfersStartDatePicker,
                                                        EbkPickerView pendingEtransfersStatusPicker) {
    // Hands the component, the root view and the observable count to ViewDataBinding before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPendingEtransfersFiltersDoneButton = fragmentPendingEtransfersFiltersDoneButton;
    this.pendingEtransfersEndDatePicker = pendingEtransfersEndDatePicker;
    this.pendingEtransfersExpandableCreationDateLayout = pendingEtransfersExpandableCreationDateLayout;
    this.pendingEtransfersExpandableCreationDateLayoutContent = pendingEtransfersExpandableCreationDateLayoutContent;
    this.pendingEtransfersExpandableCreationDateLayoutHeader = pendingEtransfersExpandableCreationDateLayoutHeader;
    this.pendingEtransfersExpandableOperationLayout = pendingEtransfersExpandableOperationLayout;
    this.pendingEtransfersExpandableOperationLayoutContent = pendingEtransfersExpandableOperationLayoutContent;
    this.pendingEtransfersExpandableOperationLayoutHeader = pendingEtransfersExpandableOperationLayoutHeader;
    this.pendingEtransfersGroupListCreationDateItemHeaderDescription = pendingEtransfersGroupListCreationDateItemHeaderDescription;
    this.pendingEtransfersGroupListCreationDateItemHeaderExpandIcon = pendingEtransfersGroupListCreationDateItemHeaderExpandIcon;
    this.pendingEtransfersGroupListCreationDateItemHeaderPanel = pendingEtransfersGroupListCreationDateItemHeaderPanel;
    this.pendingEtransfersGroupListCreationDateItemHeaderTitle = pendingEtransfersGroupListCreationDateItemHeaderTitle;
    this.pendingEtransfersGroupListOperationItemHeaderDescription = pendingEtransfersGroupListOperationItemHeaderDescription;
    this.pendingEtransfersGroupListOperationItemHeaderExpandIcon = pendingEtransfersGroupListOperationItemHeaderExpandIcon;
    this.pendingEtransfersGroupListOperationItemHeaderPanel = pendingEtransfersGroupListOperationItemHeaderPanel;
    this.pendingEtransfersGroupListOperationItemHeaderTitle = pendingEtransfersGroupListOperationItemHeaderTitle;
    this.pendingEtransfersStartDatePicker = pendingEtransfersStartDatePicker;
    this.pendingEtransfersStatusPicker = pendingEtransfersStatusPicker;
  }

  /**
   * Uses the default component. With attachToRoot true, LayoutInflater adds the new view to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPendingEtransfersListFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form takes an explicit component. It passes this layout's id to
   * inflateInternal, which inflates the layout and returns the binding for the new root.
   */
  @NonNull
  @Deprecated
  public static FragmentPendingEtransfersListFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingEtransfersListFiltersBinding>inflateInternal(inflater, R.layout.fragment_pending_etransfers_list_filters, root, attachToRoot, component);
  }

  /**
   * Has no parent, so LayoutInflater receives a null root and the XML root's layout_ attributes
   * are ignored until the caller adds the view to a parent.
   */
  @NonNull
  public static FragmentPendingEtransfersListFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPendingEtransfersListFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes a null parent and attachToRoot false, matching the single-argument overload above.
    return ViewDataBinding.<FragmentPendingEtransfersListFiltersBinding>inflateInternal(inflater, R.layout.fragment_pending_etransfers_list_filters, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentPendingEtransfersListFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPendingEtransfersListFiltersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding through the layout id, and the cast narrows the
    // result to this type. The view therefore has to come from
    // fragment_pending_etransfers_list_filters.
    return (FragmentPendingEtransfersListFiltersBinding)bind(component, view, R.layout.fragment_pending_etransfers_list_filters);
  }
}
