/*
 * Contract for a login workflow screen: besides the loading calls inherited from BaseView, it
 * takes the workflow output on success, or an error message, error object and authorization
 * exception on failure.
 */
package com.obledor.android.core.features.views.loginWorkflow;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

import net.openid.appauth.AuthorizationException;

public interface LoginWorkflowView extends BaseView {

    void onExecuteSuccess(LoginWorkflowOutput loginWorkflowOutput);

    void onExecuteFailed(String errorMessage, ErrorObj errorObj, AuthorizationException ex);

}
