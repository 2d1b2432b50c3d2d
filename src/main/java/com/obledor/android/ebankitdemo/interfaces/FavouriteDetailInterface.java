package com.obledor.android.ebankitdemo.interfaces;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;

/**
 * Passed in a dialog's arguments, so it is Serializable.
 */
public interface FavouriteDetailInterface extends Serializable {
    void onUseButtonClick(Favourite favourite);

    void onEditButtonClick(Favourite favourite);

    void onDeleteButtonClick(Favourite favourite);
}
