/*
 * Acts as the result listener for the credit card payment call built by
 * CreditCardOrSecurityStatusCallback. It forwards either the failure message and error or the full
 * Retrofit response to the CreditCardPaymentPresenter given at construction. The nested
 * CreditCardPaymentListener declares the same two outcomes.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.creditCards.payments.CreditCardPaymentPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.creditCardPayment.ResponseCreditCardPayment;

public final class CreditCardPaymentModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseCreditCardPayment> {
    public final CreditCardPaymentPresenter presenter;

    public CreditCardPaymentModel(CreditCardPaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        presenter.onCreditCardPaymentFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseCreditCardPayment> owner, retrofit2.Response<ResponseCreditCardPayment> responseWrapper) {
        // The Retrofit response is passed on unchanged; its body is not unwrapped here.
        presenter.onCreditCardPaymentSuccess(responseWrapper);
    }

    public interface CreditCardPaymentListener {
        void onCreditCardPaymentSuccess(retrofit2.Response<ResponseCreditCardPayment> result);

        void onCreditCardPaymentFailed(String message, ErrorObj error);
    }
}
