/*
 * Relays the corporate groups call outcome to the secondaryPresenter of an OperationsFilterModel.
 * The Response goes on untouched on success, and the label with its ErrorObj goes on for a
 * failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseCorporateGroups;

import retrofit2.Call;
import retrofit2.Response;

public final class CorporateGroupsListener implements BaseModel.BaseModelInterface<ResponseCorporateGroups> {

    /**
     * Only secondaryPresenter is used. It is read when the callback fires, so it must be non-null
     * when the call finishes.
     */
    public final OperationsFilterModel model;

    public CorporateGroupsListener(OperationsFilterModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseCorporateGroups> task, Response<ResponseCorporateGroups> content) {
        // The task argument is unused, and the Response is not checked here.
        model.secondaryPresenter.onGetCorporateGroupsListenerSuccess(content);
    }

    @Override
    public void onTaskFailed(String label, ErrorObj error) {
        model.secondaryPresenter.onGetCorporateGroupsListenerFailed(label, error);
    }

}
