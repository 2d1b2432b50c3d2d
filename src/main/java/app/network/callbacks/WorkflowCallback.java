/*
 * Forwards the result of sending export data to a workflow to the export data model's
 * secondaryPresenter, read when each callback fires. Failures pass message and error object.
 * Success passes the full Retrofit response untouched.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.Response;

public final class WorkflowCallback implements BaseModel.BaseModelInterface<ResponseGenericTransfer> {
    public final ExportDataModel model;

    public WorkflowCallback(ExportDataModel exportDataModel) {
        this.model = exportDataModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.secondaryPresenter.onSendDataToWorkflowFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> responseWrapper) {
        this.model.secondaryPresenter.onSendDataToWorkflowSuccess(responseWrapper);
    }
}
