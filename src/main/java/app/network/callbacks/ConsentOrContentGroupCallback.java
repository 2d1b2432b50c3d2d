/*
 * Chooses, once NetworkService has built the API client, which of two requests to issue and hands
 * the resulting call to the matching model's executeTask. The constructor takes loosely typed
 * model, request, input and listener values that are only cast inside onServiceCreated, so each
 * combination must match the request type; a mismatch surfaces there as a ClassCastException
 * rather than at construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.openBanking.DeleteConsentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.openBankingConnect.RequestDeleteConsent;

import java.io.Serializable;

import retrofit2.Call;

public final class ConsentOrContentGroupCallback implements NetworkService.ServiceCallback {

    public final int requestType;
    public final BaseModel model;
    public final Serializable request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    // Request type for deleting a consent; any other value requests the contacts
    private final static int REQUEST_DELETE_CONSENT = 0;

    public ConsentOrContentGroupCallback(BaseModel model, Serializable request, BaseInput input, BaseModel.BaseModelInterface listener, int requestType) {
        this.requestType = requestType;
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        // The raw Call type lets either branch's call be assigned; the method suppresses the
        // resulting unchecked warnings.
        Call call;
        switch (requestType) {
            case REQUEST_DELETE_CONSENT: {
                // This branch requires model to be a DeleteConsentModel, request a
                // RequestDeleteConsent, input a DeleteConsentInput and listener a
                // DeleteConsentsCallback.
                DeleteConsentModel deleteConsentModel = (DeleteConsentModel) model;
                call = bankingApi.deleteOpenBankingConsent((RequestDeleteConsent) request);
                deleteConsentModel.executeTask(
                        ((DeleteConsentInput)input).getComponentTag(),
                        call,
                        (DeleteConsentsCallback) listener);
                break;
            }
            default: {
                // Any requestType other than 0, for example 1 or -1, lands here and requires a
                // ContactsModel, a RequestEmpty and a ContactsListener; input is used only through
                // BaseInput.
                ContactsModel contactsModel = (ContactsModel) model;
                call = bankingApi.getContacts((RequestEmpty) request);
                contactsModel.executeTask(
                        input.getComponentTag(),
                        call,
                        (ContactsListener) listener);
                break;
            }
        }
    }
}
