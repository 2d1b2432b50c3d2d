/*
 * Loads the list of credit cards, and also holds presenter references for the card cancellation
 * and payment options flows. Each constructor fills exactly one of the three presenter fields and
 * leaves the other two null, so code using this model must read the field that its constructor
 * set. loadCreditCards wraps the input's extended properties in an empty request and builds
 * headers from the input. It then hands NetworkService a GenericNetworkCall bound to this model,
 * that request, the input and a new CreditCardsCallback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.creditCards.cardCancellation.CardCancellationPresenter;
import com.obledor.android.core.features.presenters.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsPresenter;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cardCancellation.ResponseCardCancellationReasons;
import com.obledor.android.core.model.network.response.cardPaymentOptions.ResponseCardPaymentOptions;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Response;

public final class CardListModel extends BaseModel {
    /**
     * Only the CreditCardsListener constructor sets this field; the other constructors leave it
     * null.
     */
    public BasePresenter basePresenter;
    public CardCancellationPresenter cardCancellationPresenter;
    public ChangeCardPaymentOptionsPresenter changeOptionsPresenter;

    public interface CardCancellationReasonsListener {
        void onCardCancellationReasonsFailed(String str, ErrorObj errorObj);

        void onCardCancellationReasonsSuccess(Response<ResponseCardCancellationReasons> responseWrapper);
    }

    public interface CardPaymentOptionsListener {
        void onCardPaymentOptionsFailed(String str, ErrorObj errorObj);

        void onCardPaymentOptionsSuccess(Response<ResponseCardPaymentOptions> responseWrapper);
    }

    public interface CreditCardsListener {
        void onCreditCardsFailed(String str, ErrorObj errorObj);

        void onCreditCardsSuccess(Response<ResponseGenericCards> responseWrapper);
    }

    public CardListModel(CreditCardsListener creditCardsListener) {
        // The listener is cast to BasePresenter, so a listener that is not a BasePresenter throws
        // ClassCastException here, at construction time.
        this.basePresenter = (BasePresenter) creditCardsListener;
    }

    public CardListModel(ChangeCardPaymentOptionsPresenter changeCardPaymentOptionsPresenter) {
        this.changeOptionsPresenter = changeCardPaymentOptionsPresenter;
    }

    public CardListModel(CardCancellationPresenter cardCancellationPresenter) {
        this.cardCancellationPresenter = cardCancellationPresenter;
    }

    /**
     * cardListInput must be non-null, since its properties and headers are read at once.
     */
    public final void loadCreditCards(CardListInput cardListInput) {
        CreditCardsCallback creditCardsCallback = new CreditCardsCallback(this);
        RequestEmpty requestEmpty = new RequestEmpty(cardListInput.getExtendedProperties());
        // No base header map is given here, only the input's custom extra headers. This passes
        // true to createWithCallback, whereas changeCardPaymentOptions passes false.
        NetworkService.getInstance().createWithCallback(BaseModel.mergeMaps(null, cardListInput.getCustomExtraHeaders()), true, new GenericNetworkCall(this, requestEmpty, cardListInput, creditCardsCallback, 0));
    }
}
