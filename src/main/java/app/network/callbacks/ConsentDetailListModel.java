/*
 * Holds the OpenBankingConsentDetailListPresenter for the consent detail list request and declares
 * the listener contract for its results. ConsentOrBiometricTask in mode 0 casts its model to this
 * type and runs the request through the inherited executeTask.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.openBanking.OpenBankingConsentDetailListPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.ResponseUserConsentDetailList;

import retrofit2.Response;

public final class ConsentDetailListModel extends BaseModel {
    public final OpenBankingConsentDetailListPresenter presenter;

    public interface ConsentDetailListListener {
        void onGetUserConsentDetailListFailed(String str, ErrorObj errorObj);
        void onGetUserConsentDetailListSuccess(Response<ResponseUserConsentDetailList> response);
    }

    public ConsentDetailListModel(OpenBankingConsentDetailListPresenter presenter) {
        this.presenter = presenter;
    }
}
