/*
 * Predicate that accepts a credential type only when its type id equals that of OTP or
 * TIME_BASED_OTP; any other object type causes a ClassCastException.
 */
package com.obledor.android.core.features.presenters.loginWorkflow;

import com.obledor.android.core.features.constants.CredentialType;

import java.util.function.Predicate;

public final class CredentialTypeFilter implements Predicate {
    @Override
    public final boolean test(Object credentialType) {
        return ((CredentialType) credentialType).getTypeId() == CredentialType.OTP.getTypeId() || ((CredentialType) credentialType).getTypeId() == CredentialType.TIME_BASED_OTP.getTypeId();
    }
}
