/*
 * Sends a view click to one of two static fragment handlers, chosen by the index given at
 * construction.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.products.MyProductsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int index;

    public FragmentClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 reaches the MessageDetailsFragment delete handler. Every other value goes
        // to the MyProductsFragment handler, so the fragment must match the branch or the cast
        // throws ClassCastException.
        switch (this.index) {
            case 0:
                MessageDetailsFragment.onDeleteButtonClick((MessageDetailsFragment) this.fragment, view);
                return;
            default:
                MyProductsFragment.onAddAssociatedAccountClick((MyProductsFragment) this.fragment, view);
                return;
        }
    }
}
