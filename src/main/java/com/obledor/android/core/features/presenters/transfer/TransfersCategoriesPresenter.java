/*
 * Presenter that asks TransferCategoriesModel for transfer categories and relays the result to the
 * view, acting as the model's listener. The loading indicator is shown, and later hidden, only
 * when BaseModel reports no pending tasks for the request's component tag. As a result,
 * overlapping requests under one tag share a single indicator.
 */
package com.obledor.android.core.features.presenters.transfer;

import app.network.callbacks.TransferCategoriesModel;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.TransfersCategoriesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class TransfersCategoriesPresenter<T extends TransfersCategoriesView> extends BasePresenter<T> implements TransferCategoriesModel.TransferCategoriesListener {
    private final static String TAG = "TransfersCategoriesPresenter";

    /**
     * Tag of the most recent request, which both callbacks read. If a second call arrives before
     * the first reply, both replies check pending tasks against the newer tag.
     */
    private Integer componentTag;

    public void getTransfersCategories(BaseInput baseInput) {
        // Read before anything else, so a null baseInput throws NullPointerException here.
        componentTag = baseInput.getComponentTag();

        TransferCategoriesModel model = new TransferCategoriesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.getTransferCategories(baseInput);
    }

    @Override
    public void onGetTransferCategoriesFailed(String msg, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetTransferCategoriesFailed(msg, error);
    }

    @Override
    public void onGetTransferCategoriesSuccess(Response<ResponseGenericParameter> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Only the body reaches the view, not status or headers.
        getViewState().onGetTransferCategoriesSuccess(response.body());
    }

    public void cleanCacheTransferCategories() {
        // Asks NetworkService to drop its cached response for the categories path key.
        NetworkService.cleanResponseFromCache("private/transfers/categories");
    }
}
