package com.obledor.android.core.model.network.objects.loans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoanProduct implements Serializable {

    @SerializedName("ProductId")
    private String productId;

    @SerializedName("Title")
    private Object title;

    @SerializedName("Description")
    private String description;

    @SerializedName("ContentImage")
    private ContentImage contentImage;

    @SerializedName("CurrencyId")
    private String currencyId;

    @SerializedName("ProductDescription")
    private Object productDescription;

    @SerializedName("Link")
    private Object link;

    @SerializedName("ValueAsHtml")
    private Object valueAsHtml;

    @SerializedName("ValueAsText")
    private Object valueAsText;

    public LoanProduct() {
    }

    public String getProductId() {
        return productId;
    }

    public Object getTitle() {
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

    public Object getProductDescription() {
        return productDescription;
    }

    public void setLink(Object link) {
        this.link = link;
    }

    public void setValueAsHtml(Object valueAsHtml) {
        this.valueAsHtml = valueAsHtml;
    }

    public void setValueAsText(Object valueAsText) {
        this.valueAsText = valueAsText;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContentImage(ContentImage contentImage) {
        this.contentImage = contentImage;
    }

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

    public static class ContentImage implements Serializable {

        @SerializedName("Url")
        private Object url;

        public ContentImage() {
        }

        public Object getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "ContentImage{" +
                    "url=" + url +
                    '}';
        }

    }

}
