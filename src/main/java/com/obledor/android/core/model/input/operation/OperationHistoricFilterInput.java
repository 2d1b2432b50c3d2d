/*
 * Carries the filter and paging criteria for a query over past operations: a status, a date range,
 * an amount range, an account number, page and page size, a noLogin flag and one extended-property
 * id/value pair, plus the base id and extended properties. The first constructor omits the client
 * parameters and the extended-property pair, while the second sets every field. Getters and
 * setters only read and replace fields, and toString renders this class's own fields as text.
 */
package com.obledor.android.core.model.input.operation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class OperationHistoricFilterInput extends BaseInput {

    private String status;
    /**
     * Dates are kept as strings exactly as passed in; this class checks neither their format nor
     * their order against finalDate.
     */
    private String initialDate;
    private String finalDate;
    /**
     * Boxed, so either value may be null; no range such as pageSize > 0 is checked here.
     */
    private Integer page;
    private Integer pageSize;
    /**
     * Amount bounds are held as BigDecimal, so a value like 10.50 keeps its scale of two;
     * initialAmount is not required to be at most finalAmount.
     */
    private BigDecimal initialAmount;
    private BigDecimal finalAmount;
    private String accountNumber;
    /**
     * Primitive, so it is always true or false and never null; both constructors take it
     * explicitly.
     */
    private boolean noLogin;
    /**
     * Set only by the second constructor or by the setters; with the first constructor both this
     * and extendedPropertyValue stay null.
     */
    private Integer extendedPropertyId;
    private String extendedPropertyValue;

    /**
     * Uses the two-argument superclass constructor, so no client parameters are passed, and leaves
     * extendedPropertyId and extendedPropertyValue null.
     */
    public OperationHistoricFilterInput(Integer id, List<ExtendedPropertie> extendedProperties, String status, String initialDate, String finalDate, Integer page, Integer pageSize, BigDecimal initialAmount, BigDecimal finalAmount, String accountNumber, boolean noLogin) {
        super(id, extendedProperties);
        this.status = status;
        this.initialDate = initialDate;
        this.finalDate = finalDate;
        this.page = page;
        this.pageSize = pageSize;
        this.initialAmount = initialAmount;
        this.finalAmount = finalAmount;
        this.accountNumber = accountNumber;
        this.noLogin = noLogin;
    }

    /**
     * Full form: forwards clientParams to the three-argument superclass constructor and also
     * stores the extended-property filter pair.
     */
    public OperationHistoricFilterInput(Integer id, List<ExtendedPropertie> extendedProperties, HashMap<String, String> clientParams, String status, String initialDate, String finalDate, Integer page, Integer pageSize, BigDecimal initialAmount, BigDecimal finalAmount, String accountNumber, boolean noLogin, Integer extendedPropertyId, String extendedPropertyValue) {
        super(id, extendedProperties, clientParams);
        this.status = status;
        this.initialDate = initialDate;
        this.finalDate = finalDate;
        this.page = page;
        this.pageSize = pageSize;
        this.initialAmount = initialAmount;
        this.finalAmount = finalAmount;
        this.accountNumber = accountNumber;
        this.noLogin = noLogin;
        this.extendedPropertyId = extendedPropertyId;
        this.extendedPropertyValue = extendedPropertyValue;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Integer getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public String getExtendedPropertyValue() {
        return extendedPropertyValue;
    }

    public BigDecimal getFinalAmount() {
        return finalAmount;
    }

    public String getFinalDate() {
        return finalDate;
    }

    public BigDecimal getInitialAmount() {
        return initialAmount;
    }

    public String getInitialDate() {
        return initialDate;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getStatus() {
        return status;
    }

    public boolean isNoLogin() {
        return noLogin;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setExtendedPropertyId(Integer extendedPropertyId) {
        this.extendedPropertyId = extendedPropertyId;
    }

    public void setExtendedPropertyValue(String extendedPropertyValue) {
        this.extendedPropertyValue = extendedPropertyValue;
    }

    public void setFinalAmount(BigDecimal finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setFinalDate(String finalDate) {
        this.finalDate = finalDate;
    }

    public void setInitialAmount(BigDecimal initialAmount) {
        this.initialAmount = initialAmount;
    }

    public void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }

    public void setNoLogin(boolean noLogin) {
        this.noLogin = noLogin;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Covers only this class's eleven fields; the base id, extended properties and client
     * parameters are left out. String fields are wrapped in quotes, so a null status prints as
     * status='null'.
     */
    @Override
    public String toString() {
        return "OperationHistoricFilterInput{" +
                "status='" + status + '\'' +
                ", initialDate='" + initialDate + '\'' +
                ", finalDate='" + finalDate + '\'' +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", initialAmount=" + initialAmount +
                ", finalAmount=" + finalAmount +
                ", accountNumber='" + accountNumber + '\'' +
                ", noLogin=" + noLogin +
                ", extendedPropertyId=" + extendedPropertyId +
                ", extendedPropertyValue='" + extendedPropertyValue + '\'' +
                '}';
    }
}
