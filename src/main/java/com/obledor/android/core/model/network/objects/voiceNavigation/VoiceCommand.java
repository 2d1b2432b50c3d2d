/*
 * Describes one voice command entry parsed from JSON: where it sorts, which page it targets, the
 * tutorial text shown for it and the list of phrases that trigger it. The page id is bound to the
 * key pageIDAndroid, so a payload that uses the key pageID leaves the field null. Instances are
 * grouped in a list by VoiceCommandModel, and every field can be set at once through the
 * constructor or one at a time through setters.
 */
package com.obledor.android.core.model.network.objects.voiceNavigation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VoiceCommand {

    /**
     * Primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("order")
    private int order;

    @SerializedName("pageIDAndroid")
    private String pageID;

    @SerializedName("tutorialCommand")
    private String tutorialCommand;

    @SerializedName("tutorialDescription")
    private String tutorialDescription;

    @SerializedName("type")
    private int type;

    /**
     * The list is stored by reference in both the constructor and the setter, and getVoiceCommands
     * returns that same list, so a change made through one side is seen by the other.
     */
    @SerializedName("voiceCommands")
    private ArrayList<String> voiceCommands;

    public VoiceCommand(int order, String pageID, String tutorialCommand, String tutorialDescription, int type, ArrayList<String> voiceCommands) {
        this.order = order;
        this.pageID = pageID;
        this.tutorialCommand = tutorialCommand;
        this.tutorialDescription = tutorialDescription;
        this.type = type;
        this.voiceCommands = voiceCommands;
    }

    public int getOrder() {
        return order;
    }

    public String getPageID() {
        return pageID;
    }

    public String getTutorialCommand() {
        return tutorialCommand;
    }

    public String getTutorialDescription() {
        return tutorialDescription;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getVoiceCommands() {
        return voiceCommands;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public void setTutorialCommand(String tutorialCommand) {
        this.tutorialCommand = tutorialCommand;
    }

    public void setTutorialDescription(String tutorialDescription) {
        this.tutorialDescription = tutorialDescription;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoiceCommands(ArrayList<String> voiceCommands) {
        this.voiceCommands = voiceCommands;
    }

    @Override
    public String toString() {
        // The list prints through ArrayList.toString, as bracketed comma-separated phrases.
        final StringBuilder sb = new StringBuilder("VoiceCommand{");
        sb.append("order=").append(order);
        sb.append(", pageID='").append(pageID).append('\'');
        sb.append(", tutorialCommand='").append(tutorialCommand).append('\'');
        sb.append(", tutorialDescription='").append(tutorialDescription).append('\'');
        sb.append(", type=").append(type);
        sb.append(", voiceCommands=").append(voiceCommands);
        sb.append('}');
        return sb.toString();
    }
}
