package com.obledor.android.core.model.input.cheques.requestCheques;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

public class RequestChequesInput extends BaseTransactionInput implements Serializable {

    private String accountCurrency;

    private String deliveryBranch;

    private String checkbookTypeId;

    private Integer quantity;

    private String name;

    private List<ContactDetailValue> customerPhones;

    private String accountNumber;

    private String accountCurrencyCode;

    private String demandDepositCard;

    private String customerPhoneContactValueKey;

    private Integer pin;

    private String numeroUnicoIdentificacaoContaAExtrair;

    private ScheduleInput scheduleInput;

    private Object objectValue;

    public RequestChequesInput() {
    }

    public RequestChequesInput(List<ContactDetailValue> customerPhones) {
        this.customerPhones = customerPhones;
    }

    public RequestChequesInput(String accountNumber, String accountCurrencyCode, String demandDepositCard, String customerPhoneContactValueKey, Integer pin, String numeroUnicoIdentificacaoContaAExtrair, ScheduleInput scheduleInput, Object objectValue) {
        this.accountNumber = accountNumber;
        this.accountCurrencyCode = accountCurrencyCode;
        this.demandDepositCard = demandDepositCard;
        this.customerPhoneContactValueKey = customerPhoneContactValueKey;
        this.pin = pin;
        this.numeroUnicoIdentificacaoContaAExtrair = numeroUnicoIdentificacaoContaAExtrair;
        this.scheduleInput = scheduleInput;
        this.objectValue = objectValue;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getDeliveryBranch() {
        return deliveryBranch;
    }

    public String getCheckbookTypeId() {
        return checkbookTypeId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "RequestChequesInput{" +
                "accountCurrency=" + accountCurrency +
                ", deliveryBranch=" + deliveryBranch +
                ", checkbookTypeId=" + checkbookTypeId +
                ", quantity=" + quantity +
                ", name=" + name +
                ", customerPhones=" + customerPhones +
                ", accountNumber=" + accountNumber +
                ", accountCurrencyCode=" + accountCurrencyCode +
                ", demandDepositCard=" + demandDepositCard +
                ", customerPhoneContactValueKey=" + customerPhoneContactValueKey +
                ", pin=" + pin +
                ", numeroUnicoIdentificacaoContaAExtrair=" + numeroUnicoIdentificacaoContaAExtrair +
                ", scheduleInput=" + scheduleInput +
                ", objectValue=" + objectValue +
                '}';
    }

}
