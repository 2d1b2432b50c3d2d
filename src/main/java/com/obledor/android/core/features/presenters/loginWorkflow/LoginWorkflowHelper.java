/*
 * Static helpers for the login workflow that read the shared SessionInformation singleton and the
 * CustomLogin store to decide which credentials a user can present and which screen follows.
 * Available credentials come from the session's alias output, grouped into GroupCredential entries
 * whose descriptions carry a level (1 or 2), a status id and a primary flag. First-level choices
 * are built per group, and a chosen first-level entry is mapped back to its group to derive the
 * mandatory second-level step. Other helpers pick the authentication level, the username, the
 * default credential's password, the keystore key for fingerprint or device authentication, and
 * the next screen from the login result's pending tasks.
 */
package com.obledor.android.core.features.presenters.loginWorkflow;

import com.github.ajalt.reprint.core.Reprint;

import app.network.callbacks.BiometricSettingsModel;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.objects.login.PendingTasks;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowCredentialType;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.util.ArrayList;
import java.util.List;

class LoginWorkflowHelper {

    public LoginWorkflowHelper() {}

    /**
     * Builds one first-level choice per credential group from the session's alias output, holding
     * that group's active level-1 types; returns an empty list when no alias output is stored.
     */
    public static List<LoginWorkflowCredentialType> getListCredentialsFirstLevel() {
        List<LoginWorkflowCredentialType> credentialTypes = new ArrayList<>();

        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        if (aliasAvailableCredentialsOutput != null) {

            for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {

                LoginWorkflowCredentialType credentialType = new LoginWorkflowCredentialType();
                credentialType.setCredentialTypes(getListCredentialsOfGroupAndLevel(groupCredential, 1));

                // A group with any primary level-2 description, whatever its status id, marks the
                // choice as having a mandatory next authentication level.
                for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                    if (credentialDescription.getLevel().equals(2) && credentialDescription.getIsPrimary() > 0) {
                        credentialType.setHasNextAuthenticationLevel(true);
                        credentialType.setNextAuthenticationMandatory(true);
                    }
                }

                // Groups with no active level-1 types are dropped, so a group holding only level-2
                // entries never appears as a choice.
                List<CredentialType> types = credentialType.getCredentialTypes();
                if (types != null && !types.isEmpty()) {
                    credentialTypes.add(credentialType);
                }
            }
        }

        return credentialTypes;
    }


    /**
     * Resolves the group that holds the chosen first-level types and builds its mandatory second
     * level: for each primary level-2 description one entry is added, each carrying every active
     * level-2 type of that group at authentication level 2. Returns an empty list when no group
     * matches.
     */
    public static List<LoginWorkflowCredentialType> getListCredentialsSecondLevel(LoginWorkflowCredentialType flowCredentialType) {
        List<LoginWorkflowCredentialType> secondLevelCredentialTypes = new ArrayList<>();

        GroupCredential groupCredential = getGroupCredentialForFirstLevelCredentials(flowCredentialType);
        if (groupCredential != null) {
            for (CredentialDescription credential : groupCredential.getListCredentials()) {
                LoginWorkflowCredentialType secondLevel;
                if (credential.getLevel() == 2) {
                    List<CredentialType> ct = getListCredentialsOfGroupAndLevel(groupCredential, 2);
                    secondLevel = new LoginWorkflowCredentialType(ct, 2, false, false, false);
                    if (credential.getIsPrimary() > 0) {
                        secondLevel.setMandatory(true);
                        secondLevelCredentialTypes.add(secondLevel);
                    }
                }
            }
        }

        return secondLevelCredentialTypes;
    }

    /**
     * Collects the CredentialType of each description at the given level whose status id is 1,
     * keeping the group's order; repeated type ids in the group stay repeated in the result.
     */
    private static List<CredentialType> getListCredentialsOfGroupAndLevel(GroupCredential groupCredentials, int level) {
        List<CredentialType> credentialTypes = new ArrayList<>();
        for (CredentialDescription description : groupCredentials.getListCredentials()) {
            if (description.getLevel().equals(level) && description.getAccessCodeStatusId() == 1) {
                credentialTypes.add(CredentialType.getCredentialType(description.getAccessCodeTypeId()));
            }
        }

        return credentialTypes;
    }

    /**
     * Returns the first group in which the first selected type, and then every other selected
     * type, appears as an active level-1 description, or null when no group qualifies. Expects at
     * least one selected type, since index 0 is read.
     */
    private static GroupCredential getGroupCredentialForFirstLevelCredentials(LoginWorkflowCredentialType firstCredentialType) {

        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        boolean isSingleCredential = firstCredentialType.getCredentialTypes().size() == 1;

        if (aliasAvailableCredentialsOutput != null) {
            for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {
                for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                    if (credentialDescription.getAccessCodeTypeId().equals(firstCredentialType.getCredentialTypes().get(0).getTypeId()) &&
                            credentialDescription.getAccessCodeStatusId() == 1 && credentialDescription.getLevel() == 1) {

                        // Example: selection [A, B]; in a group where A matches, i takes only the
                        // value 1, B is searched and the group is returned when found; if B is
                        // missing the loop breaks and scanning goes on with the next description
                        // and group.
                        if (!isSingleCredential) {
                            int totalCredentialsCount = firstCredentialType.getCredentialTypes().size();
                            for (int i = 1; i < totalCredentialsCount; i++) {
                                boolean foundCredential = false;
                                for (CredentialDescription c : groupCredential.getListCredentials()) {
                                    if (c.getAccessCodeTypeId().equals(firstCredentialType.getCredentialTypes().get(i).getTypeId()) &&
                                            c.getAccessCodeStatusId() == 1 && c.getLevel() == 1) {
                                        foundCredential = true;
                                    }
                                }
                                if (!foundCredential) {
                                    break;
                                }
                                if (i == totalCredentialsCount - 1) {
                                    return groupCredential;
                                }
                            }

                        } else {
                            return groupCredential;
                        }

                    }
                }
            }
        }

        return null;
    }


    /**
     * Without credentials, returns -1 when a workflow type is selected and the username is empty,
     * otherwise 0; with credentials, returns the selected type's level 1 or 2, or -1 when nothing
     * is selected or the level is any other value.
     */
    public static int getAuthenticationLevelForCustomLogin(LoginAuthenticationInput loginAuthenticationInput) {
        if (loginAuthenticationInput.getAuthCredentials() == null || loginAuthenticationInput.getAuthCredentials().isEmpty()) {

            if (loginAuthenticationInput.getSelectedWorkflowCredentialType() != null
                    && TextUtils.isEmpty(loginAuthenticationInput.getUsername())) {
                return -1;
            } else {
                return 0;
            }

        } else {
            if (loginAuthenticationInput.getSelectedWorkflowCredentialType() == null) {
                return -1;

            } else if (loginAuthenticationInput.getSelectedWorkflowCredentialType().getAuthenticationLevel() == 1) {
                return 1;

            } else if (loginAuthenticationInput.getSelectedWorkflowCredentialType().getAuthenticationLevel() == 2) {
                return 2;

            } else {
                return -1;
            }
        }
    }


    /**
     * Returns the password of the first credential whose access code type matches the session's
     * default type, or null when none matches; the list must not be null.
     */
    public static String getPasswordForDefaultCredentialType(List<AuthCredential> authCredentials) {
        CredentialType defaultCredentialType = getDefaultCredentialType();

        for (AuthCredential credential : authCredentials) {
            if (credential.getAccessCodeTypeId().equals(defaultCredentialType.getTypeId())) {
                return credential.getPassword();
            }
        }

        return null;
    }


    /**
     * A null result means no login result is stored in the session yet.
     */
    public static PendingTasks getLoginPendingTasks() {

        if (SessionInformation.getSingleton().getLoginResult() != null) {
            return SessionInformation.getSingleton().getLoginResult().getPendingTasks();
        } else {
            return null;
        }
    }

    public static boolean isOAuthAuthentication() {
        return SessionInformation.getSingleton().isOauthEnable();
    }


    public static boolean isSingleProfile() {
        return SessionInformation.getSingleton().isSingleProfile();
    }

    public static boolean hasCustomLogin() {
        // Custom login counts as present only when its stored value is non-empty.
        return !TextUtils.isEmpty(CustomLogin.getValue());
    }

    public static List<UserProfile> getMultiProfileData() {
        return SessionInformation.getSingleton().getUserProfiles();
    }

    /**
     * Reads index 0, so the session must hold at least one profile.
     */
    public static UserProfile getSingleProfileData() {
        return SessionInformation.getSingleton().getUserProfiles().get(0);
    }

    /**
     * Orders post-login steps as registration (activation or credential update), security
     * questions, consents, then profile selection, skipping steps that are not pending; each case
     * starts from the step after the current screen. Example: from REGISTRATION with no security
     * questions but consents pending, the result is CONSENTS. Without pending tasks the result is
     * NO_PENDING_TASKS for any screen, and screens without a case give ERROR.
     */
    public static LoginWorkflowScreenType getNextStepOfAuthentication(LoginWorkflowScreenType currentScreen) {
        PendingTasks loginPendingTasks = getLoginPendingTasks();
        if (loginPendingTasks == null) return LoginWorkflowScreenType.NO_PENDING_TASKS;

        switch (currentScreen) {
            case AUTHENTICATION:
                if (loginPendingTasks.getRequiresActivation() || loginPendingTasks.getRequiresCredentialUpdate()) {
                    return LoginWorkflowScreenType.REGISTRATION;
                } else if (loginPendingTasks.getRequiresSecurityQuestionsDefinition()) {
                    return LoginWorkflowScreenType.SECURITY_QUESTIONS;
                } else if (loginPendingTasks.getRequiresConsentsApproval()) {
                    return LoginWorkflowScreenType.CONSENTS;
                } else {
                    return LoginWorkflowScreenType.SELECT_PROFILE;
                }

            case SELECT_PROFILE:
                return LoginWorkflowScreenType.DASHBOARD;

            case REGISTRATION:
                if (loginPendingTasks.getRequiresSecurityQuestionsDefinition()) {
                    return LoginWorkflowScreenType.SECURITY_QUESTIONS;
                } else if (loginPendingTasks.getRequiresConsentsApproval()) {
                    return LoginWorkflowScreenType.CONSENTS;
                } else {
                    return LoginWorkflowScreenType.SELECT_PROFILE;
                }

            case SECURITY_QUESTIONS:
                if (loginPendingTasks.getRequiresConsentsApproval()) {
                    return LoginWorkflowScreenType.CONSENTS;
                } else {
                    return LoginWorkflowScreenType.SELECT_PROFILE;
                }

            case CONSENTS:
                return LoginWorkflowScreenType.SELECT_PROFILE;
        }

        return LoginWorkflowScreenType.ERROR;
    }

    /**
     * Only a null username falls back to the stored custom login; an empty string is returned as
     * is.
     */
    public static String getUsernameForAuthentication(LoginAuthenticationInput input) {
        if (input.getUsername() == null) {
            return getCustomLogin();
        } else {
            return input.getUsername();
        }
    }

    public static String getCustomLogin() {
        return CustomLogin.getValue();
    }


    /**
     * Maps the session's stored auth credential type id to its CredentialType.
     */
    public static CredentialType getDefaultCredentialType() {
        return CredentialType.getCredentialType(SessionInformation.getSingleton().getAuthCredentialType());
    }

    public static void deleteInvalidFingerprintKey() {
        new BiometricSettingsModel(null).removeCredentialSettings(CredentialType.FINGERPRINT);
    }

    /**
     * Returns true when fingerprint hardware is absent or no fingerprint is enrolled, that is,
     * when fingerprint login cannot be used.
     */
    public static boolean validateFingerprintExistence() {
        return !Reprint.isHardwarePresent() || !Reprint.hasFingerprintRegistered();
    }

    /**
     * Picks FINGERPRINT_KEY or DEVICE_AUTHENTICATION_KEY for the matching credential id when that
     * key exists. Returns null for any other id, or when neither the specific key nor the fallback
     * key exists.
     */
    public static KeyStoreType getFingerprintOrDeviceKeystoreType(NewKeyStoreHelper keyStoreHelper, int credentialTypeId) {

        KeyStoreType authKeyStoreType = null;
        boolean useAuthKey = false;

        if (credentialTypeId == CredentialType.FINGERPRINT.getTypeId()) {
            if (keyStoreHelper.keyExists(KeyStoreType.FINGERPRINT_KEY)) {
                authKeyStoreType = KeyStoreType.FINGERPRINT_KEY;
            } else {
                useAuthKey = true;
            }
        }

        if (credentialTypeId == CredentialType.DEVICE_AUTHENTICATION.getTypeId()) {
            if (keyStoreHelper.keyExists(KeyStoreType.DEVICE_AUTHENTICATION_KEY)) {
                authKeyStoreType = KeyStoreType.DEVICE_AUTHENTICATION_KEY;
            } else {
                useAuthKey = true;
            }
        }

        // if the fingerprint or device authentication key is missing, fall back to AUTHENTICATION_KEY when it exists
        if (useAuthKey && keyStoreHelper.keyExists(KeyStoreType.AUTHENTICATION_KEY)) {
            authKeyStoreType = KeyStoreType.AUTHENTICATION_KEY;
        }

        return authKeyStoreType;
    }

    public static Bitmap getUserProfilePicture() {
        return CustomLogin.getPicture();
    }

    /**
     * Returns true when any credential's access code type is fingerprint; a null or empty list
     * gives false.
     */
    public static boolean hasFingerprintCredentials(List<AuthCredential> credentials) {
        if (credentials != null) {
            for (AuthCredential credential : credentials) {
                if (credential.getAccessCodeTypeId() == CredentialType.FINGERPRINT.getTypeId()) {
                    return true;
                }
            }
        }

        return false;
    }
}
