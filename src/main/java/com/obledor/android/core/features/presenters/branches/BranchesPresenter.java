/*
 * Loads the branch list for a view through BranchesModel and relays the result to it, driving the
 * view's loading indicator. getBranches records the input's component tag and shows loading only
 * when BaseModel reports no pending tasks for that tag. It then starts the model, which calls back
 * onBranchesSuccess or onBranchesFailed. Each callback hides loading under the same check before
 * passing the result on.
 */
package com.obledor.android.core.features.presenters.branches;

import app.network.callbacks.BranchesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.branches.BranchesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class BranchesPresenter<T extends BranchesView> extends BasePresenter<T> implements BranchesModel.BranchesListener {

    private static final String TAG = BranchesPresenter.class.getSimpleName();

    /**
     * Shared by the request and its callbacks. A later getBranches call overwrites it, so the
     * callbacks check pending tasks for the most recent tag.
     */
    private Integer componentTag;

    /**
     * Drops the response NetworkService has cached under the key "public/branches".
     */
    public void cleanCacheBranches() {
        NetworkService.cleanResponseFromCache("public/branches");
    }

    public void getBranches(BaseInput branchesInput) {

        // A null input is answered at once on the failure callback with an ErrorObj of code "5"
        // and the invalid-presenter-input message. No loading is shown and no model is created.
        if (branchesInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onBranchesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {

            this.componentTag = branchesInput.getComponentTag();

            BranchesModel branchesModel = new BranchesModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            branchesModel.loadBranches(branchesInput);
        }
    }

    @Override
    public void onBranchesSuccess(Response<ResponseBranches> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null wrapper reaches the view as a success with a null body, not as a failure.
        if (responseWrapper != null) {
            getViewState().onBranchesSuccess(responseWrapper.body());
        } else {
            getViewState().onBranchesSuccess(null);
        }
    }

    @Override
    public void onBranchesFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onBranchesFailed(errorMessage, error);
    }
}
