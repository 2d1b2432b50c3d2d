/*
 * Shares one service callback between deleting a customer favorite and sending an e-mail with an
 * attachment. requestType chooses the branch when the network service supplies a BankingApi. The
 * branch casts the generic model, request, input and callback to its concrete types, builds the
 * matching call and lets that model execute it under the input's component tag.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.email.EmailDocumentAttachmentInput;
import com.obledor.android.core.model.network.request.email.RequestEmailWithAttachment;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestDeleteCustomerFavorite;
import com.obledor.android.core.model.network.request.generic.RequestObject;

public final class FavoriteOrEmailAttachmentTask implements NetworkService.ServiceCallback {
    /**
     * 0 selects the favorite deletion; every other value selects the e-mail. The casts in each
     * branch are unchecked, so the other fields must match the chosen branch.
     */
    public final int requestType;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface callback;

    public FavoriteOrEmailAttachmentTask(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface callback, int requestType) {
        this.requestType = requestType;
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(final BankingApi bankingApi) {
        // Raw type, since the two branches return calls with different response types.
        Call call;
        // 0 deletes a favorite, any other value sends an e-mail with an attachment
        switch (requestType) {
            case 0:
                call = bankingApi.deleteFavorite((RequestDeleteCustomerFavorite) request);
                ((FavoritesManagementModel) model).executeTask(((DeleteCustomerFavoriteInput) input).getComponentTag(),
                        call, (DeleteFavoriteCallback) callback);
                break;
            // Any requestType other than 0 ends here; for example, 1 and -1 both send the
            // attachment e-mail.
            default:
                call = bankingApi.sendEmailWithAttachment((RequestEmailWithAttachment) request);
                ((EmailDocumentsModel) model).executeTask(((EmailDocumentAttachmentInput) input).getComponentTag(),
                        call, (SendEmailCallback) callback);
                break;
        }
    }
}
