/*
 * Forwards the entities lookup outcome to the presenter of the entities model: failures as message
 * and error object, success as the full Retrofit response. No body checks are made here, so the
 * presenter's success handler must cope with an empty body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.entities.ResponseEntities;

import retrofit2.Call;
import retrofit2.Response;

public final class EntitiesCallback implements BaseModel.BaseModelInterface<ResponseEntities> {
    public final EntitiesModel model;

    public EntitiesCallback(EntitiesModel entitiesModel) {
        this.model = entitiesModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenter.onGetEntitiesModelFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseEntities> call, Response<ResponseEntities> responseWrapper) {
        this.model.presenter.onGetEntitiesModelSuccess(responseWrapper);
    }
}
