/*
 * Bundles a chosen user profile, and optionally a separate property list for profile selection,
 * with the profile id and property list passed to the superclass. Four constructors cover the
 * cases with or without that extra list and with or without a dynamic parameter map.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.UserProfile;

import java.util.HashMap;
import java.util.List;

public class SelectProfileInput extends BaseInput {

    private UserProfile userProfile;
    /**
     * Kept apart from the inherited property list, this stays null when one of the two shorter
     * constructors is used, until its setter is called.
     */
    private List<ExtendedPropertie> selectProfileExtendedProperties;

    /**
     * Leaves selectProfileExtendedProperties null; the four-argument form sets it.
     */
    public SelectProfileInput(Integer profileId, List<ExtendedPropertie> extendedProperties, UserProfile userProfile) {
        super(profileId, extendedProperties);
        this.userProfile = userProfile;
    }

    public SelectProfileInput(Integer profileId, List<ExtendedPropertie> extendedProperties, UserProfile userProfile, List<ExtendedPropertie> selectProfileExtendedProperties) {
        super(profileId, extendedProperties);
        this.userProfile = userProfile;
        this.selectProfileExtendedProperties = selectProfileExtendedProperties;
    }

    /**
     * Passes the dynamic parameter map up and, like the three-argument form, leaves the selection
     * property list null.
     */
    public SelectProfileInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, UserProfile userProfile) {
        super(profileId, extendedProperties, dynamicParamList);
        this.userProfile = userProfile;
    }

    public SelectProfileInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, UserProfile userProfile, List<ExtendedPropertie> selectProfileExtendedProperties) {
        super(profileId, extendedProperties, dynamicParamList);
        this.userProfile = userProfile;
        this.selectProfileExtendedProperties = selectProfileExtendedProperties;
    }

    public List<ExtendedPropertie> getSelectProfileExtendedProperties() {
        return selectProfileExtendedProperties;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setSelectProfileExtendedProperties(List<ExtendedPropertie> selectProfileExtendedProperties) {
        this.selectProfileExtendedProperties = selectProfileExtendedProperties;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public String toString() {
        // The profile object prints through its own toString, and a null profile or a null list
        // prints as null; inherited fields are not shown.
        final StringBuilder sb = new StringBuilder("SelectProfileInput{");
        sb.append("userProfile=").append(userProfile);
        sb.append(", selectProfileExtendedProperties=").append(selectProfileExtendedProperties);
        sb.append('}');
        return sb.toString();
    }
}
