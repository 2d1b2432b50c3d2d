/*
 * Sends a click to one of three static handlers, picked by tag, and casts the untyped target to
 * the type that handler needs. Tag 0 uploads a customer picture, 1 opens the pre-login options,
 * and any other tag runs the activity's navigation-icon back action.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizePictures;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;

public final class PagedClickListener implements View.OnClickListener {
  public final int tag;

  public final Object target;

  public PagedClickListener(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (tag) {
      case 0: {
        CustomizePicturesFragment.uploadCustomerPicture((CustomizePicturesFragment) target, view);
        break;
      }
      case 1: {
        PreLoginFragment.onOptionsClick((PreLoginFragment) target, view);
        break;
      }
      default: {
        BaseActivity.goBackFromNavigationIconClick((BaseActivity) target, view);
        break;
      }
    }
  }
}
