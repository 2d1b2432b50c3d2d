/*
 * Passes the get-bank request outcome to the presenter of the GetBankModel it was built with.
 * Failures go to onGetBankFailed with the message and error object, and successes go to
 * onGetBankSuccess with the whole Retrofit response, without checking the body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBank;

import retrofit2.Call;
import retrofit2.Response;

public final class GetBankCallback implements BaseModel.BaseModelInterface<ResponseGetBank> {
    public final GetBankModel model;

    public GetBankCallback(GetBankModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        model.presenter.onGetBankFailed(str, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGetBank> call, Response<ResponseGetBank> response) {
        model.presenter.onGetBankSuccess(response);
    }
}
