/*
 * Loads the choices an operations filter screen offers: corporate groups and operation creators,
 * each fetched by its own request. Both get methods handle a null input through a private helper
 * that reports an error coded "5". Otherwise they show loading, store the component tag, build a
 * fresh OperationsFilterModel with this presenter as its callback, and hand a task to
 * NetworkService. The model's callbacks hide loading when no task is pending for the stored tag,
 * then pass the result to the view, wrapping response bodies in output objects.
 */
package com.obledor.android.core.features.presenters.operation;

import app.network.callbacks.CorporateGroupsListener;
import app.network.callbacks.CredentialsOrGroupsTask;
import app.network.callbacks.ModelTaskExecutor;
import app.network.callbacks.OperationsCreatorsCallback;
import app.network.callbacks.OperationsFilterModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.operation.OperationsFilterView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.operations.ResponseCorporateGroups;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsCreators;
import com.obledor.android.core.model.output.operations.GetCorporateGroupsOutput;
import com.obledor.android.core.model.output.operations.GetOperationsCreatorsOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import retrofit2.Response;

public class OperationsFilterPresenter<T extends OperationsFilterView> extends BasePresenter<T> implements OperationsFilterModel.OperationsCreatorsCallback, OperationsFilterModel.CorporateGroupsCallback {

    /**
     * Tag of the latest request. Both get methods write it after their loading check, and every
     * callback reads it.
     */
    private Integer componentTag;
    private OperationsFilterModel operationsFilterModel;

    /**
     * Builds the invalid-input ErrorObj and reports it only on the corporate-groups failure path;
     * a twin helper below does the same for creators.
     */
    private void invalidPresenterInputErrorOnGetCorporateGroups() {
        String errMessage = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);

        ErrorObj err = new ErrorObj("5", null, errMessage, null, false);
        getViewState().onGetCorporateGroupsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
    }

    public void getCorporateGroups(BaseInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnGetCorporateGroups();
            return;
        }

        // This check runs before componentTag is reassigned, so it uses the tag of the previous
        // request, which is null before the first one.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        this.componentTag = input.getComponentTag();
        // The extra 0 selects a different OperationsFilterModel constructor overload from the
        // single-argument one used for creators.
        OperationsFilterModel model = new OperationsFilterModel(this, 0);
        this.operationsFilterModel = model;

        HashMap<String, String> customExtraHeaders = input.getCustomExtraHeaders();
        CorporateGroupsListener listener = new CorporateGroupsListener(model);
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        HashMap headers = BaseModel.mergeMaps(customExtraHeaders, input.getCustomExtraHeaders());
        // The task receives the model, an empty request carrying the input's extended properties,
        // the input and the listener. The trailing argument is 1 here and 0 for the creators task.
        NetworkService.getInstance().createWithCallback(headers, false, new CredentialsOrGroupsTask(model, requestEmpty, input, listener, 1));
    }

    private void invalidPresenterInputErrorOnGetOperationsCreators() {
        String errMessage = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);

        ErrorObj err = new ErrorObj("5", null, errMessage, null, false);
        getViewState().onGetOperationsCreatorsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
    }

    public void getOperationsCreators(BaseInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnGetOperationsCreators();
            return;
        }

        // As in getCorporateGroups, the tag checked here is the one left by the previous request.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        this.componentTag = input.getComponentTag();
        OperationsFilterModel model = new OperationsFilterModel(this);
        this.operationsFilterModel = model;

        HashMap<String, String> customExtraHeaders = input.getCustomExtraHeaders();
        app.network.callbacks.OperationsCreatorsCallback listener = new app.network.callbacks.OperationsCreatorsCallback(model);
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        HashMap headers = BaseModel.mergeMaps(customExtraHeaders, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false, new ModelTaskExecutor(model, requestEmpty, input, listener, 0));
    }

    @Override
    public void onGetCorporateGroupsListenerFailed(String message, ErrorObj error) {
        // Failures pass the message and ErrorObj through unchanged after the loading check.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCorporateGroupsFailed(message, error);
    }

    @Override
    public void onGetCorporateGroupsListenerSuccess(Response<ResponseCorporateGroups> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (result != null) {
            // On success the body is wrapped in GetCorporateGroupsOutput; a null Response gives
            // the view null rather than a wrapper around null.
            getViewState().onGetCorporateGroupsSuccess(new GetCorporateGroupsOutput(result.body()));
        } else {
            getViewState().onGetCorporateGroupsSuccess(null);
        }
    }

    @Override
    public void onGetOperationsCreatorsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetOperationsCreatorsFailed(message, error);
    }

    @Override
    public void onGetOperationsCreatorsSuccess(Response<ResponseOperationsCreators> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (result != null) {
            // The body is wrapped in GetOperationsCreatorsOutput before reaching the view, with
            // null passed through the same way as for corporate groups.
            getViewState().onGetOperationsCreatorsSuccess(new GetOperationsCreatorsOutput(result.body()));
        } else {
            getViewState().onGetOperationsCreatorsSuccess(null);
        }
    }
}
