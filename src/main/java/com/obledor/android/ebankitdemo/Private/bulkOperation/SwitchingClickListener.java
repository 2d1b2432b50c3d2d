/*
 * Routes a click by the action code: 0 treats the target as a filter fragment and applies its
 * filter, and any other code treats the target as a toolbar menu item and handles its message
 * action.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import android.view.MenuItem;
import android.view.View;

import com.obledor.android.ebankitdemo.navigation.helpers.ToolbarHelper;

public final class SwitchingClickListener implements View.OnClickListener {

  public final int action;
  public final Object target;

  public SwitchingClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch(action) {
      case 0:PendingOperationsFilterFragment.onApplyFilterClicked((PendingOperationsFilterFragment) target, view);
        break;
      default:ToolbarHelper.onMessageActionClicked((MenuItem) target,view);
        break;
    }
  }
}
