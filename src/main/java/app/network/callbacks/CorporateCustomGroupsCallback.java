/*
 * Passes the corporate custom-groups result from the network layer to CorporateGroupsModel's
 * presenter, success as the full Retrofit response and failure as the message and error object.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateCustomGroups;

public final class CorporateCustomGroupsCallback implements BaseModel.BaseModelInterface<ResponseCorporateCustomGroups> {
    /**
     * The presenter is read through this model on each callback, so whatever presenter the model
     * holds at that moment receives the result.
     */
    public final CorporateGroupsModel model;

    public CorporateCustomGroupsCallback(CorporateGroupsModel corporateGroupsModel) {
        this.model = corporateGroupsModel;
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseCorporateCustomGroups> call,
            retrofit2.Response<ResponseCorporateCustomGroups> responseWrapper) {
        this.model.presenter.onGetCorporateCustomGroupsSuccess(responseWrapper);
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenter.onGetCorporateCustomGroupsFailed(str, errorObj);
    }
}
