/*
 * Serializable data holder for one transaction's display and workflow data: a header amount,
 * currency or text, a free-form details list, a description, an image and a favorite id, plus
 * workflow fields (messages, progress status code, operation id, requested credentials). Static
 * builders start from an empty instance and fill only the fields each transaction kind needs, and
 * several hard-code the transaction id. Fields a builder skips stay null or 0, except favoriteId,
 * which stays an empty string. No builder sets the workflow fields, so they must be filled through
 * setters. Setters keep the references they are given, so lists are shared with the caller.
 */
package com.obledor.android.core.features.presenters.transactionWorkflow.objects;

import com.obledor.android.core.model.input.creditCards.cardCancellation.CardCancellationInput;
import com.obledor.android.core.model.input.creditCards.changeLimit.ChangeCreditCardLimitInput;
import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.request.qrCode.RequestQrCodeGenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransactionWorkflowObject implements Serializable {

    public static final String GENERIC_OPERATION_BUNDLE_OBJECT_TAG = "genericOperationBundleObject";
    /**
     * Kept fixed so that forms serialized before a compatible change to this class can still be
     * read after it; changing the number makes those older serialized forms fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2384229030207705217L;
    /**
     * Elements are untyped, but Java serialization of this object throws NotSerializableException
     * unless every element is itself Serializable.
     */
    private ArrayList<Object> detailsList;
    private String headerAmount;
    private String headerText;
    private String headerCurrency;
    /**
     * Starts as an empty string, so builders that never set it leave "" rather than null; builders
     * that do set it store whatever they are given, null included.
     */
    private String favoriteId = "";
    private String transactionDescription;
    private String detailImage;
    /**
     * Builders that take no int image, or take the detailImage string instead, leave this at 0.
     */
    private int imageResource;
    /**
     * No builder sets messages, progressStatusCode, operationId or requestedCredentials; they stay
     * null or 0 until the matching setter runs.
     */
    private List<String> messages;
    /**
     * Several builders hard-code this value, while others take it from the caller.
     */
    private int transactionId;
    private int progressStatusCode;
    private String operationId;
    /**
     * The same serialization rule as detailsList applies: each credential in the list must be
     * Serializable for this object to serialize.
     */
    private ArrayList<TransactionCredential> requestedCredentials;

    /**
     * Leaves every field at its default; each static builder starts from this constructor.
     */
    public TransactionWorkflowObject() {
    }

    /**
     * Full amount form with a favorite id. It differs from the six-argument overload only by
     * favoriteId, and the overloads are told apart by argument count (7, 6 and 5).
     */
    public static TransactionWorkflowObject buildTransactionWorkflowObject(int transactionId, String headerAmount, String headerCurrency,
                                                                           ArrayList<Object> detailsList, String favoriteId, String transactionDescription, int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setTransactionId(transactionId);
        transactionWorkflowObject.setHeaderAmount(headerAmount);
        transactionWorkflowObject.setHeaderCurrency(headerCurrency);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setFavoriteId(favoriteId);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Text-header form. In this signature the description comes before the details list and the
     * header text comes last. headerAmount and headerCurrency stay null, and favoriteId stays "".
     */
    public static TransactionWorkflowObject buildTransactionWorkflowObject(int transactionId, String transactionDescription,
                                                                           ArrayList<Object> detailsList, String headerText,
                                                                           int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setHeaderText(headerText);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionId(transactionId);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Same as the seven-argument form without a favorite id, so favoriteId keeps its "" default.
     */
    public static TransactionWorkflowObject buildTransactionWorkflowObject(int transactionId, String headerAmount, String headerCurrency,
                                                                           ArrayList<Object> detailsList,
                                                                           String transactionDescription, int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setTransactionId(transactionId);
        transactionWorkflowObject.setHeaderAmount(headerAmount);
        transactionWorkflowObject.setHeaderCurrency(headerCurrency);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Fixed transaction id 200075 with header text "-". No details list is set, so
     * getDetailsList() returns null for this kind.
     */
    public static TransactionWorkflowObject buildAuthenticatorAppRegisterObject(String transactionDescription, int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setTransactionId(200075);
        transactionWorkflowObject.setHeaderText("-");
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Reads the favorite id from the input, so a null input throws NullPointerException here. The
     * transaction id is fixed at 172, and no header amount or header text is set.
     */
    public static TransactionWorkflowObject buildCardCancellationObject(CardCancellationInput input, ArrayList<Object> detailsList,
                                                                        String transactionDescription, int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setFavoriteId(input.getFavoriteId());
        transactionWorkflowObject.setTransactionId(172);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * In this signature the header text comes last; the transaction id is fixed at 29.
     */
    public static TransactionWorkflowObject buildChangeCardPaymentOptionsObject(ArrayList<Object> detailsList, String transactionDescription, int imageResource, String headerText) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setHeaderText(headerText);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionId(29);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Header amount and currency come from the input's limit and currency, so headerAmount holds
     * the requested limit. The transaction id is fixed at 21.
     */
    public static TransactionWorkflowObject buildChangeCreditLimitObject(ChangeCreditCardLimitInput input, ArrayList<Object> detailsList,
                                                                         String transactionDescription, int imageResource) {
        TransactionWorkflowObject changeCreditLimitObject = new TransactionWorkflowObject();
        changeCreditLimitObject.setHeaderAmount(input.getLimit());
        changeCreditLimitObject.setHeaderCurrency(input.getCurrency());
        changeCreditLimitObject.setDetailsList(detailsList);
        changeCreditLimitObject.setTransactionId(21);
        changeCreditLimitObject.setTransactionDescription(transactionDescription);
        changeCreditLimitObject.setImageResource(imageResource);
        return changeCreditLimitObject;
    }

    /**
     * Fixed transaction id 2064 with header text "-", the same shape as the KYC builder.
     */
    public static TransactionWorkflowObject buildChangePasswordObject(ArrayList<Object> detailsList, String transactionDescription,
                                                                      int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionId(2064);
        transactionWorkflowObject.setHeaderText("-");
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Fixed transaction id 2066. Unlike the password builder it sets no header text, so headerText
     * stays null.
     */
    public static TransactionWorkflowObject buildChangeSecurityQuestionsObject(ArrayList<Object> detailsList, String transactionDescription,
                                                                               int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionId(2066);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Fixed transaction id 3057 with header text "-".
     */
    public static TransactionWorkflowObject buildKyc(ArrayList<Object> detailsList, String transactionDescription, int imageResource) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setTransactionId(3057);
        transactionWorkflowObject.setHeaderText("-");
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setImageResource(imageResource);
        return transactionWorkflowObject;
    }

    /**
     * Fixed transaction id 974. Amount and currency come from the input, and the favorite id and
     * image string come from the caller. No description or int image is set, so
     * transactionDescription stays null and imageResource stays 0.
     */
    public static TransactionWorkflowObject buildMobileTopupObject(MobileTopUpInput input, ArrayList<Object> detailsList,
                                                                   String favoriteId, String detailImage) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setTransactionId(974);
        transactionWorkflowObject.setFavoriteId(favoriteId);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setHeaderAmount(input.getAmount());
        transactionWorkflowObject.setHeaderCurrency(input.getCurrency());
        transactionWorkflowObject.setDetailImage(detailImage);
        return transactionWorkflowObject;
    }

    /**
     * Like the seven-argument buildTransactionWorkflowObject, but the image travels as the
     * detailImage string, and imageResource stays 0.
     */
    public static TransactionWorkflowObject buildPaymentTransactionWorkflowObject(int transactionId, String headerAmount, String headerCurrency,
                                                                                  ArrayList<Object> detailsList, String favoriteId,
                                                                                  String transactionDescription, String detailImage) {
        TransactionWorkflowObject transactionWorkflowObject = new TransactionWorkflowObject();
        transactionWorkflowObject.setTransactionId(transactionId);
        transactionWorkflowObject.setHeaderAmount(headerAmount);
        transactionWorkflowObject.setHeaderCurrency(headerCurrency);
        transactionWorkflowObject.setDetailsList(detailsList);
        transactionWorkflowObject.setFavoriteId(favoriteId);
        transactionWorkflowObject.setTransactionDescription(transactionDescription);
        transactionWorkflowObject.setDetailImage(detailImage);
        return transactionWorkflowObject;
    }

    /**
     * Amount and currency come from the QR request input and the transaction id from the caller.
     * Description, images and favorite id keep their defaults.
     */
    public static TransactionWorkflowObject buildRequestQrCodeTransferObject(RequestQrCodeGenerator input, ArrayList<Object> detailsList, int transactionId) {
        TransactionWorkflowObject requestQrCodeTransferObject = new TransactionWorkflowObject();
        requestQrCodeTransferObject.setHeaderAmount(input.getAmount());
        requestQrCodeTransferObject.setHeaderCurrency(input.getCurrency());
        requestQrCodeTransferObject.setDetailsList(detailsList);
        requestQrCodeTransferObject.setTransactionId(transactionId);
        return requestQrCodeTransferObject;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public ArrayList<Object> getDetailsList() {
        return detailsList;
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller show up here.
     */
    public void setDetailsList(ArrayList<Object> detailsList) {
        this.detailsList = detailsList;
    }

    public String getHeaderAmount() {
        return headerAmount;
    }

    public void setHeaderAmount(String headerAmount) {
        this.headerAmount = headerAmount;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderCurrency() {
        return headerCurrency;
    }

    public void setHeaderCurrency(String headerCurrency) {
        this.headerCurrency = headerCurrency;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    /**
     * Overwrites the "" default, with null too if null is passed.
     */
    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public void setTransactionDescription(String transactionDescription) {
        this.transactionDescription = transactionDescription;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public int getProgressStatusCode() {
        return progressStatusCode;
    }

    public void setProgressStatusCode(int progressStatusCode) {
        this.progressStatusCode = progressStatusCode;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public ArrayList<TransactionCredential> getRequestedCredentials() {
        return requestedCredentials;
    }

    /**
     * Keeps the given list reference, as setDetailsList does.
     */
    public void setRequestedCredentials(ArrayList<TransactionCredential> requestedCredentials) {
        this.requestedCredentials = requestedCredentials;
    }

    /**
     * Prints every instance field in declaration order, wrapping string values in single quotes. A
     * null string prints as the text null, and lists print through their own toString. For
     * example, a fresh instance yields detailsList=null, headerAmount='null', ..., favoriteId='',
     * imageResource=0.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TransactionWorkflowObject{");
        sb.append("detailsList=").append(detailsList);
        sb.append(", headerAmount='").append(headerAmount).append('\'');
        sb.append(", headerText='").append(headerText).append('\'');
        sb.append(", headerCurrency='").append(headerCurrency).append('\'');
        sb.append(", favoriteId='").append(favoriteId).append('\'');
        sb.append(", transactionDescription='").append(transactionDescription).append('\'');
        sb.append(", detailImage='").append(detailImage).append('\'');
        sb.append(", imageResource=").append(imageResource);
        sb.append(", messages=").append(messages);
        sb.append(", transactionId=").append(transactionId);
        sb.append(", progressStatusCode=").append(progressStatusCode);
        sb.append(", operationId='").append(operationId).append('\'');
        sb.append(", requestedCredentials=").append(requestedCredentials);
        sb.append('}');
        return sb.toString();
    }
}
