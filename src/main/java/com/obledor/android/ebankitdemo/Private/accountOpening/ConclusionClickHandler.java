/*
 * Dispatches a dialog button click to one of three fragment actions, chosen by mode, and passes
 * the stored fragment cast to that action's type.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.products.MyProductsFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizePictures.CustomizePicturesFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class ConclusionClickHandler implements ButtonClickListener {

    // Selects which fragment action runs on callback.
    public final int mode;
    public final BaseFragment fragment;


    public ConclusionClickHandler(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void buttonClicked() {
        // Modes 0 and 1 pick the conclusion and products screens; any other value, such as 2 or
        // -1, falls to the pictures retry. A fragment of the wrong type for the chosen mode throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                AccountOpeningConclusionFragment.onAddFavoriteButtonClicked((AccountOpeningConclusionFragment) this.fragment);
                break;
            case 1:
                MyProductsFragment.loadAssociatedAccounts((MyProductsFragment) this.fragment);
                break;
            default:
                CustomizePicturesFragment.onRetryDownloadButtonClicked((CustomizePicturesFragment) this.fragment);
                break;
        }
    }
}
