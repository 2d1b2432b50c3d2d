/*
 * Builds RequestSendOtpToken objects that carry the operation type id as a decimal string plus a
 * map of operation fields keyed by numeric strings. getSendSmsTokenRequest reads the fields from a
 * typed request object, getSendSmsTokenOperation reads them from an OperationDetail's contact
 * detail values looked up by id, and getCustomSendSmsTokenRequest takes a map the caller has
 * already built. Both switch-based builders choose a private map helper for each type id, and each
 * helper returns a fresh HashMap with a fixed set of keys. A type id that matches no case produces
 * an empty map, and all three builders pass null as the first and last constructor arguments.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine.helper;

import android.text.TextUtils;

import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.request.cardCancellation.RequestCardCancellation;
import com.obledor.android.core.model.network.request.changeCardPaymentOptions.RequestChangeCardPaymentOptions;
import com.obledor.android.core.model.network.request.changeCreditLimit.RequestChangeCreditLimit;
import com.obledor.android.core.model.network.request.cheques.RequestRequestCheques;
import com.obledor.android.core.model.network.request.creditCardPayment.RequestCreditCardPayment;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.payments.RequestConfigurablePayments;
import com.obledor.android.core.model.network.request.payments.RequestMobileTopup;
import com.obledor.android.core.model.network.request.payments.RequestUtilityPayment;
import com.obledor.android.core.model.network.request.payments.RequestUtilityTopup;
import com.obledor.android.core.model.network.request.savingProducts.RequestNewTermDeposit;
import com.obledor.android.core.model.network.request.securityTokens.RequestSendOtpToken;
import com.obledor.android.core.model.network.request.transfer.RequestOtherBankTransfer;
import com.obledor.android.core.model.network.request.transfer.RequestOwnAccountTransfer;
import com.obledor.android.core.model.network.request.transfer.RequestSameBankTransfer;
import com.obledor.android.core.utils.FormatterClass;

import java.util.HashMap;
import java.util.List;

public class SendOtpTokenHelper {

    private static final String TAG = SendOtpTokenHelper.class.getSimpleName();

    /**
     * No per-type mapping happens here: operationInfo goes into the request as given, so its keys
     * are neither checked nor rewritten.
     */
    public static RequestSendOtpToken getCustomSendSmsTokenRequest(int operationTypeId, HashMap<String, String> operationInfo) {
        return new RequestSendOtpToken(null
                , String.valueOf(operationTypeId)
                , operationInfo
                , null);
    }

    /**
     * The runtime class of data must match the type id, because each case casts it without a
     * check; a mismatch throws ClassCastException. For example, type 4 with a
     * RequestOwnAccountTransfer puts the destination account, amount and currency under keys "2",
     * "5" and "6".
     */
    public static RequestSendOtpToken getSendSmsTokenRequest(int operationTypeId, RequestObject data) {
        // This map stays empty, and is sent empty, when operationTypeId matches none of the cases
        // below.
        HashMap<String, String> operationFields = new HashMap<>();
        switch (operationTypeId) {
            case 3:
                RequestUtilityPayment servicePayment = (RequestUtilityPayment) data;
                // The entity, turned into text, goes under key "16"; the reference, amount and
                // currency go under "2", "3" and "6".
                operationFields = getServicePaymentsHashMap(String.valueOf(servicePayment.getEntity())
                        , servicePayment.getReference()
                        , servicePayment.getAmount()
                        , servicePayment.getAmountCurrency());
                break;

            case 4:
                RequestOwnAccountTransfer ownAccountTransfer = (RequestOwnAccountTransfer) data;
                operationFields = getTransfersHashMap(ownAccountTransfer.getDestinationAccountNumber()
                        , ownAccountTransfer.getAmount()
                        , ownAccountTransfer.getCurrency());
                break;

            case 5:
                RequestSameBankTransfer sameBankTransfer = (RequestSameBankTransfer) data;
                operationFields = getTransfersHashMap(sameBankTransfer.getDestinationAccountNumber()
                        , sameBankTransfer.getAmount()
                        , sameBankTransfer.getCurrency());
                break;

            case 6:
                RequestOtherBankTransfer otherBankTransfer = (RequestOtherBankTransfer) data;
                // The IBAN is used when one is set, and TextUtils.isEmpty treats null and ""
                // alike. Only when it is missing does the account number go under key "2" instead.
                operationFields = !TextUtils.isEmpty(otherBankTransfer.getDestinationIban()) ?
                        getTransfersHashMap(otherBankTransfer.getDestinationIban()
                                , otherBankTransfer.getAmount()
                                , otherBankTransfer.getCurrency()) :
                        getTransfersHashMap(otherBankTransfer.getDestinationAccountNumber()
                                , otherBankTransfer.getAmount()
                                , otherBankTransfer.getCurrency());
                break;

            case 172:
                RequestCardCancellation cardCancellation = (RequestCardCancellation) data;
                // Only the card number is sent, under key "1", after it has passed through the
                // masking formatter.
                operationFields = getCardCancelOptionHashMap(cardCancellation.getCardNumber()
                );
                break;

            case 21:
                RequestChangeCreditLimit changeCreditLimit = (RequestChangeCreditLimit) data;
                // The limit is turned into text with toString(), so a null limit throws
                // NullPointerException here.
                operationFields = getChangeCardLimitHashMap(changeCreditLimit.getCardNumber()
                        , changeCreditLimit.getLimit().toString()
                        , changeCreditLimit.getCurrency());
                break;

            case 29:
                RequestChangeCardPaymentOptions changeCardPaymentOptions = (RequestChangeCardPaymentOptions) data;
                operationFields = getChangeCardPaymentOptionHashMap(changeCardPaymentOptions.getCardNumber()
                        , String.valueOf(changeCardPaymentOptions.getOption()));
                break;

            case 248:
                RequestNewTermDeposit newTermDeposit = (RequestNewTermDeposit) data;
                // The length is likewise turned into text with toString(). The product id, amount,
                // currency, length and interest rate land under keys "2", "3", "4", "6" and "9".
                operationFields = getSavingConstitutionHashMap(newTermDeposit.getTermDepositProductId()
                        , newTermDeposit.getAmount()
                        , newTermDeposit.getCurrency()
                        , newTermDeposit.getLenght().toString()
                        , newTermDeposit.getInterestRate());
                break;

            case 354:
                RequestCreditCardPayment creditCardPayment = (RequestCreditCardPayment) data;
                operationFields = getCardPaymentHashMap(creditCardPayment.getCardNumber()
                        , creditCardPayment.getAmount()
                        , creditCardPayment.getCurrency());
                break;

            case 279:
                RequestRequestCheques requestCheques = (RequestRequestCheques) data;
                operationFields = getChequeRequisitionHashMap(requestCheques.getCheckbookTypeId()
                        , requestCheques.getDeliveryBranch());
                break;

            case 974:
                RequestMobileTopup mobileTopup = (RequestMobileTopup) data;
                String amount = mobileTopup.getCustomAmount();
                // The entity text is code, " - ", name; for example, code 12 and name Water give
                // "12 - Water". The custom amount, held in a local, is sent under key "10".
                operationFields = getPhonePaymentHashMap(String.valueOf(mobileTopup.getEntity().getCode() + " - " + mobileTopup.getEntity().getName())
                        , mobileTopup.getReference()
                        , amount
                        , mobileTopup.getCurrency());
                break;

            case 168:
                RequestUtilityTopup utilityTopup = (RequestUtilityTopup) data;
                // The PaymentOption supplies only its reference, under key "16". The value under
                // key "9" is the custom amount, and the one under "10" is the account currency.
                PaymentOption paymentOption = utilityTopup.getAmount();
                String customAmount = utilityTopup.getCustomAmount();

                operationFields = getRechargePaymentHashMap(String.valueOf(utilityTopup.getEntity().getCode() + " - " + utilityTopup.getEntity().getName())
                        , String.valueOf(paymentOption.getReference())
                        , customAmount
                        , utilityTopup.getAccountCurrency());
                break;

            case 163:
                RequestConfigurablePayments configurablePayments = (RequestConfigurablePayments) data;
                // customAmount is the local declared in case 168. All cases share one switch
                // scope, so it is reassigned here rather than declared again.
                customAmount = configurablePayments.getCustomAmount();
                operationFields = getSpecialServiceHashMap(String.valueOf(configurablePayments.getEntity().getCode() + " - " + configurablePayments.getEntity().getName())
                        , configurablePayments.getReference()
                        , customAmount
                        , configurablePayments.getCurrency());
                break;
        }
        return new RequestSendOtpToken(null
                , String.valueOf(operationTypeId)
                , operationFields
                , null);
    }

    /**
     * Rebuilds the same kind of request from a stored OperationDetail. Each field is found by its
     * contact detail value id, and its label value goes under the key the helper chooses. Every id
     * a case asks for must be present: the lookup returns null when an id is absent, and
     * getLabelValue() is called on the result at once.
     */
    public static RequestSendOtpToken getSendSmsTokenOperation(int operationTypeId, OperationDetail operationDetail) {
        HashMap<String, String> operationFields = new HashMap<>();
        switch (operationTypeId) {
            case 3:
                // The values of ids 1, 2, 3 and 6 go under keys "16", "2", "3" and "6", so the
                // value of id 1 moves to key "16".
                operationFields = getServicePaymentsHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 1).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 2).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 3).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 6).getLabelValue());
                break;

            case 4:
            case 5:
                // Types 4 and 5 share this branch; the values of ids 2, 5 and 6 go under keys with
                // the same numbers.
                operationFields = getTransfersHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 2).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 5).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 6).getLabelValue());
                break;

            case 6:
                // This is the same lookup as for types 4 and 5. There is no IBAN choice here,
                // because the value of id 2 is taken whatever it holds.
                operationFields = getTransfersHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 2).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 5).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 6).getLabelValue());
                break;

            // Types 172, 21, 29 and 354 all go through getCardPaymentHashMap, so their maps carry
            // keys "1", "2" and "3" holding the values found under ids 1, 2 and 3.
            case 172:
                operationFields = getCardPaymentHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 1).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 2).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 3).getLabelValue());
                break;

            case 21:
                operationFields = getCardPaymentHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 1).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 2).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 3).getLabelValue());
                break;

            case 29:
                operationFields = getCardPaymentHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 1).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 2).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 3).getLabelValue());
                break;

            case 248:
                // The values of ids 2, 3, 4, 6 and 9 keep their own numbers as keys.
                operationFields = getSavingConstitutionHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 2).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 3).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 4).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 6).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 9).getLabelValue());
                break;

            case 354:
                operationFields = getCardPaymentHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 1).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 2).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 3).getLabelValue());
                break;

            case 279:
                // The value of id 3 is passed first and that of id 2 second, and the helper stores
                // them under "3" and "5". So id 3 keeps its number, while the value of id 2 ends
                // up under "5".
                operationFields = getChequeRequisitionHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 3).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 2).getLabelValue());
                break;

            case 974:
                // The values of ids 4, 14, 7 and 9 go under keys "14", "7", "10" and "11" in that
                // order; for example, the value of id 4 is stored under "14".
                operationFields = getPhonePaymentHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 4).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 14).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 7).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 9).getLabelValue());
                break;

            case 168:
                // The values of ids 6, 12, 7 and 16 go under keys "12", "16", "9" and "10" in that
                // order.
                operationFields = getRechargePaymentHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 6).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 12).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 7).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 16).getLabelValue());
                break;

            case 163:
                // The values of ids 4, 12, 7 and 9 go under keys "12", "7", "9" and "10" in that
                // order.
                operationFields = getSpecialServiceHashMap(getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 4).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 12).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 7).getLabelValue()
                        , getInfoFromContactDetailValues(operationDetail.getContactDetailValues(), 9).getLabelValue());
                break;
        }

        return new RequestSendOtpToken(null
                , String.valueOf(operationTypeId)
                , operationFields
                , null);
    }

    /**
     * Scans the list in order and returns the first entry whose id equals the boxed labelID, or
     * null when no entry matches. equals is called on each entry's id, so an entry with a null id
     * throws NullPointerException before the scan reaches a later match. An empty list always
     * gives null.
     */
    private static ContactDetailValue getInfoFromContactDetailValues(List<ContactDetailValue> details, Integer labelID) {
        for (ContactDetailValue contactDetailValue : details) {
            if (contactDetailValue.getContactDetailValueId().equals(labelID)) {
                return contactDetailValue;
            }
        }
        return null;
    }

    /**
     * Each map helper from here down returns a new map, so callers never share a field set. A null
     * argument is stored as a null value under its key, not skipped, since HashMap accepts null
     * values.
     */
    private static HashMap<String, String> getServicePaymentsHashMap(String entityCode, String reference, String amount, String currency) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("16", entityCode);
        operationFields.put("2", reference);
        operationFields.put("3", amount);
        operationFields.put("6", currency);
        return operationFields;
    }

    private static HashMap<String, String> getTransfersHashMap(String accountNumber, String amount, String currency) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("2", accountNumber);
        operationFields.put("5", amount);
        operationFields.put("6", currency);
        return operationFields;
    }

    private static HashMap<String, String> getCardCancelOptionHashMap(String cardNumber) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("1", FormatterClass.formatStringToMaskedCardNumber(cardNumber));
        return operationFields;
    }

    /**
     * The card number is formatted the same way as for a cancellation; the limit text and the
     * currency go under "2" and "3".
     */
    private static HashMap<String, String> getChangeCardLimitHashMap(String cardNumber, String optionID, String currency) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("1", FormatterClass.formatStringToMaskedCardNumber(cardNumber));
        operationFields.put("2", optionID);
        operationFields.put("3", currency);
        return operationFields;
    }

    /**
     * Unlike the limit and cancellation maps, this one stores the card number as given, with no
     * formatting.
     */
    private static HashMap<String, String> getChangeCardPaymentOptionHashMap(String cardNumber, String optionID) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("1", cardNumber);
        operationFields.put("2", optionID);
        return operationFields;
    }

    private static HashMap<String, String> getSavingConstitutionHashMap(String accountNumber, String amount, String currency, String length, String interestOption) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("2", accountNumber);
        operationFields.put("3", amount);
        operationFields.put("4", currency);
        operationFields.put("6", length);
        operationFields.put("9", interestOption);
        return operationFields;
    }

    /**
     * getSendSmsTokenOperation also uses this helper for types 172, 21 and 29, so whatever value a
     * caller passes first lands under "1", whatever it holds.
     */
    private static HashMap<String, String> getCardPaymentHashMap(String accountNumber, String amount, String currency) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("1", accountNumber);
        operationFields.put("2", amount);
        operationFields.put("3", currency);
        return operationFields;
    }

    /**
     * The first argument goes under "3" and the second under "5", whatever the parameter names
     * say. The typed builder passes the checkbook type id and the delivery branch in that order.
     */
    private static HashMap<String, String> getChequeRequisitionHashMap(String accountNumber, String amount) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("3", accountNumber);
        operationFields.put("5", amount);
        return operationFields;
    }

    /**
     * The key depends only on argument position: first "14", then "7", "10" and "11".
     */
    private static HashMap<String, String> getPhonePaymentHashMap(String cardNumber, String phone, String amount, String currency) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("14", cardNumber);
        operationFields.put("7", phone);
        operationFields.put("10", amount);
        operationFields.put("11", currency);
        return operationFields;
    }

    /**
     * The key depends only on argument position: first "12", then "16", "9" and "10".
     */
    private static HashMap<String, String> getRechargePaymentHashMap(String entity, String reference, String cardNumber, String currency) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("12", entity);
        operationFields.put("16", reference);
        operationFields.put("9", cardNumber);
        operationFields.put("10", currency);
        return operationFields;
    }

    /**
     * This map matches the recharge map except that the second argument goes under "7" instead of
     * "16".
     */
    private static HashMap<String, String> getSpecialServiceHashMap(String entity, String reference, String cardNumber, String currency) {
        HashMap<String, String> operationFields = new HashMap<>();
        operationFields.put("12", entity);
        operationFields.put("7", reference);
        operationFields.put("9", cardNumber);
        operationFields.put("10", currency);
        return operationFields;
    }
}
