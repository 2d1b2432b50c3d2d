/*
 * Holds typed references to the views of the secure-messages list layout and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_orchestrator_secure_messages_list, and the shorter forms first supply
 * DataBindingUtil.getDefaultComponent(). The concrete subclass passes the mapped views to the
 * protected constructor, which stores them in final fields that callers read directly after
 * inflation. This class declares no bindable variable, so it only exposes views and the nested
 * loading-view binding.
 */
package com.obledor.digital.ebankitsecuremessagesui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.obledor.digital.ebankitsecuremessagesui.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentOrchestratorSecureMessagesListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout errorMessageLayout;

  @NonNull
  public final TabLayout messageListTl;

  @NonNull
  public final ExtendedFloatingActionButton newMessageFab;

  /**
   * A binding of an included loading-view layout rather than a plain view, so its views are
   * reached through this object; the subclass forwards lifecycle owner, invalidation and rebinding
   * to it.
   */
  @NonNull
  public final EbkLoadingViewBinding progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EbkSwipeDragNDropListView secureMessagesRecyclerView;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the subclass passes
   * 1, for progressBar. The view arguments are stored as given, so their order must match the
   * slots the subclass casts them from.
   */
  protected FragmentOrchestratorSecureMessagesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout errorMessageLayout, TabLayout messageListTl,
      ExtendedFloatingActionButton newMessageFab, EbkLoadingViewBinding progressBar,
      ConstraintLayout rootLayout, EbkSwipeDragNDropListView secureMessagesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessageLayout = errorMessageLayout;
    this.messageListTl = messageListTl;
    this.newMessageFab = newMessageFab;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.secureMessagesRecyclerView = secureMessagesRecyclerView;
  }

  @NonNull
  public static FragmentOrchestratorSecureMessagesListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, so the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOrchestratorSecureMessagesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // A null root with attachToRoot false leaves the hierarchy unattached.
    return ViewDataBinding.<FragmentOrchestratorSecureMessagesListBinding>inflateInternal(inflater, R.layout.fragment_orchestrator_secure_messages_list, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentOrchestratorSecureMessagesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the hierarchy is added to root during inflation and must not be
    // added again.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOrchestratorSecureMessagesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentOrchestratorSecureMessagesListBinding>inflateInternal(inflater, R.layout.fragment_orchestrator_secure_messages_list, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentOrchestratorSecureMessagesListBinding bind(@NonNull View view) {
    // The view must come from this layout, since bind looks it up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOrchestratorSecureMessagesListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes ViewDataBinding.bind returns this class's implementation for this layout
    // id.
    return (FragmentOrchestratorSecureMessagesListBinding)bind(_bindingComponent, view, R.layout.fragment_orchestrator_secure_messages_list);
  }
}
