/*
 * Wraps the top-level JSON array voiceCommandsObjects as a list of VoiceCommand entries. The list
 * is held, returned and replaced by reference and is never copied.
 */
package com.obledor.android.core.model.network.objects.voiceNavigation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VoiceCommandModel {

    @SerializedName("voiceCommandsObjects")
    private ArrayList<VoiceCommand> voiceCommandsObjects;

    public VoiceCommandModel(ArrayList<VoiceCommand> voiceCommandsObjects) {
        this.voiceCommandsObjects = voiceCommandsObjects;
    }

    public ArrayList<VoiceCommand> getVoiceCommandsObjects() {
        return voiceCommandsObjects;
    }

    public void setVoiceCommandsObjects(ArrayList<VoiceCommand> voiceCommandsObjects) {
        this.voiceCommandsObjects = voiceCommandsObjects;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VoiceCommandModel{");
        // Each entry prints through VoiceCommand.toString, so the output nests one block per
        // command.
        sb.append("voiceCommandsObjects=").append(voiceCommandsObjects);
        sb.append('}');
        return sb.toString();
    }
}
