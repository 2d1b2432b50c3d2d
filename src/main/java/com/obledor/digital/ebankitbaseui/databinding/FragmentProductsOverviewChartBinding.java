/*
 * Declares the view fields of the products overview chart layout and the static factories that
 * create or attach its binding. The loading view is held as the binding of an included layout, not
 * as a plain view. The inflate and bind variants without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the matching variant that takes one. Those variants
 * then inflate or bind R.layout.fragment_products_overview_chart through the ViewDataBinding
 * helpers.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.EbkLineChartView;

/**
 * A concrete subclass passes every view into the protected constructor, and callers read them
 * through the public final fields.
 */
public abstract class FragmentProductsOverviewChartBinding extends ViewDataBinding {
    @NonNull
    public final ImageView productsOverviewChartAccountNameIcon;
    @NonNull
    public final TextView productsOverviewChartAccountNameLabel;
    @NonNull
    public final ConstraintLayout productsOverviewChartAccountNamePanel;
    @NonNull
    public final TextView productsOverviewChartAccountNumberLabel;
    @NonNull
    public final LinearLayout productsOverviewChartAvailableBalanceLl;
    @NonNull
    public final TextView productsOverviewChartBalanceLabel;
    @NonNull
    public final LinearLayout productsOverviewChartBalancePanel;
    @NonNull
    public final TextView productsOverviewChartBalanceValue;
    @NonNull
    public final ConstraintLayout productsOverviewChartCl;
    @NonNull
    public final ConstraintLayout productsOverviewChartContentPanel;
    @NonNull
    public final ConstraintLayout productsOverviewChartInfoCl;
    @NonNull
    public final TextView productsOverviewChartIntervalEmpty;
    @NonNull
    public final RelativeLayout productsOverviewChartIntervalEmptyRl;
    @NonNull
    public final TextView productsOverviewChartIntervalText;
    @NonNull
    public final ImageView productsOverviewChartItemMoreOptionsIcon;
    /**
     * Guideline fields are constraint anchors within the layout. They are kept here along with the
     * visible views, so a subclass must supply them as well.
     */
    @NonNull
    public final Guideline productsOverviewChartLeftGuideline;
    /**
     * Line chart view from the components library.
     */
    @NonNull
    public final EbkLineChartView productsOverviewChartLines;
    /**
     * Binding object of the included loading layout, so callers reach that layout's views through
     * it, not through a View reference.
     */
    @NonNull
    public final EbkLoadingViewBinding productsOverviewChartLoadingView;
    /**
     * Held as LinearLayoutCompat from AppCompat, so a subclass must cast the matching slot to that
     * exact type.
     */
    @NonNull
    public final LinearLayoutCompat productsOverviewChartPrivacyModeLL;
    @NonNull
    public final Guideline productsOverviewChartRightGuideline;
    @NonNull
    public final TextView productsOverviewChartShowBalanceTv;

    /**
     * Parameters follow the field order, and each is stored without any check. The component, root
     * and local field count go to ViewDataBinding.
     */
    protected FragmentProductsOverviewChartBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView productsOverviewChartAccountNameIcon,
            TextView productsOverviewChartAccountNameLabel,
            ConstraintLayout productsOverviewChartAccountNamePanel,
            TextView productsOverviewChartAccountNumberLabel,
            LinearLayout productsOverviewChartAvailableBalanceLl,
            TextView productsOverviewChartBalanceLabel,
            LinearLayout productsOverviewChartBalancePanel,
            TextView productsOverviewChartBalanceValue, ConstraintLayout productsOverviewChartCl,
            ConstraintLayout productsOverviewChartContentPanel,
            ConstraintLayout productsOverviewChartInfoCl,
            TextView productsOverviewChartIntervalEmpty,
            RelativeLayout productsOverviewChartIntervalEmptyRl,
            TextView productsOverviewChartIntervalText,
            ImageView productsOverviewChartItemMoreOptionsIcon,
            Guideline productsOverviewChartLeftGuideline,
            EbkLineChartView productsOverviewChartLines,
            EbkLoadingViewBinding productsOverviewChartLoadingView,
            LinearLayoutCompat productsOverviewChartPrivacyModeLL,
            Guideline productsOverviewChartRightGuideline,
            TextView productsOverviewChartShowBalanceTv) {
        // The superclass stores the component and root before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.productsOverviewChartAccountNameIcon = productsOverviewChartAccountNameIcon;
        this.productsOverviewChartAccountNameLabel = productsOverviewChartAccountNameLabel;
        this.productsOverviewChartAccountNamePanel = productsOverviewChartAccountNamePanel;
        this.productsOverviewChartAccountNumberLabel = productsOverviewChartAccountNumberLabel;
        this.productsOverviewChartAvailableBalanceLl = productsOverviewChartAvailableBalanceLl;
        this.productsOverviewChartBalanceLabel = productsOverviewChartBalanceLabel;
        this.productsOverviewChartBalancePanel = productsOverviewChartBalancePanel;
        this.productsOverviewChartBalanceValue = productsOverviewChartBalanceValue;
        this.productsOverviewChartCl = productsOverviewChartCl;
        this.productsOverviewChartContentPanel = productsOverviewChartContentPanel;
        this.productsOverviewChartInfoCl = productsOverviewChartInfoCl;
        this.productsOverviewChartIntervalEmpty = productsOverviewChartIntervalEmpty;
        this.productsOverviewChartIntervalEmptyRl = productsOverviewChartIntervalEmptyRl;
        this.productsOverviewChartIntervalText = productsOverviewChartIntervalText;
        this.productsOverviewChartItemMoreOptionsIcon = productsOverviewChartItemMoreOptionsIcon;
        this.productsOverviewChartLeftGuideline = productsOverviewChartLeftGuideline;
        this.productsOverviewChartLines = productsOverviewChartLines;
        this.productsOverviewChartLoadingView = productsOverviewChartLoadingView;
        this.productsOverviewChartPrivacyModeLL = productsOverviewChartPrivacyModeLL;
        this.productsOverviewChartRightGuideline = productsOverviewChartRightGuideline;
        this.productsOverviewChartShowBalanceTv = productsOverviewChartShowBalanceTv;
    }

    /**
     * Inflates into root, attaching only when attachToRoot is true, and uses the default binding
     * component.
     */
    @NonNull
    public static FragmentProductsOverviewChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProductsOverviewChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument fixes the generic return type of inflateInternal to this binding.
        return ViewDataBinding.<FragmentProductsOverviewChartBinding>inflateInternal(inflater, R.layout.fragment_products_overview_chart, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentProductsOverviewChartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProductsOverviewChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false means the returned root view is left unattached. The
        // caller must add it to a parent.
        return ViewDataBinding.<FragmentProductsOverviewChartBinding>inflateInternal(inflater, R.layout.fragment_products_overview_chart, null, false, component);
    }

    /**
     * Attaches a binding to an already inflated chart layout view, using the default component.
     */
    public static FragmentProductsOverviewChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProductsOverviewChartBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds the view against the chart layout id and casts the result to this binding type.
        return (FragmentProductsOverviewChartBinding)bind(component, view, R.layout.fragment_products_overview_chart);
    }
}
