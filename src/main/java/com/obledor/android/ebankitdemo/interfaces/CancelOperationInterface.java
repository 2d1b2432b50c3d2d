/*
 * Single no-argument callback; implementers react to onCancel without receiving data.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface CancelOperationInterface {
    void onCancel();
}
