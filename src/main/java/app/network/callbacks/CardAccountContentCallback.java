/*
 * Once NetworkService supplies the BankingApi service, this picks one of three requests by mode,
 * builds the matching Retrofit call and hands it to the model's executeTask with the input's
 * component tag and a result listener. The model, request, input and listener are stored as base
 * types and cast only inside the branch taken. The caller must therefore pass objects that match
 * the mode, or a ClassCastException is thrown when the service arrives rather than at
 * construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cardAccount.CardAccountsDetailsInput;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.contents.RequestContent;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.generic.RequestWithAccountNumber;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.generalSettings.ResponseAlertCustomerData;

public final class CardAccountContentCallback implements NetworkService.ServiceCallback {
    /**
     * Fixed at construction; any value other than 0 or 1, negatives included, falls to the
     * content-group request.
     */
    public final int mode;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public CardAccountContentCallback(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface listener, int mode) {
        this.mode = mode;
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public final void onServiceCreated(BankingApi service) {
        // mode 0: card account detail, mode 1: alert customer data, otherwise: content group
        switch (mode) {
            case 0:
                // Mode 0 expects a CardAccountModel, a RequestWithAccountNumber, a
                // CardAccountsDetailsInput and a CardAccountDetailsCallback.
                CardAccountModel cardAccountModel = (CardAccountModel) model;
                retrofit2.Call<ResponseCardAccountDetail> cardAccountDetailCall = service.getCardAccountDetail((RequestWithAccountNumber) request);
                cardAccountModel.executeTask(((CardAccountsDetailsInput) input).getComponentTag(), cardAccountDetailCall, (CardAccountDetailsCallback) listener);
                break;
            case 1:
                // Mode 1 expects an AlertCustomerDataModel, a RequestEmpty and an
                // AlertCustomerDataCallback; the tag comes from the plain BaseInput, so any input
                // type works here.
                AlertCustomerDataModel alertCustomerDataModel = (AlertCustomerDataModel) model;
                retrofit2.Call<ResponseAlertCustomerData> alertCustomerDataCall = service.getAlertCustomerData((RequestEmpty) request);
                alertCustomerDataModel.executeTask(input.getComponentTag(), alertCustomerDataCall, (AlertCustomerDataCallback) listener);
                break;
            default:
                // The default branch expects a ContentModel, a RequestContent, a ContentGroupInput
                // and a ContentGroupCallback; for example, mode 5 lands here too.
                ContentModel contentModel = (ContentModel) model;
                retrofit2.Call<ResponseContentGroup> contentByGroupCall = service.getContentByGroup((RequestContent) request);
                contentModel.executeTask(((ContentGroupInput) input).getComponentTag(), contentByGroupCall, (ContentGroupCallback) listener);
                break;
        }
    }
}
