/*
 * Submits a mobile top-up for a MobileTopupPresenter and reports back to it. requestMobileTopup
 * copies the account, currency, entity, payment option, amount, reference and schedule from the
 * input into a RequestMobileTopup. It then merges the input's extra headers and asks
 * NetworkService for a client with a TopupOrImageTask that carries this model. The class also
 * implements the task callbacks itself: success passes the raw Response to the presenter, and
 * failure passes the tag and ErrorObj.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.payments.mobileTopup.MobileTopupPresenter;
import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.payments.RequestMobileTopup;
import com.obledor.android.core.model.network.response.payments.ResponseMobileTopup;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class MobileTopupModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseMobileTopup> {


    public final MobileTopupPresenter presenter;

    public MobileTopupModel(MobileTopupPresenter presenter) {
        this.presenter = presenter;
    }

    public void requestMobileTopup(HashMap<String, String> headers, final MobileTopUpInput input) {


        // The values go into the request in the constructor's argument order, taken from the input
        // as given with no checks here.
        final RequestMobileTopup request = new RequestMobileTopup(
                input.getAccountNumber(),
                input.getCurrency(),
                input.getEntity(),
                input.getPaymentOption(),
                input.getAmount(),
                input.getReference(),
                input.getScheduleInput()
        );

        // The merged headers, including the input's custom extras, are what NetworkService
        // receives.
        headers = BaseModel.mergeMaps(headers, input.getCustomExtraHeaders());

        // The trailing 0 selects the top-up request of TopupOrImageTask.
        NetworkService.getInstance().createWithCallback(headers, false, new TopupOrImageTask(this, request, input, 0));

    }

    @Override
    public void onTaskSuccess(Call<ResponseMobileTopup> call, Response<ResponseMobileTopup> response) {
        // The Response is passed on without a body check, so a null body reaches the presenter as
        // a success.
        presenter.onMobileTopupSuccess(response);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        presenter.onMobileTopupFailed(tag, error);
    }

    /**
     * This pair of result callbacks matches the ones this model invokes on presenter.
     */
    public interface MobileTopupListener {
        void onMobileTopupSuccess(Response<ResponseMobileTopup> response);

        void onMobileTopupFailed(String tag, ErrorObj errorObj);
    }
}
