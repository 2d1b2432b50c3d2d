/*
 * Relays the outcome of a branches request to the owning BranchesModel's presenter, which both
 * methods cast to BranchesModel.BranchesListener before calling it. A failure passes the message
 * and error object through unchanged, and a success passes the whole Retrofit response, so reading
 * the body is left to the listener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

import retrofit2.Call;
import retrofit2.Response;

public final class BranchesCallback implements BaseModel.BaseModelInterface<ResponseBranches> {
    public final BranchesModel owner;

    public BranchesCallback(BranchesModel branchesModel) {
        this.owner = branchesModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        // The cast throws ClassCastException when the result arrives if the owner's presenter does
        // not implement BranchesListener.
        BranchesModel.BranchesListener listener = (BranchesModel.BranchesListener)this.owner.presenter;
        listener.onBranchesFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseBranches> call, Response<ResponseBranches> response) {
        BranchesModel.BranchesListener listener = (BranchesModel.BranchesListener)this.owner.presenter;
        listener.onBranchesSuccess(response);
    }
}
