/*
 * Forwards every dialog key event to the static BaseTransactionStep4Fragment.onDialogKey, whose
 * boolean result tells the dialog whether the key was consumed.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class Step4KeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return BaseTransactionStep4Fragment.onDialogKey(dialogInterface, i, keyEvent);
    }
}
