/*
 * Drives three authenticator-app flows for a view: registering the app with or without
 * credentials, requesting a TOTP setup URI, and validating a code against a secret. Each public
 * entry method first checks its input. Null or incomplete input is reported straight to the view
 * as an error. Otherwise the method records the input's component tag, shows loading when no tasks
 * are pending for that tag, and hands a request to a TotpPresenter model that gets this presenter
 * as its listener. Results come back through the on...Success and on...Failed callbacks. These
 * hide loading only when no tasks remain pending, then turn the network response into an output
 * object, or null, for the view.
 */
package com.obledor.android.core.features.presenters.timeBasedOTP;

import app.network.callbacks.CancelChangeTotpDispatcher;
import app.network.callbacks.ModelRequestTask;
import app.network.callbacks.TotpPresenter;
import app.network.callbacks.TotpGenerationCallback;
import app.network.callbacks.TotpValidateCallback;

import android.net.Uri;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.timeBasedOTP.AuthenticatorAppRegisterView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.timeBasedOTP.RegisterAuthenticatorAppInput;
import com.obledor.android.core.model.input.timeBasedOTP.TotpValidateInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.timeBasedOTP.RequestTotpValidate;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseTotpGeneration;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.timeBasedOTP.TotpGenerationOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class AuthenticatorAppRegisterPresenter<T extends AuthenticatorAppRegisterView> extends BasePresenter<T> implements TotpPresenter.TotpGenerationCallback, TotpPresenter.TotpValidateCallback, TotpPresenter.RegisterAuthenticatorAppCallback {

    public static final int TRANSACTION_ID = 200075;
    /**
     * Component tag of the most recent request from any of the three flows. Each entry method
     * overwrites it, and every callback checks pending tasks against this latest value, so
     * overlapping requests share one loading decision.
     */
    private int componentTag;
    /**
     * Query-parameter names read from the decrypted URI in onTotpGenerationSuccess; a parameter
     * missing from the URI yields null rather than an error.
     */
    private static final String SECRET = "secret";
    private static final String ISSUER = "issuer";
    private static final String ALGORITHM = "algorithm";
    private static final String DIGITS = "digits";
    private static final String PERIOD = "period";

    //region register authenticator app
    public String createCompositeKey(String tokenValue, String credentialType) {
        // Builds "$TOTP$" + token + "$0$" + credential type and passes it through
        // FetchSecretTask.encryptPasswordInteractionID. For token "123" and type "PIN" the plain
        // string is "$TOTP$123$0$PIN". If either argument is null, nothing is built and null is
        // returned.
        if (tokenValue != null && credentialType != null) {
            String customComposite = "$TOTP$" + tokenValue + "$0$" + credentialType;
            return FetchSecretTask.encryptPasswordInteractionID(customComposite);
        }
        return null;
    }

    /**
     * Reports invalid input on the registration channel without touching loading state, since it
     * runs before any showLoading. The same localized message serves as both the error text and
     * the ErrorObj message.
     */
    private void invalidPresenterInputErrorOnRegisterAuthenticatorApp() {
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onRegisterAuthenticatorAppFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * Requires a non-null input with a non-null composite key; otherwise the view gets the
     * invalid-input failure and no request is made.
     */
    public void registerAuthenticatorAppWithCredentials(RegisterAuthenticatorAppInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnRegisterAuthenticatorApp();
            return;
        }
        if (input.getCompositeKey() == null) {
            invalidPresenterInputErrorOnRegisterAuthenticatorApp();
            return;
        }
        // The tag must be stored before the pending-task check so that this check and the later
        // callbacks look at the same tag.
        componentTag = input.getComponentTag();
        // The model receives this presenter as its listener, so the outcome arrives in
        // onRegisterAuthenticatorAppFailed or onRegisterAuthenticatorAppSuccess.
        TotpPresenter registerAuthenticatorAppModel = new TotpPresenter(this, null);
        // Loading is shown only when nothing is already pending for this tag, so work running
        // under the tag keeps its existing indicator.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Credentials travel as extra headers: the credential type as given, and the token passed
        // through encryptPasswordInteractionID with surrounding whitespace trimmed.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        extra.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());
        registerAuthenticatorAppModel.registerAuthenticatorApp(extra, input);
    }

    /**
     * Same validation and loading steps as the credentials variant, but passes a null header map,
     * so no credential type or token header is added.
     */
    public void registerAuthenticatorAppWithoutCredentials(RegisterAuthenticatorAppInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnRegisterAuthenticatorApp();
            return;
        }
        if (input.getCompositeKey() == null) {
            invalidPresenterInputErrorOnRegisterAuthenticatorApp();
            return;
        }
        componentTag = input.getComponentTag();
        TotpPresenter registerAuthenticatorAppModel = new TotpPresenter(this, null);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        registerAuthenticatorAppModel.registerAuthenticatorApp(null, input);
    }

    @Override
    public void onRegisterAuthenticatorAppFailed(String errorMessage, ErrorObj errorObj) {
        // Loading is hidden only once no task for the stored tag is pending; the failure is then
        // forwarded unchanged.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onRegisterAuthenticatorAppFailed(errorMessage, errorObj);
    }

    @Override
    public void onRegisterAuthenticatorAppSuccess(Response<ResponseGeneric> responseGeneric) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A present body is cast to ResponseObject and wrapped with its result in a
        // GenericTransactionOutput. An empty body still counts as success, and the view receives
        // null.
        if (responseGeneric.body() != null)
            getViewState().onRegisterAuthenticatorAppSuccess(new GenericTransactionOutput((ResponseObject) responseGeneric.body(),
                    responseGeneric.body().getResult()));
        else
            getViewState().onRegisterAuthenticatorAppSuccess(null);
    }
    //endregion

    //region totp generation
    public void totpGeneration(BaseInput input) {
        // Unlike the other flows, only a null input is rejected here; any other BaseInput is
        // accepted as is.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onTotpGenerationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        TotpPresenter registerAuthenticatorAppModel = new TotpPresenter(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The callback wraps the model. The ModelRequestTask bundles the model, an empty request
        // carrying the input's extended properties, the input and the callback for NetworkService
        // to run.
        TotpGenerationCallback totpGenerationCallback = new TotpGenerationCallback(
                registerAuthenticatorAppModel);
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        // Extra headers come only from the input's custom headers, merged into a fresh map with
        // nothing added beforehand.
        HashMap<String, String> extra = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extra, false, new ModelRequestTask(
                registerAuthenticatorAppModel, requestEmpty, input, totpGenerationCallback,
                2));
    }

    @Override
    public void onTotpGenerationFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onTotpGenerationFailed(errorMessage, errorObj);
    }

    @Override
    public void onTotpGenerationSuccess(Response<ResponseTotpGeneration> responseTotpGeneration) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Body, result and URI must all be present; otherwise success is still reported, but with
        // null output.
        if (responseTotpGeneration.body() != null && responseTotpGeneration.body().getResult() != null &&
                responseTotpGeneration.body().getResult().getUri() != null) {
            // The URI is decrypted using the current interaction ID from ConfigData, then parsed
            // so its query parameters can be read. For a query such as
            // secret=ABC&digits=6&period=30, the output gets secret "ABC", digits 6, period 30,
            // and null issuer and algorithm.
            String decryptOtpAuth = FetchSecretTask.decryptCustomSalt(responseTotpGeneration.body().getResult().getUri(),
                    ConfigData.getInteractionId());
            Uri otpAuthUri = Uri.parse(decryptOtpAuth);
            String secret = otpAuthUri.getQueryParameter(SECRET);
            String issuer = otpAuthUri.getQueryParameter(ISSUER);
            String algorithm = otpAuthUri.getQueryParameter(ALGORITHM);
            String digitsParam = otpAuthUri.getQueryParameter(DIGITS);
            String periodParam = otpAuthUri.getQueryParameter(PERIOD);
            // Digits and period stay null when absent or not an integer. "6" parses to 6, while
            // "six" throws NumberFormatException; that exception is swallowed, leaving null.
            Integer digits = null, period = null;
            if (digitsParam != null) {
                try {
                    digits = Integer.parseInt(digitsParam);
                } catch (NumberFormatException ignored) {
                }
            }
            if (periodParam != null) {
                try {
                    period = Integer.parseInt(periodParam);
                } catch (NumberFormatException ignored) {
                }
            }
            // The output carries the body's error, status and headers, the result's extended
            // properties, the full decrypted URI string and each parsed field.
            TotpGenerationOutput totpGenerationOutput = new TotpGenerationOutput(responseTotpGeneration.body().getError(),
                    responseTotpGeneration.body().getStatus(),
                    responseTotpGeneration.body().getResult().getExtendedProperties(),
                    responseTotpGeneration.body().getHeaders(), decryptOtpAuth,
                    secret, issuer, algorithm, digits, period);
            getViewState().onTotpGenerationSuccess(totpGenerationOutput);
        } else
            getViewState().onTotpGenerationSuccess(null);
    }
    //endregion

    //region totp validate
    private void invalidPresenterInputErrorOnTotpValidate() {
        // Invalid-input report for the validate flow. It mirrors the registration one but calls
        // onTotpValidateFailed.
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onTotpValidateFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * Needs input, code and secret all non-null; each missing value produces the same
     * invalid-input failure without sending any request.
     */
    public void totpValidate(TotpValidateInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnTotpValidate();
            return;
        }
        if (input.getCode() == null) {
            invalidPresenterInputErrorOnTotpValidate();
            return;
        }
        if (input.getSecret() == null) {
            invalidPresenterInputErrorOnTotpValidate();
            return;
        }
        componentTag = input.getComponentTag();
        TotpPresenter registerAuthenticatorAppModel = new TotpPresenter(this, 0);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        TotpValidateCallback totpValidateCallback = new TotpValidateCallback(
                registerAuthenticatorAppModel);
        // Code and secret are both passed through encryptPasswordInteractionID and trimmed, then
        // placed in the request body alongside the input's extended properties.
        RequestTotpValidate requestTotpValidate = new RequestTotpValidate(input.getExtendedProperties(),
                FetchSecretTask.encryptPasswordInteractionID(input.getCode()).trim(),
                FetchSecretTask.encryptPasswordInteractionID(input.getSecret()).trim());
        HashMap<String, String> extra = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // Unlike generation, the validate request is dispatched through a
        // CancelChangeTotpDispatcher built from the model, request, input and callback.
        NetworkService.getInstance().createWithCallback(extra, false, new CancelChangeTotpDispatcher(
                registerAuthenticatorAppModel, requestTotpValidate, input, totpValidateCallback,
                2));
    }

    @Override
    public void onTotpValidateFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onTotpValidateFailed(errorMessage, errorObj);
    }

    @Override
    public void onTotpValidateSuccess(Response<ResponseGeneric> responseGeneric) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Any non-null body is wrapped in a GenericOutput; a null body yields null for the view.
        if (responseGeneric.body() != null)
            getViewState().onTotpValidateSuccess(new GenericOutput(responseGeneric.body()));
        else
            getViewState().onTotpValidateSuccess(null);
    }
    //endregion

}
