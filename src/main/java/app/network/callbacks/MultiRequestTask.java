/*
 * Request step shared by three features and picked by the request code. Code 0 cancels a card,
 * code 1 loads loan account transactions, and every other code fetches the user's available OTPs.
 * The two payload slots change roles by branch. In codes 0 and 1, data is the request body and
 * extra is the input that carries the component tag. In the default branch, data is the input and
 * extra is the UserOtpListCallback. All casts happen in onServiceCreated, so a code paired with
 * the wrong payload fails there.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.cardCancellation.CardCancellationInput;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.cardCancellation.RequestCardCancellation;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserAvailableOtp;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import java.io.Serializable;

public final class MultiRequestTask implements NetworkService.ServiceCallback {

    public final int kind;
    public final BaseModel model;
    /**
     * Must be Serializable; the request body for codes 0 and 1, the input otherwise.
     */
    public final Serializable data;
    /**
     * The input for codes 0 and 1; the result listener in the default branch.
     */
    public final Object extra;

    public MultiRequestTask(BaseModel model, Serializable request, Object extra, int requestCode) {
        this.kind = requestCode;
        this.model = model;
        this.data = request;
        this.extra = extra;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        switch (kind) {
            case 0:
                CardCancellationModel model0 = (CardCancellationModel) this.model;
                Call<ResponseGeneric> call0 = apiService.cancelCard((RequestCardCancellation) data);
                // The model is its own listener here, so results reach CardCancellationModel's
                // onTaskSuccess or onTaskFailed.
                model0.executeTask(((CardCancellationInput) extra).getComponentTag(), call0, model0);
                break;

            case 1:
                LoansAccountsModel model1 = (LoansAccountsModel) model;
                Call<ResponseGenericTransactions> call1 = apiService.getLoanAccountTransactions((RequestGenericTransactions) this.data);
                // Results go to the model's transactionsCallback field, read at the moment the
                // call is built.
                model1.executeTask(((LoansAccountTransactionsInput) extra).getComponentTag(), call1, model1.transactionsCallback);
                break;

            default:
                ManageOtpModel model2 = (ManageOtpModel) this.model;
                // getAvailableOtps takes no body, so data serves only to supply the component tag.
                Call<ResponseGetUserAvailableOtp> call2 = apiService.getAvailableOtps();
                model2.executeTask(((BaseInput) this.data).getComponentTag(), call2, (UserOtpListCallback) extra);
                break;
        }
    }
}
