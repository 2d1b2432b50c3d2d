package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.output.BaseOutput;

/**
 * The type Challenge output.
 */
public class ChallengeOutput extends BaseOutput {

    private String result;
    /**
     * This is boxed, so it can be null. Unboxing it without a check throws.
     */
    private Boolean isSuccess;

    /**
     * Instantiates a new Challenge output.
     *
     * @param response {@link ResponseChallenge}
     */
    public ChallengeOutput(ResponseChallenge response) {
        // response must be non-null. A null result keeps error, status and headers, and leaves
        // extended properties, result and isSuccess null.
        super(response.getError(), response.getStatus(), response.getResult() == null ? null : response.getResult().getExtendedProperties(), response.getHeaders());
        if (response.getResult() != null) {
            result = response.getResult().getResult();
            isSuccess = response.getResult().getIsSuccess();
        }
    }

    /**
     * Gets result.
     *
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * Gets success.
     *
     * @return the success
     */
    public Boolean getSuccess() {
        return isSuccess;
    }

    /**
     * Sets result.
     *
     * @param result the result
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Sets success.
     *
     * @param success the success
     */
    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    @Override
    public String toString() {
        // Prints result in quotes, so a null result shows as 'null'.
        return "ChallengeOutput{" +
                "isSuccess=" + isSuccess +
                ", result='" + result + '\'' +
                '}';
    }
}
