/*
 * Requests the login security questions for a user alias. It reports the outcome to the view and
 * also, when one is set, to an extra UserLoginQuestionsInterface listener. getUserLoginQuestions
 * checks its input, shows loading and verifies mandatory permissions synchronously. It then sends
 * the request through NetworkService with a LoginModel whose callbacks route back to
 * onGetUserLoginQuestionsFailed or onGetUserLoginQuestionsSuccess. The listener hears about a
 * request's outcome only if it was set through setUserLoginQuestionsInterface before the response
 * arrives. Loading is hidden only when BaseModel reports no pending tasks for the stored component
 * tag.
 */
package com.obledor.android.core.features.presenters.login;

import app.network.callbacks.LoginModel;
import app.network.callbacks.LoginQuestionsCallback;
import app.network.callbacks.LoginQuestionsListener;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.UserLoginQuestionsView;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.login.RequestUserLoginQuestions;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UserLoginQuestionsPresenter<T extends UserLoginQuestionsView> extends BasePresenter<T> implements LoginModel.UserLoginQuestionsCallback {

    private static final String TAG = "UserLoginQuestionsPresenter";
    private Integer componentTag;

    /**
     * Optional second receiver of results. When it is null, only the view is notified.
     */
    private UserLoginQuestionsInterface userLoginQuestionsInterface;

    public UserLoginQuestionsPresenter() {
    }

    public void getUserLoginQuestions(UserLoginQuestionsInput userLoginQuestionsInput) {

        // A null input gives both the view and the listener a failure with code "5", and no
        // loading is shown.
        if (userLoginQuestionsInput == null){

            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            ((UserLoginQuestionsView)getViewState()).onGetUserLoginQuestionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            if (userLoginQuestionsInterface != null){
                userLoginQuestionsInterface.onGetUserLoginQuestionsInterfaceFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            }
            return;
        }

        componentTag = userLoginQuestionsInput.getComponentTag();

        LoginModel loginModel = new LoginModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            ((UserLoginQuestionsView)getViewState()).showLoading();
        }

        // Permissions are checked synchronously here, unlike the listener-based check in
        // ValidateSecurityQuestionPresenter.
        if (getValidatePermissions().validateMandatoryPermissions()) {
            // The user alias travels as an extra request header
            HashMap<String, String> userHeaders = new HashMap<String, String>() {
                {
                    put("ITSAPP-USER", userLoginQuestionsInput.getUserAlias());
                }
            };
            loginModel.loginQuestionsCallback = new LoginQuestionsListener(loginModel);
            RequestUserLoginQuestions request = new RequestUserLoginQuestions(userLoginQuestionsInput.getExtendedProperties(),
                    userLoginQuestionsInput.getUserAlias());
            // The alias header map is the base, and BaseModel.mergeMaps merges the caller's custom
            // headers into it.
            HashMap headers = BaseModel.mergeMaps(userHeaders, userLoginQuestionsInput.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(headers, false, new LoginQuestionsCallback(loginModel, request, userLoginQuestionsInput));
        }else{
            // Denied mandatory permissions produce code "13" and an empty list of denied names.
            // The extra listener is not told about this case, only the view.
            String message = CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.permission_check_error_message);
            ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
            if (!BaseModel.existPendingTasks(componentTag)) {
                ((UserLoginQuestionsView)getViewState()).hideLoading();
            }
            ((UserLoginQuestionsView)getViewState()).onMandatoryPermissionsFailed(message, errorObj, new ArrayList<String>());
        }
    }

    @Override
    public void onGetUserLoginQuestionsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            ((UserLoginQuestionsView)getViewState()).hideLoading();
        }
        // The listener is notified before the view, on failure and on success alike.
        if (userLoginQuestionsInterface != null){
            userLoginQuestionsInterface.onGetUserLoginQuestionsInterfaceFailed(message, errorObj);
        }
        ((UserLoginQuestionsView)getViewState()).onGetUserLoginQuestionsFailed(message, errorObj);
    }

    @Override
    public void onGetUserLoginQuestionsSuccess(Response<ResponseUserLoginQuestions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            ((UserLoginQuestionsView)getViewState()).hideLoading();
        }
        // A non-null response passes on its body, which may itself be null. A null response gives
        // both receivers a success call with null rather than a failure.
        if (response != null){
            if (userLoginQuestionsInterface != null){
                userLoginQuestionsInterface.onGetUserLoginQuestionsInterfaceSuccess(response.body());
            }
            ((UserLoginQuestionsView)getViewState()).onGetUserLoginQuestionsSuccess(response.body());
        }else{
            if (userLoginQuestionsInterface != null){
                userLoginQuestionsInterface.onGetUserLoginQuestionsInterfaceSuccess(null);
            }
            ((UserLoginQuestionsView)getViewState()).onGetUserLoginQuestionsSuccess(null);
        }
    }

    public void setUserLoginQuestionsInterface(UserLoginQuestionsInterface userLoginQuestionsInterface) {
        this.userLoginQuestionsInterface = userLoginQuestionsInterface;
    }

    /**
     * Lets a caller other than the view follow the same outcomes. It receives the bare body rather
     * than the Retrofit response.
     */
    public interface UserLoginQuestionsInterface{
        void onGetUserLoginQuestionsInterfaceSuccess(ResponseUserLoginQuestions response);
        void onGetUserLoginQuestionsInterfaceFailed(String message, ErrorObj errorObj);
    }
}
