/*
 * Runs one of two requests, chosen by mode, once NetworkService supplies the BankingApi service: a
 * credit card payment through CreditCardPaymentModel, or a security question status check through
 * LoginModel. The model, request and input are held as base types and cast in the chosen branch,
 * so the caller must pair them with the right mode. No listener is passed in; each branch takes
 * its listener from the model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.payments.CreditCardPaymentInput;
import com.obledor.android.core.model.input.login.CheckUserSecurityQuestionStatusInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.creditCardPayment.RequestCreditCardPayment;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.login.RequestUserSecurityQuestionStatus;
import com.obledor.android.core.model.network.response.creditCardPayment.ResponseCreditCardPayment;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public final class CreditCardOrSecurityStatusCallback implements NetworkService.ServiceCallback {
    /**
     * Only 0 is special; every other value, for example 1 or -1, takes the security question
     * branch.
     */
    public final int mode;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;

    public CreditCardOrSecurityStatusCallback(BaseModel model, RequestObject request, BaseInput input, int mode) {
        this.mode = mode;
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(BankingApi service) {
        // mode 0 pays a credit card, any other mode checks the security question status
        switch (mode) {
            case 0:
                // Expects a CreditCardPaymentModel, a RequestCreditCardPayment and a
                // CreditCardPaymentInput. The model is also the listener, so its own onTaskSuccess
                // and onTaskFailed forward the result to its presenter.
                CreditCardPaymentModel paymentModel = (CreditCardPaymentModel) model;
                retrofit2.Call<ResponseCreditCardPayment> creditCardPaymentCall = service.payCreditCard((RequestCreditCardPayment) request);
                paymentModel.executeTask(((CreditCardPaymentInput) input).getComponentTag(), creditCardPaymentCall, paymentModel);
                break;
            default:
                // Expects a LoginModel, a RequestUserSecurityQuestionStatus and a
                // CheckUserSecurityQuestionStatusInput; the result goes to the model's
                // confirmationCallback rather than to the model itself.
                LoginModel loginModel = (LoginModel) model;
                retrofit2.Call<ResponseGenericConfirmation> checkUserSecurityQuestionStatusCall = service.checkSecurityQuestionStatus((RequestUserSecurityQuestionStatus) request);
                loginModel.executeTask(((CheckUserSecurityQuestionStatusInput) input).getComponentTag(), checkUserSecurityQuestionStatusCall, loginModel.confirmationCallback);
                break;
        }
    }
}
