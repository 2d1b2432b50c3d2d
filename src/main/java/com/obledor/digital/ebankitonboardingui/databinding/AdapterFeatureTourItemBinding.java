/*
 * Exposes the feature-tour page's title, description and image views together with the
 * FeatureTourItem bound to them. inflate and bind both resolve against
 * R.layout.adapter_feature_tour_item, and the overloads without a component pass the default
 * binding component on. mItemData holds the current item and getItemData reads it. setItemData is
 * left abstract so the subclass can mark the item dirty and rewrite both texts.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitonboardingui.R;
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.featureTour.FeatureTourItem;

public abstract class AdapterFeatureTourItemBinding extends ViewDataBinding {
  @NonNull
  public static AdapterFeatureTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AdapterFeatureTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is attached to root only when attachToRoot is true; either way the binding for the
    // new view is returned.
    return ViewDataBinding.<AdapterFeatureTourItemBinding>inflateInternal(inflater, R.layout.adapter_feature_tour_item, root, attachToRoot, component);
  }
  @NonNull
  public static AdapterFeatureTourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AdapterFeatureTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent gives a detached view without parent layout params.
    return ViewDataBinding.<AdapterFeatureTourItemBinding>inflateInternal(inflater, R.layout.adapter_feature_tour_item, null, false, component);
  }
  public static AdapterFeatureTourItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static AdapterFeatureTourItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view is not the root of adapter_feature_tour_item.
    return (AdapterFeatureTourItemBinding)bind(component, view, R.layout.adapter_feature_tour_item);
  }
  @NonNull
  public final TextView itemDescription;
  @NonNull
  public final AppCompatImageView itemImage;
  @NonNull
  public final TextView itemTitle;

  /**
   * The final view fields are set once here from the views the subclass located.
   */
  protected AdapterFeatureTourItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemDescription, AppCompatImageView itemImage,
      TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  @Nullable
  public FeatureTourItem getItemData() {
    return mItemData;
  }

  /**
   * Implementations store the item and schedule a rebind that rewrites the title and the
   * description.
   */
  public abstract void setItemData(@Nullable FeatureTourItem itemData);

  @Bindable
  @Nullable
  protected FeatureTourItem mItemData;
}
