package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;

/**
 * The favourites settings screen, told by the detail and edit screens what happened to a
 * favourite. It travels in page arguments, so it is Serializable.
 */
public interface CustomizeFavouriteInterface extends Serializable {

    void onUseFavourite(Favourite favourite);

    void onUpdateFavourite(Favourite favourite);

    void onDeleteFavourite();
}
