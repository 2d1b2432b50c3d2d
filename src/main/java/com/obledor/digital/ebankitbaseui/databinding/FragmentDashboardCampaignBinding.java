/*
 * Typed binding for the dashboard-campaign layout, whose only named view is the FrameLayout
 * campaignArea. The static inflate overloads all reach inflateInternal with
 * R.layout.fragment_dashboard_campaign, and bind attaches to a view already inflated from it. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentDashboardCampaignBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout campaignArea;

    /**
     * Stores the FrameLayout passed by the subclass; campaignArea is the only view field this
     * class adds.
     */
    protected FragmentDashboardCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout campaignArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignArea = campaignArea;
    }
    @NonNull
    public static FragmentDashboardCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the new tree is added to root. root may be null, in which case
        // nothing is attached and no parent layout parameters apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDashboardCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDashboardCampaignBinding>inflateInternal(inflater, R.layout.fragment_dashboard_campaign, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDashboardCampaignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDashboardCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach, so the returned root has no parent until it is
        // added elsewhere.
        return ViewDataBinding.<FragmentDashboardCampaignBinding>inflateInternal(inflater, R.layout.fragment_dashboard_campaign, null, false, component);
    }
    public static FragmentDashboardCampaignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDashboardCampaignBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding that bind returns for this layout id.
        return (FragmentDashboardCampaignBinding)bind(component, view, R.layout.fragment_dashboard_campaign);
    }
}
