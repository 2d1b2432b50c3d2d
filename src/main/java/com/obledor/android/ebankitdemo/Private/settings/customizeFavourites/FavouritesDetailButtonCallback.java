/*
 * Alert button listener whose click only calls the static
 * CustomizeFavouritesDetailFragment.ignoreRemoveFavouriteWidget, keeping no state of its own.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import app.alert.ButtonClickListener;

public final class FavouritesDetailButtonCallback implements ButtonClickListener {
    @Override
    public final void buttonClicked() {
        CustomizeFavouritesDetailFragment.ignoreRemoveFavouriteWidget();
    }
}
