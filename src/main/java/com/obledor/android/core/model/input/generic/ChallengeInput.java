/*
 * Holds a challenge state and a credential type for a challenge request. Neither field has a
 * constructor argument or a setter, so the getters return null unless the object is filled some
 * other way. ChallengeStateType wraps the state as a single string in the same manner.
 */
package com.obledor.android.core.model.input.generic;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class ChallengeInput extends BaseInput implements Serializable {

    private ChallengeStateType challengeStateType;

    private Object credentialType;

    public ChallengeInput() {
    }

    public ChallengeStateType getChallengeStateType() {
        return challengeStateType;
    }

    public Object getCredentialType() {
        return credentialType;
    }

    @Override
    public String toString() {
        return "ChallengeInput{" +
                "challengeStateType=" + challengeStateType +
                ", credentialType=" + credentialType +
                '}';
    }

    /**
     * The state is a single string, readable only through getValue.
     */
    public static class ChallengeStateType implements Serializable {

        private String value;

        public ChallengeStateType() {
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "ChallengeStateType{" +
                    "value=" + value +
                    '}';
        }

    }

}
