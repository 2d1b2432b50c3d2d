/*
 * Carries the presenter that receives card transaction results and declares the listener contract
 * for them. CardTransactionsModelCallback reaches that presenter through this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.cardTransactions.CardTransactionsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;

public final class CardTransactionsModel extends BaseModel {

    public final CardTransactionsPresenter presenter;

    public CardTransactionsModel(CardTransactionsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Failure gets the message and error object; success gets the whole Retrofit response, so the
     * status and headers stay available.
     */
    public interface CardTransactionsCallback {
        void onGetCardTransactionsFailed(String message, ErrorObj error);
        void onGetCardTransactionsSuccess(retrofit2.Response<ResponseCardTransactions> response);
    }

}
