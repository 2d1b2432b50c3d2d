package com.obledor.android.core.model.output.scheduled;

import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Scheduled orders detail output.
 */
public class ScheduledOrdersDetailOutput extends BaseTransactionOutput implements Serializable {

    /**
     * All fields are of Serializable types (BigDecimal, String, Date, Integer), which this class's
     * Serializable contract depends on. A field of any other type must also be serializable or be
     * marked transient.
     */
    private BigDecimal scheduleId;
    private String operationReference;
    /**
     * The constructor and the setters store the caller's Date object itself. A later change to
     * that object therefore shows up here, and the same holds for endDate, created and changed.
     */
    private Date beginDate;
    private Date endDate;
    /**
     * Integer rather than int, so an absent value stays null. The same applies to segment,
     * contractNumber and operationType. Unboxing any of them into an int while it is null throws
     * NullPointerException.
     */
    private Integer totalRecurrences;
    private String periodicity;
    private String userId;
    private Date created;
    private Date changed;
    private String application;
    private String language;
    private String accountNumber;
    private String customerNumber;
    private String customerName;
    private Integer segment;
    private Integer contractNumber;
    private Integer operationType;
    /**
     * The amount is kept as text, so nothing is parsed or rounded here. Currency is also stored
     * exactly as received.
     */
    private String amount;
    private String currency;
    private String aliasValue;
    private String status;

    /**
     * Instantiates a new Scheduled orders detail output.
     *
     * @param response           the response
     * @param scheduleId         the schedule id
     * @param operationReference the operation reference
     * @param beginDate          the begin date
     * @param endDate            the end date
     * @param totalRecurrences   the total recurrences
     * @param periodicity        the periodicity
     * @param userId             the user id
     * @param created            the created
     * @param changed            the changed
     * @param application        the application
     * @param language           the language
     * @param accountNumber      the account number
     * @param customerNumber     the customer number
     * @param customerName       the customer name
     * @param segment            the segment
     * @param contractNumber     the contract number
     * @param operationType      the operation type
     * @param amount             the amount
     * @param currency           the currency
     * @param aliasValue         the alias value
     * @param status             the status
     */
    public ScheduledOrdersDetailOutput(ResponseObject response, BigDecimal scheduleId, String operationReference,
                                       Date beginDate, Date endDate, Integer totalRecurrences, String periodicity,
                                       String userId, Date created, Date changed, String application, String language,
                                       String accountNumber, String customerNumber, String customerName,
                                       Integer segment, Integer contractNumber, Integer operationType, String amount,
                                       String currency, String aliasValue, String status) {
        // The response must go to the base class before any field is assigned. Every other
        // argument is stored as given, with no null check or validation.
        super(response);
        this.scheduleId = scheduleId;
        this.operationReference = operationReference;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.totalRecurrences = totalRecurrences;
        this.periodicity = periodicity;
        this.userId = userId;
        this.created = created;
        this.changed = changed;
        this.application = application;
        this.language = language;
        this.accountNumber = accountNumber;
        this.customerNumber = customerNumber;
        this.customerName = customerName;
        this.segment = segment;
        this.contractNumber = contractNumber;
        this.operationType = operationType;
        this.amount = amount;
        this.currency = currency;
        this.aliasValue = aliasValue;
        this.status = status;
    }

    /**
     * Gets account number.
     *
     * @return the account number
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Gets alias value.
     *
     * @return the alias value
     */
    public String getAliasValue() {
        return aliasValue;
    }

    /**
     * Gets amount.
     *
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Gets application.
     *
     * @return the application
     */
    public String getApplication() {
        return application;
    }

    /**
     * Gets begin date.
     *
     * @return the begin date
     */
    public Date getBeginDate() {
        // Returns the stored Date itself, not a copy, so mutating the result changes this object.
        return beginDate;
    }

    /**
     * Gets changed.
     *
     * @return the changed
     */
    public Date getChanged() {
        return changed;
    }

    /**
     * Gets contract number.
     *
     * @return the contract number
     */
    public Integer getContractNumber() {
        return contractNumber;
    }

    /**
     * Gets created.
     *
     * @return the created
     */
    public Date getCreated() {
        return created;
    }

    /**
     * Gets currency.
     *
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Gets customer name.
     *
     * @return the customer name
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * Gets customer number.
     *
     * @return the customer number
     */
    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * Gets end date.
     *
     * @return the end date
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Gets language.
     *
     * @return the language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Gets operation reference.
     *
     * @return the operation reference
     */
    public String getOperationReference() {
        return operationReference;
    }

    /**
     * Gets operation type.
     *
     * @return the operation type
     */
    public Integer getOperationType() {
        return operationType;
    }

    /**
     * Gets periodicity.
     *
     * @return the periodicity
     */
    public String getPeriodicity() {
        return periodicity;
    }

    /**
     * Gets schedule id.
     *
     * @return the schedule id
     */
    public BigDecimal getScheduleId() {
        // BigDecimal equality depends on scale: new BigDecimal("5") and new BigDecimal("5.0") are
        // not equal by equals, yet compareTo returns 0. Use compareTo to match schedule ids.
        return scheduleId;
    }

    /**
     * Gets segment.
     *
     * @return the segment
     */
    public Integer getSegment() {
        return segment;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Gets total recurrences.
     *
     * @return the total recurrences
     */
    public Integer getTotalRecurrences() {
        // May be null if it was constructed or set that way. Check before unboxing to int.
        return totalRecurrences;
    }

    /**
     * Gets user id.
     *
     * @return the user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets account number.
     *
     * @param accountNumber the account number
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Sets alias value.
     *
     * @param aliasValue the alias value
     */
    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
    }

    /**
     * Sets amount.
     *
     * @param amount the amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Sets application.
     *
     * @param application the application
     */
    public void setApplication(String application) {
        this.application = application;
    }

    /**
     * Sets begin date.
     *
     * @param beginDate the begin date
     */
    public void setBeginDate(Date beginDate) {
        // The given reference is stored as is. Null is accepted and leaves the date empty.
        this.beginDate = beginDate;
    }

    /**
     * Sets changed.
     *
     * @param changed the changed
     */
    public void setChanged(Date changed) {
        this.changed = changed;
    }

    /**
     * Sets contract number.
     *
     * @param contractNumber the contract number
     */
    public void setContractNumber(Integer contractNumber) {
        this.contractNumber = contractNumber;
    }

    /**
     * Sets created.
     *
     * @param created the created
     */
    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Sets currency.
     *
     * @param currency the currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Sets customer name.
     *
     * @param customerName the customer name
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Sets customer number.
     *
     * @param customerNumber the customer number
     */
    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * Sets end date.
     *
     * @param endDate the end date
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Sets language.
     *
     * @param language the language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Sets operation reference.
     *
     * @param operationReference the operation reference
     */
    public void setOperationReference(String operationReference) {
        this.operationReference = operationReference;
    }

    /**
     * Sets operation type.
     *
     * @param operationType the operation type
     */
    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    /**
     * Sets periodicity.
     *
     * @param periodicity the periodicity
     */
    public void setPeriodicity(String periodicity) {
        this.periodicity = periodicity;
    }

    /**
     * Sets schedule id.
     *
     * @param scheduleId the schedule id
     */
    public void setScheduleId(BigDecimal scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * Sets segment.
     *
     * @param segment the segment
     */
    public void setSegment(Integer segment) {
        this.segment = segment;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets total recurrences.
     *
     * @param totalRecurrences the total recurrences
     */
    public void setTotalRecurrences(Integer totalRecurrences) {
        this.totalRecurrences = totalRecurrences;
    }

    /**
     * Sets user id.
     *
     * @param userId the user id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while numeric and date fields are not. A
        // null String prints as the text null, so a null amount shows as amount='null'.
        final StringBuilder sb = new StringBuilder("ScheduledOrdersDetailOutput{");
        // The id prints through BigDecimal.toString, which can use exponent notation. For example,
        // unscaled value 1 with scale -3 prints as 1E+3.
        sb.append("scheduleId=").append(scheduleId);
        sb.append(", operationReference='").append(operationReference).append('\'');
        // Dates print through Date.toString, which uses the JVM's default time zone. The same
        // instant can therefore read differently on two devices.
        sb.append(", beginDate=").append(beginDate);
        sb.append(", endDate=").append(endDate);
        sb.append(", totalRecurrences=").append(totalRecurrences);
        sb.append(", periodicity='").append(periodicity).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", created=").append(created);
        sb.append(", changed=").append(changed);
        sb.append(", application='").append(application).append('\'');
        sb.append(", language='").append(language).append('\'');
        sb.append(", accountNumber='").append(accountNumber).append('\'');
        sb.append(", customerNumber='").append(customerNumber).append('\'');
        sb.append(", customerName='").append(customerName).append('\'');
        sb.append(", segment=").append(segment);
        sb.append(", contractNumber=").append(contractNumber);
        sb.append(", operationType=").append(operationType);
        sb.append(", amount='").append(amount).append('\'');
        sb.append(", currency='").append(currency).append('\'');
        sb.append(", aliasValue='").append(aliasValue).append('\'');
        sb.append(", status='").append(status).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
