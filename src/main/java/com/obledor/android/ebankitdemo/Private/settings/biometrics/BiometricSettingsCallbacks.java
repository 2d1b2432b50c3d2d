/*
 * Acts as an alert button listener that forwards clicks to a static fingerprint action on
 * BiometricSettingsManagerFragment, and as an event whose invoke does nothing.
 */
package com.obledor.android.ebankitdemo.Private.settings.biometrics;

import app.alert.ButtonClickListener;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class BiometricSettingsCallbacks implements ButtonClickListener, ListenerSet.Event {

    @Override
    public void invoke(Object obj) {
    }

    @Override
    public void buttonClicked() {
        BiometricSettingsManagerFragment.noOpFingerprintAction();
    }

    /**
     * Appends the list's string form and then the character, and returns everything the builder
     * holds. For example, [a, b] with ';' on an empty builder gives "[a, b];".
     */
    public static String appendListWithChar(StringBuilder stringBuilder, List<?> list, char c) {
        stringBuilder.append(list).append(c);
        return stringBuilder.toString();
    }
}
