/*
 * Exposes the label and message text views of the shared favourites details label item layout,
 * plus the static entry points that create or wrap it. The non-deprecated inflate overloads add
 * the default binding component and forward to deprecated overloads that call inflateInternal with
 * R.layout.shared_favourites_details_labels_item. The bind overloads attach to a view already
 * inflated from that layout. With no bindable variable declared, callers fill the two text views
 * themselves.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class SharedFavouritesDetailsLabelsItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView sharedFavouritesDetailsLabelTv;

    @NonNull
    public final TextView sharedFavouritesDetailsMessageTv;

    /**
     * A subclass hands over both text views after locating them. Both fields are final, so a
     * binding always refers to the same pair of views.
     */
    protected SharedFavouritesDetailsLabelsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       TextView sharedFavouritesDetailsLabelTv,
                                                       TextView sharedFavouritesDetailsMessageTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sharedFavouritesDetailsLabelTv = sharedFavouritesDetailsLabelTv;
        this.sharedFavouritesDetailsMessageTv = sharedFavouritesDetailsMessageTv;
    }

    @NonNull
    public static SharedFavouritesDetailsLabelsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default binding component, which is null unless the app sets one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SharedFavouritesDetailsLabelsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the labels item layout. attachToRoot only has an effect when root is non-null.
        return inflateInternal(inflater, R.layout.shared_favourites_details_labels_item, root, attachToRoot, component);
    }

    @NonNull
    public static SharedFavouritesDetailsLabelsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SharedFavouritesDetailsLabelsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root view to a container
        // itself.
        return inflateInternal(inflater, R.layout.shared_favourites_details_labels_item, null, false, component);
    }

    @NonNull
    public static SharedFavouritesDetailsLabelsItemBinding bind(@NonNull View view) {
        // Uses the default component, the same as the inflate paths.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SharedFavouritesDetailsLabelsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Build and cast rely on the view coming from shared_favourites_details_labels_item; the
        // layout id decides which binding class is created.
        return (SharedFavouritesDetailsLabelsItemBinding)bind(component, view, R.layout.shared_favourites_details_labels_item);
    }
}
