/*
 * Declares the view fields and factory methods for a swipe and drag-and-drop list item layout, and
 * leaves the data wiring to a subclass. Callers get an instance through inflate, which creates the
 * ebk_swipe_dragdrop_list_item layout, or through bind, which wraps a view that is already
 * inflated. Both paths end in the data binding library, which builds the concrete subclass whose
 * constructor fills the final view fields. The one bindable property, the item model, goes in
 * through the abstract setItemData and comes back out through getItemData.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.model.EbkSwipeDragNDropListItem;

public abstract class EbkSwipeDragdropListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ebkSwipeDragNDropListItemEndIcon;

  @NonNull
  public final LinearLayout ebkSwipeDragNDropListItemEndIconLl;

  @NonNull
  public final TextView ebkSwipeDragNDropListItemLabel;

  @NonNull
  public final ConstraintLayout ebkSwipeDragNDropListItemPanel;

  @NonNull
  public final TextView ebkSwipeDragNDropListItemSecondText;

  @NonNull
  public final TextView ebkSwipeDragNDropListItemSecondTextSpannable;

  @NonNull
  public final AppCompatImageView ebkSwipeDragNDropListItemStartIcon;

  @NonNull
  public final TextView ebkSwipeDragNDropListItemText;

  @NonNull
  public final TextView ebkSwipeDragNDropListItemValue;

  @NonNull
  public final Guideline rightLabelStartGuideline;

  /**
   * Holds the last item passed to setItemData; it is null until then, and getItemData returns it
   * as is.
   */
  @Bindable
  protected EbkSwipeDragNDropListItem mItemData;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already cast from the subclass's bindings array, so the parameter order must match that
   * array's casts.
   */
  protected EbkSwipeDragdropListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ebkSwipeDragNDropListItemEndIcon,
      LinearLayout ebkSwipeDragNDropListItemEndIconLl, TextView ebkSwipeDragNDropListItemLabel,
      ConstraintLayout ebkSwipeDragNDropListItemPanel, TextView ebkSwipeDragNDropListItemSecondText,
      TextView ebkSwipeDragNDropListItemSecondTextSpannable,
      AppCompatImageView ebkSwipeDragNDropListItemStartIcon, TextView ebkSwipeDragNDropListItemText,
      TextView ebkSwipeDragNDropListItemValue, Guideline rightLabelStartGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkSwipeDragNDropListItemEndIcon = ebkSwipeDragNDropListItemEndIcon;
    this.ebkSwipeDragNDropListItemEndIconLl = ebkSwipeDragNDropListItemEndIconLl;
    this.ebkSwipeDragNDropListItemLabel = ebkSwipeDragNDropListItemLabel;
    this.ebkSwipeDragNDropListItemPanel = ebkSwipeDragNDropListItemPanel;
    this.ebkSwipeDragNDropListItemSecondText = ebkSwipeDragNDropListItemSecondText;
    this.ebkSwipeDragNDropListItemSecondTextSpannable = ebkSwipeDragNDropListItemSecondTextSpannable;
    this.ebkSwipeDragNDropListItemStartIcon = ebkSwipeDragNDropListItemStartIcon;
    this.ebkSwipeDragNDropListItemText = ebkSwipeDragNDropListItemText;
    this.ebkSwipeDragNDropListItemValue = ebkSwipeDragNDropListItemValue;
    this.rightLabelStartGuideline = rightLabelStartGuideline;
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind, so the views change
   * on the next binding pass and not inside this call.
   */
  public abstract void setItemData(@Nullable EbkSwipeDragNDropListItem itemData);

  @Nullable
  public EbkSwipeDragNDropListItem getItemData() {
    return mItemData;
  }

  @NonNull
  public static EbkSwipeDragdropListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EbkSwipeDragdropListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the same layout id, passing the component on as an
    // Object.
    return ViewDataBinding.<EbkSwipeDragdropListItemBinding>inflateInternal(inflater, R.layout.ebk_swipe_dragdrop_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static EbkSwipeDragdropListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EbkSwipeDragdropListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EbkSwipeDragdropListItemBinding>inflateInternal(inflater, R.layout.ebk_swipe_dragdrop_list_item, null, false, component);
  }

  @NonNull
  public static EbkSwipeDragdropListItemBinding bind(@NonNull View view) {
    // For a view already inflated from ebk_swipe_dragdrop_list_item, returns its binding using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EbkSwipeDragdropListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component goes to the library's bind as an Object, and the result is cast to this type.
    return (EbkSwipeDragdropListItemBinding)bind(component, view, R.layout.ebk_swipe_dragdrop_list_item);
  }
}
