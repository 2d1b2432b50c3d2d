package com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials;

import android.os.Bundle;

/**
 * A credential tab of the transaction's confirmation step (OTP code, matrix card, token,
 * biometrics): the step reads the credential entered, asks the tab to show that it is missing, and
 * hands it new arguments.
 */
public interface GenericTransactionValidation {

    /** The credential entered, or null or empty when there is none. */
    String getInputToken();

    void showEmptyError();

    void update(Bundle bundle);
}
