/*
 * Holds the entities presenter and declares the failure and success callbacks that presenter
 * receives for entities results; no request is started from this class.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.entities.EntitiesPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.entities.ResponseEntities;

public final class EntitiesModel extends BaseModel {
    public final EntitiesPresenter presenter;

    /**
     * Success gets the whole Retrofit response, and failure gets the message and error object.
     */
    public interface EntitiesListener {
        void onGetEntitiesModelFailed(String str, ErrorObj errorObj);

        void onGetEntitiesModelSuccess(retrofit2.Response<ResponseEntities> responseWrapper);
    }

    public EntitiesModel(EntitiesPresenter entitiesPresenter) {
        this.presenter = entitiesPresenter;
    }
}
