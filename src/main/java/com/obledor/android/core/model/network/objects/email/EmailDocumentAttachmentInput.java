package com.obledor.android.core.model.network.objects.email;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmailDocumentAttachmentInput implements Serializable {

    @SerializedName("ComponentTag")
    private Integer componentTag;

    @SerializedName("Title")
    private Object title;

    @SerializedName("PrintId")
    private Object printId;

    @SerializedName("EmailTo")
    private String emailTo;

    @SerializedName("Elements")
    private ArrayList<ObjectDetailValue> elements;

    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties;

    @SerializedName("CustomExtraHeaders")
    private HashMap customExtraHeaders;

    @SerializedName("StringValue")
    private String stringValue;

    @SerializedName("StringValue2")
    private String stringValue2;

    public EmailDocumentAttachmentInput() {
    }

    public EmailDocumentAttachmentInput(Integer componentTag, Object title, ArrayList<ObjectDetailValue> elements, String emailTo, String stringValue, String stringValue2) {
        this.componentTag = componentTag;
        this.title = title;
        this.elements = elements;
        this.emailTo = emailTo;
        this.stringValue = stringValue;
        this.stringValue2 = stringValue2;
    }

    public Integer getComponentTag() {
        return componentTag;
    }

    public Object getTitle() {
        return title;
    }

    public Object getPrintId() {
        return printId;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public ArrayList<ObjectDetailValue> getElements() {
        return elements;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public HashMap getCustomExtraHeaders() {
        return customExtraHeaders;
    }

    @Override
    public String toString() {
        return "EmailDocumentAttachmentInput{" +
                "componentTag=" + componentTag +
                ", title=" + title +
                ", printId=" + printId +
                ", emailTo=" + emailTo +
                ", elements=" + elements +
                ", extendedProperties=" + extendedProperties +
                ", customExtraHeaders=" + customExtraHeaders +
                ", stringValue=" + stringValue +
                ", stringValue2=" + stringValue2 +
                '}';
    }

}
