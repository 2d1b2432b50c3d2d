/*
 * Lets one host fragment act as both an alert button listener and a toolbar menu listener. The
 * action code decides which static entry point a button click reaches.
 */
package com.obledor.android.ebankitdemo.Private.changeProfile;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseDialogFragment;

public final class ChangeProfileActionSwitch implements ButtonClickListener, Toolbar.OnMenuItemClickListener {
    public final int action;
    public final Fragment host;

    public ChangeProfileActionSwitch(Fragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void buttonClicked() {
        int action = this.action;
        Fragment host = this.host;
        // Action 0 closes the change-profile dialog. Any other value retries the select-profile
        // request on a pre-login manager host, so the host type must match the code.
        switch (action) {
            case 0:
                ChangeProfileContainerFragment.closeOnItemClick((ChangeProfileContainerFragment) host);
                return;
            default:
                PreLoginManagerFragment.retrySelectProfileRequest((PreLoginManagerFragment) host);
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return BaseDialogFragment.onMenuItemClick((BaseDialogFragment) this.host, menuItem);
    }
}
