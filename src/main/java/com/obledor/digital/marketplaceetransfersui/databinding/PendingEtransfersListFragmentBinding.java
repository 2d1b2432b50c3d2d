/*
 * Exposes the pending-list layout's four id views as final typed fields and offers static
 * factories that inflate that layout or bind an existing root view. Overloads without a component
 * use DataBindingUtil's default component, and all of them end in ViewDataBinding calls keyed by
 * the pending_etransfers_list_fragment resource id. The returned binding's fields are set once, by
 * a subclass constructor that passes the views it found.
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
 * Gives typed access to the views of pending_etransfers_list_fragment.
 */
public abstract class PendingEtransfersListFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once from the subclass's binding array, like the three fields below.
   */
  @NonNull
  public final android.widget.FrameLayout emptyState;

  @NonNull
  public final android.widget.TextView labelTv;

  @NonNull
  public final com.google.android.material.tabs.TabLayout pendingTabs;

  /**
   * Held as the custom list view class named in the layout under id recyclerView; the field name
   * follows that id, not the type.
   */
  @NonNull
  public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView recyclerView;

  /**
   * The view arguments arrive already cast; this constructor only stores them after handing the
   * root and local field count to ViewDataBinding.
   */
  protected PendingEtransfersListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout emptyState,
      android.widget.TextView labelTv,
      com.google.android.material.tabs.TabLayout pendingTabs,
      com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.labelTv = labelTv;
    this.pendingTabs = pendingTabs;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PendingEtransfersListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Substitutes the default component, which may be null, and defers to the component-taking
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PendingEtransfersListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree becomes a child of root, but the binding's getRoot()
    // still returns the inflated layout's root.
    return ViewDataBinding.<PendingEtransfersListFragmentBinding>inflateInternal(inflater, R.layout.pending_etransfers_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PendingEtransfersListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PendingEtransfersListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false leave the root detached; the caller must add binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<PendingEtransfersListFragmentBinding>inflateInternal(inflater, R.layout.pending_etransfers_list_fragment, null, false, component);
  }

  public static PendingEtransfersListFragmentBinding bind(@NonNull View view) {
    // Expects the root view of an inflation of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PendingEtransfersListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for this layout id; the cast narrows it
    // and throws ClassCastException on another type.
    return (PendingEtransfersListFragmentBinding)bind(component, view, R.layout.pending_etransfers_list_fragment);
  }
}
