/*
 * Exposes the views of the picker list dialog layout and five nullable Boolean variables marked
 * @Bindable: multi-picker mode, whether anything is selected, whether everything is selected,
 * whether a search is under way and whether a clear option is offered. The views are final and
 * fixed at construction. The variables sit in protected fields that the getters return directly,
 * and their setters are abstract and left to a subclass. Static inflate and bind methods obtain
 * instances for R.layout.ebk_picker_list_dialog_fragment; the shorter overloads forward to the
 * deprecated ones with DataBindingUtil's default component.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public abstract class EbkPickerListDialogFragmentBinding extends ViewDataBinding {
  /**
   * |=================================================================================================================================================================|
   * ||                                                     ***********  VIEW's data binding  ***********                                                           ||
   * |=================================================================================================================================================================|
   */

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout emptyStatePickerCl;

  @NonNull
  public final AppCompatImageView emptyStatePickerIcon;

  @NonNull
  public final TextView emptyStatePickerTv;

  /**
   * Shows one child at a time; the dialog switches what the list area displays through this view.
   */
  @NonNull
  public final ViewFlipper listViewFlipper;

  @NonNull
  public final EbkButton multiPickerDoneButton;

  @NonNull
  public final TextView multiPickerSelectAllText;

  @NonNull
  public final TextView multiPickerSelectedItemsText;

  @NonNull
  public final LinearLayout noResultsLl;

  @NonNull
  public final TextView noResultsTv;

  @NonNull
  public final TextView pickerClearButton;

  @NonNull
  public final ConstraintLayout pickerSelectedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * |=================================================================================================================================================================|
   * ||                                                     ***********  VARIABLES data binding  ***********                                                        ||
   * |=================================================================================================================================================================|
   */

  @Bindable
  protected Boolean mIsMultiPicker;

  /**
   * A boxed Boolean like the other variables, so it stays null until its setter stores a value,
   * and readers must handle null as well as true and false.
   */
  @Bindable
  protected Boolean mHasSelectedElements;

  @Bindable
  protected Boolean mAreAllSelected;

  @Bindable
  protected Boolean mIsSearching;

  @Bindable
  protected Boolean mHasClearOption;

  /**
   * Views are assigned in parameter order. Two TextViews passed in swapped order would leave, for
   * example, noResultsTv and pickerClearButton pointing at each other's widgets.
   */
  protected EbkPickerListDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView,
      ConstraintLayout emptyStatePickerCl, AppCompatImageView emptyStatePickerIcon,
      TextView emptyStatePickerTv, ViewFlipper listViewFlipper, EbkButton multiPickerDoneButton,
      TextView multiPickerSelectAllText, TextView multiPickerSelectedItemsText,
      LinearLayout noResultsLl, TextView noResultsTv, TextView pickerClearButton,
      ConstraintLayout pickerSelectedLayout, RecyclerView recyclerView) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.emptyStatePickerCl = emptyStatePickerCl;
    this.emptyStatePickerIcon = emptyStatePickerIcon;
    this.emptyStatePickerTv = emptyStatePickerTv;
    this.listViewFlipper = listViewFlipper;
    this.multiPickerDoneButton = multiPickerDoneButton;
    this.multiPickerSelectAllText = multiPickerSelectAllText;
    this.multiPickerSelectedItemsText = multiPickerSelectedItemsText;
    this.noResultsLl = noResultsLl;
    this.noResultsTv = noResultsTv;
    this.pickerClearButton = pickerClearButton;
    this.pickerSelectedLayout = pickerSelectedLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract, so how a new value reaches the layout is up to the concrete subclass; the getter
   * returns only what that subclass wrote into mIsMultiPicker.
   */
  public abstract void setIsMultiPicker(@Nullable Boolean isMultiPicker);

  @Nullable
  public Boolean getIsMultiPicker() {
    return mIsMultiPicker;
  }

  /**
   * Like the other setters, accepts null, which the getter then returns unchanged.
   */
  public abstract void setHasSelectedElements(@Nullable Boolean hasSelectedElements);

  @Nullable
  public Boolean getHasSelectedElements() {
    return mHasSelectedElements;
  }

  public abstract void setAreAllSelected(@Nullable Boolean areAllSelected);

  @Nullable
  public Boolean getAreAllSelected() {
    return mAreAllSelected;
  }

  /**
   * Paired with getIsSearching; the value lives in mIsSearching, which is null until set.
   */
  public abstract void setIsSearching(@Nullable Boolean isSearching);

  @Nullable
  public Boolean getIsSearching() {
    return mIsSearching;
  }

  /**
   * Paired with getHasClearOption; the value lives in mHasClearOption, which is null until set.
   */
  public abstract void setHasClearOption(@Nullable Boolean hasClearOption);

  @Nullable
  public Boolean getHasClearOption() {
    return mHasClearOption;
  }

  @NonNull
  public static EbkPickerListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the dialog's content view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EbkPickerListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EbkPickerListDialogFragmentBinding>inflateInternal(inflater, R.layout.ebk_picker_list_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EbkPickerListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EbkPickerListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the result to the dialog.
    return ViewDataBinding.<EbkPickerListDialogFragmentBinding>inflateInternal(inflater, R.layout.ebk_picker_list_dialog_fragment, null, false, component);
  }

  public static EbkPickerListDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkPickerListDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base bind with this layout id and casts the result to this type.
    return (EbkPickerListDialogFragmentBinding)bind(component, view, R.layout.ebk_picker_list_dialog_fragment);
  }
}
