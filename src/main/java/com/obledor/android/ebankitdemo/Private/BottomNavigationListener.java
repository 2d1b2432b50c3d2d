package com.obledor.android.ebankitdemo.Private;

import interfaces.EditTextInterfaceImpl;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds an owner reference, and apply hands back whatever it receives.
 */
public final class BottomNavigationListener implements BottomNavigationView.a_2, EditTextInterfaceImpl {
    public final Object owner;

    public BottomNavigationListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public Object apply(Object obj) {
        return obj;
    }
}
