/*
 * Inflates the pay tab and places a FavouritesWidgetFragment in its favourites container through
 * the child fragment manager.
 */
package com.obledor.android.ebankitdemo.Private.moveMoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcutWidgets.FavouritesWidgetFragment;

public class PayFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // replace removes any fragment already in flFavouritesContainer before adding the new
        // widget, so the container holds one widget each time the view is created; commit runs the
        // transaction later, after the returned view exists.
        transaction.replace(R.id.flFavouritesContainer, new FavouritesWidgetFragment(), null);
        transaction.commit();

        return view;
    }
}
