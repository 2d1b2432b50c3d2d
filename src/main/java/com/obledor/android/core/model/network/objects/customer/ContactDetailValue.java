/*
 * Represents one labelled value attached to a contact, decoded by Gson from JSON keys that all end
 * in "Field", plus a static lookup that picks an entry out of a list by its id. Each value carries
 * its own ids and label text, along with a parallel set of parent ids and a parent label
 * description, so one entry can refer to another entry's id. Getters and setters are plain field
 * access; the only logic is getInfoFromContactDetailValues, which scans a list in order. The class
 * is Serializable with a fixed serialVersionUID.
 */
package com.obledor.android.core.model.network.objects.customer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContactDetailValue implements Serializable {

    private static final long serialVersionUID = 2745528397043076916L;

    /**
     * The Java names drop the "Field" suffix of the JSON keys; only the annotation sets the wire
     * name, so renaming a field here leaves the JSON format intact.
     */
    @SerializedName("ContactDetailValueIdField")
    private Integer contactDetailValueId;

    @SerializedName("TransactionIdField")
    private Integer transactionId;

    @SerializedName("TransactionLabelIdField")
    private Integer transactionLabelId;

    @SerializedName("TransactionLabelVersionIdField")
    private Integer transactionLabelVersionId;

    @SerializedName("TransactionLabelDescriptionField")
    private String transactionLabelDescription;

    @SerializedName("LabelValueField")
    private String labelValue;

    @SerializedName("CustomerVisibleField")
    private Boolean customerVisible;

    /**
     * The parent values have the same types as the entry's own ids. A parentContactDetailValueId
     * can be passed to getInfoFromContactDetailValues to find the entry with that id in a list.
     * All four parent fields are boxed and may be null.
     */
    @SerializedName("ParentContactDetailValueIdField")
    private Integer parentContactDetailValueId;

    @SerializedName("ParentTransactionLabelIdField")
    private Integer parentTransactionLabelId;

    @SerializedName("ParentTransactionLabelVersionIdField")
    private Integer parentTransactionLabelVersionId;

    @SerializedName("ParentTransactionLabelDescriptionField")
    private String parentTransactionLabelDescription;

    /**
     * Kept as the raw string from JSON; no date parsing happens in this class, so any format
     * checks belong to callers.
     */
    @SerializedName("CreationDateField")
    private String creationDate;

    @SerializedName("LabelTypeIdField")
    private Integer labelTypeId;

    /**
     * Exposed as getEditable and setEditable, not isEditable. As a boxed Boolean it can be null,
     * which throws NullPointerException if it is unboxed in a condition.
     */
    @SerializedName("IsEditableField")
    private Boolean isEditable;

    /**
     * Arguments follow field order exactly; with eight Integer parameters spread through the list,
     * swapped values of the same type compile without any error.
     */
    public ContactDetailValue(Integer contactDetailValueId, Integer transactionId, Integer transactionLabelId,
                              Integer transactionLabelVersionId, String transactionLabelDescription, String labelValue,
                              Boolean customerVisible, Integer parentContactDetailValueId, Integer parentTransactionLabelId,
                              Integer parentTransactionLabelVersionId, String parentTransactionLabelDescription,
                              String creationDate, Integer labelTypeId, Boolean isEditable) {
        this.contactDetailValueId = contactDetailValueId;
        this.transactionId = transactionId;
        this.transactionLabelId = transactionLabelId;
        this.transactionLabelVersionId = transactionLabelVersionId;
        this.transactionLabelDescription = transactionLabelDescription;
        this.labelValue = labelValue;
        this.customerVisible = customerVisible;
        this.parentContactDetailValueId = parentContactDetailValueId;
        this.parentTransactionLabelId = parentTransactionLabelId;
        this.parentTransactionLabelVersionId = parentTransactionLabelVersionId;
        this.parentTransactionLabelDescription = parentTransactionLabelDescription;
        this.creationDate = creationDate;
        this.labelTypeId = labelTypeId;
        this.isEditable = isEditable;
    }

    public Integer getContactDetailValueId() {
        return contactDetailValueId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public Boolean getCustomerVisible() {
        return customerVisible;
    }

    public Boolean getEditable() {
        return isEditable;
    }

    public Integer getLabelTypeId() {
        return labelTypeId;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public Integer getParentContactDetailValueId() {
        return parentContactDetailValueId;
    }

    public String getParentTransactionLabelDescription() {
        return parentTransactionLabelDescription;
    }

    public Integer getParentTransactionLabelId() {
        return parentTransactionLabelId;
    }

    public Integer getParentTransactionLabelVersionId() {
        return parentTransactionLabelVersionId;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public String getTransactionLabelDescription() {
        return transactionLabelDescription;
    }

    public Integer getTransactionLabelId() {
        return transactionLabelId;
    }

    public Integer getTransactionLabelVersionId() {
        return transactionLabelVersionId;
    }

    public void setContactDetailValueId(Integer contactDetailValueId) {
        this.contactDetailValueId = contactDetailValueId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCustomerVisible(Boolean customerVisible) {
        this.customerVisible = customerVisible;
    }

    public void setEditable(Boolean editable) {
        isEditable = editable;
    }

    public void setLabelTypeId(Integer labelTypeId) {
        this.labelTypeId = labelTypeId;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public void setParentContactDetailValueId(Integer parentContactDetailValueId) {
        this.parentContactDetailValueId = parentContactDetailValueId;
    }

    public void setParentTransactionLabelDescription(String parentTransactionLabelDescription) {
        this.parentTransactionLabelDescription = parentTransactionLabelDescription;
    }

    public void setParentTransactionLabelId(Integer parentTransactionLabelId) {
        this.parentTransactionLabelId = parentTransactionLabelId;
    }

    public void setParentTransactionLabelVersionId(Integer parentTransactionLabelVersionId) {
        this.parentTransactionLabelVersionId = parentTransactionLabelVersionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionLabelDescription(String transactionLabelDescription) {
        this.transactionLabelDescription = transactionLabelDescription;
    }

    public void setTransactionLabelId(Integer transactionLabelId) {
        this.transactionLabelId = transactionLabelId;
    }

    public void setTransactionLabelVersionId(Integer transactionLabelVersionId) {
        this.transactionLabelVersionId = transactionLabelVersionId;
    }

    /**
     * Walks the list from the start and returns the first entry whose id equals the given one, or
     * null when none matches or the list is empty. For ids 5, 7, 7 and a search for 7, the entry
     * at index 1 is returned and the later duplicate is never reached. equals is used because the
     * ids are Integer objects; == would compare references and would only match reliably for small
     * cached values between -128 and 127.
     */
    public static ContactDetailValue getInfoFromContactDetailValues(List<ContactDetailValue> contactDetailValues, Integer contactDetailValueId) {
        for (ContactDetailValue details : contactDetailValues) {
            // equals is called on each element's own id, so an element with a null id throws
            // NullPointerException before any later element is checked. A null search id matches
            // nothing and yields null when every element id is set. A null list throws at the
            // for-each.
            if (details.getContactDetailValueId().equals(contactDetailValueId))
                return details;
        }
        return null;
    }

    /**
     * All fourteen fields print in declaration order, with string fields in single quotes and
     * nulls shown as null.
     */
    @Override
    public String toString() {
        return "ContactDetailValue{" +
                "contactDetailValueId=" + contactDetailValueId +
                ", transactionId=" + transactionId +
                ", transactionLabelId=" + transactionLabelId +
                ", transactionLabelVersionId=" + transactionLabelVersionId +
                ", transactionLabelDescription='" + transactionLabelDescription + '\'' +
                ", labelValue='" + labelValue + '\'' +
                ", customerVisible=" + customerVisible +
                ", parentContactDetailValueId=" + parentContactDetailValueId +
                ", parentTransactionLabelId=" + parentTransactionLabelId +
                ", parentTransactionLabelVersionId=" + parentTransactionLabelVersionId +
                ", parentTransactionLabelDescription='" + parentTransactionLabelDescription + '\'' +
                ", creationDate='" + creationDate + '\'' +
                ", labelTypeId=" + labelTypeId +
                ", isEditable=" + isEditable +
                '}';
    }
}
