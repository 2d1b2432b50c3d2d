/*
 * Gives typed access to the views of the scheduled-operation list item layout, either by inflating
 * that layout or by attaching to a view already inflated from it. Each inflate and bind overload
 * ends in a base-class call with R.layout.adapter_scheduled_operations_item, and that call builds
 * the concrete binding returned as this abstract type. The view fields are filled once, in the
 * constructor, so they can be read as soon as a factory method returns.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

/**
 * Abstract, so only a subclass that supplies the mapped views can be created; the public final
 * fields hold direct view references, so no lookup by id is needed after creation.
 */
public abstract class AdapterScheduledOperationsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView scheduledOperationAmount;

  @NonNull
  public final ConstraintLayout scheduledOperationCard;

  @NonNull
  public final TextView scheduledOperationDate;

  @NonNull
  public final ConstraintLayout scheduledOperationDateSkipLl;

  @NonNull
  public final AppCompatImageView scheduledOperationIcon;

  @NonNull
  public final TextView scheduledOperationSkipLabel;

  @NonNull
  public final TextView scheduledOperationTypeName;

  /**
   * Views arrive in the order the subclass takes them from its mapping array. Four arguments are
   * TextViews, so swapping two of them would still compile but would wire the wrong view to a
   * field.
   */
  protected AdapterScheduledOperationsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView scheduledOperationAmount,
      ConstraintLayout scheduledOperationCard, TextView scheduledOperationDate,
      ConstraintLayout scheduledOperationDateSkipLl, AppCompatImageView scheduledOperationIcon,
      TextView scheduledOperationSkipLabel, TextView scheduledOperationTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduledOperationAmount = scheduledOperationAmount;
    this.scheduledOperationCard = scheduledOperationCard;
    this.scheduledOperationDate = scheduledOperationDate;
    this.scheduledOperationDateSkipLl = scheduledOperationDateSkipLl;
    this.scheduledOperationIcon = scheduledOperationIcon;
    this.scheduledOperationSkipLabel = scheduledOperationSkipLabel;
    this.scheduledOperationTypeName = scheduledOperationTypeName;
  }

  @NonNull
  public static AdapterScheduledOperationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterScheduledOperationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterScheduledOperationsItemBinding>inflateInternal(inflater, R.layout.adapter_scheduled_operations_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterScheduledOperationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterScheduledOperationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root gets no layout params from a container and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<AdapterScheduledOperationsItemBinding>inflateInternal(inflater, R.layout.adapter_scheduled_operations_item, null, false, component);
  }

  public static AdapterScheduledOperationsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterScheduledOperationsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, hence the cast; the view must come
    // from this same layout.
    return (AdapterScheduledOperationsItemBinding)bind(component, view, R.layout.adapter_scheduled_operations_item);
  }
}
