/*
 * One-method callback handing the implementer a Favourite, like FavouritesInterface's
 * onFavouriteSelect.
 */
package com.obledor.android.ebankitdemo.interfaces.transactions;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

public interface TransactionFavouriteDetailInterface {
    void onFavouriteSelect(Favourite favourite);
}
