/*
 * Routes a state-view button press back to a fragment, chosen by the integer kind. Kind 0 casts
 * the fragment to DashboardLatestTransactionsFragment and retries loading its last operations.
 * Every other kind casts it to SavingAccountsTransactionsFragment and calls retryAfterFailure. A
 * kind that doesn't match the fragment fails with ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.latestTransactions;

import com.obledor.android.ebankitdemo.Private.savingAccounts.SavingAccountsTransactionsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;

import java.io.Serializable;

/**
 * Click Delegate to work as a lambda for target Fragment Callbacks
 *
 * Targets: DashboardLatestTransactionsFragment, SavingAccountsTransactionsFragment
 */

public final class FragmentStateClickListener implements StateClickListener, Serializable {
  public final int kind;

  public final BaseFragment fragment;

  /**
   * The parameter order is fragment first, then kind, unlike FragmentClickListener, which takes
   * kind first.
   */
  public FragmentStateClickListener(BaseFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onButtonClick() {
    switch (kind) {
      case 0:{
        // Target.class == DashboardLatestTransactionsFragment.class
        DashboardLatestTransactionsFragment.invokeRetryLastOperations((DashboardLatestTransactionsFragment)fragment);
        break;
      }
      default:{
        // Target.class == SavingAccountsTransactionsFragment.class
        SavingAccountsTransactionsFragment.retryAfterFailure((SavingAccountsTransactionsFragment)fragment);
        break;
      }
    }
  }
}
