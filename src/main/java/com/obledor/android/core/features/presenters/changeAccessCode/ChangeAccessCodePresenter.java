/*
 * Sends access-code change requests. Each request validates its input, tracks a component tag for
 * the loading indicator, and passes headers together with the input to ChangeAccessCodeModel,
 * which reports back through the two listener methods at the end. changeAccessCode attaches
 * credential headers built from the input, while changeAccessCodeWithoutCredentials sends none.
 * Two helpers build parameter maps from config data, session data and the input.
 */
package com.obledor.android.core.features.presenters.changeAccessCode;

import app.network.callbacks.ChangeAccessCodeModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.changeAccessCode.ChangeAccessCodeView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;
import com.obledor.android.core.model.output.changeAccessCode.ChangeAccessCodeOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ChangeAccessCodePresenter<T extends ChangeAccessCodeView> extends BasePresenter<T> implements ChangeAccessCodeModel.ChangeAccessCodeListener {

    public static int TRANSACTION_ID = 2064;

    /**
     * Overwritten by each change request and read by both callbacks to decide whether loading can
     * be hidden.
     */
    private Integer componentTag;

    /**
     * The input must be non-null because its getters are called without a check. String.valueOf
     * turns the type id into text, so an id of 3 is stored as "3".
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(ChangeAccessCodeInput changeAccessCodeInput) {
        HashMap<String, String> params = new HashMap<>();
        String configUsername = ConfigData.getConfigUsername();
        params.put("Alias", configUsername);
        params.put("OldAcessCode", changeAccessCodeInput.getOldAccessCode());
        params.put("NewAcessCode", changeAccessCodeInput.getNewAccessCode());
        params.put("AccessCodeTypeId", String.valueOf(changeAccessCodeInput.getAccessCodeId()));
        return params;
    }

    public void changeAccessCode(ChangeAccessCodeInput changeAccessCodeInput) {

        // A null input is reported through the same failure callback the model uses, without
        // showing loading, so no hideLoading is needed.
        if(changeAccessCodeInput == null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeAccessFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = changeAccessCodeInput.getComponentTag();

        ChangeAccessCodeModel changeAccessCodeModel = new ChangeAccessCodeModel(this);

        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().showLoading();

        // Both headers are always set. The token value is encrypted and then trimmed of
        // surrounding whitespace before it is sent.
        HashMap<String, String> headers = new HashMap<String, String>() {{
            put("OBLEDOR-ACCESSCODETYPE", changeAccessCodeInput.getCredentialType());
            put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(changeAccessCodeInput.getTokenValue()).trim());
        }};

        String favoriteId = changeAccessCodeInput.getFavoriteId();
        // The favorite id header is added only for a non-null, non-empty value, so an empty string
        // sends no such header.
        if (favoriteId != null && !favoriteId.isEmpty()) {
            headers.put("ITSAPP-FAVID", favoriteId);
        }

        changeAccessCodeModel.requestChangeAccessCode(headers, changeAccessCodeInput);
    }

    public void changeAccessCodeWithoutCredentials(ChangeAccessCodeInput changeAccessCodeInput) {

        if(changeAccessCodeInput == null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeAccessFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = changeAccessCodeInput.getComponentTag();

        ChangeAccessCodeModel changeAccessCodeModel = new ChangeAccessCodeModel(this);

        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().showLoading();

        // Passing null headers lets the model send the request with no credential headers from
        // this presenter.
        changeAccessCodeModel.requestChangeAccessCode(null, changeAccessCodeInput);
    }

    public HashMap<String, String> getHashMapForSmsToken(){
        HashMap<String, String> params = new HashMap<>();
        // The map holds a single entry under key "1", whose value is the session's customer id.
        params.put("1", SessionInformation.getSingleton().getCustomerId());
        return params;
    }

    @Override
    public void onChangeAccessFailed(String title, ErrorObj error) {
        // Loading is hidden only after the last pending task for the tag finishes, matching the
        // showLoading check in both request methods.
        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().hideLoading();

        getViewState().onChangeAccessFailed(title, error);
    }

    @Override
    public void onChangeAccessResult(Response<ResponseChangeAccessCode> result) {
        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().hideLoading();

        // A null Response reaches the view as null instead of as an output object wrapping an
        // empty body.
        if(result != null){
            getViewState().onChangeAccessResult(new ChangeAccessCodeOutput(result.body()));
        }else{
            getViewState().onChangeAccessResult(null);
        }
    }

}
