/*
 * Exposes the seven named views of the history adapter layout as public final fields, and offers
 * the factory methods that build a binding for it. The protected constructor receives the views
 * from a subclass and stores them only after the parent has taken the component, root and local
 * field count. The inflate overloads without a component forward to the ones that take
 * DataBindingUtil's default component. Those call inflateInternal with
 * R.layout.etransfers_history_adapter; bind works the same way on a view that is already inflated.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Gives typed access to the views of etransfers_history_adapter.
 */
public abstract class EtransfersHistoryAdapterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView historyItemHeader;

  @NonNull
  public final android.widget.TextView operationDate;

  /**
   * Typed as AppCompatImageView, so the subclass's cast of its slot must match that class.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView operationIcon;

  @NonNull
  public final android.widget.TextView operationName;

  /**
   * The item's ConstraintLayout panel.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout operationsItemPanel;

  @NonNull
  public final android.widget.TextView operationStatus;

  @NonNull
  public final android.widget.TextView operationValue;

  /**
   * The parameters follow the field order above; the subclass passes slots 1 to 7 in this same
   * order, so reordering either side silently swaps views between fields.
   */
  protected EtransfersHistoryAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView historyItemHeader,
      android.widget.TextView operationDate,
      androidx.appcompat.widget.AppCompatImageView operationIcon,
      android.widget.TextView operationName,
      androidx.constraintlayout.widget.ConstraintLayout operationsItemPanel,
      android.widget.TextView operationStatus,
      android.widget.TextView operationValue) {
    // The parent is built first; the fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.historyItemHeader = historyItemHeader;
    this.operationDate = operationDate;
    this.operationIcon = operationIcon;
    this.operationName = operationName;
    this.operationsItemPanel = operationsItemPanel;
    this.operationStatus = operationStatus;
    this.operationValue = operationValue;
  }

  @NonNull
  public static EtransfersHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EtransfersHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is also added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<EtransfersHistoryAdapterBinding>inflateInternal(inflater, R.layout.etransfers_history_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static EtransfersHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EtransfersHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<EtransfersHistoryAdapterBinding>inflateInternal(inflater, R.layout.etransfers_history_adapter, null, false, component);
  }

  public static EtransfersHistoryAdapterBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EtransfersHistoryAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the result is cast to this type.
    return (EtransfersHistoryAdapterBinding)bind(component, view, R.layout.etransfers_history_adapter);
  }
}
