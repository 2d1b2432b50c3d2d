/*
 * Runs two flows for a credit-limit screen: loading the card list and submitting a new limit, with
 * results sent to the view state. getCreditCards records the list options and starts a
 * CardListModel load, and CardListModel reports back through onCreditCardsSuccess or
 * onCreditCardsFailed. A limit change needs inputModel set first, by setInputModel or
 * buildHashMapForSmsToken. One of the two makeChangeCreditLimit methods then sends it through
 * ChangeCreditLimitModel, which reports back through the onChangeCreditLimit callbacks. Both flows
 * show or hide the loading indicator only when BaseModel reports no pending tasks for their
 * component tag.
 */
package com.obledor.android.core.features.presenters.creditCards.changeLimit;

import app.network.callbacks.CardListModel;
import app.network.callbacks.ChangeCreditLimitModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.creditCards.changeLimit.ChangeCreditLimitView;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.changeLimit.ChangeCreditCardLimitInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.changeCreditLimit.ResponseChangeCreditLimit;
import com.obledor.android.core.model.output.creditCards.ChangeCreditLimitOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ChangeCreditLimitPresenter<T extends ChangeCreditLimitView> extends BasePresenter<T> implements ChangeCreditLimitModel.ChangeCreditLimitListener, CardListModel.CreditCardsListener {

    public static final int TRANSACTION_ID = 21;
    /**
     * Set by getCreditCards and read only by the card-list callbacks; the limit-change callbacks
     * take their tag from inputModel instead.
     */
    private Integer componentTag;
    /**
     * Copied from the list input and passed, together with the response body, into
     * ListCreditCardsOutput when the cards arrive.
     */
    private Boolean showOnlyActive = false;

    /**
     * Shared by both makeChangeCreditLimit methods and both limit-change callbacks, which read its
     * component tag; it must be set before a change is started.
     */
    private ChangeCreditCardLimitInput inputModel;

    /**
     * Besides building the map, this stores the input as inputModel, so calling it also prepares a
     * later makeChangeCreditLimit call. The keys "1" to "3" are positional, and only the card
     * number is masked.
     */
    public HashMap<String, String> buildHashMapForSmsToken(ChangeCreditCardLimitInput input) {
        this.inputModel = input;
        HashMap<String, String> map = new HashMap<>();
        map.put("1", FormatterClass.formatStringToMaskedCardNumber(this.inputModel.getCardNumber()));
        map.put("2", this.inputModel.getLimit());
        map.put("3", this.inputModel.getCurrency());
        return map;
    }

    /**
     * Unlike the SMS map, this does not store the input, keeps the card number unmasked and adds
     * the old limit next to the new one.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(ChangeCreditCardLimitInput input) {
        HashMap<String, String> transactionData = new HashMap<>();
        transactionData.put("CardNumber", input.getCardNumber());
        transactionData.put("Limit", input.getLimit());
        transactionData.put("OldLimit", input.getOldLimit());
        transactionData.put("Currency", input.getCurrency());
        return transactionData;
    }

    /**
     * Drops the cached network response stored under the credit-card list path.
     */
    public void cleanCacheCreditCards() {
        NetworkService.cleanResponseFromCache("private/cards/creditCards");
    }


    public void setInputModel(ChangeCreditCardLimitInput inputModel) {
        this.inputModel = inputModel;
    }

    public void getCreditCards(CardListInput inputModel) {

        // A null input is reported to the view as a failure with code "5". The loading indicator
        // is neither shown nor hidden in that case.
        if (inputModel != null) {
            this.showOnlyActive = inputModel.getShowOnlyActive();
            this.componentTag = inputModel.getComponentTag();
            CardListModel model = new CardListModel(this);
            // The pending-task check runs before loadCreditCards registers the new request, so the
            // indicator is shown only if no other task for this tag is already running.
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            model.loadCreditCards(inputModel);
        } else {
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
        }
    }

    public void makeChangeCreditLimitWithoutCredentials() {
        if (inputModel != null) {
            ChangeCreditLimitModel model = new ChangeCreditLimitModel(this);
            if (!BaseModel.existPendingTasks(inputModel.getComponentTag()))
                getViewState().showLoading();

            HashMap<String, String> headers = null;
            // The favorite ID header is added only for a non-empty ID; otherwise headers stays
            // null and is passed to the model as null.
            if (inputModel.getFavoriteId() != null && !inputModel.getFavoriteId().isEmpty()) {
                headers = new HashMap<>();
                headers.put("ITSAPP-FAVID", inputModel.getFavoriteId());
            }

            model.changeCreditLimit(headers, inputModel);
        } else {
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeCreditLimitFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
        }
    }

    public void makeChangeCreditLimitWithCredentials() {
        if (inputModel != null) {
            ChangeCreditLimitModel model = new ChangeCreditLimitModel(this);
            if (!BaseModel.existPendingTasks(inputModel.getComponentTag()))
                getViewState().showLoading();

            // The credentials flow always sends the credential type and the token, which is
            // encrypted by FetchSecretTask and trimmed; the favorite ID is added as in the flow
            // without credentials.
            HashMap<String, String> headers = new HashMap<String, String>() {
                {
                    put("OBLEDOR-ACCESSCODETYPE", inputModel.getCredentialType());
                    put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(inputModel.getTokenValue()).trim());
                }
            };
            if (inputModel.getFavoriteId() != null && !inputModel.getFavoriteId().isEmpty())
                headers.put("ITSAPP-FAVID", inputModel.getFavoriteId());
            model.changeCreditLimit(headers, inputModel);
        } else {
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeCreditLimitFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
        }
    }

    @Override
    public void onChangeCreditLimitFailed(String message, ErrorObj errorObj) {
        // The indicator is hidden only once no task for inputModel's tag is still pending; the
        // view gets the failure either way.
        if (!BaseModel.existPendingTasks(inputModel.getComponentTag()))
            getViewState().hideLoading();
        getViewState().onChangeCreditLimitFailed(message, errorObj);
    }

    @Override
    public void onChangeCreditLimitSuccess(Response<ResponseChangeCreditLimit> result) {
        if (!BaseModel.existPendingTasks(inputModel.getComponentTag()))
            getViewState().hideLoading();
        // A null response reaches the view as a null output; otherwise the body is wrapped in
        // ChangeCreditLimitOutput.
        if (result != null)
            getViewState().onChangeCreditLimitSuccess(new ChangeCreditLimitOutput(result.body()));
        else getViewState().onChangeCreditLimitSuccess(null);
    }

    @Override
    public void onCreditCardsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetCreditCardsFailed(message, errorObj);
    }

    @Override
    public void onCreditCardsSuccess(Response<ResponseGenericCards> result) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // The stored showOnlyActive flag is passed with the body. A null response gives the view a
        // null output.
        if (result != null)
            getViewState().onGetCreditCardsSuccess(new ListCreditCardsOutput(result.body(), showOnlyActive));
        else getViewState().onGetCreditCardsSuccess(null);
    }


}
