/*
 * Describes a loan product: display texts and an image, plus the numeric limits that bound a loan
 * of this product. Gson fills every field from the annotated keys; after that the setters can
 * replace only the display fields, while ids and limits keep what the answer carried. The limits
 * are primitive int and boolean, so a key the answer leaves out reads as 0 or false rather than
 * null.
 */
package com.obledor.android.core.model.network.objects.loans;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.contents.ResponseContent.ContentImage;

import java.io.Serializable;

public class LoanProduct implements Serializable {

    @SerializedName("ProductId")
    private String productId;

    @SerializedName("Title")
    private String title;

    @SerializedName("Description")
    private String description;

    @SerializedName("ContentImage")
    private ContentImage contentImage;

    @SerializedName("CurrencyId")
    private String currencyId;

    @SerializedName("ProductDescription")
    private String productDescription;

    /**
     * Typed Object, so it holds whatever JSON shape arrived or whatever setLink was given.
     */
    @SerializedName("Link")
    private Object link;

    /**
     * Two renderings of the product's value, one as HTML and one as plain text; both can be
     * overwritten after parsing.
     */
    @SerializedName("ValueAsHtml")
    private String valueAsHtml;

    @SerializedName("ValueAsText")
    private String valueAsText;

    @SerializedName("LoanTypeId")
    private String loanTypeId;

    @SerializedName("PaymentFrequencyGridId")
    private String paymentFrequencyGridId;

    /**
     * Primitive, so an answer without CollateralRequired reads as false, which cannot be told
     * apart from an explicit false.
     */
    @SerializedName("CollateralRequired")
    private boolean collateralRequired;

    /**
     * Gson's int reading fails the whole parse on a fraction such as 1000.5 or on a number above
     * 2147483647, so these keys must hold whole numbers within int range. A missing key gives 0,
     * so without LoanAmountMax the range becomes min to 0.
     */
    @SerializedName("LoanAmountMin")
    private int loanAmountMin;

    @SerializedName("LoanAmountMax")
    private int loanAmountMax;

    /**
     * The duration bounds are plain counts; nothing here converts them between units or checks
     * that min is not above max.
     */
    @SerializedName("LoanDurationMin")
    private int loanDurationMin;

    @SerializedName("LoanDurationMax")
    private int loanDurationMax;

    /**
     * A flag read alongside the duration bounds; it is false when absent.
     */
    @SerializedName("LoanDurationYears")
    private boolean loanDurationYears;

    /**
     * Initial and balloon payments each have fixed minimum and maximum bounds, but the variable
     * form has only a maximum here.
     */
    @SerializedName("LoanInitialPaymentFixedMin")
    private int loanInitialPaymentFixedMin;

    @SerializedName("LoanInitialPaymentFixedMax")
    private int loanInitialPaymentFixedMax;

    @SerializedName("LoanInitialPaymentVariableMax")
    private int loanInitialPaymentVariableMax;

    @SerializedName("LoanBalloonPaymentFixedMin")
    private int loanBalloonPaymentFixedMin;

    @SerializedName("LoanBalloonPaymentFixedMax")
    private int loanBalloonPaymentFixedMax;

    @SerializedName("LoanBalloonPaymentVariableMax")
    private int loanBalloonPaymentVariableMax;

    /**
     * The grace-period bounds are 0 when absent, like the other limits.
     */
    @SerializedName("LoanGracePeriodMin")
    private int loanGracePeriodMin;

    @SerializedName("LoanGracePeriodMax")
    private int loanGracePeriodMax;

    public LoanProduct() {
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ContentImage getContentImage() {
        return contentImage;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getLoanTypeId() {
        return loanTypeId;
    }

    public String getPaymentFrequencyGridId() {
        return paymentFrequencyGridId;
    }

    public boolean isCollateralRequired() {
        return collateralRequired;
    }

    public int getLoanAmountMin() {
        return loanAmountMin;
    }

    public int getLoanAmountMax() {
        return loanAmountMax;
    }

    public int getLoanDurationMin() {
        return loanDurationMin;
    }

    public int getLoanDurationMax() {
        return loanDurationMax;
    }

    public boolean isLoanDurationYears() {
        return loanDurationYears;
    }

    public int getLoanInitialPaymentFixedMin() {
        return loanInitialPaymentFixedMin;
    }

    public int getLoanInitialPaymentFixedMax() {
        return loanInitialPaymentFixedMax;
    }

    public int getLoanInitialPaymentVariableMax() {
        return loanInitialPaymentVariableMax;
    }

    public int getLoanBalloonPaymentFixedMin() {
        return loanBalloonPaymentFixedMin;
    }

    public int getLoanBalloonPaymentFixedMax() {
        return loanBalloonPaymentFixedMax;
    }

    public int getLoanBalloonPaymentVariableMax() {
        return loanBalloonPaymentVariableMax;
    }

    public int getLoanGracePeriodMin() {
        return loanGracePeriodMin;
    }

    public int getLoanGracePeriodMax() {
        return loanGracePeriodMax;
    }

    public String getValueAsHtml() {
        return valueAsHtml;
    }

    public String getValueAsText() {
        return valueAsText;
    }

    /**
     * The display-field setters let a caller swap the texts, image and link after parsing; no
     * setter exists for ids or limits.
     */
    public void setLink(Object link) {
        this.link = link;
    }

    public void setValueAsHtml(String valueAsHtml) {
        this.valueAsHtml = valueAsHtml;
    }

    public void setValueAsText(String valueAsText) {
        this.valueAsText = valueAsText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContentImage(ContentImage contentImage) {
        this.contentImage = contentImage;
    }

    /**
     * Prints only the identity and display fields; the numeric limits and flags are left out.
     */
    @Override
    public String toString() {
        return "LoanProduct{" +
                "productId=" + productId +
                ", title=" + title +
                ", description=" + description +
                ", contentImage=" + contentImage +
                ", currencyId=" + currencyId +
                ", productDescription=" + productDescription +
                ", link=" + link +
                ", valueAsHtml=" + valueAsHtml +
                ", valueAsText=" + valueAsText +
                '}';
    }

}
