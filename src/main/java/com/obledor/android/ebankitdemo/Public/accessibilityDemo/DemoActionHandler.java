package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.google.android.gms.internal.vision.W_2;

import contacts.ContactItem;
import keyboard.StateProvider;
import offers.OfferSelectionHandler;

public final class DemoActionHandler implements app.alert.ButtonClickListener,
        OfferSelectionHandler.ContactSelectionListener, StateProvider.EditTextInterfaceImpl {

    /** Selects which action buttonClicked() performs: 0 opens the accessibility demo action, any other value the pre-login one. */
    public final int kind;

    public DemoActionHandler(int kind) {
        this.kind = kind;
    }

    // The arguments are not used; this form always selects kind 3.
    public DemoActionHandler(ContactItem.Source source, String text, long first, long second) {
        this.kind = 3;
    }

    /**
     * Returns W_2.e(value) times factor plus offset, in int arithmetic, so a large product wraps
     * around instead of failing.
     */
    public static int scaleAndOffset(int value, int factor, int offset) {
        return W_2.e(value) * factor + offset;
    }

    @Override
    public void buttonClicked() {
        if (kind == 0) {
            AccessibilityDemoFragment.onTabTopImageSecondSelected();
        } else {
            PreLoginManagerFragment.noOpPermissionsAction();
        }
    }

    /**
     * Presses the given key button; the keyboard argument is not used.
     */
    @Override
    public void onPressButton(StateProvider.KeyButton keyButton, StateProvider keyboard) {
        keyButton.press();
    }

    @Override
    public void onContactSelected(Object contact) {
        // Only checks that the argument is a non-null ContactItem; nothing else happens.
        ((ContactItem) contact).getClass();
    }
}
