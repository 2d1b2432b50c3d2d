package com.obledor.android.ebankitdemo.Private;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Reselect listener of the private area's bottom tabs, rebuilt from its one use: the activity
 * handles a tap on the tab already shown.
 */
public final class BottomNavigationListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    public final Object owner;

    public BottomNavigationListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        PrivateActivityWithNavigation.reselectTabFromItem((PrivateActivityWithNavigation) owner, item);
    }
}
