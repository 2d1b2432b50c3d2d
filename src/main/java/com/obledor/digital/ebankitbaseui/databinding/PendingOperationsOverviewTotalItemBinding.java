/*
 * Exposes the views of the pending operations overview total item (an alert icon, a root
 * constraint layout and three text views) together with the bindable total quantity string. It
 * also provides static factories to inflate the layout or bind an inflated view. The subclass
 * implements setTotalQuantity and shows the value in the total items text view on the next binding
 * pass, while getTotalQuantity returns the stored string. Factories without a component delegate
 * with DataBindingUtil's default component to deprecated twins that pass
 * R.layout.pending_operations_overview_total_item to inflateInternal or bind.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class PendingOperationsOverviewTotalItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pendingOperationsOverviewAlertIcon;

  @NonNull
  public final ConstraintLayout pendingOperationsOverviewTotalItemCl;

  @NonNull
  public final TextView pendingOperationsOverviewTotalItems;

  @NonNull
  public final TextView pendingOperationsOverviewTotalNote;

  @NonNull
  public final TextView pendingOperationsOverviewTotalTitle;

  /**
   * Shown as given in the total items text view; null until setTotalQuantity runs.
   */
  @Bindable
  protected String mTotalQuantity;

  /**
   * Stores each view as given after the base constructor records component, root and
   * observed-field count.
   */
  protected PendingOperationsOverviewTotalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView pendingOperationsOverviewAlertIcon,
      ConstraintLayout pendingOperationsOverviewTotalItemCl,
      TextView pendingOperationsOverviewTotalItems, TextView pendingOperationsOverviewTotalNote,
      TextView pendingOperationsOverviewTotalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pendingOperationsOverviewAlertIcon = pendingOperationsOverviewAlertIcon;
    this.pendingOperationsOverviewTotalItemCl = pendingOperationsOverviewTotalItemCl;
    this.pendingOperationsOverviewTotalItems = pendingOperationsOverviewTotalItems;
    this.pendingOperationsOverviewTotalNote = pendingOperationsOverviewTotalNote;
    this.pendingOperationsOverviewTotalTitle = pendingOperationsOverviewTotalTitle;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind rather than updating the
   * view at once.
   */
  public abstract void setTotalQuantity(@Nullable String totalQuantity);

  @Nullable
  public String getTotalQuantity() {
    // Returns the string setTotalQuantity last stored, or null before any call.
    return mTotalQuantity;
  }

  @NonNull
  public static PendingOperationsOverviewTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the item is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PendingOperationsOverviewTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PendingOperationsOverviewTotalItemBinding>inflateInternal(inflater, R.layout.pending_operations_overview_total_item, root, attachToRoot, component);
  }

  @NonNull
  public static PendingOperationsOverviewTotalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PendingOperationsOverviewTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller adds the returned root.
    return ViewDataBinding.<PendingOperationsOverviewTotalItemBinding>inflateInternal(inflater, R.layout.pending_operations_overview_total_item, null, false, component);
  }

  public static PendingOperationsOverviewTotalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PendingOperationsOverviewTotalItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast, so the view must come from this layout.
    return (PendingOperationsOverviewTotalItemBinding)bind(component, view, R.layout.pending_operations_overview_total_item);
  }
}
