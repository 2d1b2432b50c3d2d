/*
 * Deletes and updates saved customer favorites. Each public method checks its input, records the
 * component tag and builds a fresh FavoritesManagementModel with this presenter as callback. It
 * wraps a request object and a per-operation callback in a network task and queues it through
 * NetworkService, using headers taken from the input. Results come back through the matching
 * success or failure override. Each hides loading only when existPendingTasks is false for the
 * stored tag, then forwards the message or body to the view. Both operations share the model and
 * tag fields, so they hold the values of the latest call.
 */
package com.obledor.android.core.features.presenters.favouritesManagement;

import app.network.callbacks.CartFavoriteEmailOperationTask;
import app.network.callbacks.DeleteFavoriteCallback;
import app.network.callbacks.FavoriteOrEmailAttachmentTask;
import app.network.callbacks.FavoritesManagementModel;
import app.network.callbacks.UpdateFavoriteCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.favouritesManagement.FavoritesManagementView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.input.favouritesManagement.UpdateCustomerFavoriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestDeleteCustomerFavorite;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestUpdateCustomerFavorite;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class FavoritesManagementPresenter<T extends FavoritesManagementView> extends BasePresenter<T> implements FavoritesManagementModel.FavoritesManagementCallback {

    private static final String TAG = "FavoritesManagementPresenter";
    /**
     * Replaced on every delete or update call, so it refers to the model of the most recent
     * operation.
     */
    private FavoritesManagementModel favoritesManagementModel;
    /**
     * One tag serves both operations. Starting an update while a delete is outstanding makes the
     * delete's callbacks test the update's tag.
     */
    private Integer componentTag;

    public void deleteCustomerFavorite(DeleteCustomerFavoriteInput input) {
        // A null input is reported through the delete-failure path with the invalid-input message,
        // before any field changes or loading is shown.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDeleteFavoriteFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();

        favoritesManagementModel = new FavoritesManagementModel(this);

        // Loading is shown only when existPendingTasks is false for this tag, the same test used
        // before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The callback and the task both get the same model, which was built with this presenter
        // as callback. The outcome therefore returns to onDeleteFavoriteSuccess or
        // onDeleteFavoriteFailed.
        DeleteFavoriteCallback deleteCallback = new DeleteFavoriteCallback(favoritesManagementModel);
        RequestDeleteCustomerFavorite requestDeleteCustomerFavorite = new RequestDeleteCustomerFavorite(input.getExtendedProperties(), input.getFavoriteId());
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(extraHeaders, false, new FavoriteOrEmailAttachmentTask(favoritesManagementModel, requestDeleteCustomerFavorite, input, deleteCallback, 0));
    }

    @Override
    public void onDeleteFavoriteFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDeleteFavoriteFailed(message, errorObj);
    }


    @Override
    public void onDeleteFavoriteSuccess(Response<ResponseGeneric> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Either a null wrapper or a null body gives the view null.
        if (responseWrapper != null) {
            getViewState().onDeleteFavoriteSuccess(responseWrapper.body());
        } else {
            getViewState().onDeleteFavoriteSuccess(null);
        }
    }


    public void updateCustomerFavorite(UpdateCustomerFavoriteInput input) {
        // A null input takes the update-failure path and leaves the shared model and tag
        // untouched.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUpdateFavoriteFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();

        favoritesManagementModel = new FavoritesManagementModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        UpdateFavoriteCallback updateCallback = new UpdateFavoriteCallback(favoritesManagementModel);
        // The customer id is read from the session singleton when the request is built, not from
        // the input. The favorite id, image, name and visibility come from the input.
        RequestUpdateCustomerFavorite requestUpdateCustomerFavorite = new RequestUpdateCustomerFavorite(input.getExtendedProperties(),
                SessionInformation.getSingleton().getCustomerId(), input.getFavouriteId(), input.getImage(),
                input.getName(), input.isVisible());
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

        // Unlike delete, the update is sent through CartFavoriteEmailOperationTask with its own
        // UpdateFavoriteCallback.
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new CartFavoriteEmailOperationTask(favoritesManagementModel, requestUpdateCustomerFavorite, input, updateCallback, 0));
    }

    @Override
    public void onUpdateFavoriteFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onUpdateFavoriteFailed(message, errorObj);
    }

    @Override
    public void onUpdateFavoriteSuccess(Response<ResponseGeneric> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // As with delete, a null wrapper or a null body reaches the view as null.
        if (responseWrapper != null) {
            getViewState().onUpdateFavoriteSuccess(responseWrapper.body());
        } else {
            getViewState().onUpdateFavoriteSuccess(null);
        }

    }
}
