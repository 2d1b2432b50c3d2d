/*
 * Relays the result of the loan payments plan request to the presenter held by the given
 * LoansPaymentsPlanModel. A completed call passes the whole Response to
 * onGetLoansPaymentsPlanSuccess, and a failure passes the error code and ErrorObj to
 * onGetLoansPaymentsPlanFailed, both read from the model at callback time.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

public final class LoansPaymentsPlanCallback implements BaseModel.BaseModelInterface<ResponsePaymentsPlan> {
    public final LoansPaymentsPlanModel model;

    public LoansPaymentsPlanCallback(LoansPaymentsPlanModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponsePaymentsPlan> call, Response<ResponsePaymentsPlan> response) {
        model.presenter.onGetLoansPaymentsPlanSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorCode, ErrorObj errorObj) {
        model.presenter.onGetLoansPaymentsPlanFailed(errorCode, errorObj);
    }
}
