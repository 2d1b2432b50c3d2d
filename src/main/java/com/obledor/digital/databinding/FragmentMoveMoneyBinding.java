/*
 * Exposes the three views of fragment_move_money as final fields, and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads pass the layout id to ViewDataBinding.inflateInternal, or to
 * ViewDataBinding.bind for an existing view. The subclass fills every field through the protected
 * constructor.
 */
package com.obledor.digital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.R;

public abstract class FragmentMoveMoneyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout moveMoneyFavouritesFl;

  @NonNull
  public final LinearLayout moveMoneyLl;

  @NonNull
  public final RecyclerView moveMoneyMenus;

  /**
   * Receives views already looked up by the subclass. Each field is set once here and cannot be
   * reassigned, so callers may keep the references for the binding's lifetime.
   */
  protected FragmentMoveMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout moveMoneyFavouritesFl, LinearLayout moveMoneyLl, RecyclerView moveMoneyMenus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moveMoneyFavouritesFl = moveMoneyFavouritesFl;
    this.moveMoneyLl = moveMoneyLl;
    this.moveMoneyMenus = moveMoneyMenus;
  }

  @NonNull
  public static FragmentMoveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMoveMoneyBinding>inflateInternal(inflater, R.layout.fragment_move_money, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and its root layout parameters are
    // not resolved against any container.
    return ViewDataBinding.<FragmentMoveMoneyBinding>inflateInternal(inflater, R.layout.fragment_move_money, null, false, component);
  }

  public static FragmentMoveMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoveMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_move_money layout. The result is cast to this
    // abstract type.
    return (FragmentMoveMoneyBinding)bind(component, view, R.layout.fragment_move_money);
  }
}
