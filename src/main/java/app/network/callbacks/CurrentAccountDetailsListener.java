/*
 * Forwards the current account details result to the detailsPresenter of a CurrentAccountsModel.
 * The Response goes to the success handler untouched, and a failure's label and ErrorObj go to the
 * failure handler.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;

import retrofit2.Call;
import retrofit2.Response;

public final class CurrentAccountDetailsListener implements BaseModel.BaseModelInterface<ResponseCurrentAccountDetails> {

    /**
     * detailsPresenter is looked up on this model each time a callback fires, rather than being
     * captured when this listener is built.
     */
    public final CurrentAccountsModel model;

    public CurrentAccountDetailsListener(CurrentAccountsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseCurrentAccountDetails> task, Response<ResponseCurrentAccountDetails> content) {
        // The task argument is unused. No status or body check happens before forwarding.
        model.detailsPresenter.onGetCurrentAccountDetailsSuccess(content);
    }

    @Override
    public void onTaskFailed(String label, ErrorObj error) {
        model.detailsPresenter.onGetCurrentAccountDetailsFailed(label, error);
    }

}
