/*
 * Exposes the views of the activity_public layout as typed, non-null fields and provides the
 * static entry points that create or attach this binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_public, and every bind overload ends in
 * ViewDataBinding.bind with the same id. The overloads without a component argument fill it with
 * DataBindingUtil.getDefaultComponent(). The protected constructor is the only path that sets the
 * fields, and ActivityPublicBindingImpl calls it with the views it has mapped.
 */
package com.obledor.digital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.R;

/**
 * Binding for R.layout.activity_public: the public shell (background, toolbar, navigation host, overlay).
 */
public abstract class ActivityPublicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityMainLayoutLl;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout backgroundLoadingView;

  @NonNull
  public final FrameLayout navHostContainerLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the views already found by the subclass and stores them unchanged; the subclass passes 0
   * for _localFieldCount, because the layout has no observed fields.
   */
  protected ActivityPublicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityMainLayoutLl, AppBarLayout appBarLayout, ImageView backgroundImage, FrameLayout backgroundLoadingView, FrameLayout navHostContainerLayout, View overlayView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainLayoutLl = activityMainLayoutLl;
    this.appBarLayout = appBarLayout;
    this.backgroundImage = backgroundImage;
    this.backgroundLoadingView = backgroundLoadingView;
    this.navHostContainerLayout = navHostContainerLayout;
    this.overlayView = overlayView;
    this.toolbar = toolbar;
  }

  /**
   * Delegates with the default component; with attachToRoot false the parent only supplies layout
   * parameters, and a null parent means none are applied.
   */
  @NonNull
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublicBinding>inflateInternal(inflater, R.layout.activity_public, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublicBinding>inflateInternal(inflater, R.layout.activity_public, null, false, component);
  }

  public static ActivityPublicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPublicBinding)bind(component, view, R.layout.activity_public);
  }
}
