/*
 * Holds the debit card list presenter and declares the listener contract for the debit card
 * request, which uses the same ResponseGenericCards type as the credit card list.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.debitCards.DebitCardsListPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Response;

public final class DebitCardsModel extends BaseModel {


    public final DebitCardsListPresenter debitCardsListPresenter;


    public DebitCardsModel(DebitCardsListPresenter debitCardsListPresenter) {
        this.debitCardsListPresenter = debitCardsListPresenter;
    }


    public interface DebitCardsListener {

        /**
         * Receives the whole Response despite the parameter name; checking the status and a
         * possibly null body is left to the implementer.
         */
        void onGetDebitCardsSuccess(Response<ResponseGenericCards> responseBody);

        void onGetDebitCardsFailed(String message, ErrorObj errorObj);
    }
}
