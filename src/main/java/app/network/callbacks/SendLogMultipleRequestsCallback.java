/*
 * Handles the result of uploading logs. On failure it reports to the model's monitoringListener.
 * On success it first deletes the local log folder and then notifies that listener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.utils.FileUtils;

public final class SendLogMultipleRequestsCallback implements BaseModel.BaseModelInterface<ResponseGenericConfirmation> {

    public final LoggerModel model;

    public SendLogMultipleRequestsCallback(LoggerModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        model.monitoringListener.onSendLogMultipleRequestsFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseGenericConfirmation> call,
            retrofit2.Response<ResponseGenericConfirmation> response) {
        // The folder is removed before the listener is told, so the sent logs are already gone
        // when onSendLogMultipleRequestsSuccess runs; the failure path leaves them in place.
        FileUtils.deleteFolder(LoggerModel.getLogFolderPath());
        model.monitoringListener.onSendLogMultipleRequestsSuccess(response);
    }
}
