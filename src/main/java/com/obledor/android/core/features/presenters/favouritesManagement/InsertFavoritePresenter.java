/*
 * Adds a customer favorite. insertCustomerFavorite checks the input, stores the component tag and
 * creates an InsertFavoriteModel with this presenter as callback. It then builds the insert
 * request and queues an InsertFavouriteDispatcher through NetworkService with headers from the
 * input. The dispatcher gets the model, the request and the input, but no separate callback
 * object. Results return through onInsertFavoriteSuccess and onInsertFavoriteFailed. These hide
 * loading only when existPendingTasks is false for the stored tag, then forward to the view.
 */
package com.obledor.android.core.features.presenters.favouritesManagement;

import app.network.callbacks.InsertFavouriteDispatcher;
import app.network.callbacks.InsertFavoriteModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.favouritesManagement.InsertFavoriteView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestInsertCustomerFavorite;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class InsertFavoritePresenter<T extends InsertFavoriteView> extends BasePresenter<T> implements InsertFavoriteModel.InsertFavoriteCallback {

    private static final String TAG = "InsertFavoritePresenter";
    /**
     * Recreated by every insert, so it holds the model of the most recent request.
     */
    private InsertFavoriteModel insertFavoriteModel;
    /**
     * Set per insert and read by both callbacks. A second insert before the first finishes
     * replaces it.
     */
    private Integer componentTag;

    public void insertCustomerFavorite(InsertFavouriteInput input) {
        // A null input fails at once with the invalid-input message. The tag is not changed and
        // loading is not shown.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onInsertFavoriteFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();

        insertFavoriteModel = new InsertFavoriteModel(this);

        // Loading is shown only when existPendingTasks is false for this tag, the same test the
        // callbacks apply before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The customer id comes from the session singleton. The operation id, account number,
        // own-account value, name and destination come from the input.
        RequestInsertCustomerFavorite requestInsertCustomerFavorite = new RequestInsertCustomerFavorite(input.getExtendedProperties(),
                SessionInformation.getSingleton().getCustomerId(), input.getOperationId(), input.getNumberAccount(),
                input.getOwnAccount(), input.getName(), input.getDestin());
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(extraHeaders, false, new InsertFavouriteDispatcher(insertFavoriteModel, requestInsertCustomerFavorite, input));
    }

    @Override
    public void onInsertFavoriteFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onInsertFavoriteFailed(message, errorObj);
    }


    @Override
    public void onInsertFavoriteSuccess(Response<ResponseGeneric> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null wrapper and a null body both reach the view as null, so the view must handle
        // null.
        if (responseWrapper != null) {
            getViewState().onInsertFavoriteSuccess(responseWrapper.body());
        } else {
            getViewState().onInsertFavoriteSuccess(null);
        }

    }
}
