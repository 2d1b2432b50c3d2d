/*
 * Gives typed access to the four views of the ebk_horizontal_list_item layout. These are the
 * ConstraintLayout root, a FrameLayout content panel, an AppCompatImageView and a TextView. The
 * subclass constructor fills each final field once from its mapped slot. The static inflate and
 * bind methods all name R.layout.ebk_horizontal_list_item, so any tree they build or wrap must
 * come from that layout.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitcomponentsui.R;

/**
 * Binding for ebk_horizontal_list_item: one icon with its label.
 */
public abstract class EbkHorizontalListItemBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, found by R.id.ebkHorizontalListItemContentPanel.
   */
  @NonNull
  public final FrameLayout ebkHorizontalListItemContentPanel;

  /**
   * Filled from slot 2; an AppCompatImageView rather than a plain ImageView, matching the cast in
   * the subclass.
   */
  @NonNull
  public final AppCompatImageView ebkHorizontalListItemIcon;

  @NonNull
  public final TextView ebkHorizontalListItemLabel;

  /**
   * This is the root view, slot 0, and the only view not listed in the subclass id table.
   */
  @NonNull
  public final ConstraintLayout ebkHorizontalListItemPanel;

  /**
   * Parameter order is alphabetical, so the root arrives last even though it sits in slot 0.
   */
  protected EbkHorizontalListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout ebkHorizontalListItemContentPanel, AppCompatImageView ebkHorizontalListItemIcon, TextView ebkHorizontalListItemLabel, ConstraintLayout ebkHorizontalListItemPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkHorizontalListItemContentPanel = ebkHorizontalListItemContentPanel;
    this.ebkHorizontalListItemIcon = ebkHorizontalListItemIcon;
    this.ebkHorizontalListItemLabel = ebkHorizontalListItemLabel;
    this.ebkHorizontalListItemPanel = ebkHorizontalListItemPanel;
  }

  @NonNull
  public static EbkHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static EbkHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be non-null, because the new tree is added to it right
    // away.
    return ViewDataBinding.<EbkHorizontalListItemBinding>inflateInternal(inflater, R.layout.ebk_horizontal_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static EbkHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout_ attributes on the root are not
    // applied until the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EbkHorizontalListItemBinding>inflateInternal(inflater, R.layout.ebk_horizontal_list_item, null, false, component);
  }

  public static EbkHorizontalListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkHorizontalListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree from this layout; the result is cast to this type.
    return (EbkHorizontalListItemBinding)bind(component, view, R.layout.ebk_horizontal_list_item);
  }
}
