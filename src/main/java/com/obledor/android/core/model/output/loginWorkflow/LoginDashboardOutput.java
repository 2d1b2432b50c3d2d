/*
 * Holds the data received after login that feeds the dashboard: access code types, accounts,
 * config and operation ids, transaction permissions, customer and account identifiers, message
 * counters, user and profile type, subscriptions, KYC data, extended properties, and a flag for
 * resetting user info. It is filled once through the all-fields constructor and changed field by
 * field through setters. Every getter hands back the stored reference and every setter stores its
 * argument as is, so lists are shared with whoever passed them in or reads them out.
 */
package com.obledor.android.core.model.output.loginWorkflow;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.SubscriptionObject;
import com.obledor.android.core.model.network.objects.generic.TransactionPermissions;
import com.obledor.android.core.model.network.objects.kyc.Kyc;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.LoginAccounts;
import com.obledor.android.core.model.network.objects.login.UserType;

import java.util.ArrayList;
import java.util.List;

public class LoginDashboardOutput {
    /**
     * The empty-list initializer lasts only until the constructor assigns its argument over it, so
     * passing null leaves this null. The same holds for configIds and operationsIds.
     */
    private List<AccessCodeTypes> accessCodeTypes = new ArrayList<>();
    private LoginAccounts accounts;
    private List<Integer> configIds = new ArrayList<>();
    /**
     * Unlike the three initialized lists, this has no initializer and holds exactly what the
     * constructor received, possibly null.
     */
    private List<TransactionPermissions> transactionPermissions;
    private List<Integer> operationsIds = new ArrayList<>();
    private String corporateName;
    private String customerId;
    private String defaultAccount;
    private String defaultAccountCurrency;
    private String interactionId;
    private String lastSignonData;
    private String name;
    private String shortName;
    private String token;
    /**
     * Boxed Integer, so a count can be null, and unboxing it into an int without a check throws
     * NullPointerException. The same applies to unreadMessages.
     */
    private Integer totalMessages;
    private Integer unreadMessages;
    private UserType userType;
    /**
     * Boxed Boolean with three states: true, false, or null when null was passed.
     */
    private Boolean wasMigrated;

    private String profileType;
    private List<SubscriptionObject> subscriptionObjects;
    private Kyc kyc;

    private List<ExtendedPropertie> extendedProperties;

    /**
     * Primitive, so unlike wasMigrated it can never be null, and the constructor always gives it a
     * value.
     */
    private boolean needResetUserInfo;

    /**
     * Takes all twenty-three fields by position. Several share a type, such as configIds and
     * operationsIds, or the many String fields, so swapped arguments compile without error and
     * must be checked by hand.
     */
    public LoginDashboardOutput(List<AccessCodeTypes> accessCodeTypes, LoginAccounts accounts, List<Integer> configIds, List<TransactionPermissions> transactionPermissions, List<Integer> operationsIds, String corporateName, String customerId, String defaultAccount, String defaultAccountCurrency, String interactionId, String lastSignonData, String name, String shortName, String token, Integer totalMessages, Integer unreadMessages, UserType userType, Boolean wasMigrated, String profileType, List<SubscriptionObject> subscriptionObjects, Kyc kyc, List<ExtendedPropertie> extendedProperties, boolean needResetUserInfo) {
        new ArrayList<>();
        // From here every field is assigned straight from its argument, with no copy and no null
        // check.
        this.accessCodeTypes = accessCodeTypes;
        this.accounts = accounts;
        this.configIds = configIds;
        this.transactionPermissions = transactionPermissions;
        this.operationsIds = operationsIds;
        this.corporateName = corporateName;
        this.customerId = customerId;
        this.defaultAccount = defaultAccount;
        this.defaultAccountCurrency = defaultAccountCurrency;
        this.interactionId = interactionId;
        this.lastSignonData = lastSignonData;
        this.name = name;
        this.shortName = shortName;
        this.token = token;
        this.totalMessages = totalMessages;
        this.unreadMessages = unreadMessages;
        this.userType = userType;
        this.wasMigrated = wasMigrated;
        this.profileType = profileType;
        this.subscriptionObjects = subscriptionObjects;
        this.kyc = kyc;
        this.extendedProperties = extendedProperties;
        this.needResetUserInfo = needResetUserInfo;
    }

    /**
     * Returns the live list, so adding or removing items changes this object's state.
     */
    public List<AccessCodeTypes> getAccessCodeTypes() {
        return accessCodeTypes;
    }

    public LoginAccounts getAccounts() {
        return accounts;
    }

    public List<Integer> getConfigIds() {
        return configIds;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDefaultAccount() {
        return defaultAccount;
    }

    public String getDefaultAccountCurrency() {
        return defaultAccountCurrency;
    }

    /**
     * This list is held by this class itself; LoginDashboardOutput does not extend BaseOutput.
     */
    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public Kyc getKyc() {
        return kyc;
    }

    public String getLastSignonData() {
        return lastSignonData;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getOperationsIds() {
        return operationsIds;
    }

    public String getProfileType() {
        return profileType;
    }

    public String getShortName() {
        return shortName;
    }

    public List<SubscriptionObject> getSubscriptionObjects() {
        return subscriptionObjects;
    }

    public String getToken() {
        return token;
    }

    public Integer getTotalMessages() {
        return totalMessages;
    }

    public List<TransactionPermissions> getTransactionPermissions() {
        return transactionPermissions;
    }

    public Integer getUnreadMessages() {
        return unreadMessages;
    }

    public UserType getUserType() {
        return userType;
    }

    /**
     * Returns the boxed value, so if (getWasMigrated()) throws NullPointerException when it is
     * null; Boolean.TRUE.equals(getWasMigrated()) avoids that.
     */
    public Boolean getWasMigrated() {
        return wasMigrated;
    }

    public boolean isNeedResetUserInfo() {
        return needResetUserInfo;
    }

    /**
     * Replaces the reference instead of copying, so later changes the caller makes to the list are
     * seen here.
     */
    public void setAccessCodeTypes(List<AccessCodeTypes> accessCodeTypes) {
        this.accessCodeTypes = accessCodeTypes;
    }

    public void setAccounts(LoginAccounts accounts) {
        this.accounts = accounts;
    }

    public void setConfigIds(List<Integer> configIds) {
        this.configIds = configIds;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDefaultAccount(String defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setDefaultAccountCurrency(String defaultAccountCurrency) {
        this.defaultAccountCurrency = defaultAccountCurrency;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public void setKyc(Kyc kyc) {
        this.kyc = kyc;
    }

    public void setLastSignonData(String lastSignonData) {
        this.lastSignonData = lastSignonData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedResetUserInfo(boolean needResetUserInfo) {
        this.needResetUserInfo = needResetUserInfo;
    }

    public void setOperationsIds(List<Integer> operationsIds) {
        this.operationsIds = operationsIds;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSubscriptionObjects(List<SubscriptionObject> subscriptionObjects) {
        this.subscriptionObjects = subscriptionObjects;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Accepts null, which getTotalMessages then returns as is.
     */
    public void setTotalMessages(Integer totalMessages) {
        this.totalMessages = totalMessages;
    }

    public void setTransactionPermissions(List<TransactionPermissions> transactionPermissions) {
        this.transactionPermissions = transactionPermissions;
    }

    public void setUnreadMessages(Integer unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public void setWasMigrated(Boolean wasMigrated) {
        this.wasMigrated = wasMigrated;
    }

    /**
     * Lists every field in declaration order. String fields are wrapped in single quotes, while
     * other values use their own toString, so a null field prints as the word null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginDashboardOutput{");
        sb.append("accessCodeTypes=");
        sb.append(accessCodeTypes);
        sb.append(", accounts=");
        sb.append(accounts);
        sb.append(", configIds=");
        sb.append(configIds);
        sb.append(", transactionPermissions=");
        sb.append(transactionPermissions);
        sb.append(", operationsIds=");
        sb.append(operationsIds);
        sb.append(", corporateName='");
        sb.append(corporateName);
        sb.append("', customerId='");
        sb.append(customerId);
        sb.append("', defaultAccount='");
        sb.append(defaultAccount);
        sb.append("', defaultAccountCurrency='");
        sb.append(defaultAccountCurrency);
        sb.append("', interactionId='");
        sb.append(interactionId);
        sb.append("', lastSignonData='");
        sb.append(lastSignonData);
        sb.append("', name='");
        sb.append(name);
        sb.append("', shortName='");
        sb.append(shortName);
        sb.append("', token='");
        sb.append(token);
        sb.append("', totalMessages=");
        sb.append(totalMessages);
        sb.append(", unreadMessages=");
        sb.append(unreadMessages);
        sb.append(", userType=");
        sb.append(userType);
        sb.append(", wasMigrated=");
        sb.append(wasMigrated);
        sb.append(", profileType='");
        sb.append(profileType);
        sb.append("', subscriptionObjects=");
        sb.append(subscriptionObjects);
        sb.append(", kyc=");
        sb.append(kyc);
        sb.append(", extendedProperties=");
        sb.append(extendedProperties);
        sb.append(", needResetUserInfo=");
        return sb.append(needResetUserInfo).append('}').toString();
    }
}
