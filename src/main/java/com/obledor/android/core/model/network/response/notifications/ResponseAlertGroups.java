/*
 * Models a reply that lists alert groups. Gson fills the envelope, and its "Result" key fills a
 * nested object holding a total count and a list of AlertGroup. The outer class hands error,
 * messages, success flag, meta info and id to ResponseObject and adds the result. Getters return
 * stored references and setters overwrite them, with no validation at any step.
 */
package com.obledor.android.core.model.network.response.notifications;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.notifications.AlertGroup;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseAlertGroups extends ResponseObject implements Serializable {
    /**
     * Java serialization reads this value to confirm the stream matches the class, and a mismatch
     * throws InvalidClassException.
     */
    private static final long serialVersionUID = 2781259414627051038L;

    @SerializedName("Result")
    private ResponseAlertGroupsResult result;

    /**
     * Like the other notification replies, this uses the five-argument super constructor, with
     * successful third and id last.
     */
    public ResponseAlertGroups(ErrorObj errorObj, List<ApiMessages> messages, Boolean successful, MetaInfoObj metaInfoObj, String id, ResponseAlertGroupsResult result) {
        super(errorObj, messages, successful, metaInfoObj, id);
        this.result = result;
    }

    public ResponseAlertGroupsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertGroupsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseAlertGroups{" +
                "result=" + result +
                '}';
    }

    public class ResponseAlertGroupsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 4271359872667353829L;

        @SerializedName("TotalElements")
        private Integer totalElements;
        @SerializedName("AlertGroups")
        private List<AlertGroup> alertGroupsList = new ArrayList<>();

        public ResponseAlertGroupsResult(List<ExtendedPropertie> extendedProperties, Integer totalElements, List<AlertGroup> alertGroupsList) {
            super(extendedProperties);
            this.totalElements = totalElements;
            this.alertGroupsList = alertGroupsList;
        }

        /**
         * Hands back the stored list itself, so edits by the caller change this object's state.
         */
        public List<AlertGroup> getAlertGroupsList() {
            return alertGroupsList;
        }

        /**
         * The count is whatever was supplied and is not derived from alertGroupsList. For example,
         * a count of 25 with five groups in the list stays 25.
         */
        public Integer getTotalElements() {
            return totalElements;
        }

        /**
         * Only the list reference changes, and totalElements keeps its previous value.
         */
        public void setAlertGroupsList(List<AlertGroup> alertGroupsList) {
            this.alertGroupsList = alertGroupsList;
        }

        public void setTotalElements(Integer totalElements) {
            this.totalElements = totalElements;
        }

        @Override
        public String toString() {
            // Each AlertGroup appears through its own toString inside the list's bracketed output.
            return "ResponseAlertGroupsResult{" +
                    "totalElements=" + totalElements +
                    ", alertGroupsList=" + alertGroupsList +
                    '}';
        }
    }
}
