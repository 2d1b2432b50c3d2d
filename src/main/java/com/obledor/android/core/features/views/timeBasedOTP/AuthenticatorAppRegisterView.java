/*
 * Callback contract for a screen that registers an authenticator app. Registration, TOTP
 * generation and TOTP validation each report either a typed result or an error message with an
 * ErrorObj.
 */
package com.obledor.android.core.features.views.timeBasedOTP;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.timeBasedOTP.TotpGenerationOutput;

/**
 * showLoading and hideLoading, which the State class also relays, come through BaseView, not from
 * this interface.
 */
public interface AuthenticatorAppRegisterView extends BaseView {

    void onRegisterAuthenticatorAppSuccess(GenericTransactionOutput result);

    void onRegisterAuthenticatorAppFailed(String errorMessage, ErrorObj error);

    void onTotpGenerationSuccess(TotpGenerationOutput result);

    void onTotpGenerationFailed(String errorMessage, ErrorObj error);

    void onTotpValidateSuccess(GenericOutput result);

    void onTotpValidateFailed(String errorMessage, ErrorObj error);

}
