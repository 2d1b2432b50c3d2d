/*
 * Describes one configurable payment: the paying entity, a selected payment option, a product, a
 * free-form amount and a reference. Account number and currency are stored through setters
 * inherited from BaseTransactionInput. Two constructors take every value explicitly, while a third
 * rebuilds the payment from saved contact detail values by matching each entry's numeric id to a
 * field. Getters and setters expose the objects themselves, so changing a returned Entity or
 * product also changes this input.
 */
package com.obledor.android.core.model.input.payments.configurablePayments;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentEntityProduct;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ConfigurablePaymentInput extends BaseTransactionInput {
    private Entity entity;
    private PaymentOption amount;
    private PaymentEntityProduct product;
    private String customAmount;
    private String reference;

    /**
     * Calls the base constructor without a map, then sets currency and account number through
     * inherited setters; these calls can only follow the super call, which Java requires to come
     * first.
     */
    public ConfigurablePaymentInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, String otp, String otpMobile, ScheduleInput schedule, String transactionAlias, String lat, String lon, Date confirmationDate, String accountNumber, Entity entity, PaymentOption amount, PaymentEntityProduct product, String customAmount, String reference, String currencyCode) {
        super(userPermissionsProfileCode, extendedPropeties, otp, otpMobile, schedule, transactionAlias, lat, lon, confirmationDate);
        setCurrency(currencyCode);
        setAccountNumber(accountNumber);
        this.entity = entity;
        this.amount = amount;
        this.product = product;
        this.customAmount = customAmount;
        this.reference = reference;
    }

    /**
     * Identical to the constructor above, except that the map is handed to the base constructor.
     */
    public ConfigurablePaymentInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, HashMap<String, String> map, String otp, String otpMobile, ScheduleInput schedule, String transactionAlias, String lat, String lon, Date confirmationDate, String accountNumber, Entity entity, PaymentOption amount, PaymentEntityProduct product, String customAmount, String reference, String currencyCode) {
        super(userPermissionsProfileCode, extendedPropeties, map, otp, otpMobile, schedule, transactionAlias, lat, lon, confirmationDate);
        setCurrency(currencyCode);
        setAccountNumber(accountNumber);
        this.entity = entity;
        this.amount = amount;
        this.product = product;
        this.customAmount = customAmount;
        this.reference = reference;
    }

    /**
     * Starts with empty Entity, PaymentOption and PaymentEntityProduct objects so the loop can set
     * codes on them, and uses the base no-argument constructor. Currency, and any field whose id
     * never appears in the list, keep their defaults. A null list throws NullPointerException when
     * the loop starts.
     */
    public ConfigurablePaymentInput(List<ContactDetailValue> contactDetails) {
        this.entity = new Entity();
        this.amount = new PaymentOption();
        this.product = new PaymentEntityProduct();
        for (ContactDetailValue contactDetailValue : contactDetails) {
            // Ids not listed here are skipped, and if an id occurs twice the later entry wins. For
            // example, entries (4, "12") and (13, "3") give entity code 12 and amount code 3, and
            // leave reference and customAmount null.
            switch (contactDetailValue.getContactDetailId()) {
                case 8:
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric
                    // label, which stops construction; the same holds for the entity and amount
                    // cases.
                    this.product.setCode(Integer.parseInt(contactDetailValue.getLabelValue()));
                    break;
                case 7:
                    this.reference = contactDetailValue.getLabelValue();
                    break;
                case 4:
                    this.entity.setCode(Integer.parseInt(contactDetailValue.getLabelValue()));
                    break;
                case 5:
                    // The account number goes through the inherited setter, as in the other
                    // constructors.
                    setAccountNumber(contactDetailValue.getLabelValue());
                    break;
                case 9:
                    // customAmount is kept as text, unlike the codes parsed in the other cases.
                    this.customAmount = contactDetailValue.getLabelValue();
                    break;
                case 13:
                    this.amount.setCode(Integer.parseInt(contactDetailValue.getLabelValue()));
                    break;
            }
        }

    }

    public PaymentOption getAmount() {
        return amount;
    }

    public String getCustomAmount() {
        return customAmount;
    }

    public Entity getEntity() {
        return entity;
    }

    public PaymentEntityProduct getProduct() {
        return product;
    }

    public String getReference() {
        return reference;
    }

    public void setAmount(PaymentOption amount) {
        this.amount = amount;
    }

    public void setCustomAmount(String customAmount) {
        this.customAmount = customAmount;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public void setProduct(PaymentEntityProduct product) {
        this.product = product;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Prints the nested objects through their own toString and quotes the two strings; inherited
     * fields, including account number and currency, are omitted.
     */
    @Override
    public String toString() {
        return "ConfigurablePaymentInput{" +
                "entity=" + entity +
                ", amount=" + amount +
                ", product=" + product +
                ", customAmount='" + customAmount + '\'' +
                ", reference='" + reference + '\'' +
                '}';
    }
}
