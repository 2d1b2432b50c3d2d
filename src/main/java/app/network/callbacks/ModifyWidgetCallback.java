/*
 * Relays the result of a modify-widget task to the favourites widgets presenter of the owning
 * PreLoginWidgetsModel. Failures pass the message and ErrorObj through, and success passes the
 * full Response of ResponsePreLoginWidgets.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import retrofit2.Call;
import retrofit2.Response;

public final class ModifyWidgetCallback implements BaseModel.BaseModelInterface<ResponsePreLoginWidgets> {
    public final PreLoginWidgetsModel owner;

    public ModifyWidgetCallback(PreLoginWidgetsModel owner) {
        this.owner = owner;
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.owner.favouritesWidgetsPresenter.onModifyWidgetFailed(str, errorObj);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> responseWrapper) {
        // Only favouritesWidgetsPresenter is read, so the owner must hold a non-null one when the
        // task ends; the Call argument is ignored.
        this.owner.favouritesWidgetsPresenter.onModifyWidgetSuccess(responseWrapper);
    }
}
