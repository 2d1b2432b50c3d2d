/*
 * Gives typed access to ten views of the ebk_item_with_icon_and_bottom_sheet_options_view layout.
 * There are four ConstraintLayouts, two ImageViews and four TextViews, all final and annotated
 * non-null. The concrete subclass supplies every view once through the protected constructor,
 * after which the references never change. The static inflate and bind methods all hand
 * R.layout.ebk_item_with_icon_and_bottom_sheet_options_view to ViewDataBinding: inflate creates a
 * fresh tree, while bind wraps a tree that was inflated from this layout earlier.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitcomponentsui.R;

/**
 * Binding for ebk_item_with_icon_and_bottom_sheet_options_view: icon, four labels and the more options button.
 */
public abstract class EbkItemWithIconAndBottomSheetOptionsViewBinding extends ViewDataBinding {
  /**
   * One of four ConstraintLayout fields; the constructor assigns it from its first view parameter.
   */
  @NonNull
  public final ConstraintLayout ebkItemWithIconAndBottomSheetOptionsClickArea;

  /**
   * Another ConstraintLayout; its constructor parameter sits directly after the click area, so the
   * two are easy to swap by mistake.
   */
  @NonNull
  public final ConstraintLayout ebkItemWithIconAndBottomSheetOptionsContainer;

  /**
   * The first of four TextView labels; the fields are ordered alphabetically, so the fourth label
   * follows the first.
   */
  @NonNull
  public final TextView ebkItemWithIconAndBottomSheetOptionsFirstLabel;

  @NonNull
  public final TextView ebkItemWithIconAndBottomSheetOptionsFourthLabel;

  @NonNull
  public final ConstraintLayout ebkItemWithIconAndBottomSheetOptionsInfo;

  /**
   * An ImageView, the same type as the user icon field, so the subclass must pass the two in the
   * right order for each to get its own view.
   */
  @NonNull
  public final ImageView ebkItemWithIconAndBottomSheetOptionsMoreOptionsIcon;

  @NonNull
  public final TextView ebkItemWithIconAndBottomSheetOptionsSecondLabel;

  @NonNull
  public final TextView ebkItemWithIconAndBottomSheetOptionsThirdLabel;

  /**
   * The user icon ImageView; it is assigned separately from the ConstraintLayout field that
   * follows it.
   */
  @NonNull
  public final ImageView ebkItemWithIconAndBottomSheetOptionsUserIcon;

  @NonNull
  public final ConstraintLayout ebkItemWithIconAndBottomSheetOptionsUserIconCl;

  /**
   * Parameters follow the fields' alphabetical order, not their position in the layout. Several
   * parameters share a type: four TextViews, two ImageViews and four ConstraintLayouts. Passing
   * two of the same type in swapped order would compile, but each field would then point at the
   * other view.
   */
  protected EbkItemWithIconAndBottomSheetOptionsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout ebkItemWithIconAndBottomSheetOptionsClickArea, ConstraintLayout ebkItemWithIconAndBottomSheetOptionsContainer, TextView ebkItemWithIconAndBottomSheetOptionsFirstLabel, TextView ebkItemWithIconAndBottomSheetOptionsFourthLabel, ConstraintLayout ebkItemWithIconAndBottomSheetOptionsInfo, ImageView ebkItemWithIconAndBottomSheetOptionsMoreOptionsIcon, TextView ebkItemWithIconAndBottomSheetOptionsSecondLabel, TextView ebkItemWithIconAndBottomSheetOptionsThirdLabel, ImageView ebkItemWithIconAndBottomSheetOptionsUserIcon, ConstraintLayout ebkItemWithIconAndBottomSheetOptionsUserIconCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkItemWithIconAndBottomSheetOptionsClickArea = ebkItemWithIconAndBottomSheetOptionsClickArea;
    this.ebkItemWithIconAndBottomSheetOptionsContainer = ebkItemWithIconAndBottomSheetOptionsContainer;
    this.ebkItemWithIconAndBottomSheetOptionsFirstLabel = ebkItemWithIconAndBottomSheetOptionsFirstLabel;
    this.ebkItemWithIconAndBottomSheetOptionsFourthLabel = ebkItemWithIconAndBottomSheetOptionsFourthLabel;
    this.ebkItemWithIconAndBottomSheetOptionsInfo = ebkItemWithIconAndBottomSheetOptionsInfo;
    this.ebkItemWithIconAndBottomSheetOptionsMoreOptionsIcon = ebkItemWithIconAndBottomSheetOptionsMoreOptionsIcon;
    this.ebkItemWithIconAndBottomSheetOptionsSecondLabel = ebkItemWithIconAndBottomSheetOptionsSecondLabel;
    this.ebkItemWithIconAndBottomSheetOptionsThirdLabel = ebkItemWithIconAndBottomSheetOptionsThirdLabel;
    this.ebkItemWithIconAndBottomSheetOptionsUserIcon = ebkItemWithIconAndBottomSheetOptionsUserIcon;
    this.ebkItemWithIconAndBottomSheetOptionsUserIconCl = ebkItemWithIconAndBottomSheetOptionsUserIconCl;
  }

  @NonNull
  public static EbkItemWithIconAndBottomSheetOptionsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static EbkItemWithIconAndBottomSheetOptionsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root at once, so root must then be
    // non-null; with false, root is only used for the layout params of the new root.
    return ViewDataBinding.<EbkItemWithIconAndBottomSheetOptionsViewBinding>inflateInternal(inflater, R.layout.ebk_item_with_icon_and_bottom_sheet_options_view, root, attachToRoot, component);
  }

  @NonNull
  public static EbkItemWithIconAndBottomSheetOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkItemWithIconAndBottomSheetOptionsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root's layout_ attributes are not resolved here.
    return ViewDataBinding.<EbkItemWithIconAndBottomSheetOptionsViewBinding>inflateInternal(inflater, R.layout.ebk_item_with_icon_and_bottom_sheet_options_view, null, false, component);
  }

  public static EbkItemWithIconAndBottomSheetOptionsViewBinding bind(@NonNull View view) {
    // Uses the default component, then the same cast path as the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkItemWithIconAndBottomSheetOptionsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (EbkItemWithIconAndBottomSheetOptionsViewBinding)bind(component, view, R.layout.ebk_item_with_icon_and_bottom_sheet_options_view);
  }
}
