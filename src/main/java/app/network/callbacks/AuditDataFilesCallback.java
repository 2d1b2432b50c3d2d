/*
 * Forwards the outcome of the audit data files request to the tertiary presenter of the export
 * data model. On success the presenter gets the Retrofit response, and on failure it gets the
 * error message and the parsed error body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;

import retrofit2.Call;
import retrofit2.Response;

public final class AuditDataFilesCallback implements BaseModel.BaseModelInterface<ResponseGetAuditDataFiles> {
    /**
     * Model whose tertiaryPresenter receives both outcomes; this callback keeps no other state.
     */
    public final ExportDataModel model;

    public AuditDataFilesCallback(ExportDataModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseGetAuditDataFiles> call, Response<ResponseGetAuditDataFiles> responseWrapper) {
        model.tertiaryPresenter.onGetAuditDataFilesSuccess(responseWrapper);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorBody) {
        model.tertiaryPresenter.onGetAuditDataFilesFailed(errorMessage, errorBody);
    }
}
