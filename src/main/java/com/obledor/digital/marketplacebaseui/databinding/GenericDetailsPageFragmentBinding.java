/*
 * Declares the details page layout's typed view fields, plus static factories that inflate
 * generic_details_page_fragment or bind a view that is already inflated. No bindable variable is
 * declared, so the binding gives typed access only: the title area, icon, list, scroll container
 * and floating-button row. The concrete subclass supplies the constructor arguments, and factories
 * without a component argument fall back to DataBindingUtil's default component.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.marketplacebaseui.R;

public abstract class GenericDetailsPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout detailsCl;

  @NonNull
  public final ImageView detailsIcon;

  @NonNull
  public final RecyclerView detailsRv;

  @NonNull
  public final LinearLayout genericDetailsFloatingButtonLl;

  @NonNull
  public final TextView genericDetailsSubtitle;

  @NonNull
  public final TextView genericDetailsTitle;

  @NonNull
  public final LinearLayout genericDetailsTitleLl;

  @NonNull
  public final NestedScrollView nestedScrollView;

  protected GenericDetailsPageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout detailsCl, ImageView detailsIcon,
      RecyclerView detailsRv, LinearLayout genericDetailsFloatingButtonLl,
      TextView genericDetailsSubtitle, TextView genericDetailsTitle,
      LinearLayout genericDetailsTitleLl, NestedScrollView nestedScrollView) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final and set once, so they keep pointing at the views of this inflated tree.
    this.detailsCl = detailsCl;
    this.detailsIcon = detailsIcon;
    this.detailsRv = detailsRv;
    this.genericDetailsFloatingButtonLl = genericDetailsFloatingButtonLl;
    this.genericDetailsSubtitle = genericDetailsSubtitle;
    this.genericDetailsTitle = genericDetailsTitle;
    this.genericDetailsTitleLl = genericDetailsTitleLl;
    this.nestedScrollView = nestedScrollView;
  }

  @NonNull
  public static GenericDetailsPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil's default component on to the deprecated
    // forms.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericDetailsPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates generic_details_page_fragment and returns the binding the library
    // maps to that layout.
    return ViewDataBinding.<GenericDetailsPageFragmentBinding>inflateInternal(inflater, R.layout.generic_details_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GenericDetailsPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericDetailsPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree whose root gets no layout params from a parent.
    return ViewDataBinding.<GenericDetailsPageFragmentBinding>inflateInternal(inflater, R.layout.generic_details_page_fragment, null, false, component);
  }

  public static GenericDetailsPageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericDetailsPageFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from generic_details_page_fragment; the layout ID
    // selects which binding the library builds.
    return (GenericDetailsPageFragmentBinding)bind(component, view, R.layout.generic_details_page_fragment);
  }
}
