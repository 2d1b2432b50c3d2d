/*
 * Requests a list of entities and reports the result to the view. getEntities checks the input,
 * stores its component tag, builds a RequestEntities from the extended properties and transaction
 * id, and queues it through NetworkService inside a ModelTaskExecutor bound to a new
 * EntitiesModel. That model calls back into the two listener methods below, which hide the loading
 * indicator and pass the outcome to the view state.
 */
package com.obledor.android.core.features.presenters.entities;

import app.network.callbacks.EntitiesCallback;
import app.network.callbacks.EntitiesModel;
import app.network.callbacks.ModelTaskExecutor;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.entities.EntitiesView;
import com.obledor.android.core.model.input.entities.EntitiesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.entities.RequestEntities;
import com.obledor.android.core.model.network.response.entities.ResponseEntities;
import com.obledor.android.core.model.output.entities.EntitiesOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class EntitiesPresenter<T extends EntitiesView> extends BasePresenter<T> implements EntitiesModel.EntitiesListener {

    /**
     * Tag of the latest request. Both callbacks use it to ask BaseModel whether tasks with this
     * tag are still pending.
     */
    private Integer componentTag;

    public void getEntities(EntitiesInput input) {
        // A null input fails at once through the view's failure callback, with the invalid-input
        // string as both tag and message, and nothing is queued.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetEntitiesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        componentTag = input.getComponentTag();
        EntitiesModel model = new EntitiesModel(this);
        // Checked before this task is queued, so the indicator is shown only when no other task
        // with the same tag is running.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        EntitiesCallback callback = new EntitiesCallback(model);
        RequestEntities request = new RequestEntities(input.getExtendedProperties(), input.getTransactionId());
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new ModelTaskExecutor(model, request, input, callback, 1));
    }

    @Override
    public void onGetEntitiesModelFailed(String tag, ErrorObj error) {
        // Hidden only once no task for the tag is left, so overlapping requests that share a tag
        // keep one indicator up until the last one ends.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetEntitiesFailed(tag, error);
    }

    @Override
    public void onGetEntitiesModelSuccess(Response<ResponseEntities> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing body or result still counts as success and passes null, so the view must
        // handle a null output.
        if (response.body() != null && response.body().getResult() != null) {
            getViewState().onGetEntitiesSuccess(new EntitiesOutput(response.body()));
        } else {
            getViewState().onGetEntitiesSuccess(null);
        }
    }
}
