package com.obledor.android.core.model.network.objects.openBanking.connect;

/**
 * The states of an open banking consent at the other bank, by the names the consent status
 * service answers with (the PSD2 consent states).
 */
public enum OpenBankConsentStatus {
    Received,
    Valid,
    Rejected,
    Expired,
    RevokedByPsu,
    TerminatedByTpp
}
