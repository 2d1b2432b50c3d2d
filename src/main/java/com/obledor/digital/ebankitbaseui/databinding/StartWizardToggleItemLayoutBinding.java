/*
 * Provides typed references to the start wizard toggle row: a LinearLayout container, an
 * EbkToggleView and a TextView. All creation paths go through
 * R.layout.start_wizard_toggle_item_layout. The short inflate overloads supply the default binding
 * component to the deprecated overloads that call inflateInternal, and the bind overloads wrap an
 * already inflated view. No bindable variable is declared, so callers drive the toggle and text
 * through the exposed fields.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;

public abstract class StartWizardToggleItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout startWizardToggleItemLayoutLl;

    @NonNull
    public final EbkToggleView startWizardToggleItemLayoutToggle;

    @NonNull
    public final TextView startWizardToggleItemLayoutTv;

    /**
     * The subclass passes the container, then the toggle, then the text view. Its casts from the
     * bindings array must follow this same order.
     */
    protected StartWizardToggleItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 LinearLayout startWizardToggleItemLayoutLl,
                                                 EbkToggleView startWizardToggleItemLayoutToggle,
                                                 TextView startWizardToggleItemLayoutTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startWizardToggleItemLayoutLl = startWizardToggleItemLayoutLl;
        this.startWizardToggleItemLayoutToggle = startWizardToggleItemLayoutToggle;
        this.startWizardToggleItemLayoutTv = startWizardToggleItemLayoutTv;
    }

    @NonNull
    public static StartWizardToggleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component, which is null unless the app has installed one
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StartWizardToggleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated row is added to root as part of
        // inflation.
        return inflateInternal(inflater, R.layout.start_wizard_toggle_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static StartWizardToggleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StartWizardToggleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // No parent is given, so the row has no layout params from a container until the caller
        // adds it.
        return inflateInternal(inflater, R.layout.start_wizard_toggle_item_layout, null, false, component);
    }

    @NonNull
    public static StartWizardToggleItemLayoutBinding bind(@NonNull View view) {
        // Keeps the bind path on the same default component as inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StartWizardToggleItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class is built for the view. A view from another
        // layout would not produce this type.
        return (StartWizardToggleItemLayoutBinding)bind(component, view, R.layout.start_wizard_toggle_item_layout);
    }
}
