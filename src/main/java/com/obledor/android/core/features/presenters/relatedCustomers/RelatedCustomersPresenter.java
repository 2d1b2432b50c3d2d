/*
 * Fetches the related-customers list and reports it to a RelatedCustomersView. getRelatedCustomers
 * validates the input, shows loading, and sends an empty request through NetworkService using an
 * IntegratedPositionOrCustomersTask. This presenter is the listener of the RelatedCustomersModel
 * handed to that task, so the model answers through the two overridden methods, which hide loading
 * and forward to the view. componentTag is written by the request method and read by both
 * callbacks. cleanCacheRelatedCustomers removes the response cached under the endpoint path.
 */
package com.obledor.android.core.features.presenters.relatedCustomers;

import app.network.callbacks.IntegratedPositionOrCustomersTask;
import app.network.callbacks.RelatedCustomersModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.relatedCustomers.RelatedCustomersView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class RelatedCustomersPresenter<T extends RelatedCustomersView> extends BasePresenter<T> implements RelatedCustomersModel.RelatedCustomersView2 {
    private static final String TAG = RelatedCustomersPresenter.class.getSimpleName();

    /**
     * Set by getRelatedCustomers and read by both callbacks; a later request overwrites it before
     * earlier callbacks arrive.
     */
    private Integer componentTag;

    public void cleanCacheRelatedCustomers(){
        // The key is the endpoint path string, which must match the path the request is cached
        // under.
        NetworkService.cleanResponseFromCache("private/customer/relatedCustomers");
    }

    public void getRelatedCustomers(BaseInput baseInput) {
        // Null input is reported straight to the view with the invalid-input error, without
        // showing or hiding loading.
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetRelatedCustomersFailed
                    (CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = baseInput.getComponentTag();
        RelatedCustomersModel model = new RelatedCustomersModel(this);
        // Skips showLoading when this component already has pending tasks, so overlapping requests
        // do not stack indicators.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The request has no fields of its own; only the input's extended properties are sent.
        RequestEmpty requestEmpty = new RequestEmpty(baseInput.getExtendedProperties());

        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(extraHeaders, true,
                new IntegratedPositionOrCustomersTask(model, requestEmpty, baseInput, 1));
    }

    @Override
    public void onGetRelatedCustomersFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetRelatedCustomersFailed(message, error);
    }

    @Override
    public void onGetRelatedCustomersSuccess(Response<ResponseRelatedCustomers> response) {
        // Loading is hidden only once no task for the tag is still pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Null response yields a null result; body() is also null for an unsuccessful Retrofit
        // response.
        if (response != null) {
            getViewState().onGetRelatedCustomersSuccess(response.body());
        } else {
            getViewState().onGetRelatedCustomersSuccess(null);
        }
    }
}
