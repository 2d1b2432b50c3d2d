/*
 * Changes a credit card's limit and reports the result to a ChangeCreditLimitPresenter.
 * changeCreditLimit builds the request from the input and registers a ChangeCreditLimitCallback
 * with NetworkService. That callback issues the call once the service exists and names this model
 * as the receiver, so onTaskSuccess and onTaskFailed relay the result to the presenter. The nested
 * listener interface lists the two methods for the success case and the failure case.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.creditCards.changeLimit.ChangeCreditLimitPresenter;
import com.obledor.android.core.model.input.creditCards.changeLimit.ChangeCreditCardLimitInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeCreditLimit.RequestChangeCreditLimit;
import com.obledor.android.core.model.network.response.changeCreditLimit.ResponseChangeCreditLimit;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public final class ChangeCreditLimitModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseChangeCreditLimit> {

    public final ChangeCreditLimitPresenter presenter;

    public ChangeCreditLimitModel(ChangeCreditLimitPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void changeCreditLimit(HashMap<String, String> extraHeaders, ChangeCreditCardLimitInput input) {
        // The card number, new limit, old limit, currency and extended properties are copied from
        // the input into the request in this order.
        RequestChangeCreditLimit requestChangeCreditLimit = new RequestChangeCreditLimit(input.getCardNumber(), input.getLimit(), input.getOldLimit(),
                input.getCurrency(), input.getExtendedProperties());
        // Headers from the caller and the input's own custom headers are combined into one map for
        // this request.
        HashMap<String, String> headers = mergeMaps(extraHeaders, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false, new ChangeCreditLimitCallback(this, requestChangeCreditLimit, input));
    }

    @Override
    public void onTaskFailed(String url, ErrorObj error) {
        presenter.onChangeCreditLimitFailed(url, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseChangeCreditLimit> call, Response<ResponseChangeCreditLimit> response) {
        presenter.onChangeCreditLimitSuccess(response);
    }

    public interface ChangeCreditLimitListener {

        void onChangeCreditLimitSuccess(Response<ResponseChangeCreditLimit> response);

        void onChangeCreditLimitFailed(String url, ErrorObj error);
    }
}
