/*
 * Holds the RegistrationPresenter and the listener used for the registration task. It also
 * declares RegistrationListener, the success and failure callbacks for the registration result.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.registration.RegistrationPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

public final class RegistrationModel extends BaseModel {

    public final RegistrationPresenter presenter;

    /**
     * This field is not final and not set in this class. RegistrationRequestCallback reads it when
     * the request runs, so whatever is assigned at that moment receives the result.
     */
    public RegistrationCallback listener;


    public RegistrationModel(RegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    public interface RegistrationListener {
        void onRegistrationSuccess(Response<ResponseGeneric> response);

        void onRegistrationFailed(String tag, ErrorObj errorObj);
    }
}
