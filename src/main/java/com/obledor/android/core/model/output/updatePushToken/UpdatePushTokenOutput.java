/*
 * Carries the result of an update-push-token call. Only the base error, status, extended
 * properties and headers are kept.
 */
package com.obledor.android.core.model.output.updatePushToken;

import com.obledor.android.core.model.network.response.updatePushToken.ResponseUpdatePushToken;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class UpdatePushTokenOutput extends BaseOutput implements Serializable {

    public UpdatePushTokenOutput() {
    }

    public UpdatePushTokenOutput(ResponseUpdatePushToken response) {
        // The response is dereferenced directly, so it must not be null. The extended properties
        // are null when the response has no result.
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
        }
    }

}
