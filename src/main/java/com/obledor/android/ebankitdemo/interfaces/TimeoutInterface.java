/*
 * Serializable callback invoked on timeout, handed the FragmentActivity to act on.
 */
package com.obledor.android.ebankitdemo.interfaces;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

public interface TimeoutInterface extends Serializable {
    void onTimeOut(FragmentActivity activity);
}
