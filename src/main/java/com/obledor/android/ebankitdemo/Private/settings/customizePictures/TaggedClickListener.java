/*
 * Forwards a click to a static handler picked by tag and casts the stored target to match. Tag 0
 * takes a customer picture, 1 opens the OAuth login screen, and every other tag goes to the cart
 * list view holder's click handler.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizePictures;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.preLogin.OAuthPreLoginFragment;
import com.obledor.android.ebankitdemo.adapters.transactionsCart.TransactionsCartListViewPhoneAdapter;

public final class TaggedClickListener implements View.OnClickListener {
  public final int tag;

  public final Object target;

  public TaggedClickListener(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Negative and unlisted tags also reach the default branch, so the target must then be a cart
    // ViewHolder.
    switch (tag) {
      case 0: {
        CustomizePicturesFragment.takeCustomerPicture((CustomizePicturesFragment) target, view);
        break;
      }
      case 1: {
        OAuthPreLoginFragment.openLoginScreen((OAuthPreLoginFragment) target, view);
        break;
      }
      default: {
        TransactionsCartListViewPhoneAdapter.ViewHolder.onViewClicked((TransactionsCartListViewPhoneAdapter.ViewHolder) target, view);
        break;
      }
    }
  }
}
