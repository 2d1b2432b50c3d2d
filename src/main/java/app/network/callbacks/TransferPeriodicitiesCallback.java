/*
 * Delivers the transfer periodicities result to the model's periodicitiesPresenter, which is cast
 * to the periodicities listener on each callback rather than once at construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import retrofit2.Call;
import retrofit2.Response;

public final class TransferPeriodicitiesCallback implements BaseModel.BaseModelInterface<ResponseGenericParameter> {
    public final TransferCategoriesModel model;

    public TransferPeriodicitiesCallback(TransferCategoriesModel transferCategoriesModel) {
        this.model = transferCategoriesModel;
    }

    /**
     * The presenter must implement TransferPeriodicitiesListener, otherwise the cast in this
     * method throws ClassCastException when the failure arrives.
     */
    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        ((TransferCategoriesModel.TransferPeriodicitiesListener) this.model.periodicitiesPresenter).onGetTransferPeriodicitiesFailed(str, errorObj);
    }

    /**
     * The same cast applies here. Success passes the full Retrofit response without checking its
     * body.
     */
    @Override
    public final void onTaskSuccess(Call<ResponseGenericParameter> call, Response<ResponseGenericParameter> responseWrapper) {
        ((TransferCategoriesModel.TransferPeriodicitiesListener) this.model.periodicitiesPresenter).onGetTransferPeriodicitiesSuccess(responseWrapper);
    }
}
