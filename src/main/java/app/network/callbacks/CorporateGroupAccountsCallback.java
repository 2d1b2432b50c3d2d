/*
 * Delivers the corporate group accounts result to the alternatePresenter of its
 * CorporateGroupsModel. It calls onGetCorporateGroupAccountsFailed with the message and error on
 * failure, and onGetCorporateGroupAccountsSuccess with the whole response on success.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateGroupAccounts;

public final class CorporateGroupAccountsCallback implements BaseModel.BaseModelInterface<ResponseCorporateGroupAccounts> {
    public final CorporateGroupsModel owner;

    public CorporateGroupAccountsCallback(CorporateGroupsModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        owner.alternatePresenter.onGetCorporateGroupAccountsFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseCorporateGroupAccounts> owner, retrofit2.Response<ResponseCorporateGroupAccounts> responseWrapper) {
        // Because the Call parameter is named owner, the model is reached through this.owner.
        this.owner.alternatePresenter.onGetCorporateGroupAccountsSuccess(responseWrapper);
    }
}
