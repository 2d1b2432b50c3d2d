/*
 * Holds the single RecyclerView of the fragment_my_profile_switch_profile layout and static
 * factories that inflate that layout or attach to a view already inflated from it. Each factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentMyProfileSwitchProfileBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    protected FragmentMyProfileSwitchProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static FragmentMyProfileSwitchProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; root also supplies its
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyProfileSwitchProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_profile_switch_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyProfileSwitchProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyProfileSwitchProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent: the root view gets no parent layout params and must be added to a hierarchy
        // by the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_profile_switch_profile, null, false, bindingComponent);
    }
    public static FragmentMyProfileSwitchProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMyProfileSwitchProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only holds when view is the root of fragment_my_profile_switch_profile.
        return (FragmentMyProfileSwitchProfileBinding)bind(bindingComponent, view, R.layout.fragment_my_profile_switch_profile);
    }
}
