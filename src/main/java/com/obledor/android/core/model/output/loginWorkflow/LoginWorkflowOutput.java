package com.obledor.android.core.model.output.loginWorkflow;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class LoginWorkflowOutput extends BaseOutput implements Serializable {

    private Object loginWorkflowScreenType;

    private Object body;

    private String response;

    private LoginWorkflowScreenType screenType;

    public LoginWorkflowOutput() {
    }

    public LoginWorkflowOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, String response, LoginWorkflowScreenType screenType) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.response = response;
        this.screenType = screenType;
    }

    public Object getLoginWorkflowScreenType() {
        return loginWorkflowScreenType;
    }

    public Object getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "LoginWorkflowOutput{" +
                "loginWorkflowScreenType=" + loginWorkflowScreenType +
                ", body=" + body +
                ", response=" + response +
                ", screenType=" + screenType +
                '}';
    }

}
