/*
 * Declares the callbacks a secure-verification screen receives: loading calls from BaseView, plus
 * one success and one error callback each for the get and set calls.
 */
package com.obledor.android.core.features.views.mfaSettings;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.mfaSettings.GetSecureVerificationOutput;

public interface SecureVerificationView extends BaseView{

    void onGetSecureVerificationSuccess(GetSecureVerificationOutput response);
    /**
     * Errors carry both a message string and an ErrorObj.
     */
    void onGetSecureVerificationError(String errorMessage, ErrorObj errorObj);

    void onSetSecureVerificationSuccess(GenericOutput genericOutput);
    void onSetSecureVerificationError(String errorMessage, ErrorObj errorObj);
}
