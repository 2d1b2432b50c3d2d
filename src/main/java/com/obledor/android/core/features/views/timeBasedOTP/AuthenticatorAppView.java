/*
 * Callback contract for removing an authenticator app: success delivers a GenericOutput, failure a
 * message and ErrorObj.
 */
package com.obledor.android.core.features.views.timeBasedOTP;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

public interface AuthenticatorAppView extends BaseView {

    void onRemoveAuthenticatorAppSuccess(GenericOutput result);

    void onRemoveAuthenticatorAppFailed(String errorMessage, ErrorObj error);

}
