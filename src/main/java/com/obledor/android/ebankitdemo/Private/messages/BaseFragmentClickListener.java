/*
 * Routes a view click to one of three static fragment handlers. The handler is chosen by the index
 * fixed at construction, and the stored fragment and the clicked view are passed along.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.settings.customizePictures.CustomizePicturesFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class BaseFragmentClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int index;

    public BaseFragmentClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 expects a MessagesNewMessageFragment and index 1 a CustomizePicturesFragment.
        // Any other value, negative ones included, goes to the PreLoginFragment handler. If the
        // fragment does not match its branch, the cast throws ClassCastException when the view is
        // clicked, not when the listener is built.
        switch (this.index) {
            case 0:
                MessagesNewMessageFragment.onSendButtonClick((MessagesNewMessageFragment) this.fragment, view);
                return;
            case 1:
                CustomizePicturesFragment.takeBackgroundPicture((CustomizePicturesFragment) this.fragment, view);
                return;
            default:
                PreLoginFragment.onOnboardingClick((PreLoginFragment) this.fragment, view);
                return;
        }
    }
}
