/*
 * Holds the settings of one biometric option as a Serializable object. It carries two sets of
 * state. The deprecated public id, name, enabled, registered and scenarioList fields are filled by
 * the two older constructors. The private biometricType, isDefault and isLocked fields are set by
 * the four-argument constructor. Only active is written by both, so code built on the newer
 * constructor should read just the type and the flags.
 */
package com.obledor.android.core.features.presenters.biometric.objects;

import com.obledor.android.core.features.constants.CredentialType;

import java.io.Serializable;
import java.util.ArrayList;

public class BiometricSettingsItem implements Serializable {

    @Deprecated public String id;
    @Deprecated public String name;
    @Deprecated public boolean enabled;
    /**
     * Not deprecated: both the old and the new constructors assign it, and it is public as well as
     * reachable through isActive and setActive.
     */
    public boolean active;
    @Deprecated
    public boolean registered;
    @Deprecated public ArrayList<String> scenarioList;

    /**
     * Stays null for items built with either deprecated constructor unless setBiometricType is
     * called later.
     */
    private CredentialType biometricType;
    private boolean isDefault;
    private boolean isLocked;

    @Deprecated
    public BiometricSettingsItem(String biometricId, String biometricName, boolean enabled, boolean active, boolean registered, ArrayList<String> scenarioList) {
        this.id = biometricId;
        this.name = biometricName;
        this.enabled = enabled;
        this.active = active;
        this.registered = registered;
        this.scenarioList = scenarioList;
    }

    /**
     * Leaves biometricType null and isDefault and isLocked false, the same as a freshly allocated
     * object.
     */
    @Deprecated
    public BiometricSettingsItem() {
        id = null;
        name = null;
        enabled = false;
        active = false;
        registered = false;
        scenarioList = null;
    }

    /**
     * Sets the deprecated fields to null or false, which are also their Java defaults. Items built
     * this way return null from getId, getName and getScenarioList, and false from isEnabled and
     * isRegistered.
     */
    public BiometricSettingsItem(CredentialType biometricType, boolean active, boolean isDefault, boolean isLocked) {
        this.active = active;
        this.biometricType = biometricType;
        this.isDefault = isDefault;
        this.isLocked = isLocked;
        this.id = null;
        this.name = null;
        this.enabled = false;
        this.registered = false;
        this.scenarioList = null;
    }

    public CredentialType getBiometricType() {
        return biometricType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds to it changes this item's
     * list.
     */
    public ArrayList<String> getScenarioList() {
        return scenarioList;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBiometricType(CredentialType biometricType) {
        this.biometricType = biometricType;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setScenarioList(ArrayList<String> scenarioList) {
        this.scenarioList = scenarioList;
    }
}
