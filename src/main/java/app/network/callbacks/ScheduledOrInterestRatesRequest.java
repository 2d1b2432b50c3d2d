/*
 * One deferred request class serves two calls. The type field decides whether onServiceCreated
 * loads scheduled transactions through a ScheduledOrdersModel or customer interest rates through
 * an InterestRatesModel. The model, request and input are stored as base types and cast only when
 * the service arrives, so all three must match the type.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.input.scheduled.ScheduledOrdersInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.savingProducts.RequestCustomerInterestRates;
import com.obledor.android.core.model.network.request.scheduled.RequestScheduledTransactions;

public final class ScheduledOrInterestRatesRequest implements NetworkService.ServiceCallback {

    /**
     * 0 selects scheduled orders; every other value, negatives included, takes the interest-rates
     * branch.
     */
    public final int type;

    public final BaseModel model;

    public final RequestObject request;

    public final BaseInput input;

    /**
     * Nothing is checked here. A model, request or input that does not match the type shows up
     * later as a ClassCastException in onServiceCreated.
     */
    public ScheduledOrInterestRatesRequest(BaseModel baseModel, RequestObject request, BaseInput input, int i) {
        this.type = i;
        this.model = baseModel;
        this.request = request;
        this.input = input;
    }

    // type 0 loads scheduled orders, any other type loads interest rates
    @Override
    public final void onServiceCreated(BankingApi apiService) {
        switch (this.type) {
            case 0:
                ScheduledOrdersModel scheduledOrdersModel = (ScheduledOrdersModel) this.model;
                // Results go to the model's ordersListener. The tag from the input, unboxed and so
                // never null, becomes executeTask's first argument.
                scheduledOrdersModel.executeTask(((ScheduledOrdersInput) this.input).getComponentTag().intValue(), apiService.getScheduledTransactions((RequestScheduledTransactions) this.request), scheduledOrdersModel.ordersListener);
                return;
            default:
                InterestRatesModel interestRatesModel = (InterestRatesModel) this.model;
                // Here the InterestRatesModel's own callback field receives the interest-rate
                // result.
                interestRatesModel.executeTask(((InterestRatesInput) this.input).getComponentTag().intValue(), apiService.getCustomerInterestRates((RequestCustomerInterestRates) this.request), interestRatesModel.callback);
                return;
        }
    }
}
