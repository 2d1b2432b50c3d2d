/*
 * Routes a click to one of three fragment handlers picked by the type fixed at construction: 0
 * runs the social-banking other-profile terms handler, 1 deletes the selected transactions-cart
 * items, and every other value opens the accessibility demo's alert.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartFragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * Click listener that forwards the click to the handler of the fragment selected by {@code type}.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int type;
    public final BaseFragment fragment;

    public ActionClickListener(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The stored fragment must be of the class its type expects; otherwise the cast throws
        // ClassCastException when the click happens.
        switch (type){
            case 0:
                SocialBankingActiveOtherProfileFragment.onTermsClicked((SocialBankingActiveOtherProfileFragment) fragment, view);
                break;
            case 1:
                ((TransactionsCartFragment) fragment).onDeleteAllSelectedButtonClick();
                break;
            default:
                AccessibilityDemoFragment.onLoremAlertClicked((AccessibilityDemoFragment) fragment, view);
        }
    }
}
