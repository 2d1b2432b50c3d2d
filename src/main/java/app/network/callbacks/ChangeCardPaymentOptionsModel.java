/*
 * Sends a request to change a card's payment options and serves as its own result callback,
 * passing both outcomes straight to its presenter. changeCardPaymentOptions turns the input into a
 * request, adding a Schedule only when the input carries schedule data. It merges the caller's
 * headers with the input's custom headers and hands NetworkService a PaymentOptionsOrPdfCall bound
 * to this model. onTaskFailed and onTaskSuccess then forward the result unchanged. Unlike
 * callbacks that check the body, a success with a null body reaches the presenter as it is.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsPresenter;
import com.obledor.android.core.model.input.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.network.request.changeCardPaymentOptions.RequestChangeCardPaymentOptions;
import com.obledor.android.core.model.network.response.changeCardPaymentOptions.ResponseChangeCardPaymentOptions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public final class ChangeCardPaymentOptionsModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseChangeCardPaymentOptions> {
    public final ChangeCardPaymentOptionsPresenter presenter;

    public interface ChangeCardPaymentOptionsListener {
        void onChangeCardPaymentOptionsFailed(String str, ErrorObj errorObj);

        void onChangeCardPaymentOptionsSuccess(Response<ResponseChangeCardPaymentOptions> responseWrapper);
    }

    public ChangeCardPaymentOptionsModel(ChangeCardPaymentOptionsPresenter changeCardPaymentOptionsPresenter) {
        this.presenter = changeCardPaymentOptionsPresenter;
    }

    /**
     * The caller's hashMap holds the base headers; the input's custom extra headers are merged
     * into the map that is sent.
     */
    public final void changeCardPaymentOptions(HashMap hashMap, ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput) {
        // With no schedule input the request carries a null schedule, not an empty one.
        Schedule schedule = changeCardPaymentOptionsInput.getScheduleInput() != null ? new Schedule(changeCardPaymentOptionsInput.getScheduleInput()) : null;
        RequestChangeCardPaymentOptions requestChangeCardPaymentOptions = new RequestChangeCardPaymentOptions(changeCardPaymentOptionsInput.getNumber(), changeCardPaymentOptionsInput.getCurrency(), changeCardPaymentOptionsInput.getOption(), changeCardPaymentOptionsInput.getExtendedProperties(), schedule);
        // Passes false to createWithCallback, where loadCreditCards and getInterestRates pass
        // true.
        NetworkService.getInstance().createWithCallback(BaseModel.mergeMaps(hashMap, changeCardPaymentOptionsInput.getCustomExtraHeaders()), false, new PaymentOptionsOrPdfCall(this, requestChangeCardPaymentOptions, changeCardPaymentOptionsInput, 0));
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.presenter.onChangeCardPaymentOptionsFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseChangeCardPaymentOptions> call, Response<ResponseChangeCardPaymentOptions> responseWrapper) {
        // The whole response is passed on, so the presenter must handle error status codes and
        // null bodies itself.
        this.presenter.onChangeCardPaymentOptionsSuccess(responseWrapper);
    }
}
