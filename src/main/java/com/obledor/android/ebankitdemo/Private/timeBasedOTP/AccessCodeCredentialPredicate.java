/*
 * Accepts a transaction credential only when
 * AuthenticatorAppRegisterStep1Fragment.isAccessCodeAvailable finds an active session access code
 * type with the same id; it serves as the condition of a stream anyMatch.
 */
package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;

import java.util.function.Predicate;

public final class AccessCodeCredentialPredicate implements Predicate<TransactionCredential> {

    @Override
    public final boolean test(TransactionCredential transactionCredential) {
        return AuthenticatorAppRegisterStep1Fragment.isAccessCodeAvailable(transactionCredential);
    }
}
