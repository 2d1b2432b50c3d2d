/*
 * Gives typed access to the views of R.layout.activity_private. Each public final field holds one
 * view from that layout and is set once, by the constructor, which the concrete subclass calls
 * after finding the views by id. A binding comes from inflate, which builds a new view tree, or
 * from bind, which wraps a tree already inflated from this layout. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.obledor.digital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.R;

/**
 * Binding for R.layout.activity_private: the private shell (collapsing toolbar, tab navigation host, bottom navigation).
 */
public abstract class ActivityPrivateBinding extends ViewDataBinding {
  /**
   * The view fields are marked non-null, but the constructor stores whatever views it is given
   * without checking them.
   */
  @NonNull
  public final LinearLayout activityMainLayoutLl;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout backgroundLoadingView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout collapseLayout;

  @NonNull
  public final AppCompatTextView collapsedTitleTv;

  @NonNull
  public final FrameLayout navHostContainerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarSubTitle;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * _localFieldCount is the number of observable fields this binding watches; the subclass passes
   * 0 because the layout declares none.
   */
  protected ActivityPrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityMainLayoutLl, AppBarLayout appBarLayout, ImageView backgroundImage, FrameLayout backgroundLoadingView, BottomNavigationView bottomNav, FrameLayout collapseLayout, AppCompatTextView collapsedTitleTv, FrameLayout navHostContainerLayout, MaterialToolbar toolbar, AppCompatTextView toolbarSubTitle, AppCompatTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainLayoutLl = activityMainLayoutLl;
    this.appBarLayout = appBarLayout;
    this.backgroundImage = backgroundImage;
    this.backgroundLoadingView = backgroundLoadingView;
    this.bottomNav = bottomNav;
    this.collapseLayout = collapseLayout;
    this.collapsedTitleTv = collapsedTitleTv;
    this.navHostContainerLayout = navHostContainerLayout;
    this.toolbar = toolbar;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Follows the LayoutInflater rules: with attachToRoot false, root only supplies layout params
   * and the new tree is not added to it.
   */
  @NonNull
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and creates the binding through the given component.
    return ViewDataBinding.<ActivityPrivateBinding>inflateInternal(inflater, R.layout.activity_private, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root view gets no layout params from a parent; the
    // caller must add it to a parent.
    return ViewDataBinding.<ActivityPrivateBinding>inflateInternal(inflater, R.layout.activity_private, null, false, component);
  }

  /**
   * The view must have been inflated from activity_private; bind casts the result to this type.
   */
  public static ActivityPrivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivateBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for the view and this layout id, created through
    // the component.
    return (ActivityPrivateBinding)bind(component, view, R.layout.activity_private);
  }
}
