/*
 * Shares one service callback among three requests: updating a customer favorite, loading the
 * user's cart and sending an operation e-mail. requestType picks the branch in onServiceCreated.
 * The generic model, request, input and callback fields are then cast to the types that branch
 * needs. The matching BankingApi call is built, and the concrete model runs it under the input's
 * component tag.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterGetCartInput;
import com.obledor.android.core.model.input.favouritesManagement.UpdateCustomerFavoriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.email.EmailDocumentOperationInput;
import com.obledor.android.core.model.network.request.cart.RequestUserCart;
import com.obledor.android.core.model.network.request.email.RequestSendEmailOperation;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestUpdateCustomerFavorite;
import com.obledor.android.core.model.network.request.generic.RequestObject;

public final class CartFavoriteEmailOperationTask implements NetworkService.ServiceCallback {
    /**
     * Selects the branch: 0, 1, or anything else. It must agree with the runtime types of the
     * other four fields, because each branch casts them without checks.
     */
    public final int requestType;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface callback;

    public CartFavoriteEmailOperationTask(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface callback, int requestType) {
        this.requestType = requestType;
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(final BankingApi bankingApi) {
        // Raw Call, because the response type differs per branch.
        Call call;
        // 0 updates a favorite, 1 loads the cart, any other value sends an operation e-mail
        switch (requestType) {
            case 0:
                // A mismatch, for example requestType 0 with a RequestUserCart, throws
                // ClassCastException here before any call is built.
                call = bankingApi.updateFavorite((RequestUpdateCustomerFavorite) request);
                ((FavoritesManagementModel) model).executeTask(((UpdateCustomerFavoriteInput) input).getComponentTag(),
                        call, (UpdateFavoriteCallback) callback);
                break;
            case 1:
                call = bankingApi.getCartDetail((RequestUserCart) request);
                ((CartTransactionsModel) model).executeTask(((CartTransactionsPresenterGetCartInput) input).getComponentTag(),
                        call, (CartTransactionsCallback) callback);
                break;
            // Negative values and values above 1 all land here, so any other requestType is
            // treated as an e-mail request.
            default:
                call = bankingApi.sendOperationEmail((RequestSendEmailOperation) request);
                ((EmailDocumentsModel) model).executeTask(((EmailDocumentOperationInput) input).getComponentTag(),
                        call, (SendEmailCallback) callback);
                break;
        }
    }
}
