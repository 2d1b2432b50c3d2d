/*
 * Drives a view through changing a user's alias on the server and fetching the user's main and
 * alternative aliases. Each public request method checks its input, stores the input's component
 * tag in a shared field, may show the loading indicator, and hands a model or network call the
 * headers and input. The three change requests differ in headers and routing: a simulation flag,
 * no headers, or a credential type with an encrypted token. Simulation results reach the view
 * through an anonymous listener and simulation-specific view methods. The other requests call back
 * into this presenter's own listener methods, which hide loading and turn responses into output
 * objects for the view.
 */
package com.obledor.android.core.features.presenters.changeOmnichannelCode;

import app.network.callbacks.AllUserAliasCallback;
import app.network.callbacks.ChangeOmnichannelCodeModel;
import app.network.callbacks.GenericNetworkCall;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.changeOmnichannelCode.ChangeOmnichannelCodeView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.changeOmnichannelCode.ChangeOmnichannelCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.changeOmnichannelCode.ResponseAllUserAlias;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.changeOmnichannelCode.AllUserAliasOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ChangeOmnichannelCodePresenter<T extends ChangeOmnichannelCodeView> extends BasePresenter<T> implements ChangeOmnichannelCodeModel.ChangeOmnichannelCodeListener, ChangeOmnichannelCodeModel.GetAllUserAliasListener {

    public static final int CHANGE_OMNICHANNEL_CODE_TRANSACTION_ID = 3025;
    /**
     * Tag of the most recent request. Every request method overwrites it, and every callback reads
     * it at callback time to decide whether to hide loading, so with two requests in flight both
     * callbacks check the later tag. It stays 0 until some request passes validation.
     */
    private int componentTag;

    public HashMap<String, String> buildChangeOmnichannelCodeSMSHashMap(ChangeOmnichannelCodeInput input){
        return new HashMap<>();
    }

    public HashMap<String, String> buildHashMapForChangeOmnichannelCodeTransactionAuthentication(ChangeOmnichannelCodeInput input){
        return new HashMap<>();
    }



    /**
     * Sends the change flagged as a simulation. A null input or a null new alias value is reported
     * through the simulation failure view method, without touching componentTag or showing
     * loading.
     */
    public void changeOmnichannelCodeSimulation(ChangeOmnichannelCodeInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCodeSimulation();
            return;
        }

        if (input.getNewAliasValue() == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCodeSimulation();
            return;
        }

        componentTag = input.getComponentTag();
        // An anonymous listener is used instead of this so that results reach the simulation view
        // methods rather than onChangeOmnichannelCodeSuccess or onChangeOmnichannelCodeFailed. It
        // still reads the shared componentTag field when it fires.
        ChangeOmnichannelCodeModel model = new ChangeOmnichannelCodeModel(new ChangeOmnichannelCodeModel.ChangeOmnichannelCodeListener() {


            @Override
            public void onChangeOmnichannelCodeFailed(String message, ErrorObj errorObj) {
                // Loading is hidden only once BaseModel reports no pending task for the tag, which
                // mirrors the check made before showing it.
                if (!BaseModel.existPendingTasks(componentTag))
                    getViewState().hideLoading();

                getViewState().onChangeOmnichannelCodeSimulationFailed(message, errorObj);
            }

            @Override
            public void onChangeOmnichannelCodeSuccess(Response<ResponseGeneric> response) {
                if (!BaseModel.existPendingTasks(componentTag))
                    getViewState().hideLoading();

                // A response without a body is passed on as a null output rather than as a
                // failure, so the view must accept null.
                if (response.body() != null) {
                    GenericTransactionOutput output = new GenericTransactionOutput(response.body(), response.body().getResult());
                    getViewState().onChangeOmnichannelCodeSimulationSuccess(output);
                } else {
                    getViewState().onChangeOmnichannelCodeSimulationSuccess(null);
                }
            }
        });

        // Showing loading is skipped when BaseModel already reports a pending task for this tag.
        if (!BaseModel.existPendingTasks(input.getComponentTag()))
            getViewState().showLoading();

        // This flag is the only header sent for a simulation. The model receives the same input as
        // it does for a real change.
        HashMap<String, String> haders = new HashMap<String, String>() {{
            put("ITSAPP-ISSIMULATION", "true");
        }};

        model.changeAlias(haders, input);

    }

    /**
     * Sends the change without credential headers. Validation matches changeOmnichannelCode, and
     * results arrive at this presenter's own listener methods.
     */
    public void changeOmnichannelCodeWithoutCredentials(ChangeOmnichannelCodeInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCode();
            return;
        }

        if (input.getNewAliasValue() == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCode();
            return;
        }

        componentTag = input.getComponentTag();
        ChangeOmnichannelCodeModel model = new ChangeOmnichannelCodeModel((ChangeOmnichannelCodeModel.ChangeOmnichannelCodeListener) this);

        if (!BaseModel.existPendingTasks(input.getComponentTag()))
            getViewState().showLoading();

        // Null rather than an empty map, so the model gets no header map at all on this path.
        HashMap<String, String> haders = null;

        model.changeAlias(haders, input);

    }



    /**
     * Sends the real change, authenticated by the input's credential type and token value. The
     * token passes through FetchSecretTask before it is sent.
     */
    public void changeOmnichannelCode(ChangeOmnichannelCodeInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCode();
            return;
        }

        if (input.getNewAliasValue() == null) {
            invalidPresenterInputErrorOnChangeOmnichannelCode();
            return;
        }

        componentTag = input.getComponentTag();
        ChangeOmnichannelCodeModel model = new ChangeOmnichannelCodeModel((ChangeOmnichannelCodeModel.ChangeOmnichannelCodeListener) this);

        if (!BaseModel.existPendingTasks(input.getComponentTag()))
            getViewState().showLoading();


        // Both values are read from input while the map is built, after only the new alias value
        // has been checked for null.
        HashMap<String, String> haders = new HashMap<String, String>() {{
            put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
            put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());//!!! Don't forget the trim !!!
        }};

        model.changeAlias(haders, input);

    }

    /**
     * Fetches the user's aliases with an empty request that carries only the input's extended
     * properties. Unlike the change calls, this goes straight to NetworkService with a
     * GenericNetworkCall wrapping the model and an AllUserAliasCallback.
     */
    public void getAllUserAlias(BaseInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnGetAllUserAlias();
            return;
        }

        componentTag = input.getComponentTag();
        ChangeOmnichannelCodeModel model = new ChangeOmnichannelCodeModel(this);

        if (!BaseModel.existPendingTasks(input.getComponentTag()))
            getViewState().showLoading();

        AllUserAliasCallback modelTaskCallback = new AllUserAliasCallback(model);

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        // Merging onto a null base means the only headers sent are the input's custom extra
        // headers.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        GenericNetworkCall networkCall = new GenericNetworkCall(model, requestEmpty, input, modelTaskCallback, 1);

        NetworkService.getInstance().createWithCallback(headers, false, networkCall);

    }

    /**
     * Listener callback for the non-simulation change requests. After the loading check, the
     * failure is forwarded to the view unchanged.
     */
    @Override
    public void onChangeOmnichannelCodeFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onChangeOmnichannelCodeFailed(message, errorObj);
    }

    /**
     * Handles a null body the same way as the simulation listener, but reports through
     * onChangeOmnichannelCodeSuccess.
     */
    @Override
    public void onChangeOmnichannelCodeSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (response.body() != null) {
            GenericTransactionOutput output = new GenericTransactionOutput(response.body(), response.body().getResult());
            getViewState().onChangeOmnichannelCodeSuccess(output);
        } else {
            getViewState().onChangeOmnichannelCodeSuccess(null);
        }
    }

    @Override
    public void onGetAllUserAliasFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetAllUserAliasFailed(message, errorObj);
    }

    /**
     * Needs both a body and a non-null result. The output combines the body's error, status and
     * headers with the result's extended properties, main alias and alternative alias. If either
     * is missing, the view gets null.
     */
    @Override
    public void onGetAllUserAliasSuccess(Response<ResponseAllUserAlias> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (response.body() != null && response.body().getResult() != null) {
            AllUserAliasOutput output = new AllUserAliasOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult().getMainAlias(),
                    response.body().getResult().getAlternativeAlias());
            getViewState().onGetAllUserAliasSuccess(output);
        } else {
            getViewState().onGetAllUserAliasSuccess(null);
        }
    }

    /**
     * Builds an ErrorObj from "5" and the invalid-input string, while the message shown is the
     * generic server error text. The next two helpers build the same pair but call a different
     * view method.
     */
    private void invalidPresenterInputErrorOnChangeOmnichannelCodeSimulation() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onChangeOmnichannelCodeSimulationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), error);
    }
    private void invalidPresenterInputErrorOnChangeOmnichannelCode() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onChangeOmnichannelCodeFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), error);
    }

    private void invalidPresenterInputErrorOnGetAllUserAlias() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetAllUserAliasFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), error);
    }

    /**
     * Static accessor for the private tag. For example, after getAllUserAlias with tag 7 it
     * returns 7 until the next request method overwrites it.
     */
    public static int getComponentTag(ChangeOmnichannelCodePresenter changeOmnichannelCodePresenter) {
        return changeOmnichannelCodePresenter.componentTag;
    }

}
