/*
 * Builds the body of a cheque-book order: account number and currency, delivery branch,
 * cheque-book type, quantity, a name and an optional schedule, serialized by Gson under the
 * annotated keys. It is filled either from explicit values or from a RequestChequesInput. In both
 * forms the extended properties are handed to RequestObject's constructor. Getters and setters
 * expose every field, including the schedule, so it can be replaced after construction.
 */
package com.obledor.android.core.model.network.request.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestRequestCheques extends RequestObject implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it breaks reading instances serialized
     * with the current value.
     */
    private static final long serialVersionUID = -549676677511408165L;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("AccountCurrency")
    private String accountCurrency;
    @SerializedName("DeliveryBranch")
    private String deliveryBranch;
    /**
     * The cheque-book type id is held as a String rather than a number and is sent as text.
     */
    @SerializedName("CheckbookTypeId")
    private String checkbookTypeId;
    /**
     * A boxed Integer; a null quantity stays null, and no minimum or maximum is enforced here.
     */
    @SerializedName("Quantity")
    private Integer quantity;
    @SerializedName("Name")
    private String name;
    /**
     * Null unless given to the full constructor, built from the input's schedule input, or set
     * later through setSchedule.
     */
    @SerializedName("Schedule")
    private Schedule schedule;

    public RequestRequestCheques(List<ExtendedPropertie> extendedPropertieList, String accountNumber, String accountCurrency, String deliveryBranch, String checkbookTypeId, Integer quantity, String name, Schedule schedule) {
        super(extendedPropertieList);
        this.accountNumber = accountNumber;
        this.accountCurrency = accountCurrency;
        this.deliveryBranch = deliveryBranch;
        this.checkbookTypeId = checkbookTypeId;
        this.quantity = quantity;
        this.name = name;
        this.schedule = schedule;
    }

    /**
     * Copies each input value as is; only the schedule needs converting from its input form into a
     * Schedule.
     */
    public RequestRequestCheques(RequestChequesInput input) {
        super(input.getExtendedProperties());
        this.accountNumber = input.getAccountNumber();
        this.accountCurrency = input.getAccountCurrency();
        this.deliveryBranch = input.getDeliveryBranch();
        this.checkbookTypeId = input.getCheckbookTypeId();
        this.quantity = input.getQuantity();
        this.name = input.getName();
        // Guarding the Schedule construction means an input without a schedule yields a null field
        // instead of passing null into Schedule's constructor.
        if(input.getScheduleInput() != null)
            this.schedule = new Schedule(input.getScheduleInput());
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCheckbookTypeId() {
        return checkbookTypeId;
    }

    public String getDeliveryBranch() {
        return deliveryBranch;
    }

    public String getName() {
        return name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCheckbookTypeId(String checkbookTypeId) {
        this.checkbookTypeId = checkbookTypeId;
    }

    public void setDeliveryBranch(String deliveryBranch) {
        this.deliveryBranch = deliveryBranch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Replaces any schedule set by a constructor; passing null clears it.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Lists six fields; the schedule and the extended properties are left out of the text.
     */
    @Override
    public String toString() {
        return "RequestRequestCheques{" +
                "accountNumber='" + accountNumber + '\'' +
                ", accountCurrency='" + accountCurrency + '\'' +
                ", deliveryBranch='" + deliveryBranch + '\'' +
                ", checkbookTypeId='" + checkbookTypeId + '\'' +
                ", quantity=" + quantity +
                ", name='" + name + '\'' +
                '}';
    }
}
