/*
 * Declares typed, non-null references to the views of the customise-favourites layout, plus static
 * ways to inflate the layout or bind it to an existing view. Eighteen view fields are set once by
 * the protected constructor, which a concrete subclass calls after locating the views. The inflate
 * and bind overloads without a component forward to their component-taking forms with
 * DataBindingUtil.getDefaultComponent(). Those forms end in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_customise_favourites. Every field is final, so a binding always
 * refers to the same view objects.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FragmentCustomiseFavouritesBinding extends ViewDataBinding {
    /**
     * Fields are listed in name order, and the constructor takes its view parameters in that same
     * order.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCustomiseFavourites;

    @NonNull
    public final FrameLayout customiseFavouritesEmptyState;

    @NonNull
    public final TextView customiseFavouritesInfoMessage;

    @NonNull
    public final LinearLayout customiseFavouritesListContent;

    @NonNull
    public final RelativeLayout customiseFavouritesMainPanelRL;

    @NonNull
    public final TextView customiseFavouritesNotVisibleEmptyMessage;

    @NonNull
    public final LinearLayout customiseFavouritesNotVisibleEmptyMessageLayout;

    @NonNull
    public final TextView customiseFavouritesNotVisibleFavouritesTitle;

    @NonNull
    public final androidx.core.widget.NestedScrollView customiseFavouritesNs;

    @NonNull
    public final TextView customiseFavouritesSubtitle;

    /**
     * A Material components TabLayout, held next to the ViewFlipper below.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout customiseFavouritesTl;

    /**
     * A ViewFlipper displays one child at a time; which children it holds is set by the layout,
     * not here.
     */
    @NonNull
    public final ViewFlipper customiseFavouritesVF;

    @NonNull
    public final TextView customiseFavouritesVisibleEmptyMessage;

    @NonNull
    public final LinearLayout customiseFavouritesVisibleEmptyMessageLayout;

    /**
     * The two lists share the EbkSwipeDragNDropListView type, so passing them to the constructor
     * in the wrong order would still compile.
     */
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView ebkSwipeDragNDropListNotVisibleFavourites;

    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView ebkSwipeDragNDropListVisibleFavourites;

    /**
     * Both action buttons are ExtendedFloatingActionButton instances, so their parameter order
     * also matters at the constructor.
     */
    @NonNull
    public final ExtendedFloatingActionButton fabCustomiseFavourites;

    @NonNull
    public final ExtendedFloatingActionButton fabCustomiseFavouritesSave;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * eighteen view parameters include five TextViews, three LinearLayouts, two swipe lists and
     * two action buttons. Same-typed views must arrive in field order, because a swap would
     * type-check and silently bind the wrong view.
     */
    protected FragmentCustomiseFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 androidx.constraintlayout.widget.ConstraintLayout clCustomiseFavourites, FrameLayout customiseFavouritesEmptyState, TextView customiseFavouritesInfoMessage, LinearLayout customiseFavouritesListContent, RelativeLayout customiseFavouritesMainPanelRL, TextView customiseFavouritesNotVisibleEmptyMessage, LinearLayout customiseFavouritesNotVisibleEmptyMessageLayout, TextView customiseFavouritesNotVisibleFavouritesTitle, androidx.core.widget.NestedScrollView customiseFavouritesNs, TextView customiseFavouritesSubtitle, com.google.android.material.tabs.TabLayout customiseFavouritesTl, ViewFlipper customiseFavouritesVF, TextView customiseFavouritesVisibleEmptyMessage, LinearLayout customiseFavouritesVisibleEmptyMessageLayout, com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView ebkSwipeDragNDropListNotVisibleFavourites, com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView ebkSwipeDragNDropListVisibleFavourites, ExtendedFloatingActionButton fabCustomiseFavourites, ExtendedFloatingActionButton fabCustomiseFavouritesSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCustomiseFavourites = clCustomiseFavourites;
        this.customiseFavouritesEmptyState = customiseFavouritesEmptyState;
        this.customiseFavouritesInfoMessage = customiseFavouritesInfoMessage;
        this.customiseFavouritesListContent = customiseFavouritesListContent;
        this.customiseFavouritesMainPanelRL = customiseFavouritesMainPanelRL;
        this.customiseFavouritesNotVisibleEmptyMessage = customiseFavouritesNotVisibleEmptyMessage;
        this.customiseFavouritesNotVisibleEmptyMessageLayout = customiseFavouritesNotVisibleEmptyMessageLayout;
        this.customiseFavouritesNotVisibleFavouritesTitle = customiseFavouritesNotVisibleFavouritesTitle;
        this.customiseFavouritesNs = customiseFavouritesNs;
        this.customiseFavouritesSubtitle = customiseFavouritesSubtitle;
        this.customiseFavouritesTl = customiseFavouritesTl;
        this.customiseFavouritesVF = customiseFavouritesVF;
        this.customiseFavouritesVisibleEmptyMessage = customiseFavouritesVisibleEmptyMessage;
        this.customiseFavouritesVisibleEmptyMessageLayout = customiseFavouritesVisibleEmptyMessageLayout;
        this.ebkSwipeDragNDropListNotVisibleFavourites = ebkSwipeDragNDropListNotVisibleFavourites;
        this.ebkSwipeDragNDropListVisibleFavourites = ebkSwipeDragNDropListVisibleFavourites;
        this.fabCustomiseFavourites = fabCustomiseFavourites;
        this.fabCustomiseFavouritesSave = fabCustomiseFavouritesSave;
    }

    @NonNull
    public static FragmentCustomiseFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so all inflation with a parent goes through the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCustomiseFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the typed binding for fragment_customise_favourites. With
        // attachToRoot true the inflated view is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentCustomiseFavouritesBinding>inflateInternal(inflater, R.layout.fragment_customise_favourites, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCustomiseFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCustomiseFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves attaching the returned root to the caller.
        return ViewDataBinding.<FragmentCustomiseFavouritesBinding>inflateInternal(inflater, R.layout.fragment_customise_favourites, null, false, component);
    }

    public static FragmentCustomiseFavouritesBinding bind(@NonNull View view) {
        // Binds a view tree that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCustomiseFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from fragment_customise_favourites, since the layout id passed
        // here selects which binding is built before the cast.
        return (FragmentCustomiseFavouritesBinding)bind(component, view, R.layout.fragment_customise_favourites);
    }
}
