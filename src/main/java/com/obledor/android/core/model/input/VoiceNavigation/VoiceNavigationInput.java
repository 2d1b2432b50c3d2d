/*
 * Extends BaseInput with two lists for a voice navigation request: the user's commands as strings
 * and a list of VoiceCommand objects. Both constructors forward the base fields to the matching
 * BaseInput constructor and keep the lists by reference, without copying them, so later changes
 * made by the caller remain visible here.
 */
package com.obledor.android.core.model.input.VoiceNavigation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Object that contains the input request properties
 */
public class VoiceNavigationInput extends BaseInput {
    private ArrayList<String> userCommands;
    private ArrayList<VoiceCommand> voiceCommands;

    /**
     * Leaves the custom extra headers null, because the two-argument BaseInput constructor sets
     * none.
     */
    public VoiceNavigationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, ArrayList<String> userCommands, ArrayList<VoiceCommand> voiceCommands) {
        super(componentTag, extendedProperties);
        this.userCommands = userCommands;
        this.voiceCommands = voiceCommands;
    }

    public VoiceNavigationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, ArrayList<String> userCommands, ArrayList<VoiceCommand> voiceCommands) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.userCommands = userCommands;
        this.voiceCommands = voiceCommands;
    }

    public ArrayList<String> getUserCommands() {
        return userCommands;
    }

    public ArrayList<VoiceCommand> getVoiceCommands() {
        return voiceCommands;
    }

    public void setUserCommands(ArrayList<String> userCommands) {
        this.userCommands = userCommands;
    }

    public void setVoiceCommands(ArrayList<VoiceCommand> voiceCommands) {
        this.voiceCommands = voiceCommands;
    }

    @Override
    public String toString() {
        return "VoiceNavigationInput{" +
                "userCommands=" + userCommands +
                ", voiceCommands=" + voiceCommands +
                '}';
    }
}
