package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import app.alert.ButtonClickListener;

import android.content.Context;

import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Listener for the first item of the start-image bottom sheet. create builds the
 * transport factory that Firebase's data transport registrar provides.
 */
public final class TabImageCallback implements ButtonClickListener, ComponentFactory<Object> {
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
    public Object create(ComponentContainer container) {
        TransportRuntime.initialize(container.get(Context.class));
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
    }
}
