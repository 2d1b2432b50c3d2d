/*
 * Declares typed view handles for the favourite-creation layout: a name header and text field, a
 * photo section with an image and an upload button, a share row with an icon, labels and a toggle,
 * and a create button. A concrete subclass resolves each handle from the inflated view tree and
 * passes it to the protected constructor, which only stores it. The static inflate and bind
 * methods resolve R.layout.fragment_favourites_create through ViewDataBinding and use
 * DataBindingUtil's default component when none is given.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentFavouritesCreateBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each handle is final and assigned exactly once, by the constructor. The subclass supplies
     * the handles by casting slots of its bindings array, so a view of the wrong type fails there
     * with a ClassCastException.
     */
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton createFavouriteButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView createFavouriteShareIcon;
    @NonNull
    public final android.widget.LinearLayout createFavouriteShareLayout;
    @NonNull
    public final android.widget.TextView createFavouriteShareToggleLabel;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView createFavouriteShareToggleSwitch;
    @NonNull
    public final android.widget.TextView createFavouriteShareTooltipLabel;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField favouriteNameEbkTextField;
    @NonNull
    public final android.widget.TextView favouriteNameHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView favouritePhotoCIV;
    @NonNull
    public final android.widget.LinearLayout favouritePhotoLl;
    @NonNull
    public final android.widget.TextView selectPhotoHeader;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout selectPhotoLayout;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton uploadPhotoButton;

    /**
     * _localFieldCount is the number of observable fields the superclass tracks, and
     * FragmentFavouritesCreateBindingImpl passes 0. The view arguments follow the order in which
     * the fields are declared, not the layout order, so callers must match them by position.
     */
    protected FragmentFavouritesCreateBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
            , com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton createFavouriteButton
            , androidx.appcompat.widget.AppCompatImageView createFavouriteShareIcon
            , android.widget.LinearLayout createFavouriteShareLayout
            , android.widget.TextView createFavouriteShareToggleLabel
            , com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView createFavouriteShareToggleSwitch
            , android.widget.TextView createFavouriteShareTooltipLabel
            , com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField favouriteNameEbkTextField
            , android.widget.TextView favouriteNameHeader
            , androidx.appcompat.widget.AppCompatImageView favouritePhotoCIV
            , android.widget.LinearLayout favouritePhotoLl
            , android.widget.TextView selectPhotoHeader
            , androidx.constraintlayout.widget.ConstraintLayout selectPhotoLayout
            , com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton uploadPhotoButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createFavouriteButton = createFavouriteButton;
        this.createFavouriteShareIcon = createFavouriteShareIcon;
        this.createFavouriteShareLayout = createFavouriteShareLayout;
        this.createFavouriteShareToggleLabel = createFavouriteShareToggleLabel;
        this.createFavouriteShareToggleSwitch = createFavouriteShareToggleSwitch;
        this.createFavouriteShareTooltipLabel = createFavouriteShareTooltipLabel;
        this.favouriteNameEbkTextField = favouriteNameEbkTextField;
        this.favouriteNameHeader = favouriteNameHeader;
        this.favouritePhotoCIV = favouritePhotoCIV;
        this.favouritePhotoLl = favouritePhotoLl;
        this.selectPhotoHeader = selectPhotoHeader;
        this.selectPhotoLayout = selectPhotoLayout;
        this.uploadPhotoButton = uploadPhotoButton;
    }

    @NonNull
    public static FragmentFavouritesCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and then defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavouritesCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and attaches it to root only when attachToRoot is
        // true. It returns the binding registered for that layout id, cast through the type
        // argument.
        return ViewDataBinding.<FragmentFavouritesCreateBinding>inflateInternal(inflater, R.layout.fragment_favourites_create, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFavouritesCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the two-argument form inflates a detached tree.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavouritesCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives a view tree with no parent, and the caller
        // places it in a container.
        return ViewDataBinding.<FragmentFavouritesCreateBinding>inflateInternal(inflater, R.layout.fragment_favourites_create, null, false, component);
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    public static FragmentFavouritesCreateBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavouritesCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view came from fragment_favourites_create, because the layout
        // id decides which binding class is built.
        return (FragmentFavouritesCreateBinding) bind(component, view, R.layout.fragment_favourites_create);
    }
}
