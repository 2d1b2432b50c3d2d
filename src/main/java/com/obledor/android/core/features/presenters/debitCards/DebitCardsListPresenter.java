/*
 * Fetches the debit card list for a view and passes the outcome back to it. getDebitCards checks
 * the input, records its component tag and builds a DebitCardsModel with this presenter as its
 * listener. It then hands NetworkService a GenericCardsRequestTask that carries the request, the
 * input and a DebitCardsCallback. The model answers through onGetDebitCardsSuccess or
 * onGetDebitCardsFailed, which forward the result to the view state. The loading indicator is
 * toggled only when BaseModel reports no pending tasks for the stored tag.
 */
package com.obledor.android.core.features.presenters.debitCards;

import app.network.callbacks.DebitCardsCallback;
import app.network.callbacks.DebitCardsModel;
import app.network.callbacks.DebitCardsModel.DebitCardsListener;
import app.network.callbacks.GenericCardsRequestTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.debitCards.DebitCardsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DebitCardsListPresenter<T extends DebitCardsListView> extends BasePresenter<T> implements DebitCardsListener {

    private final static String TAG = DebitCardsListPresenter.class.getSimpleName();

    /**
     * Boxed and null until the first accepted getDebitCards call. Each call overwrites it, so
     * callbacks from an earlier request test the tag of the latest one.
     */
    private Integer componentTag;

    /**
     * Clean debit cards cached response
     */
    public void cleanCacheDebitCards(){
        // Removes whatever NetworkService keeps under the debit cards path key.
        NetworkService.cleanResponseFromCache("private/cards/debitCards");
    }

    /**
     * A null input is reported through the view's failure callback, using the invalid-input string
     * as both the description and the ErrorObj message. In that case no request is built and the
     * loader is left untouched.
     */
    public void getDebitCards(BaseInput inputGetCards) {

        // CHECK IF INPUT OBJECT IS VALID
        if (inputGetCards == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetDebitCardsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = inputGetCards.getComponentTag();

        // CREATE THE DEBIT CARDS MODEL
        DebitCardsModel debitCardsModel = new DebitCardsModel(this);

        // Checked before the new task is handed to NetworkService, so the loader is shown only
        // when no earlier task under this tag is still pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // BUILD THE CALLBACK AND REQUEST
        DebitCardsCallback debitCardsCallback = new DebitCardsCallback(debitCardsModel);
        // The request body carries only the input's extended properties; the headers are the
        // input's custom extra headers merged into an empty base.
        RequestEmpty requestGetDebitCards = new RequestEmpty(inputGetCards.getExtendedProperties());

        //Merge Headers
        HashMap<String, String> hashMapHeaders = BaseModel.mergeMaps(null, inputGetCards.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(hashMapHeaders, true, new GenericCardsRequestTask(debitCardsModel,
                requestGetDebitCards, inputGetCards, debitCardsCallback));
    }

    /**
     * Called when the debit cards request fails.
     *
     * @param errorDescription error info to be displayed
     * @param errorObj         complex error object
     */
    @Override
    public void onGetDebitCardsFailed(String errorDescription, ErrorObj errorObj) {
        // If another task under the same tag is still pending, a failure leaves the loader visible
        // for that task to hide.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetDebitCardsFailed(errorDescription, errorObj);
    }

    /**
     * @param responseWrapper response data with headers
     */
    @Override
    public void onGetDebitCardsSuccess(Response<ResponseGenericCards> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null wrapper is not treated as a failure: the view receives a null body through its
        // success callback and must accept it.
        if (responseWrapper != null) {
            getViewState().onGetDebitCardsSuccess(responseWrapper.body());
        } else {
            getViewState().onGetDebitCardsSuccess(null);
        }

    }
}
