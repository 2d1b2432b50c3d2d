/*
 * Acts as both the model for the issued-cheques screen and the callback for its request. BaseModel
 * supplies the task machinery, and the BaseModelInterface methods pass failures and successes
 * straight to the IssuedChequesPresenter given at construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.cheques.IssuedChequesPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;

import retrofit2.Call;
import retrofit2.Response;

public final class ChequeListModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseAccountCheques> {
    public final IssuedChequesPresenter presenter;

    public ChequeListModel(IssuedChequesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Pairs a failure, which carries a message and an error object, with a success, which carries
     * the whole Retrofit response.
     */
    public interface ChequeListListener {
        void onGetAccountChequeListFailed(String str, ErrorObj errorObj);

        void onGetAccountChequeListSuccess(Response<ResponseAccountCheques> response);
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        presenter.onGetAccountChequeListFailed(str, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseAccountCheques> call, Response<ResponseAccountCheques> response) {
        // The full Response is forwarded unchanged, so the presenter reads the body and status
        // itself.
        presenter.onGetAccountChequeListSuccess(response);
    }
}
