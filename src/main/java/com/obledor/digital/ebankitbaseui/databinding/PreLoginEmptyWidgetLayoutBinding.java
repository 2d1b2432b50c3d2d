/*
 * Holds typed references to the views of the pre-login empty-widget card layout, along with the
 * static ways to inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in inflateInternal with R.layout.pre_login_empty_widget_layout, and every bind
 * overload passes that same layout id, so each path builds a binding for one layout and casts the
 * result to this type. No bindable variable is declared here. Callers read the five final view
 * fields once creation returns, and there is no setter to call before the views are shown.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class PreLoginEmptyWidgetLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout preLoginEmptyWidgetCard;

    @NonNull
    public final FrameLayout preLoginEmptyWidgetCardBackground;

    @NonNull
    public final ImageView preLoginEmptyWidgetCardIcon;

    @NonNull
    public final TextView preLoginEmptyWidgetCardSubtitleColor;

    @NonNull
    public final TextView preLoginEmptyWidgetCardTitleColor;

    /**
     * Called by a subclass that has already found the five views. That subclass casts them out of
     * its bindings array, so this parameter order (card, background, icon, subtitle, title) must
     * stay in step with the order of its casts.
     */
    protected PreLoginEmptyWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ConstraintLayout preLoginEmptyWidgetCard,
                                               FrameLayout preLoginEmptyWidgetCardBackground,
                                               ImageView preLoginEmptyWidgetCardIcon,
                                               TextView preLoginEmptyWidgetCardSubtitleColor,
                                               TextView preLoginEmptyWidgetCardTitleColor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.preLoginEmptyWidgetCard = preLoginEmptyWidgetCard;
        this.preLoginEmptyWidgetCardBackground = preLoginEmptyWidgetCardBackground;
        this.preLoginEmptyWidgetCardIcon = preLoginEmptyWidgetCardIcon;
        this.preLoginEmptyWidgetCardSubtitleColor = preLoginEmptyWidgetCardSubtitleColor;
        this.preLoginEmptyWidgetCardTitleColor = preLoginEmptyWidgetCardTitleColor;
    }

    @NonNull
    public static PreLoginEmptyWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        // Passes the process-wide default binding component, which stays null unless the app has
        // installed one through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PreLoginEmptyWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root,
                                                           boolean attachToRoot,
                                                           @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the returned binding's
        // root view is not added to it.
        return inflateInternal(inflater, R.layout.pre_login_empty_widget_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PreLoginEmptyWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PreLoginEmptyWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Passing no parent and false means the inflated root gets no layout params from a
        // container until the caller adds it somewhere.
        return inflateInternal(inflater, R.layout.pre_login_empty_widget_layout, null, false, component);
    }

    @NonNull
    public static PreLoginEmptyWidgetLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PreLoginEmptyWidgetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding lookup which binding class to build for the view. The
        // cast therefore fits only views inflated from pre_login_empty_widget_layout.
        return (PreLoginEmptyWidgetLayoutBinding)bind(component, view, R.layout.pre_login_empty_widget_layout);
    }
}
