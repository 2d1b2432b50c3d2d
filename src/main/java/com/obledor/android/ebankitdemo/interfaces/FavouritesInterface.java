/*
 * Four callbacks: two receive a Favourite, onFavouriteDelete receives nothing, and
 * onMenuFavouriteClose gets a boolean flag.
 */
package com.obledor.android.ebankitdemo.interfaces;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

public interface FavouritesInterface {
    void onFavouriteSelect(Favourite favourite);

    void onFavouriteUpdate(Favourite favourite);

    void onFavouriteDelete();

    void onMenuFavouriteClose(boolean changed);
}
