/*
 * Runs the first step of password recovery: it fetches identity keys, and after a
 * location-optional permission check it validates a user alias against one recover data item. Both
 * requests use one lazily created PasswordRecoveryStep1Model that receives this presenter as both
 * callbacks, and each request installs a fresh callback object on the model before it is sent.
 * Results come back through the four overridden callbacks, which hide loading when BaseModel
 * reports no pending tasks for the stored componentTag and then pass the result to the view.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import android.Manifest;

import app.network.callbacks.IdentityKeysCallback;
import app.network.callbacks.ValidateRecoverUserCallback;
import app.network.callbacks.LogEventsCursorMapper;
import app.network.callbacks.ValidateRecoverUserServiceCallback;
import app.network.callbacks.PasswordRecoveryStep1Model;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep1View;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverData;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverUser;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PasswordRecoveryStep1Presenter<T extends PasswordRecoveryStep1View> extends BasePresenter<T>
        implements PasswordRecoveryStep1Model.IdentityKeysCallback,
        PasswordRecoveryStep1Model.ValidateRecoverUserCallback {

    private final static String TAG = PasswordRecoveryStep1Presenter.class.getSimpleName();

    private PasswordRecoveryStep1Model passwordRecoveryStep1Model;

    /**
     * Overwritten by each public call, so the callbacks always check pending tasks against the
     * latest request's tag.
     */
    private Integer componentTag;

    /**
     * Unlike the input-based presenter, no extra properties or custom headers are sent here: the
     * request body is empty and the header map passed on is null.
     */
    public void getIdentityKeys(Integer componentTag) {
        this.componentTag = componentTag;
        if (passwordRecoveryStep1Model == null) {
            passwordRecoveryStep1Model = new PasswordRecoveryStep1Model(this, this);
        }
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        PasswordRecoveryStep1Model model = passwordRecoveryStep1Model;
        // Set on the shared model before the request starts, so the response is handled by a
        // callback tied to this call.
        model.identityKeysCallback = new IdentityKeysCallback(model);
        RequestEmpty request = new RequestEmpty();
        NetworkService.getInstance()
                .createWithCallback(null, false, new LogEventsCursorMapper(model, request, componentTag));
    }

    @Override
    public void onGetIdentityKeysFailed(String errorCode, ErrorObj errorDetail) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetIdentityKeysFailed(errorCode, errorDetail);
    }

    @Override
    public void onGetIdentityKeysSuccess(Response<ResponseIdentityKeys> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response is passed on as a null body instead of being treated as a failure.
        if (response != null) {
            getViewState().onGetIdentityKeysSuccess(response.body());
        } else {
            getViewState().onGetIdentityKeysSuccess(null);
        }
    }

    @Override
    public void onValidateRecoverUserFailed(String errorCode, ErrorObj errorDetail) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onValidateRecoverUserFailed(errorCode, errorDetail);
    }

    @Override
    public void onValidateRecoverUserSuccess(Response<ResponseValidateRecoverUser> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onValidateRecoverUserSuccess(response.body());
    }

    /**
     * The anonymous listener uses the componentTag parameter, which hides the field, together with
     * alias and recoverDataItem captured from this call.
     */
    public void validateRecoverUser(Integer componentTag, final String alias, final RecoverDataItem recoverDataItem) {
        this.componentTag = componentTag;
        ValidatePermissions.ValidatePermissionsListener permissionListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(String message, List<String> permissions) {
                if(!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, permissions);

            }

            @Override
            public void onPermissionsValid() {
                // Sends the alias both as the ITSAPP-USER header and as the username inside
                // RecoverData, with the single given item as its only entry.
                HashMap<String, String> headers = new HashMap<String, String>() {
                    {
                        put("ITSAPP-USER", alias);
                    }
                };
                RecoverData data = new RecoverData(alias, new ArrayList<>());
                data.getItems().add(recoverDataItem);
                // Reads the field only when the listener fires, so the model must already exist;
                // the null check below runs before checkPermissions for this reason.
                PasswordRecoveryStep1Model model = passwordRecoveryStep1Model;
                model.validateUserCallback = new ValidateRecoverUserCallback(model);
                RequestValidateRecoverUser request = new RequestValidateRecoverUser(data);
                NetworkService.getInstance()
                        .createWithCallback(headers, false, new ValidateRecoverUserServiceCallback(model, request, componentTag));
            }
        };
        // The model is created here as well as in getIdentityKeys, so either step may come first.
        if (passwordRecoveryStep1Model == null) {
            passwordRecoveryStep1Model = new PasswordRecoveryStep1Model(this, this);
        }
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getValidatePermissions()
                .setListener(permissionListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }


}
