/*
 * Holds the root LinearLayout and the RecyclerView of fragment_my_activity as final fields, and
 * supplies static factories that inflate that layout or bind an existing view of it. Overloads
 * without a component look up DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package com.obledor.digital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.R;

public abstract class FragmentMyActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout myActivityLl;

  @NonNull
  public final RecyclerView myActivityMenus;

  /**
   * Called by the subclass with views already resolved, and both fields are fixed here.
   */
  protected FragmentMyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout myActivityLl, RecyclerView myActivityMenus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myActivityLl = myActivityLl;
    this.myActivityMenus = myActivityMenus;
  }

  @NonNull
  public static FragmentMyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyActivityBinding>inflateInternal(inflater, R.layout.fragment_my_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<FragmentMyActivityBinding>inflateInternal(inflater, R.layout.fragment_my_activity, null, false, component);
  }

  public static FragmentMyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a fragment_my_activity layout. The result is cast to this abstract type.
    return (FragmentMyActivityBinding)bind(component, view, R.layout.fragment_my_activity);
  }
}
