/*
 * Holds the presenter for a loan's payments plan and declares the listener contract, which
 * receives either the plan Response or a tag with an error.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.loansPaymentsPlan.LoansPaymentsPlanPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

public final class LoansPaymentsPlanModel extends BaseModel {

    public interface LoansPaymentsPlanListener {
        void onGetLoansPaymentsPlanSuccess(Response<ResponsePaymentsPlan> response);
        void onGetLoansPaymentsPlanFailed(String tag, ErrorObj error);
    }

    public final LoansPaymentsPlanPresenter presenter;
    /**
     * delegate is not final and the constructor does not set it, so it stays null until it is
     * assigned.
     */
    public LoansPaymentsPlanCallback delegate;

    public LoansPaymentsPlanModel(LoansPaymentsPlanPresenter presenter) {
        this.presenter = presenter;
    }
}
