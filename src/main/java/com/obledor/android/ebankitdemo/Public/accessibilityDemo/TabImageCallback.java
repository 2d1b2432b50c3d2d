package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import app.alert.ButtonClickListener;

import components.InstanceContainer;
import components.InstanceFactory;

import com.google.firebase.datatransport.TransportRegistrar;

/**
 * Listener for the first item of the start-image bottom sheet. create delegates to
 * TransportRegistrar.
 */
public final class TabImageCallback implements ButtonClickListener, InstanceFactory {
    /**
     * Joins four strings in order. A null argument appears as "null".
     */
    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    @Override
    public void buttonClicked() {
        AccessibilityDemoFragment.onTabStartImageFirstSelected();
    }

    @Override
    public Object create(InstanceContainer container) {
        return TransportRegistrar.c(container);
    }
}
