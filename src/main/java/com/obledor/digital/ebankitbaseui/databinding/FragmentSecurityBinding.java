/*
 * Exposes the fragment_security layout's LinearLayout and its RecyclerView as non-null fields,
 * with inflate and bind factories that fix the layout resource and pass the work to
 * ViewDataBinding. Nothing here sets an adapter on the RecyclerView, so whoever holds the binding
 * supplies its items.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentSecurityBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout securityLl;

  @NonNull
  public final RecyclerView securityMenus;

  /**
   * Stores the views the subclass found; the two have different types, so swapped arguments fail
   * to compile.
   */
  protected FragmentSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout securityLl, RecyclerView securityMenus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.securityLl = securityLl;
    this.securityMenus = securityMenus;
  }

  /**
   * Inflates with root supplying layout params and attaches only when attachToRoot is true.
   */
  public static FragmentSecurityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecurityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSecurityBinding>inflateInternal(inflater, R.layout.fragment_security, root, attachToRoot, component);
  }

  /**
   * Detached inflation with the default component; the caller must add the returned root to a
   * hierarchy.
   */
  public static FragmentSecurityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecurityBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSecurityBinding>inflateInternal(inflater, R.layout.fragment_security, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.fragment_security instead of inflating a new one.
   */
  public static FragmentSecurityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecurityBinding bind(View view, Object component) {
    return (FragmentSecurityBinding)bind(component, view, R.layout.fragment_security);
  }
}
