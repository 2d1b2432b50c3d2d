/*
 * Routes a view click to a static entry point on one of three screens, chosen by the integer kind
 * given at construction. Kind 0 calls invokeShowMore on a DashboardLatestTransactionsFragment, and
 * kind 1 calls onChangeProfileClicked on a MyProfileFragment. Any other value treats target as a
 * LinearLayout for AccessibilityDemoFragment. The caller must pair kind and target correctly, or
 * the cast throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.latestTransactions;

import android.view.View;
import android.widget.LinearLayout;

import com.obledor.android.ebankitdemo.Private.myProfile.MyProfileFragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;

/**
 * Click Delegate to work as a lambda for target Fragment Callbacks
 *
 * Targets: DashboardLatestTransactionsFragment, MyProfileFragment, AccessibilityDemoFragment
 */

public final class FragmentClickListener implements View.OnClickListener {
  public final int kind;

  public final Object target;

  public FragmentClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Every value other than 0 and 1 reaches the default branch, so an unknown kind is not
    // rejected.
    switch (kind) {
      case 0:{
        // Target.class == DashboardLatestTransactionsFragment.class
        DashboardLatestTransactionsFragment.invokeShowMore((DashboardLatestTransactionsFragment)target, view);
        break;
      }
      case 1:{
        // Target.class == MyProfileFragment.class
        MyProfileFragment.onChangeProfileClicked((MyProfileFragment)target, view);
        break;
      }
      default:{
        // Target is a LinearLayout of AccessibilityDemoFragment
        AccessibilityDemoFragment.onRadioButtonToggleClicked((LinearLayout)target, view);
        break;
      }
    }
  }
}
