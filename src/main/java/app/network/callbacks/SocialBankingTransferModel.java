/*
 * Starts a social banking transfer and handles its outcome. createTransfer remembers the input's
 * phone contact, merges headers and asks NetworkService to run a SocialBankingTransferCall, with
 * this model as the result listener. On success it notifies the presenter and then moves or
 * inserts the remembered contact at the front of the per-user recent contacts list in
 * DataCacheData. Result forwarding uses transferPresenter, which only the two-argument constructor
 * sets, while the one-argument constructor fills presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.transfer.socialBanking.SocialBankingTransferPresenter;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingTransfer;
import com.obledor.android.core.model.network.response.socialBanking.ResponseSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SocialBankingTransferModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGenericTransfer> {

    /**
     * This is the presenter that onTaskSuccess and onTaskFailed call; only the constructor taking
     * an int sets it.
     */
    public SocialBankingTransferPresenter transferPresenter;
    public SocialBankingTransferPresenter presenter;
    /**
     * Set by createTransfer and read in onTaskSuccess, so the success handler caches the contact
     * from the latest createTransfer call on this instance.
     */
    public PhoneContact phoneContact = null;

    public SocialBankingTransferModel(SocialBankingTransferPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds the request from the whole input and stores its phone contact before sending, so the
     * success handler can cache it. It then merges the caller's default headers with the input's
     * custom ones and hands the task to the NetworkService singleton.
     */
    public final void createTransfer(HashMap<String, String> defaultHeaders, SocialBankingTransferInput transferInput) {
        RequestSocialBankingTransfer request = new RequestSocialBankingTransfer(transferInput);

        phoneContact = transferInput.getPhoneContact();

        HashMap<String, String> customHeaders = transferInput.getCustomExtraHeaders();
        HashMap<String, String> mergedHeaders = mergeMaps(defaultHeaders, customHeaders);
        NetworkService.getInstance().createWithCallback(mergedHeaders, false, new SocialBankingTransferCall(this, request, transferInput));
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        transferPresenter.onSocialBankingTransferFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseGenericTransfer> owner, retrofit2.Response<ResponseGenericTransfer> responseWrapper) {
        transferPresenter.onSocialBankingTransferSuccess(responseWrapper);

        // Stays true unless the contact is already in the cached list, in which case the loop has
        // already moved it to the front.
        boolean addContactToCache = true;

        // Move the contact to the front of the cached recent contacts list
        if (phoneContact.getId() != null) {
            ArrayList<PhoneContact> phoneContactList = DataCacheData.getRecentPhoneContacts();

            if (phoneContactList != null) {

                // The loop variable shadows the field, so this.phoneContact is the contact just
                // paid. The removal during iteration is followed at once by break, so the iterator
                // does not advance after the change. Example: cached ids [A, B, C] and a transfer
                // to C give [C, A, B].
                for (PhoneContact phoneContact : phoneContactList) {
                    if (phoneContact.getId().equals(this.phoneContact.getId())) {
                        addContactToCache = false;
                        phoneContactList.remove(phoneContact);
                        phoneContactList.add(0, this.phoneContact);
                        break;
                    }
                }

            } else {
                // With no cached list yet, a new one is started and the contact becomes its only
                // entry.
                phoneContactList = new ArrayList<>();
            }

            // Example: cached [A, B] and a transfer to a new contact D give [D, A, B]; the list is
            // not trimmed.
            if (addContactToCache) {
                phoneContactList.add(0, phoneContact);
            }

            // The key joins the current username with "_recentPhoneContactsList", so each user
            // keeps a separate list; the whole list is stored again.
            DataCacheData.storeObject(CustomLogin.getUsername() + "_recentPhoneContactsList", phoneContactList);
        }
    }

    /**
     * This constructor sets transferPresenter, the field the result callbacks use, and leaves
     * presenter null.
     */
    public SocialBankingTransferModel(SocialBankingTransferPresenter transferPresenter, int ran) {
        this.transferPresenter = transferPresenter;
    }


    public interface CrossContactSubscriptionsListener {
        void onDoSocialBankingCrossContactSubscriptionsSuccess(retrofit2.Response<ResponseSocialBankingCrossContactSubscriptions> result);

        void onDoSocialBankingCrossContactSubscriptionsFailed(String message, ErrorObj error);
    }

    public interface SocialBankingTransferListener {
        void onSocialBankingTransferSuccess(retrofit2.Response<ResponseGenericTransfer> result);

        void onSocialBankingTransferFailed(String message, ErrorObj error);
    }
}
