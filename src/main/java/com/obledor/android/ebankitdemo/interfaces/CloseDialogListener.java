package com.obledor.android.ebankitdemo.interfaces;

import java.io.Serializable;

/**
 * Passed in a dialog's arguments, so it is Serializable.
 */
public interface CloseDialogListener extends Serializable {
    void onClose();
}
