/*
 * Lists the devices for a date range and changes device access status, reporting each result to a
 * DevicesManagementView. getDevices and manageDevices check their input, store its component tag
 * and build a DevicesManagementModel with this presenter as listener. Each then passes
 * NetworkService a request task holding the request, the input and a callback. The model answers
 * through the listener methods, which hide the loader only when no task for the stored tag is
 * pending. They turn the response body into GetDevicesOutput or GenericOutput for the view. Any
 * missing required field ends the call early with an invalid-input failure.
 */
package com.obledor.android.core.features.presenters.devicesManagement;

import app.network.callbacks.ConsentDetailsOrDevicesCallback;
import app.network.callbacks.DevicesManagementModel;
import app.network.callbacks.DevicesManagementModel.DevicesView;
import app.network.callbacks.DevicesManagementModel.ManageDevicesView;
import app.network.callbacks.GetDevicesCallback;
import app.network.callbacks.GetDevicesServiceCallback;
import app.network.callbacks.ManageDevicesCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.devicesManagement.DevicesManagementView;
import com.obledor.android.core.model.input.devicesManagement.GetDevicesInput;
import com.obledor.android.core.model.input.devicesManagement.ManageDevicesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.devicesManagement.RequestGetDevices;
import com.obledor.android.core.model.network.request.devicesManagement.RequestManageDevices;
import com.obledor.android.core.model.network.response.devicesManagement.ResponseGetDevices;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.devicesManagement.GetDevicesOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DevicesManagementPresenter<T extends DevicesManagementView> extends BasePresenter<T>
        implements DevicesView, ManageDevicesView {

    private final static String TAG = DevicesManagementPresenter.class.getSimpleName();

    /**
     * Boxed and null until an accepted call sets it. Both flows write it, so the latest call
     * decides the tag all four callbacks test.
     */
    private Integer componentTag;

    /**
     * Sends the invalid-input failure to the get-devices callback, with the localized message as
     * both the description and the ErrorObj text. It does not touch the loader, since none was
     * shown yet.
     */
    private void invalidPresenterInputErrorOnGetDevices(){
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetDevicesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * The manage-devices counterpart: the same message, routed to onManageDevicesFailed instead.
     */
    private void invalidPresenterInputErrorOnManageDevices(){
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onManageDevicesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    public void getDevices(GetDevicesInput inputGetDevices) {

        // CHECK IF INPUT OBJECT IS VALID
        if (inputGetDevices == null) {
            invalidPresenterInputErrorOnGetDevices();
            return;
        }
        // Both date bounds are required. A missing bound is reported exactly like a null input,
        // without saying which field was absent.
        if(inputGetDevices.getDateFrom() == null){
            invalidPresenterInputErrorOnGetDevices();
            return;
        }
        if(inputGetDevices.getDateTo() == null){
            invalidPresenterInputErrorOnGetDevices();
            return;
        }

        componentTag = inputGetDevices.getComponentTag();

        // CREATE THE DEVICES MANAGEMENT MODEL
        DevicesManagementModel devicesManagementModel = new DevicesManagementModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // BUILD THE CALLBACK AND REQUEST
        GetDevicesCallback getDevicesCallback = new GetDevicesCallback(devicesManagementModel);
        // The date bounds go into the request as given; their order is not checked here.
        RequestGetDevices requestGetDevices = new RequestGetDevices(inputGetDevices.getExtendedProperties(), inputGetDevices.getDateFrom(), inputGetDevices.getDateTo());

        //Merge Headers
        HashMap<String, String> hashMapHeaders = BaseModel.mergeMaps(null, inputGetDevices.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(hashMapHeaders, false, new GetDevicesServiceCallback(devicesManagementModel,
                requestGetDevices, inputGetDevices, getDevicesCallback));
    }

    public void manageDevices(ManageDevicesInput inputManageDevices) {

        // CHECK IF INPUT OBJECT IS VALID
        if (inputManageDevices == null) {
            invalidPresenterInputErrorOnManageDevices();
            return;
        }
        // The access code status, the credential and its authentication id are all required. The
        // checks run in this order, so the later getDevicesCredential() calls never meet a null
        // credential.
        if(inputManageDevices.getAccessCodeStatus() == null){
            invalidPresenterInputErrorOnManageDevices();
            return;
        }
        if(inputManageDevices.getDevicesCredential() == null){
            invalidPresenterInputErrorOnManageDevices();
            return;
        }
        if(inputManageDevices.getDevicesCredential().getAuthenticationId() == null){
            invalidPresenterInputErrorOnManageDevices();
            return;
        }


        // Default to hard token authentication data when none is given
        if(inputManageDevices.getDevicesCredential().getAuthenticationData() == null){
            // When the credential has no authentication data, the caller's input object itself is
            // changed. It receives an AuthenticationData whose only set field is the hard token
            // type id, and this default stays on the input after the call returns.
            AuthenticationData authenticationDataDevices = new AuthenticationData(null,null, CredentialType.HARD_TOKEN.getTypeId(),null,null,null);
            inputManageDevices.getDevicesCredential().setAuthenticationData(authenticationDataDevices);
        }

        componentTag = inputManageDevices.getComponentTag();

        // CREATE THE DEVICES MANAGEMENT MODEL
        DevicesManagementModel devicesManagementModel = new DevicesManagementModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // BUILD THE CALLBACK AND REQUEST
        ManageDevicesCallback manageDevicesCallback = new ManageDevicesCallback(devicesManagementModel);
        // The request carries the extended properties, the status and the credential, including
        // any default authentication data set above.
        RequestManageDevices requestManageDevices = new RequestManageDevices(inputManageDevices.getExtendedProperties(), inputManageDevices.getAccessCodeStatus(), inputManageDevices.getDevicesCredential());

        //Merge Headers
        HashMap<String, String> hashMapHeaders = BaseModel.mergeMaps(null, inputManageDevices.getCustomExtraHeaders());

        // The trailing 1 is passed to ConsentDetailsOrDevicesCallback; what it selects is decided
        // inside that class.
        NetworkService.getInstance().createWithCallback(hashMapHeaders, false, new ConsentDetailsOrDevicesCallback(devicesManagementModel,
                requestManageDevices, inputManageDevices, manageDevicesCallback, 1));

    }



    /**
     * Called when the get devices request fails.
     *
     * @param errorDescription error info to be displayed
     * @param errorObj         complex error object
     */
    @Override
    public void onGetDevicesFailed(String errorDescription, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The error is forwarded unchanged once the loader check has run.
        getViewState().onGetDevicesFailed(errorDescription, errorObj);
    }

    /**
     * @param responseWrapper response data with headers
     */
    @Override
    public void onGetDevicesSuccess(Response<ResponseGetDevices> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Output reaches the view only when both the body and its result are present. Otherwise
        // the view gets null through the success callback, not a failure.
        if (responseWrapper.body() != null && responseWrapper.body().getResult() != null) {
            // Error, status and headers come from the body; extended properties and the device
            // list come from the result.
            GetDevicesOutput output = new GetDevicesOutput(responseWrapper.body().getError(),
                    responseWrapper.body().getStatus(),responseWrapper.body().getResult().getExtendedProperties(),responseWrapper.body().getHeaders(), responseWrapper.body().getResult().getListDevices());

            getViewState().onGetDevicesSuccess(output);
        } else {
            getViewState().onGetDevicesSuccess(null);
        }
    }

    /**
     * Called when the manage devices request fails.
     *
     * @param errorDescription error info to be displayed
     * @param errorObj         complex error object
     */
    @Override
    public void onManageDevicesFailed(String errorDescription, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Like onGetDevicesFailed, this forwards the error unchanged after the pending-task check.
        getViewState().onManageDevicesFailed(errorDescription, errorObj);
    }

    /**
     * @param responseWrapper response data with headers
     */
    @Override
    public void onManageDevicesSuccess(Response<ResponseGeneric> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The same rule as the device list: a missing body or result reaches the view as null
        // output.
        if (responseWrapper.body() != null && responseWrapper.body().getResult() != null) {
            // Extended properties are passed as null here. The Boolean result is unboxed with
            // booleanValue into the output's flag.
            GenericOutput output = new GenericOutput(responseWrapper.body().getError(),
                    responseWrapper.body().getStatus(),null,responseWrapper.body().getHeaders(), responseWrapper.body().getResult().booleanValue());

            getViewState().onManageDevicesSuccess(output);
        } else {
            getViewState().onManageDevicesSuccess(null);
        }
    }
}
