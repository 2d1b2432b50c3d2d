/*
 * Serializable argument holder for the product container page: container type, account number,
 * product type, corporate group id and transaction id. Its two enums attach integer codes to their
 * constants and resolve codes back with a linear lookup that falls back to a default constant.
 */
package com.obledor.android.ebankitdemo.components.productContainer;

import java.io.Serializable;

public class ProductContainerPageArgs implements Serializable {
    private ContainerType containerType;
    /**
     * Initial selection for the chooser. ProductContainerFragment overwrites it with each selected
     * product's identifier.
     */
    private String accountNumber;
    private ProductType productType;
    /**
     * Not set by the constructor, so it stays null until its setter is called. It is boxed so that
     * null can mean none.
     */
    private Integer selectedCorporateGroupId;
    private int transactionId;

    public ProductContainerPageArgs(ContainerType containerType, String accountNumber, ProductType productType, int transactionId) {
        this.containerType = containerType;
        this.accountNumber = accountNumber;
        this.productType = productType;
        this.transactionId = transactionId;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public Integer getSelectedCorporateGroupId() {
        return selectedCorporateGroupId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public ProductType getProductType() {
        return productType;
    }

    public ContainerType getContainerType() {
        return containerType;
    }


    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setSelectedCorporateGroupId(Integer selectedCorporateGroupId) {
        this.selectedCorporateGroupId = selectedCorporateGroupId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setContainerType(ContainerType containerType) {
        this.containerType = containerType;
    }

    public enum ContainerType {
        Details(0),
        Transactions(1);

        private int mValue;


        ContainerType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Linear scan over the constants. An unknown code such as 5 returns Details rather than
         * failing.
         */
        public static ProductContainerPageArgs.ContainerType fromValue(int type) {
            for (ProductContainerPageArgs.ContainerType cat : ProductContainerPageArgs.ContainerType.values()) {
                if (cat.mValue  == type) {
                    return cat;
                }
            }
            return Details;
        }

    }

    /**
     * Codes are not contiguous, for example LOAN is 12 and ASSOCIATED_ACCOUNTS is 99. getValue is
     * what the chooser receives.
     */
    public enum ProductType {
        SAVING_ACCOUNT(1),
        CREDIT_CARD(2),
        DEBIT_CARD(3),
        LOAN(12),
        CURRENT_ACCOUNT(18),
        PREPAID_CARD(19),
        ASSOCIATED_ACCOUNTS(99);

        private int mValue;


        ProductType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * An unknown code such as 4 returns CURRENT_ACCOUNT, so callers cannot tell it apart from
         * a real code of 18.
         */
        public static ProductType fromValue(int type) {
            for (ProductType cat : ProductType.values()) {
                if (cat.mValue == type) {
                    return cat;
                }
            }
            return CURRENT_ACCOUNT;
        }
    }


}
