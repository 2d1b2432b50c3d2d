/*
 * Gives typed access to sixteen views of the fragment_contract_settings layout, from the contract
 * header and tag section to the limits list and the manage action button. A concrete subclass
 * locates the views and passes them to the protected constructor, which stores each into a final
 * field. The static inflate overloads build the tree from the layout id through
 * ViewDataBinding.inflateInternal, and bind attaches to a tree already inflated from it. Calls
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the
 * overload that takes one.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentContractSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contractSettingsContractHeaderCL;

  @NonNull
  public final ConstraintLayout contractSettingsContractListCL;

  @NonNull
  public final TextView contractSettingsContractNameTV;

  @NonNull
  public final TextView contractSettingsContractStatusTagTV;

  @NonNull
  public final TextView contractSettingsContractTypeTagTV;

  @NonNull
  public final TextView contractSettingsContractUpdateDateTV;

  /**
   * CircleImageView comes from the hdodenhof library, not the platform, so the layout must declare
   * that class at this id.
   */
  @NonNull
  public final CircleImageView contractSettingsIconCIV;

  @NonNull
  public final LinearLayout contractSettingsLimitsSectionLL;

  @NonNull
  public final TextView contractSettingsLimitsSubtitleTV;

  @NonNull
  public final TextView contractSettingsLimitsTitleTV;

  @NonNull
  public final ConstraintLayout contractSettingsMainLayoutCL;

  @NonNull
  public final ExtendedFloatingActionButton contractSettingsManageActionFAB;

  /**
   * Outermost view of the layout, filled from slot 0 of the subclass's mapped view array; the
   * scroll view sits in slot 1 beneath it.
   */
  @NonNull
  public final ConstraintLayout contractSettingsRootCL;

  @NonNull
  public final NestedScrollView contractSettingsScreenNSV;

  @NonNull
  public final ConstraintLayout contractSettingsTagSectionCL;

  /**
   * Custom list component from the shared components module; the subclass casts slot 14 to this
   * class, so the layout must declare exactly it at that id.
   */
  @NonNull
  public final EbkSwipeDragNDropListView contractSettingsTransactionsLimitsListView;

  /**
   * Stores sixteen views in parameter order, which is alphabetical by field name rather than by
   * slot number; the subclass's casts must follow this same order, for example slot 3 first for
   * the header and slot 10 second for the list.
   */
  protected FragmentContractSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contractSettingsContractHeaderCL,
      ConstraintLayout contractSettingsContractListCL, TextView contractSettingsContractNameTV,
      TextView contractSettingsContractStatusTagTV, TextView contractSettingsContractTypeTagTV,
      TextView contractSettingsContractUpdateDateTV, CircleImageView contractSettingsIconCIV,
      LinearLayout contractSettingsLimitsSectionLL, TextView contractSettingsLimitsSubtitleTV,
      TextView contractSettingsLimitsTitleTV, ConstraintLayout contractSettingsMainLayoutCL,
      ExtendedFloatingActionButton contractSettingsManageActionFAB,
      ConstraintLayout contractSettingsRootCL, NestedScrollView contractSettingsScreenNSV,
      ConstraintLayout contractSettingsTagSectionCL,
      EbkSwipeDragNDropListView contractSettingsTransactionsLimitsListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractSettingsContractHeaderCL = contractSettingsContractHeaderCL;
    this.contractSettingsContractListCL = contractSettingsContractListCL;
    this.contractSettingsContractNameTV = contractSettingsContractNameTV;
    this.contractSettingsContractStatusTagTV = contractSettingsContractStatusTagTV;
    this.contractSettingsContractTypeTagTV = contractSettingsContractTypeTagTV;
    this.contractSettingsContractUpdateDateTV = contractSettingsContractUpdateDateTV;
    this.contractSettingsIconCIV = contractSettingsIconCIV;
    this.contractSettingsLimitsSectionLL = contractSettingsLimitsSectionLL;
    this.contractSettingsLimitsSubtitleTV = contractSettingsLimitsSubtitleTV;
    this.contractSettingsLimitsTitleTV = contractSettingsLimitsTitleTV;
    this.contractSettingsMainLayoutCL = contractSettingsMainLayoutCL;
    this.contractSettingsManageActionFAB = contractSettingsManageActionFAB;
    this.contractSettingsRootCL = contractSettingsRootCL;
    this.contractSettingsScreenNSV = contractSettingsScreenNSV;
    this.contractSettingsTagSectionCL = contractSettingsTagSectionCL;
    this.contractSettingsTransactionsLimitsListView = contractSettingsTransactionsLimitsListView;
  }

  @NonNull
  public static FragmentContractSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContractSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned tree is not added to root, though root still supplies
    // layout parameters for the top view.
    return ViewDataBinding.<FragmentContractSettingsBinding>inflateInternal(inflater, R.layout.fragment_contract_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContractSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContractSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the top view's layout attributes have no parent to
    // resolve against and the caller must attach the tree itself.
    return ViewDataBinding.<FragmentContractSettingsBinding>inflateInternal(inflater, R.layout.fragment_contract_settings, null, false, component);
  }

  public static FragmentContractSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContractSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout; the cast expects
    // the binding registry to return this layout's binding type.
    return (FragmentContractSettingsBinding)bind(component, view, R.layout.fragment_contract_settings);
  }
}
