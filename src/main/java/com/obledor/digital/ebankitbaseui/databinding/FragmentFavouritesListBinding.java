/*
 * Holds typed handles to the favourites list layout: the root ConstraintLayout, a ViewFlipper, a
 * RecyclerView, an error-panel FrameLayout and an extended floating action button. The protected
 * constructor only stores the views a subclass resolves. The static inflate and bind methods go
 * through ViewDataBinding with R.layout.fragment_favourites_list and fall back to
 * DataBindingUtil's default component.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentFavouritesListBinding extends androidx.databinding.ViewDataBinding {
    /**
     * This is the root of the layout: FragmentFavouritesListBindingImpl fills it from slot 0 of
     * the bindings array and clears its tag.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFavouritesList;
    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fabFavouritesList;
    @NonNull
    public final android.widget.FrameLayout flFavouritesListErrorPanel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFavouritesList;
    @NonNull
    public final android.widget.ViewFlipper vfFavouritesListPanel;

    /**
     * The view arguments are matched by position in field order. FragmentFavouritesListBindingImpl
     * passes 0 for _localFieldCount because nothing is observed.
     */
    protected FragmentFavouritesListBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clFavouritesList
            , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fabFavouritesList
            , android.widget.FrameLayout flFavouritesListErrorPanel
            , androidx.recyclerview.widget.RecyclerView rvFavouritesList
            , android.widget.ViewFlipper vfFavouritesListPanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFavouritesList = clFavouritesList;
        this.fabFavouritesList = fabFavouritesList;
        this.flFavouritesListErrorPanel = flFavouritesListErrorPanel;
        this.rvFavouritesList = rvFavouritesList;
        this.vfFavouritesListPanel = vfFavouritesListPanel;
    }

    @NonNull
    public static FragmentFavouritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavouritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the list layout and attaches it to root only when attachToRoot is true, then
        // returns the binding registered for that layout id.
        return ViewDataBinding.<FragmentFavouritesListBinding>inflateInternal(inflater, R.layout.fragment_favourites_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFavouritesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavouritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates a parentless tree, since root is null and attachToRoot is false.
        return ViewDataBinding.<FragmentFavouritesListBinding>inflateInternal(inflater, R.layout.fragment_favourites_list, null, false, component);
    }

    public static FragmentFavouritesListBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavouritesListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from fragment_favourites_list.
        return (FragmentFavouritesListBinding) bind(component, view, R.layout.fragment_favourites_list);
    }
}
