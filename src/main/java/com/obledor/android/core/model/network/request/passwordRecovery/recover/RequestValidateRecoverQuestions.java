/*
 * Wraps the answers to recovery questions in a request body under the JSON key SecurityAnswers.
 * One constructor passes null as the extended properties to RequestObject, and the other forwards
 * a given list.
 */
package com.obledor.android.core.model.network.request.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestValidateRecoverQuestions extends RequestObject implements Serializable {

    @SerializedName("SecurityAnswers")
    private List<SecurityAnswer> securityAnswers;

    /**
     * Explicit version id for Java serialization; changing it makes instances serialized earlier
     * fail to load.
     */
    private static final long serialVersionUID = -4380175664620019428L;

    /**
     * Passes null extended properties up, for callers that have none to send.
     */
    public RequestValidateRecoverQuestions(List<SecurityAnswer> securityAnswers) {
        super(null);

        this.securityAnswers = securityAnswers;
    }

    public RequestValidateRecoverQuestions(List<ExtendedPropertie> extendedProperties,
                                           List<SecurityAnswer> securityAnswers) {
        super(extendedProperties);
        this.securityAnswers = securityAnswers;
    }

    public List<SecurityAnswer> getSecurityAnswers() {
        return securityAnswers;
    }

    public void setSecurityAnswers(List<SecurityAnswer> securityAnswers) {
        this.securityAnswers = securityAnswers;
    }

    /**
     * Only the answers list is printed; a null list shows as null.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("RequestValidateRecoverQuestions{")
                .append("securityAnswers=").append(securityAnswers).append('}').toString();
    }
}
