/*
 * Holds the campaign view from the campaign widget layout and a bindable campaign data variable,
 * with static inflate and bind entry points. setCampaignData is abstract, so storing the value and
 * updating the view are left to the concrete subclass. getCampaignData returns the stored field,
 * which stays null until something stores a value.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCampaignView.EbkCampaignView;
import com.obledor.digital.ebankitcoreui.R;
import com.obledor.digital.ebankitcoreui.components.campaign.objects.CampaignData;

public abstract class FragmentCampaignWidgetBinding extends ViewDataBinding {
  @NonNull
  public final EbkCampaignView campaign;

  @Bindable
  protected CampaignData mCampaignData;

  protected FragmentCampaignWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkCampaignView campaign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaign = campaign;
  }

  /**
   * Null is accepted, and the effect on the view depends on the implementation.
   */
  public abstract void setCampaignData(@Nullable CampaignData campaignData);

  @Nullable
  public CampaignData getCampaignData() {
    return mCampaignData;
  }

  @NonNull
  public static FragmentCampaignWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCampaignWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentCampaignWidgetBinding>inflateInternal(inflater, R.layout.fragment_campaign_widget, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCampaignWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCampaignWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout params and stays
    // detached.
    return ViewDataBinding.<FragmentCampaignWidgetBinding>inflateInternal(inflater, R.layout.fragment_campaign_widget, null, false, component);
  }

  /**
   * Binds to an existing root inflated from this layout.
   */
  public static FragmentCampaignWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCampaignWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (FragmentCampaignWidgetBinding)bind(component, view, R.layout.fragment_campaign_widget);
  }
}
