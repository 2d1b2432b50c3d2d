/*
 * Gives typed access to the seven views of fragment_notifications_account, among them a
 * RecyclerView of products, an EbkDotView, an EbkGroupListView, and the name and image of the
 * product group. Every inflate overload ends in inflateInternal with this layout id, and every
 * bind overload wraps a view already inflated from it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass locates the views and passes them to
 * the protected constructor, which stores each in a final field once.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.EbkGroupListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

/**
 * Typed access to the views of fragment_notifications_account: the account picker, its group header and the alert groups.
 */
public abstract class FragmentNotificationsAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView groupProductImage;

  @NonNull
  public final LinearLayoutCompat groupProductInfoLLC;

  @NonNull
  public final AppCompatTextView groupProductName;

  @NonNull
  public final EbkDotView notificationsAccountDotsView;

  @NonNull
  public final EbkGroupListView notificationsAccountGroupList;

  @NonNull
  public final LinearLayout notificationsAccountLl;

  @NonNull
  public final RecyclerView notificationsAccountProductsRv;

  /**
   * The views arrive in the order of the parameters; _localFieldCount is the number of observable
   * fields the binding watches.
   */
  protected FragmentNotificationsAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView groupProductImage, LinearLayoutCompat groupProductInfoLLC, AppCompatTextView groupProductName, EbkDotView notificationsAccountDotsView, EbkGroupListView notificationsAccountGroupList, LinearLayout notificationsAccountLl, RecyclerView notificationsAccountProductsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupProductImage = groupProductImage;
    this.groupProductInfoLLC = groupProductInfoLLC;
    this.groupProductName = groupProductName;
    this.notificationsAccountDotsView = notificationsAccountDotsView;
    this.notificationsAccountGroupList = notificationsAccountGroupList;
    this.notificationsAccountLl = notificationsAccountLl;
    this.notificationsAccountProductsRv = notificationsAccountProductsRv;
  }

  @NonNull
  public static FragmentNotificationsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root, and false uses root only to build the top
    // view's layout parameters; the default component is passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsAccountBinding>inflateInternal(inflater, R.layout.fragment_notifications_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent and without attaching means the top view's layout parameters from
    // the layout file are not resolved against any container.
    return ViewDataBinding.<FragmentNotificationsAccountBinding>inflateInternal(inflater, R.layout.fragment_notifications_account, null, false, component);
  }

  public static FragmentNotificationsAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_notifications_account layout; the object returned is
    // cast to this type.
    return (FragmentNotificationsAccountBinding)bind(component, view, R.layout.fragment_notifications_account);
  }
}
