package com.obledor.android.ebankitdemo.navigation.helpers;

import android.view.MenuItem;
import android.view.View;

/**
 * Click listener of a toolbar action view: kind 4 is the cart action, whose target is its
 * MenuItem. Another target type throws ClassCastException when clicked.
 */
public final class FabClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public FabClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                ToolbarHelper.onCartActionClicked((MenuItem) target, view);
                break;
        }
    }
}
