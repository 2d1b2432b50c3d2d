/*
 * Holds typed references to the six views of the ebk_campaign_view layout: an image, a title, a
 * description, two EbkButton instances and the enclosing LinearLayout. It also gives static ways
 * to inflate that layout or wrap an existing view. Each inflate overload finishes in
 * ViewDataBinding.inflateInternal with R.layout.ebk_campaign_view, and the bind overloads finish
 * in ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the six resolved views
 * through the protected constructor.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class EbkCampaignViewBinding extends ViewDataBinding {
    @NonNull
    public final EbkButton campaignCtaButton;
    @NonNull
    public final TextView campaignDescription;
    @NonNull
    public final ShapeableImageView campaignImage;
    @NonNull
    public final EbkButton campaignKnowMoreButton;
    @NonNull
    public final LinearLayout campaignLayout;
    @NonNull
    public final TextView campaignTitle;

    /**
     * Parameters follow the alphabetical field order, not the order of the views in the layout, so
     * the subclass must cast its slots to match this order.
     */
    protected EbkCampaignViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EbkButton campaignCtaButton, TextView campaignDescription,
            ShapeableImageView campaignImage, EbkButton campaignKnowMoreButton,
            LinearLayout campaignLayout, TextView campaignTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignCtaButton = campaignCtaButton;
        this.campaignDescription = campaignDescription;
        this.campaignImage = campaignImage;
        this.campaignKnowMoreButton = campaignKnowMoreButton;
        this.campaignLayout = campaignLayout;
        this.campaignTitle = campaignTitle;
    }

    @NonNull
    public static EbkCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the campaign view to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<EbkCampaignViewBinding>inflateInternal(inflater, R.layout.ebk_campaign_view, root, attachToRoot, component);
    }

    @NonNull
    public static EbkCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller must attach binding.getRoot() itself.
        return ViewDataBinding.<EbkCampaignViewBinding>inflateInternal(inflater, R.layout.ebk_campaign_view, null, false, component);
    }

    @NonNull
    public static EbkCampaignViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkCampaignViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires that view is the root of an ebk_campaign_view layout.
        return (EbkCampaignViewBinding)bind(component, view, R.layout.ebk_campaign_view);
    }
}
