/*
 * Holds typed, final references to the views of the fragment_edit_single_favourite layout,
 * together with the static factories that create or attach a binding for that layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind
 * overload ends in the base bind with the same id. The returned object is the concrete binding the
 * library registers for that layout, which is why the results are typed or cast to this abstract
 * class. A subclass constructor fills the view fields once and never reassigns them, so callers
 * can read them as soon as a factory returns.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because the work of finding the views and rebinding lives in the subclass; this class
 * only owns the view fields and the factories.
 */
public abstract class FragmentEditSingleFavouriteBinding extends ViewDataBinding {
  @NonNull
  public final EbkButton editSingleFavouriteDeleteButton;

  @NonNull
  public final EbkTextField editSingleFavouriteNameTextField;

  /**
   * The edit icon and the profile icon below share the CircleImageView type; the subclass fills
   * them from slots 4 and 3, so swapping those slots would still compile but would show the wrong
   * view.
   */
  @NonNull
  public final CircleImageView editSingleFavouriteProfileEditIcon;

  @NonNull
  public final CircleImageView editSingleFavouriteProfileIcon;

  @NonNull
  public final RelativeLayout editSingleFavouriteProfileIconRl;

  /**
   * Despite its name, this LinearLayout is not the binding's root view; the root is a
   * NestedScrollView that the subclass keeps privately in slot 0.
   */
  @NonNull
  public final LinearLayout editSingleFavouriteRootLayout;

  @NonNull
  public final EbkButton editSingleFavouriteSaveButton;

  @NonNull
  public final AppCompatImageView editSingleFavouriteShareIcon;

  @NonNull
  public final LinearLayout editSingleFavouriteShareLayout;

  @NonNull
  public final TextView editSingleFavouriteShareToggleLabel;

  @NonNull
  public final EbkToggleView editSingleFavouriteShareToggleSwitch;

  @NonNull
  public final TextView editSingleFavouriteShareTooltipLabel;

  @NonNull
  public final TextView editSingleFavouriteToggleLabel;

  @NonNull
  public final LinearLayout editSingleFavouriteToggleLayout;

  @NonNull
  public final EbkToggleView editSingleFavouriteToggleSwitch;

  @NonNull
  public final AppCompatImageView editSingleFavouriteVisibilityIcon;

  @NonNull
  public final TextView editSingleFavouriteVisibleTooltipLabel;

  /**
   * Parameters follow the field order, which is alphabetical by name, and the subclass passes its
   * slot casts in exactly this order; adding a view means updating the fields, this list and the
   * subclass call together.
   */
  protected FragmentEditSingleFavouriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton editSingleFavouriteDeleteButton,
      EbkTextField editSingleFavouriteNameTextField,
      CircleImageView editSingleFavouriteProfileEditIcon,
      CircleImageView editSingleFavouriteProfileIcon,
      RelativeLayout editSingleFavouriteProfileIconRl, LinearLayout editSingleFavouriteRootLayout,
      EbkButton editSingleFavouriteSaveButton, AppCompatImageView editSingleFavouriteShareIcon,
      LinearLayout editSingleFavouriteShareLayout, TextView editSingleFavouriteShareToggleLabel,
      EbkToggleView editSingleFavouriteShareToggleSwitch,
      TextView editSingleFavouriteShareTooltipLabel, TextView editSingleFavouriteToggleLabel,
      LinearLayout editSingleFavouriteToggleLayout, EbkToggleView editSingleFavouriteToggleSwitch,
      AppCompatImageView editSingleFavouriteVisibilityIcon,
      TextView editSingleFavouriteVisibleTooltipLabel) {
    // Must run before the field assignments so the base class holds the component and root view;
    // _localFieldCount tells it how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.editSingleFavouriteDeleteButton = editSingleFavouriteDeleteButton;
    this.editSingleFavouriteNameTextField = editSingleFavouriteNameTextField;
    this.editSingleFavouriteProfileEditIcon = editSingleFavouriteProfileEditIcon;
    this.editSingleFavouriteProfileIcon = editSingleFavouriteProfileIcon;
    this.editSingleFavouriteProfileIconRl = editSingleFavouriteProfileIconRl;
    this.editSingleFavouriteRootLayout = editSingleFavouriteRootLayout;
    this.editSingleFavouriteSaveButton = editSingleFavouriteSaveButton;
    this.editSingleFavouriteShareIcon = editSingleFavouriteShareIcon;
    this.editSingleFavouriteShareLayout = editSingleFavouriteShareLayout;
    this.editSingleFavouriteShareToggleLabel = editSingleFavouriteShareToggleLabel;
    this.editSingleFavouriteShareToggleSwitch = editSingleFavouriteShareToggleSwitch;
    this.editSingleFavouriteShareTooltipLabel = editSingleFavouriteShareTooltipLabel;
    this.editSingleFavouriteToggleLabel = editSingleFavouriteToggleLabel;
    this.editSingleFavouriteToggleLayout = editSingleFavouriteToggleLayout;
    this.editSingleFavouriteToggleSwitch = editSingleFavouriteToggleSwitch;
    this.editSingleFavouriteVisibilityIcon = editSingleFavouriteVisibilityIcon;
    this.editSingleFavouriteVisibleTooltipLabel = editSingleFavouriteVisibleTooltipLabel;
  }

  /**
   * Uses the default component and no parent, so root attributes that depend on a parent layout
   * are not resolved until the view is added somewhere.
   */
  @NonNull
  public static FragmentEditSingleFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditSingleFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditSingleFavouriteBinding>inflateInternal(inflater, R.layout.fragment_edit_single_favourite, null, false, component);
  }

  /**
   * With a non-null root and attachToRoot false, the root view gets layout params built from root
   * but is not added to it.
   */
  @NonNull
  public static FragmentEditSingleFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditSingleFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditSingleFavouriteBinding>inflateInternal(inflater, R.layout.fragment_edit_single_favourite, root, attachToRoot, component);
  }

  /**
   * Meant for a root view that was already inflated from this same layout.
   */
  public static FragmentEditSingleFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditSingleFavouriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding for the given
    // layout id.
    return (FragmentEditSingleFavouriteBinding)bind(component, view, R.layout.fragment_edit_single_favourite);
  }
}
