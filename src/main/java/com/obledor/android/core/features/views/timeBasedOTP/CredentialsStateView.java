/*
 * Callback contract for loading credentials state: success delivers a CredentialsStateOutput,
 * failure an error message and ErrorObj.
 */
package com.obledor.android.core.features.views.timeBasedOTP;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.timeBasedOTP.CredentialsStateOutput;

public interface CredentialsStateView extends BaseView {

    void onGetCredentialsStateSuccess(CredentialsStateOutput result);

    void onGetCredentialsStateFailed(String errorMessage, ErrorObj error);

}
