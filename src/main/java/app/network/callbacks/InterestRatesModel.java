/*
 * Requests the customer's interest rates for a given product and component. getInterestRates
 * creates a new InterestRatesCallback bound to this model and stores it in the callback field. It
 * builds the request from the input's extended properties, product and component, and hands
 * NetworkService a ScheduledOrInterestRatesRequest with headers built only from the input.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.savingProducts.RequestCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;

import retrofit2.Response;

import java.util.HashMap;

public final class InterestRatesModel extends BaseModel {
    /**
     * Replaced on each getInterestRates call before the request is handed to NetworkService, so
     * after overlapping calls it holds the callback of the latest one.
     */
    public InterestRatesCallback callback;
    public final BasePresenter presenter;

    public interface InterestRatesListener {
        void onGetInterestRatesFailed(String str, ErrorObj errorObj);

        void onGetInterestRatesSuccess(Response<ResponseCustomerInterestRates> responseWrapper);
    }

    public InterestRatesModel(InterestRatesListener interestRatesListener) {
        // A listener that is not a BasePresenter throws ClassCastException here.
        this.presenter = (BasePresenter) interestRatesListener;
    }

    public final void getInterestRates(InterestRatesInput interestRatesInput) {
        this.callback = new InterestRatesCallback(this);
        RequestCustomerInterestRates requestCustomerInterestRates = new RequestCustomerInterestRates(interestRatesInput.getExtendedProperties(), interestRatesInput.getProduct(), interestRatesInput.getComponent());
        HashMap mergeMaps = mergeMaps(null, interestRatesInput.getCustomExtraHeaders());
        // The tag 1 given to ScheduledOrInterestRatesRequest differs from the 0 that CardListModel
        // gives its GenericNetworkCall.
        NetworkService.getInstance().createWithCallback(mergeMaps, true, new ScheduledOrInterestRatesRequest(this, requestCustomerInterestRates, interestRatesInput, 1));
    }
}
