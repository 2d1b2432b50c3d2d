/*
 * Declares the typed view holder for the user-access page: a root ConstraintLayout, a message
 * TextView, a TabLayout and a ViewPager2. Its static inflate and bind factories pass the
 * fragment_manage_user_access_main_page layout to inflateInternal or the base bind and return this
 * abstract type, so callers never call the protected constructor directly.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obledor.digital.ebankitbaseui.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The four views are final and are set once by the subclass through the constructor.
 */
public abstract class FragmentManageUserAccessMainPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView securityManageUserAccessMessage;

  @NonNull
  public final ConstraintLayout userAccessMainLayout;

  @NonNull
  public final TabLayout userAccessTabsLayout;

  @NonNull
  public final ViewPager2 userAccessViewPager;

  /**
   * The subclass must pass the views in this order: message, root, tabs, pager. Swapping them
   * would cast the wrong view at runtime.
   */
  protected FragmentManageUserAccessMainPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView securityManageUserAccessMessage,
      ConstraintLayout userAccessMainLayout, TabLayout userAccessTabsLayout,
      ViewPager2 userAccessViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.securityManageUserAccessMessage = securityManageUserAccessMessage;
    this.userAccessMainLayout = userAccessMainLayout;
    this.userAccessTabsLayout = userAccessTabsLayout;
    this.userAccessViewPager = userAccessViewPager;
  }

  @NonNull
  public static FragmentManageUserAccessMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object
   */
  @Deprecated
  @NonNull
  public static FragmentManageUserAccessMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new root view. With
    // true, the views are added to it.
    return ViewDataBinding.<FragmentManageUserAccessMainPageBinding>inflateInternal(inflater, R.layout.fragment_manage_user_access_main_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageUserAccessMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object
   */
  @Deprecated
  @NonNull
  public static FragmentManageUserAccessMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the result unattached.
    return ViewDataBinding.<FragmentManageUserAccessMainPageBinding>inflateInternal(inflater, R.layout.fragment_manage_user_access_main_page, null, false, component);
  }

  @NonNull
  public static FragmentManageUserAccessMainPageBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, bound with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object
   */
  @Deprecated
  @NonNull
  public static FragmentManageUserAccessMainPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_manage_user_access_main_page layout.
    return (FragmentManageUserAccessMainPageBinding)bind(component, view, R.layout.fragment_manage_user_access_main_page);
  }
}
