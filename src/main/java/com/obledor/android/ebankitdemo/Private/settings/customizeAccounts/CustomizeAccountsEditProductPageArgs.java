/*
 * Serializable page arguments for the account edit screen: the account object the screen edits in
 * place, the product type, corporate group flags and a group id. Values are set through the
 * constructor and setters without any checks. getAccount returns the stored object itself, so the
 * screen's toggle edits show in every holder of these args. Serializing these args also serializes
 * the account and interface objects, so those must be serializable too.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeAccounts;

import com.obledor.android.core.model.network.request.currentAccounts.RequestAccountPersonalization;

import java.io.Serializable;

public class CustomizeAccountsEditProductPageArgs implements Serializable {

    /**
     * Shared with the edit fragment, which writes the visible and default flags into it directly.
     */
    private RequestAccountPersonalization account;
    private CustomizeProductInterface customizeProductInterface;
    /**
     * The fragment offers the default-account option only when this is 18. It unboxes the value
     * there, so null throws.
     */
    private Integer productType;
    private boolean isCorporateGroup;
    /**
     * Boxed, but the fragment's first-group checks unbox it, so it must be non-null when they run.
     */
    private Boolean isFirstGroup;
    /**
     * Only stored and returned; toString leaves it out.
     */
    private Integer selectedCorporateGroupId;

    public CustomizeAccountsEditProductPageArgs(RequestAccountPersonalization account,
                                                CustomizeProductInterface customizeProductInterface, Integer productType,
                                                boolean isCorporateGroup, Boolean isFirstGroup, Integer selectedCorporateGroupId) {
        this.account = account;
        this.customizeProductInterface = customizeProductInterface;
        this.productType = productType;
        this.isCorporateGroup = isCorporateGroup;
        this.isFirstGroup = isFirstGroup;
        this.selectedCorporateGroupId = selectedCorporateGroupId;
    }

    public RequestAccountPersonalization getAccount() {
        return account;
    }

    public CustomizeProductInterface getCustomizeProductInterface() {
        return customizeProductInterface;
    }

    public Boolean getIsFirstGroup() {
        return isFirstGroup;
    }

    public Integer getProductType() {
        return productType;
    }

    public Integer getSelectedCorporateGroupId() {
        return selectedCorporateGroupId;
    }

    public boolean isCorporateGroup() {
        return isCorporateGroup;
    }

    public void setAccount(RequestAccountPersonalization account) {
        this.account = account;
    }

    public void setCorporateGroup(boolean corporateGroup) {
        isCorporateGroup = corporateGroup;
    }

    /**
     * Sets customizeProductInterface, the same field that the constructor fills.
     */
    public void setCustomizeFavouriteInterface(CustomizeProductInterface customizeProductInterface) {
        this.customizeProductInterface = customizeProductInterface;
    }

    public void setIsFirstGroup(Boolean isFirstGroup) {
        this.isFirstGroup = isFirstGroup;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setSelectedCorporateGroupId(Integer selectedCorporateGroupId) {
        this.selectedCorporateGroupId = selectedCorporateGroupId;
    }

    @Override
    public String toString() {
        return "CustomizeAccountsEditProductPageArgs{" +
                "account=" + account +
                ", customizeProductInterface=" + customizeProductInterface +
                ", productType=" + productType +
                ", isCorporateGroup=" + isCorporateGroup +
                ", isFirstGroup=" + isFirstGroup +
                '}';
    }
}
