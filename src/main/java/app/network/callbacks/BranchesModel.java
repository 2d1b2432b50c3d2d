/*
 * Starts a branch-list request and exposes the presenter that receives the outcome. loadBranches
 * builds an empty request that carries the input's extended properties and passes the input's
 * custom headers through BaseModel.mergeMaps with a null first map. It then asks NetworkService
 * for the API service, handing over a RecoveryAndBranchesRequestCallback that holds the request,
 * the input and a BranchesCallback bound to this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

import retrofit2.Response;

import java.util.HashMap;

public final class BranchesModel extends BaseModel {
    public final BasePresenter presenter;

    public BranchesModel(BranchesListener branchesListener) {
        // The listener is cast to BasePresenter, so a listener that is not a BasePresenter throws
        // ClassCastException here.
        this.presenter = (BasePresenter) branchesListener;
    }

    public final void loadBranches(BaseInput baseInput) {
        BranchesCallback callback = new BranchesCallback(this);
        RequestEmpty requestEmpty = new RequestEmpty(baseInput.getExtendedProperties());
        HashMap mergeMaps = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
        // The true flag and the constant 2 are forwarded unchanged to the service and its
        // callback.
        NetworkService.getInstance().createWithCallback(mergeMaps, true, new RecoveryAndBranchesRequestCallback(this, requestEmpty, baseInput, callback, 2));
    }

    public interface BranchesListener {
        void onBranchesFailed(String str, ErrorObj errorObj);

        void onBranchesSuccess(Response<ResponseBranches> responseWrapper);
    }
}
