/*
 * Sends the last operations result, or its failure, to the status presenter held by the owning
 * operations model.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;

public final class LastOperationsCallback implements BaseModel.BaseModelInterface<ResponseLastOperations> {

    public final OperationsModel owner;

    public LastOperationsCallback(OperationsModel owner){
        this.owner=owner;
    }

    /**
     * statusPresenter is read from the owner at call time, so it must be set before the task
     * finishes or this throws NullPointerException.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.statusPresenter.onGetLastOperationsFailed(tag, error);
    }

    /**
     * The presenter receives the Response only, and the Call is dropped.
     */
    @Override
    public void onTaskSuccess(Call<ResponseLastOperations> call, Response<ResponseLastOperations> response) {
        owner.statusPresenter.onGetLastOperationsSuccess(response);
    }
}
