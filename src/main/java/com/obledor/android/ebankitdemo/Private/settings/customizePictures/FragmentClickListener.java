/*
 * Routes a view click to one of four static handlers, picked by an integer tag, and casts the
 * stored fragment to the type that handler expects. Tag 0 uploads a background picture, 1 goes to
 * the step-4 view handler, and 2 shows the alert example. Any other tag runs the biometric login
 * handler.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizePictures;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.OAuthPreLoginFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class FragmentClickListener implements View.OnClickListener {
  public final int tag;

  public final BaseFragment fragment;

  public FragmentClickListener(BaseFragment fragment, int tag) {
    this.tag = tag;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The tag must match the fragment's real type, because a mismatch throws ClassCastException
    // when the view is clicked, not when the listener is built.
    switch (tag) {
      case 0: {
        CustomizePicturesFragment.uploadBackgroundPicture((CustomizePicturesFragment) fragment, view);
        break;
      }
      case 1: {
        BaseTransactionStep4Fragment.onStep4ViewClick((BaseTransactionStep4Fragment) fragment, view);
        break;
      }
      case 2: {
        AccessibilityDemoFragment.onAlertExampleClicked((AccessibilityDemoFragment) fragment, view);
        break;
      }
      default: {
        OAuthPreLoginFragment.onBiometricLoginButtonClicked((OAuthPreLoginFragment) fragment, view);
        break;
      }
    }
  }
}
