/*
 * Holds the consent deletion presenter for a model and declares the two methods a listener of
 * consent deletion results must provide.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.openBanking.DeleteConsentPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

public final class DeleteConsentModel
extends BaseModel {
    public final DeleteConsentPresenter presenter;

    public DeleteConsentModel(DeleteConsentPresenter deleteConsentPresenter) {
        this.presenter = deleteConsentPresenter;
    }

    /**
     * On success the listener receives the whole Retrofit response; on failure it receives a
     * message and an ErrorObj instead.
     */
    public static interface DeleteConsentsListener {
        public void onDeleteConsentsSuccess(Response<ResponseGeneric> response);

        public void onDeleteConsentsFailed(String message, ErrorObj error);
    }
}
