/*
 * Sends a click to one of five static handlers, picked by tag, and casts the target to the type
 * each one expects. Tag 0 resets the background picture, 1 is the step-4 create button, 2 toggles
 * an edit text, 3 is the pre-login login, and any other tag runs a custom navigation click.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizePictures;

import app.ui.helpers.DebouncedClickListener;

import android.view.View;
import android.widget.LinearLayout;

import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;

public final class TaggedTargetClickListener implements View.OnClickListener {
  public final int tag;

  public final Object target;

  public TaggedTargetClickListener(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (tag) {
      case 0: {
        CustomizePicturesFragment.resetBackgroundPicture((CustomizePicturesFragment) target, view);
        break;
      }
      case 1: {
        BaseTransactionStep4Fragment.onCreateStep4ButtonClick((BaseTransactionStep4Fragment) target, view);
        break;
      }
      case 2: {
        // For tag 2 the target is a LinearLayout, not a fragment, so the caller must pass the
        // layout that the toggle works on.
        AccessibilityDemoFragment.onEditTextToggleClicked((LinearLayout) target, view);
        break;
      }
      case 3: {
        PreLoginFragment.onLoginClick((PreLoginFragment) target, view);
        break;
      }
      default: {
        // In the default branch the target must be a DebouncedClickListener, not an activity.
        BaseActivity.invokeCustomNavigationClick((DebouncedClickListener) target, view);
        break;
      }
    }
  }
}
