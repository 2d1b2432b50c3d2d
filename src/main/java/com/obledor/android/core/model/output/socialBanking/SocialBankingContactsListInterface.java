package com.obledor.android.core.model.output.socialBanking;

import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;

import java.util.List;

/**
 * Told when the phone's address book has been read for social banking.
 */
public interface SocialBankingContactsListInterface {

    void onGetContactsFinished(List<PhoneContact> result);
}
