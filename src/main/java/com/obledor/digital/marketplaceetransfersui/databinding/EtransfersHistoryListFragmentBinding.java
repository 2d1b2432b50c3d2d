/*
 * Exposes the empty-state frame, the tab strip and the list of the history list fragment layout as
 * public final fields, with the inflate and bind entry points that produce them. Each entry point
 * ends in the library call with R.layout.etransfers_history_list_fragment; the ones without a
 * component use DataBindingUtil's default.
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
 * Gives typed access to the views of etransfers_history_list_fragment.
 */
public abstract class EtransfersHistoryListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout emptyState;

  @NonNull
  public final com.google.android.material.tabs.TabLayout historyTabs;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The order emptyState, historyTabs, recyclerView must match the order in which the subclass
   * passes slots 1 to 3.
   */
  protected EtransfersHistoryListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout emptyState,
      com.google.android.material.tabs.TabLayout historyTabs,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    // The parent takes the component, root and field count before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.historyTabs = historyTabs;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static EtransfersHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EtransfersHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true also adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<EtransfersHistoryListFragmentBinding>inflateInternal(inflater, R.layout.etransfers_history_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EtransfersHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EtransfersHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view is returned unattached.
    return ViewDataBinding.<EtransfersHistoryListFragmentBinding>inflateInternal(inflater, R.layout.etransfers_history_list_fragment, null, false, component);
  }

  public static EtransfersHistoryListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EtransfersHistoryListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding named by the layout id, and the result is cast to this type.
    return (EtransfersHistoryListFragmentBinding)bind(component, view, R.layout.etransfers_history_list_fragment);
  }
}
