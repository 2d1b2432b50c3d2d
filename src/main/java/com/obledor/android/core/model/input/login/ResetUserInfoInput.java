/*
 * Carries a single API key value on top of the profile id and property list given to the
 * superclass. Unlike the other inputs here, it has only one constructor, with no dynamic parameter
 * map, and the class is marked deprecated.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

@Deprecated
public class ResetUserInfoInput extends BaseInput {

    private String voicePinApiKey;

    public ResetUserInfoInput(Integer profileId, List<ExtendedPropertie> extendedProperties, String voicePinApiKey) {
        super(profileId, extendedProperties);
        this.voicePinApiKey = voicePinApiKey;
    }

    public String getVoicePinApiKey() {
        return voicePinApiKey;
    }

    public void setVoicePinApiKey(String voicePinApiKey) {
        this.voicePinApiKey = voicePinApiKey;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ResetUserInfoInput{");
        sb.append("voicePinApiKey='").append(voicePinApiKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
