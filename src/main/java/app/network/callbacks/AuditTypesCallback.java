/*
 * Forwards the outcome of the audit-data-types request unchanged to the presenter of the given
 * ExportDataModel. Failure passes the message and error, and success passes the full Retrofit
 * response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;

public final class AuditTypesCallback implements BaseModel.BaseModelInterface<ResponseAuditDataTypes> {

    public final ExportDataModel model;

    public AuditTypesCallback(ExportDataModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        // The presenter is looked up through the model at call time, not stored in this callback.
        model.presenter.onGetAuditTypesFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseAuditDataTypes> call,
            retrofit2.Response<ResponseAuditDataTypes> response) {
        model.presenter.onGetAuditTypesSuccess(response);
    }
}
