/*
 * Fetches the customer's interest rates for a CustomerInterestRatesView. getInterestRates
 * validates the input, shows loading, and delegates the request itself to an InterestRatesModel
 * created with this presenter as listener. The model replies through the two overridden methods,
 * which hide loading and forward the response body to the view. componentTag links the request to
 * those callbacks, and cleanCacheCustomerInterestRates removes the cached response for the
 * endpoint path.
 */
package com.obledor.android.core.features.presenters.savingConstitution;

import app.network.callbacks.InterestRatesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.savingConstitution.CustomerInterestRatesView;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CustomerInterestRatesPresenter<T extends CustomerInterestRatesView> extends BasePresenter<T> implements InterestRatesModel.InterestRatesListener {
    private static final String TAG = CustomerInterestRatesPresenter.class.getSimpleName();

    /**
     * Written by getInterestRates and read by both callbacks for the pending-task check.
     */
    private Integer componentTag;

    public void cleanCacheCustomerInterestRates(){
        // Path key must match the one the interest-rates response is cached under.
        NetworkService.cleanResponseFromCache("private/customer/interestRates");
    }

    public void getInterestRates(InterestRatesInput input) {
        // Null input fails at once with the invalid-input message and loading is untouched.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetInterestRatesFailed
                    (CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        InterestRatesModel interestRatesModel = new InterestRatesModel(this);
        // Loading appears only if this component has no other pending task.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Here the model builds and sends the request from the input; the presenter handles only
        // validation and loading.
        interestRatesModel.getInterestRates(input);
    }

    @Override
    public void onGetInterestRatesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetInterestRatesFailed(message, error);
    }

    @Override
    public void onGetInterestRatesSuccess(Response<ResponseCustomerInterestRates> response) {
        // Hides loading only when no task for the tag remains pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response is forwarded as null; body() may itself be null on an unsuccessful
        // response.
        if (response != null) {
            getViewState().onGetInterestRatesSuccess(response.body());
        } else {
            getViewState().onGetInterestRatesSuccess(null);
        }
    }
}
