/*
 * Routes a state view's button click to one of two fragments, chosen by the index given at
 * construction. Index 0 retries the horizontal product slider, and any other index refetches
 * favourites. The stored fragment must be the type its index expects, or the cast throws
 * ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcutWidgets.FavouritesWidgetFragment;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;

import java.io.Serializable;

public final class CampaignCallback implements StateClickListener, Serializable {

    public final int index;

    public final BaseFragment fragment;

    public CampaignCallback(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick() {
        switch (this.index) {
            case 0:
                HorizontalProductSliderFragment.onStateViewRetryClicked((HorizontalProductSliderFragment) this.fragment);
                return;
            default:
                FavouritesWidgetFragment.fetchFavourites((FavouritesWidgetFragment) this.fragment);
                return;
        }
    }
}
