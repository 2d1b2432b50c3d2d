/*
 * Single no-argument callback; the implementer handles actionCancel without receiving data.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface PasswordRecoveryCancelInterface {
    void actionCancel();
}
