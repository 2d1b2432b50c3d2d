/*
 * Turns a ResponseCredentialsState into an output object, handing its error, status, headers and
 * the result's extended properties to BaseOutput and keeping the result's list of access code
 * types.
 */
package com.obledor.android.core.model.output.timeBasedOTP;

import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseCredentialsState;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.List;

public class CredentialsStateOutput extends BaseOutput {

    private List<AccessCodeTypes> accessCodeTypes;

    public CredentialsStateOutput(ResponseCredentialsState credentialsState) {
        // The response must carry a non-null result, because getResult() is dereferenced both here
        // and on the next line, and a null result throws NullPointerException.
        super(credentialsState.getError(), credentialsState.getStatus(), credentialsState.getResult().getExtendedProperties(), credentialsState.getHeaders());
        this.accessCodeTypes = credentialsState.getResult().getAccessCodeTypes();
    }

    public List<AccessCodeTypes> getAccessCodeTypes() {
        return accessCodeTypes;
    }

    public void setAccessCodeTypes(List<AccessCodeTypes> accessCodeTypes) {
        this.accessCodeTypes = accessCodeTypes;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CredentialsStateOutput{");
        sb.append("accessCodeTypes=").append(accessCodeTypes);
        sb.append('}');
        return sb.toString();
    }
}
