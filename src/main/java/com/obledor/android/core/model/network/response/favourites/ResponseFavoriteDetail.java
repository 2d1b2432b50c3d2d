/*
 * Gson model for the details of one saved favourite operation. Every value sits directly under
 * "Result" and is read into a flat field: accounts, amount, entity and reference data, dates,
 * operation type, periodicity, currency, beneficiary data and an urgent-transfer flag. Every field
 * except the flag is a plain string, so no parsing of amounts or dates happens here. The outer
 * class has no toString of its own, while the result type prints every field.
 */
package com.obledor.android.core.model.network.response.favourites;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseFavoriteDetail extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseFavoriteDetailResult result;

    public ResponseFavoriteDetail() {
    }

    public ResponseFavoriteDetailResult getResult() {
        return result;
    }

    public static class ResponseFavoriteDetailResult extends ResponseResultObject implements Serializable {

        @SerializedName("OriginAccount")
        private String originAccount;

        @SerializedName("DestinationAccount")
        private String destinationAccount;

        /**
         * Amount stays the server's text; turning it into a number needs an explicit parse that
         * handles null, empty or non-numeric input.
         */
        @SerializedName("Amount")
        private String amount;

        @SerializedName("AmountID")
        private String amountID;

        @SerializedName("Entity")
        private String entity;

        @SerializedName("Reference")
        private String reference;

        @SerializedName("EntityProductID")
        private String entityProductID;

        @SerializedName("Description")
        private String description;

        /**
         * Date and ExpirationDate are strings in whatever format the server sends. Comparing them
         * or checking expiry requires parsing them first, since string order need not match date
         * order.
         */
        @SerializedName("Date")
        private String date;

        @SerializedName("ExpirationDate")
        private String expirationDate;

        @SerializedName("OperType")
        private String operType;

        @SerializedName("Email")
        private String email;

        @SerializedName("Periodicity")
        private String periodicity;

        @SerializedName("Currency")
        private String currency;

        @SerializedName("BeneficiaryName")
        private String beneficiaryName;

        /**
         * Gson matches the annotation text exactly, so this field is filled only from a key
         * spelled "BeneficiaryAdress"; renaming the Java field alone does not affect parsing.
         */
        @SerializedName("BeneficiaryAdress")
        private String beneficiaryAdress;

        /**
         * Boxed Boolean with three states: true, false, or null when the key is absent. Unboxing
         * it into a boolean without a check throws NullPointerException.
         */
        @SerializedName("UrgentTransfer")
        private Boolean urgentTransfer;

        public ResponseFavoriteDetailResult() {
        }

        public String getOriginAccount() {
            return originAccount;
        }

        public String getDestinationAccount() {
            return destinationAccount;
        }

        public String getAmount() {
            return amount;
        }

        public String getAmountID() {
            return amountID;
        }

        public String getEntity() {
            return entity;
        }

        public String getReference() {
            return reference;
        }

        public String getEntityProductID() {
            return entityProductID;
        }

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getOperType() {
            return operType;
        }

        public String getEmail() {
            return email;
        }

        public String getPeriodicity() {
            return periodicity;
        }

        public String getCurrency() {
            return currency;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public String getBeneficiaryAdress() {
            return beneficiaryAdress;
        }

        public Boolean getUrgentTransfer() {
            return urgentTransfer;
        }

        @Override
        public String toString() {
            // Prints every field, including account numbers, email and beneficiary data, so any
            // place this string is written shows all of them.
            return "ResponseFavoriteDetailResult{" +
                    "originAccount=" + originAccount +
                    ", destinationAccount=" + destinationAccount +
                    ", amount=" + amount +
                    ", amountID=" + amountID +
                    ", entity=" + entity +
                    ", reference=" + reference +
                    ", entityProductID=" + entityProductID +
                    ", description=" + description +
                    ", date=" + date +
                    ", expirationDate=" + expirationDate +
                    ", operType=" + operType +
                    ", email=" + email +
                    ", periodicity=" + periodicity +
                    ", currency=" + currency +
                    ", beneficiaryName=" + beneficiaryName +
                    ", beneficiaryAdress=" + beneficiaryAdress +
                    ", urgentTransfer=" + urgentTransfer +
                    '}';
        }

    }

}
