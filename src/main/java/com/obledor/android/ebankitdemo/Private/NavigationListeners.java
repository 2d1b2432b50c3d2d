package com.obledor.android.ebankitdemo.Private;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Listeners of the private area's bottom tabs.
 */
public final class NavigationListeners {

    private NavigationListeners() {
    }

    /** A tab was selected: the activity shows its page; true marks the item as selected. */
    public static final class CalculateButtonClickListener implements BottomNavigationView.OnNavigationItemSelectedListener {
        public final PrivateActivityWithNavigation activity;

        public CalculateButtonClickListener(PrivateActivityWithNavigation activity) {
            this.activity = activity;
        }

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return PrivateActivityWithNavigation.selectTabFromItem(activity, item);
        }
    }
}
