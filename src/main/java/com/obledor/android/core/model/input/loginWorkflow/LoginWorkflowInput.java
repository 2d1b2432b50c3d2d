package com.obledor.android.core.model.input.loginWorkflow;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class LoginWorkflowInput extends BaseInput implements Serializable {

    private LoginWorkflowScreenType type;

    private Object body;

    private Object objectValue;

    private Object objectValue2;

    public LoginWorkflowInput() {
    }

    public LoginWorkflowInput(Integer componentTag, Object body, Object objectValue, Object objectValue2, LoginWorkflowScreenType type) {
        setComponentTag(componentTag);
        this.body = body;
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.type = type;
    }

    public LoginWorkflowScreenType getType() {
        return type;
    }

    public Object getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "LoginWorkflowInput{" +
                "type=" + type +
                ", body=" + body +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                '}';
    }

}
